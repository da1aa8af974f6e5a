/*
 * Collects a mobile number, checks it on the device, and posts it to the registration OTP service
 * on a background task. The click handler validates the field and checks connectivity, then starts
 * App_SendOTP. The task shows a progress dialog, sends the form, and keeps the status, OTP and pin
 * from the JSON reply in its own fields. Back on the main thread it reads those fields to open the
 * OTP screen, open the PIN screen or show a toast, then dismisses the dialog. The dialog is shared
 * with onDestroy through mProgressDialog.
 */
package com.elrotix.student.ui.registration;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.andreseko.SweetAlert.SweetAlertDialog;
import com.elrotix.student.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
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

public class RegOTPSendActivity extends AppCompatActivity {
    TextInputLayout  txt_mobileno;
    Button btn_next;
    TextInputEditText mobile_edttxt;
    private ProgressDialog mProgressDialog;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_otpsend);


        txt_mobileno = findViewById(R.id.txt_mobileno);
        mobile_edttxt = findViewById(R.id.mobile_edttxt);

        btn_next = findViewById(R.id.btn_next);

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A single | makes both checks run every time, so each one sets or clears its own
                // error on the field. When both fail, the ten-digit check runs second and its
                // message is the one left showing. Example: an empty field fails both; "98765"
                // passes the first check and fails the second.
                if (!validatmobile() | !validatemobilenumber()) {
                    return;
                }

                    // Connectivity is checked before the task is created, so when offline no
                    // dialog appears, only the toast.
                    if (isNetworkAvailable()) {

                        // Sends the field text as typed. An AsyncTask runs only once, so each
                        // click creates a new one.
                        new App_SendOTP(mobile_edttxt.getText().toString()).execute();

                    } else {
                        if (!isNetworkAvailable()) {
                            Toast.makeText(RegOTPSendActivity.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                        }
                    }

            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.intro_registration);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_bloack_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar.setSubtitleTextAppearance(getApplicationContext(), R.style.styleA);
        toolbar.setTitleTextAppearance(getApplicationContext(), R.style.styleA);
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
        // True only when an active network exists and is connected; a null NetworkInfo counts as
        // offline.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return (ni != null && ni.isConnected());
    }

    private Boolean validatemobilenumber() {
        // The input is trimmed before matching, and exactly ten ASCII digits pass. Example:
        // "9876543210" passes, while "+919876543210" and "98765 43210" fail.
        String numberinput = txt_mobileno.getEditText().getText().toString().trim();
        if (numberinput.matches("\\d{10}")) {
            txt_mobileno.setError(null);
            return true;
        } else {
            txt_mobileno.setError("\u0926\u0938 \u0905\u0902\u0915 \u0915\u093e \u092e\u094b\u092c\u093e\u0907\u0932 \u0928\u0902\u092c\u0930 \u0921\u093e\u0932\u0947\u0902  ");
            return false;
        }

    }

    private Boolean validatmobile() {
        String mobileinput = txt_mobileno.getEditText().getText().toString();
        // Only empty text fails here. A field of spaces passes and is left to the ten-digit check.
        if (mobileinput.isEmpty()) {
            txt_mobileno.setError("\u0938\u094d\u0925\u093e\u0928 \u0915\u094b \u0916\u093e\u0932\u0940  \u0928\u093e \u091b\u094b\u095c\u0947\u0902 ");
            return false;
        } else {
            txt_mobileno.setError(null);
            return true;
        }

    }

    @SuppressLint("StaticFieldLeak")
    private final class App_SendOTP extends AsyncTask<Void, Void, Integer> {

        /**
         * Written on the worker thread and read in onPostExecute. They stay null when the reply
         * array is empty.
         */
        private String mobileno;
        private String ApplyStatus;
        private String otp_code;
        private String pin_code;

        App_SendOTP(String mobileno) {
            this.mobileno = mobileno;

        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(RegOTPSendActivity.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... voids) {

            try {

                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                RequestBody formBody = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("mobile", mobileno)
                        .build();

                Request requestCommand = new Request.Builder()
                        .url("https://service.example/AppService/Service.asmx/Student_InsertOTP_Register")
                        .post(formBody)
                        .build();

                // The HTTP status is returned as it is, after the body has been parsed, so a 200
                // reaches onPostExecute with the fields already filled.
                Response responseCommand = client.newCall(requestCommand).execute();

                String jsonData = responseCommand.body().string();

                // The body must be a JSON array of objects that have status, otp and pin. A
                // missing key or a body that is not an array throws JSONException. With several
                // elements each pass overwrites the fields, so the last element wins.
                JSONArray json = new JSONArray(jsonData);
                for (int i = 0; i < json.length(); i++) {

                    ApplyStatus = json.getJSONObject(i).getString("status");
                    otp_code = json.getJSONObject(i).getString("otp");
                    pin_code = json.getJSONObject(i).getString("pin");
                }
                //  Checking response
                return responseCommand.code();

            } catch (IOException e) {
                // A network failure or timeout maps to null, which onPostExecute shows as a retry
                // alert.
                return null;
            } catch (JSONException e) {
                // A parse failure is reported as 401, so it shares the toast branch with a real
                // HTTP 401 reply.
                return 401;
            }

        }

        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);
            // Returns at once if the activity is gone, because onDestroy has already dismissed the
            // dialog.
            if (isDestroyed()) {
                return;
            }

            // The null check has to come first, because the comparisons below unbox the Integer
            // and would throw on null.
            if (responseCode == null) {

                new SweetAlertDialog(RegOTPSendActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Response late Try Again.")
                        .setContentText("")
                        .setConfirmText("")
                        .show();

            } else if (responseCode == 200) {
                // Status "1" opens the OTP screen with the code and "2" opens the PIN screen with
                // the pin, while "3" shows a toast. Any other value, including null from an empty
                // array, only closes the dialog.
                if ("1".equals(ApplyStatus)) {
                    Intent in = new Intent(RegOTPSendActivity.this, OTPVerificationActivity.class);
                    in.putExtra("user_mobile", mobile_edttxt.getText().toString());
                    in.putExtra("OTP_code", otp_code);
                    in.putExtra("whichActivity", "register");
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(in);

                } else if ("2".equals(ApplyStatus)) {

                    Intent in = new Intent(RegOTPSendActivity.this, PinVerificationActivity.class);
                    in.putExtra("user_mobile", mobile_edttxt.getText().toString());
                    in.putExtra("pin_code", pin_code);
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(in);
                } else if ("3".equals(ApplyStatus)) {

                    Toast.makeText(RegOTPSendActivity.this, getResources().getString(R.string.already_registeduser), Toast.LENGTH_SHORT).show();
                }


            } else if (responseCode == 401) {

                Toast.makeText(RegOTPSendActivity.this, "Some Thing Wrong Try Again ", Toast.LENGTH_SHORT).show();
            }

            // Reached on every path except the destroyed one, including status codes other than
            // 200 and 401, which show nothing else.
            mProgressDialog.dismiss();

        }

    }

}
