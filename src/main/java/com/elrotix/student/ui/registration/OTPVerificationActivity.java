/*
 * Verifies the code the user types into four boxes for the mobile number passed in by the previous
 * screen, and can ask the service to send a new one. onCreate reads user_mobile, OTP_code and
 * whichActivity from the intent extras. The next button joins the boxes and runs
 * App_SendOTPVerify, and the resend link runs App_ResendOTP. Both tasks post form data to the
 * service, show the shared mProgressDialog while they run, and take their status fields from the
 * last element of the returned JSON array. A verified code leads to SetPINActivity or
 * PinVerificationActivity, depending on the returned pin status.
 */
package com.elrotix.student.ui.registration;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.andreseko.SweetAlert.SweetAlertDialog;
import com.elrotix.student.R;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

public class OTPVerificationActivity extends AppCompatActivity {

    private EditText inputCode1, inputCode2, inputCode3, inputCode4;
/**
 * Filled from the intent extras and left null when there are none; App_ResendOTP overwrites
 * OTP_code with the code the service returns.
 */
String  user_mobile,OTP_code,whichActivity;
    private TextView txt_resendotp;
    private Button btn_next;
    /**
     * Holds the dialog of the task started most recently; onDestroy and each task's onPostExecute
     * dismiss it.
     */
    private ProgressDialog mProgressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpverification);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            user_mobile = (String) extras.get("user_mobile");
            OTP_code = (String) extras.get("OTP_code");
            whichActivity = (String) extras.get("whichActivity");

        }
        ((TextView) findViewById(R.id.textMobile)).setText(
                String.format("+91-%s", getIntent().getStringExtra("user_mobile"))
        );
        inputCode1 = findViewById(R.id.inputCode1);
        inputCode2 = findViewById(R.id.inputCode2);
        inputCode3 = findViewById(R.id.inputCode3);
        inputCode4 = findViewById(R.id.inputCode4);
        btn_next = findViewById(R.id.btn_next);
        txt_resendotp = findViewById(R.id.txt_resendotp);

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Joins the boxes in order, e.g. 1, 2, 3 and 4 give 1234; a blank box adds
                // nothing, so the code sent can be shorter than four characters.
                String sOTP= inputCode1.getText().toString()+inputCode2.getText().toString()+inputCode3.getText().toString()+inputCode4.getText().toString();

                if (isNetworkAvailable()) {
                    // The mobile from the extras goes with the typed code; the service's reply
                    // decides what happens next.
                    new App_SendOTPVerify(sOTP,user_mobile).execute();
                } else if (!isNetworkAvailable()) {
                    Toast.makeText(OTPVerificationActivity.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                }
            }
        });
        txt_resendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isNetworkAvailable()) {
                    // Requests a fresh code for the same mobile; whichActivity picks the endpoint.
                    new App_ResendOTP(user_mobile).execute();
                } else if (!isNetworkAvailable()) {
                    Toast.makeText(OTPVerificationActivity.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                }
            }
        });
                // Sets up the automatic focus moves before the user starts typing.
                setupOTPInputs();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.otp_verification);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_bloack_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //on click of the back button action
                onBackPressed();
            }
        });
        toolbar.setSubtitleTextAppearance(this.getApplicationContext(), R.style.styleA);
        toolbar.setTitleTextAppearance(this.getApplicationContext(), R.style.styleA);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    @Override
    protected void onDestroy() {
        // a request still running when the screen goes (turned): the dialog goes now, and the
        // task drops its answer (isDestroyed); on the new screen the user asks again
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Moves focus forward one box once a box holds non-blank text; box four has no watcher, and
     * clearing a box does not move focus back.
     */
    private void setupOTPInputs() {
        inputCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // trim stops a typed space from advancing focus.
                if (!s.toString().trim().isEmpty()) {
                    inputCode2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        inputCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!s.toString().trim().isEmpty()) {
                    inputCode3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        inputCode3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!s.toString().trim().isEmpty()) {
                    inputCode4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /** Sends a new OTP to the same mobile through the call that sent the first one. */
    private final class App_ResendOTP extends AsyncTask<Void, Void, Integer> {

        private String mobileno;
        private String ApplyStatus;

        App_ResendOTP(String mobileno) {
            this.mobileno = mobileno;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Stays up until onPostExecute or onDestroy dismisses it.
            mProgressDialog = ProgressDialog.show(OTPVerificationActivity.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... params) {

            try {

                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody requestBody = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("mobile", mobileno)
                        .build();
                // whichActivity equal to login picks the login endpoint; any other value, null
                // included, picks the registration one.
                final Request request = new Request.Builder()
                        .url("login".equals(whichActivity)
                                ? "https://skills-portal.example/AppService/Service.asmx/Student_InsertOTP"
                                : "https://service.example/AppService/Service.asmx/Student_InsertOTP_Register")
                        .post(requestBody)
                        .build();

                final Response response = client.newCall(request).execute();
                JSONArray results = new JSONArray(response.body().string());

                // When the array holds several elements, the last one's values win; an empty array
                // leaves ApplyStatus null and OTP_code unchanged.
                for (int i = 0; i < results.length(); i++) {
                    ApplyStatus = results.getJSONObject(i).getString("status");
                    // Writes the activity's OTP_code field, not a task field.
                    OTP_code = results.getJSONObject(i).getString("otp");
                }
                // The HTTP status is returned even for failure codes; onPostExecute also needs
                // ApplyStatus 1 to report success.
                return response.code();
            } catch (IOException e) {
                // null stands for a network failure and leads to the late-response warning.
                return null;
            } catch (JSONException e) {
                // 401 stands for a reply that would not parse and ends in the generic error toast.
                return 401;
            }
        }

        @Override
        protected void onPostExecute(Integer status) {
            super.onPostExecute(status);
            if (isDestroyed()) {
                return;
            }
            if (status == null) {

                new SweetAlertDialog(OTPVerificationActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Response late Try Again.")
                        .setContentText("")
                        .setConfirmText("")
                        .show();
            } else if (status == 200 && "1".equals(ApplyStatus)) {
                // Reached only with HTTP 200 and status 1; for example, 200 with status 0 gives
                // the error toast.
                Toast.makeText(OTPVerificationActivity.this, "OTP sent", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(OTPVerificationActivity.this, "Some Thing Wrong Try Again ", Toast.LENGTH_SHORT).show();
            }

            // The isDestroyed return above skips this, since onDestroy has already dismissed the
            // dialog.
            mProgressDialog.dismiss();
        }
    }

    /**
     * Sends the typed code with the mobile, then routes to PIN setup or PIN entry based on the
     * reply.
     */
    private final class App_SendOTPVerify extends AsyncTask<Void, Void, Integer> {

        private String otp;
        private String mobileno;
        private String ApplyStatus;
        private String pin_code;
        private String pin_Status;

        App_SendOTPVerify(String otp, String mobileno) {
            this.otp = otp;
            this.mobileno = mobileno;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Assigns the shared field, replacing any dialog reference a resend task left there.
            mProgressDialog = ProgressDialog.show(OTPVerificationActivity.this, null, "Please wait...");

        }

        @Override
        protected Integer doInBackground(Void... params) {

            try {

                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody requestBody = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("otp", otp)
                        .add("mobile", mobileno)
                        .build();
                final Request request = new Request.Builder()
                        .url("https://service.example/AppService/Service.asmx/Student_VerifyOTP")
                        .post(requestBody)
                        .build();

                final Response response = client.newCall(request).execute();
                final String responseString = response.body().string();
                JSONArray results = new JSONArray(responseString);

                // Fields come from the last element; an empty array leaves them null, so no branch
                // below starts a screen.
                for (int i = 0; i < results.length(); i++) {
                    ApplyStatus = results.getJSONObject(i).getString("status");
                    pin_Status = results.getJSONObject(i).getString("pinstatus");
                     pin_code  = results.getJSONObject(i).getString("pin");

                }
                return response.code();
            } catch (IOException ignored) {

            } catch (JSONException e) {

                // A missing status, pinstatus or pin key also lands here, because getString throws
                // JSONException.
                return 401;
            }

            // Reached only after an ignored IOException; onPostExecute shows the late-response
            // warning for null.
            return null;
        }

        @Override
        protected void onPostExecute(Integer status) {
            super.onPostExecute(status);
            if (isDestroyed()) {
                return;
            }
            if (status == null) {

                new SweetAlertDialog(OTPVerificationActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Response late Try Again.")
                        .setContentText("")
                        .setConfirmText("")
                        .show();
            } else if (status == 200) {
                // Status 1 means the code was accepted; the next screen then depends on pinstatus.
                if ("1".equals(ApplyStatus)) {

                    if ("0".equals(pin_Status))
                    {
                        // pinstatus 0 leads to PIN setup and passes whichActivity on; this screen
                        // is not finished, so Back returns here.
                        Intent intent = new Intent(OTPVerificationActivity.this, SetPINActivity.class);
                        intent.putExtra("user_mobile", user_mobile);
                        intent.putExtra("whichActivity", whichActivity);
                        startActivity(intent);
                    }
                    else if ("1".equals(pin_Status))
                    {
                        // pinstatus 1 leads to PIN entry with the pin from the reply; any other
                        // pinstatus starts nothing.
                        Intent intent = new Intent(OTPVerificationActivity.this, PinVerificationActivity.class);
                        intent.putExtra("user_mobile", user_mobile);
                        intent.putExtra("pin_code", pin_code);
                        startActivity(intent);

                    }

                    }
                else if ("0".equals(ApplyStatus)) {
                    // Status 0 keeps the user on this screen with a retry warning.
                    new SweetAlertDialog(OTPVerificationActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Please Try Again.")
                            .setContentText("")
                            .setConfirmText("")
                            .show();
                }
            } else if (status == 401) {
                // 401 comes from a parse failure above as well as from a server reply with that
                // code; any other status only closes the dialog below.
                Toast.makeText(OTPVerificationActivity.this, "Some Thing Wrong Try Again ", Toast.LENGTH_SHORT).show();
            }

            // Closed after every outcome that gets this far, including the null and 401 cases.
            mProgressDialog.dismiss();
        }
    }
}
