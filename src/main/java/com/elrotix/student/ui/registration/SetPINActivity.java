/*
 * Collects a four-digit PIN from an on-screen keypad and posts it, with the mobile number from the
 * intent, to a web service in a background task. Digit buttons fill four single-digit boxes in
 * order, and the fourth digit triggers CheckPin, which the next arrow also runs. CheckPin checks
 * length and connectivity before starting App_SetMpin. The task parses the JSON reply, and
 * onPostExecute picks the next screen or a warning from the HTTP code and the last status field.
 */
package com.elrotix.student.ui.registration;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.andreseko.SweetAlert.SweetAlertDialog;
import com.elrotix.student.R;
import com.elrotix.student.activity.UserLogin;
import com.elrotix.student.activity.until.NetworkConnection;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.util.Arrays;

/**
 * Creates the four-digit M-PIN for a mobile number that has none yet, on the same keypad as
 * PinVerificationActivity. Once the service stores it, registration continues in
 * RegistrationShortForm, or login in UserLogin, as whichActivity says.
 */
public class SetPINActivity extends AppCompatActivity {

    /**
     * Each box holds one digit; the PIN is their text joined in order, box 1 first.
     */
    private EditText pincode1,pincode2,pincode3,pincode4;
    private Button pinone,pintwo,pinthree,pinfour,pinfive,pinsix,pinsaven,pineight,pin_zero,pin_nine;
    private ImageView pin_cancel,Go_next;
    /**
     * Both values come from OTPVerificationActivity: the verified mobile, and "register" or
     * "login".
     */
    private String user_mobile,whichActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_verification);

        Bundle bundle=getIntent().getExtras();

        // Without extras both fields stay null, and after a successful save whichActivity then
        // matches neither branch, so the screen just finishes.
        if(bundle!=null){
            user_mobile= (String) bundle.get("user_mobile");
            whichActivity= (String) bundle.get("whichActivity");
        }

        pincode1 = findViewById(R.id.pincode1);
        pincode2 = findViewById(R.id.pincode2);
        pincode3 = findViewById(R.id.pincode3);
        pincode4 = findViewById(R.id.pincode4);

        // Button
        pinone = findViewById(R.id.pinone);
        pintwo = findViewById(R.id.pintwo);
        pinthree = findViewById(R.id.pinthree);
        pinfour = findViewById(R.id.pinfour);
        pinfive = findViewById(R.id.pinfive);
        pinsix = findViewById(R.id.pinsix);
        pinsaven = findViewById(R.id.pinsaven);
        pineight = findViewById(R.id.pineight);
        pin_nine = findViewById(R.id.pin_nine);
        pin_zero = findViewById(R.id.pin_zero);

        //Image
        pin_cancel =findViewById(R.id.pin_cancel);
        Go_next = findViewById(R.id.Go_next);

        // Every digit button writes its own label into the first empty box and moves focus to the
        // next one. Filling the fourth box sends the PIN at once.
        View.OnClickListener digitClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own label is the digit, so each label must be a single digit for
                // the joined PIN to have four characters.
                String digit = ((Button) v).getText().toString();
                if (pincode1.getText().toString().length() == 0) {
                    pincode1.setText(digit);
                    pincode2.requestFocus();
                } else if (pincode2.getText().toString().length() == 0) {
                    pincode2.setText(digit);
                    pincode3.requestFocus();
                } else if (pincode3.getText().toString().length() == 0) {
                    pincode3.setText(digit);
                    pincode4.requestFocus();
                } else if (pincode4.getText().toString().length() == 0) {
                    pincode4.setText(digit);
                    CheckPin();
                }
            }
        };
        pinone.setOnClickListener(digitClick);
        pintwo.setOnClickListener(digitClick);
        pinthree.setOnClickListener(digitClick);
        pinfour.setOnClickListener(digitClick);
        pinfive.setOnClickListener(digitClick);
        pinsix.setOnClickListener(digitClick);
        pinsaven.setOnClickListener(digitClick);
        pineight.setOnClickListener(digitClick);
        pin_nine.setOnClickListener(digitClick);
        pin_zero.setOnClickListener(digitClick);

        // Clears the last filled box.
        pin_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boxes are checked from the fourth backwards, and focus goes to the box just
                // cleared so the next digit refills it. Example: boxes 1 to 3 filled and box 4
                // empty means box 3 is cleared and focused.
                if (pincode4.getText().toString().length() == 1)
                {
                    pincode4.getText().clear();
                    pincode4.requestFocus();

                }else if (pincode3.getText().toString().length() == 1)
                {
                    pincode3.getText().clear();
                    pincode3.requestFocus();
                } else if (pincode2.getText().toString().length() == 1)
                {
                    pincode2.getText().clear();
                    pincode2.requestFocus();
                } else if (pincode1.getText().toString().length() == 1)
                {
                    pincode1.getText().clear();
                    pincode1.requestFocus();
                }
            }
        });

        Go_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckPin();
            }
        });
    }

    /**
     * The PIN must be four digits, as on the login screen; then it is sent.
     */
    private void CheckPin() {
        // Example: boxes "4", "7", "", "" join to "47", length 2, which shows the correct_mpin
        // message; all four empty join to "" and show enter_mpin_login instead.
        String pin=pincode1.getText().toString()+pincode2.getText().toString()+pincode3.getText().toString()+pincode4.getText().toString();
        if (pin.equals("")) {
            Toast.makeText(SetPINActivity.this, getText(R.string.enter_mpin_login), Toast.LENGTH_SHORT).show();
        } else if (pin.length() != 4) {
            Toast.makeText(SetPINActivity.this, getText(R.string.correct_mpin), Toast.LENGTH_SHORT).show();
        } else if (NetworkConnection.isConnected(SetPINActivity.this)) {
            new App_SetMpin(user_mobile, pin).execute();
        } else {
            Toast.makeText(SetPINActivity.this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
        }
    }

    private final class App_SetMpin extends AsyncTask<Void, Void, Integer> {

        private ProgressDialog mProgressDialog;
        private String mobileno;
        private String pin;
        /**
         * Set in the background from the reply and read in onPostExecute; it stays null if the
         * reply array is empty.
         */
        private String ApplyStatus;

        App_SetMpin(String mobileno, String pin) {
            this.mobileno = mobileno;
            this.pin = pin;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opened before the request and dismissed first in onPostExecute, whatever the
            // outcome.
            mProgressDialog = ProgressDialog.show(SetPINActivity.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... params) {

            try {

                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                // The form carries three fields: datacss from a string resource, the mobile number
                // and the PIN.
                RequestBody requestBody = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("mobile", mobileno)
                        .add("pin", pin)
                        .build();
                final Request request = new Request.Builder()
                        .url("https://service.example/AppService/Service.asmx/Student_SetMpin")
                        .post(requestBody)
                        .build();

                final Response response = client.newCall(request).execute();
                final String responseString = response.body().string();
                // The reply must be a JSON array of objects that each have a status field;
                // anything else throws JSONException.
                JSONArray results = new JSONArray(responseString);

                // Each element overwrites ApplyStatus, so only the last element's status is kept;
                // a reply of [{"status":"1"}] leaves it as "1".
                for (int i = 0; i < results.length(); i++) {
                    ApplyStatus = results.getJSONObject(i).getString("status");
                }
                // The HTTP code is returned only after the body has parsed, so a non-200 code with
                // a valid array body still reaches onPostExecute as that code.
                return response.code();
            } catch (IOException ignored) {

            } catch (JSONException e) {

                // A body that is not the expected JSON is reported as 401, whatever the real HTTP
                // code, and ends in the generic toast.
                return 401;
            }

            // Reached only after an IOException; null makes onPostExecute show the late-response
            // warning.
            return null;
        }

        @Override
        protected void onPostExecute(Integer status) {
            super.onPostExecute(status);
            mProgressDialog.dismiss();
            // Checked first because the later comparisons unbox status and would throw on null.
            if (status == null) {

                new SweetAlertDialog(SetPINActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Response late Try Again.")
                        .setContentText("")
                        .setConfirmText("")
                        .show();
            } else if (status == 200 && "1".equals(ApplyStatus)) {
                // whichActivity picks the next screen; the login path passes no extras on.
                if ("register".equals(whichActivity)) {
                    // Same keys PinVerificationActivity sends to RegistrationShortForm.
                    Intent in = new Intent(SetPINActivity.this, RegistrationShortForm.class);
                    in.putExtra("user_mob", user_mobile);
                    in.putExtra("pin_code", pin);
                    startActivity(in);
                } else if ("login".equals(whichActivity)) {
                    Intent in = new Intent(SetPINActivity.this, UserLogin.class);
                    startActivity(in);
                }
                // Runs after either branch, so this screen leaves the back stack once the PIN is
                // accepted.
                finish();
            } else if (status == 200) {
                new SweetAlertDialog(SetPINActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Please Try Again.")
                        .setContentText("")
                        .setConfirmText("")
                        .show();
            } else {
                // This covers the 401 from a parse failure and any other non-200 code; the filled
                // boxes are left as they are.
                Toast.makeText(SetPINActivity.this, "Some Thing Wrong Try Again ", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
