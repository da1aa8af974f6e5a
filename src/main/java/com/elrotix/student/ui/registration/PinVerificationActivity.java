/*
 * Collects a four-digit M-PIN from an on-screen keypad of ten buttons and checks it with a web
 * service before opening the registration form. Each button writes its own label into the first
 * empty box of four, and filling the fourth box calls CheckPin; Go_next calls it too, and
 * pin_cancel removes the last filled digit. CheckPin joins the boxes and starts App_CheckPin,
 * which posts the mobile number and digits off the UI thread, reads the Status of the first object
 * in the JSON array reply and reports back on the UI thread. The progress dialog field is shared
 * by the task, which opens and closes it, and onDestroy, which closes it if a check is still open.
 */
package com.elrotix.student.ui.registration;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

/**
 * Entry screen for a four-digit M-PIN. The service checks the typed digits against the M-PIN of
 * user_mobile, and the screen moves on to RegistrationShortForm only when it accepts them.
 */
public class PinVerificationActivity extends AppCompatActivity
        {

    /**
     * The four boxes hold one digit each, in order; their emptiness, not which box has focus,
     * decides where the next keypad digit lands.
     */
    private EditText pincode1,pincode2,pincode3,pincode4;
    /**
     * Ten keypad buttons; each writes its own label text, not a fixed digit, so the layout's
     * labels decide which digits are entered.
     */
    private Button pinone,pintwo,pinthree,pinfour,pinfive,pinsix,pinsaven,pineight,pin_zero,pin_nine;
    /**
     * pin_cancel removes the last filled digit; Go_next asks for a check of whatever is entered.
     */
    private ImageView pin_cancel,Go_next;
    /**
     * Both stay null when the screen is started with no extras.
     */
    private String user_mobile,pin_code;
    /**
     * Set by App_CheckPin before each request and read again by onDestroy, so it always refers to
     * the most recent check.
     */
    private ProgressDialog mProgressDialog;
            @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_verification);


                // A missing extras bundle is tolerated here; both launching screens send
                // user_mobile, which CheckPin sends to the service with the typed digits. pin_code
                // is not compared: the service sends no M-PIN.
                Bundle bundle=getIntent().getExtras();

                // getExtras returns null when the starting Intent carried no extras, so the fields
                // are only read inside this check.
                if(bundle!=null){
                    // The cast holds only if the caller put a String under this key; any other
                    // type would throw ClassCastException here.
                    user_mobile= (String) bundle.get("user_mobile");
                    pin_code= (String) bundle.get("pin_code");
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

                // Fills the first empty box, scanning box 1 to box 4. Example: boxes "5","","",""
                // put this label in box 2 and move focus to box 3. Filling box 4 sends the PIN at
                // once, and a press with all four full changes nothing.
                pinone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        if (pincode1.getText().toString().length() == 0) {


                            pincode1.setText(pinone.getText().toString());
                            // Focus only shows the cursor; the next press still scans from box 1
                            // for an empty box.
                            pincode2.requestFocus();
                        } else if (pincode2.getText().toString().length() == 0) {


                            pincode2.setText(pinone.getText().toString());
                            pincode3.requestFocus();
                        } else if (pincode3.getText().toString().length() == 0) {


                            pincode3.setText(pinone.getText().toString());
                            pincode4.requestFocus();
                        } else if (pincode4.getText().toString().length() == 0) {


                            pincode4.setText(pinone.getText().toString());
                            // Box 4 has just been filled, so all boxes hold a digit and CheckPin
                            // starts a check without waiting for Go_next.
                            CheckPin();

                        }
                        }
                });

                // Same fill order as pinone, writing this button's label.
                pintwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v){
                        if (pincode1.getText().toString().length() == 0) {


                            pincode1.setText(pintwo.getText().toString());
                            pincode2.requestFocus();
                        } else if (pincode2.getText().toString().length() == 0) {


                            pincode2.setText(pintwo.getText().toString());
                            pincode3.requestFocus();
                        } else if (pincode3.getText().toString().length() == 0) {


                            pincode3.setText(pintwo.getText().toString());
                            pincode4.requestFocus();
                        } else if (pincode4.getText().toString().length() == 0) {


                            pincode4.setText(pintwo.getText().toString());
                            CheckPin();
                        }
                    }
                });

                // Same fill order as pinone, writing this button's label.
                pinthree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v){
                        if (pincode1.getText().toString().length() == 0) {


                            pincode1.setText(pinthree.getText().toString());
                            pincode2.requestFocus();
                        } else if (pincode2.getText().toString().length() == 0) {


                            pincode2.setText(pinthree.getText().toString());
                            pincode3.requestFocus();
                        } else if (pincode3.getText().toString().length() == 0) {


                            pincode3.setText(pinthree.getText().toString());
                            pincode4.requestFocus();
                        } else if (pincode4.getText().toString().length() == 0) {


                            pincode4.setText(pinthree.getText().toString());
                            CheckPin();
                        }
                    }
                });

                // Same fill order as pinone, writing this button's label.
                pinfour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v){
                        if (pincode1.getText().toString().length() == 0) {


                            pincode1.setText(pinfour.getText().toString());
                            pincode2.requestFocus();
                        } else if (pincode2.getText().toString().length() == 0) {


                            pincode2.setText(pinfour.getText().toString());
                            pincode3.requestFocus();
                        } else if (pincode3.getText().toString().length() == 0) {


                            pincode3.setText(pinfour.getText().toString());
                            pincode4.requestFocus();
                        } else if (pincode4.getText().toString().length() == 0) {


                            pincode4.setText(pinfour.getText().toString());

                            CheckPin();
                        }
                    }
                });


                // Same fill order as pinone, writing this button's label.
                pinfive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v){
                        if (pincode1.getText().toString().length() == 0) {


                            pincode1.setText(pinfive.getText().toString());
                            pincode2.requestFocus();
                        } else if (pincode2.getText().toString().length() == 0) {


                            pincode2.setText(pinfive.getText().toString());
                            pincode3.requestFocus();
                        } else if (pincode3.getText().toString().length() == 0) {


                            pincode3.setText(pinfive.getText().toString());
                            pincode4.requestFocus();
                        } else if (pincode4.getText().toString().length() == 0) {


                            pincode4.setText(pinfive.getText().toString());
                            CheckPin();
                        }
                    }
                });


                // Same fill order as pinone, writing this button's label.
                pinsix.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v){
                        if (pincode1.getText().toString().length() == 0) {


                            pincode1.setText(pinsix.getText().toString());
                            pincode2.requestFocus();

                        } else if (pincode2.getText().toString().length() == 0) {


                            pincode2.setText(pinsix.getText().toString());
                            pincode3.requestFocus();
                        } else if (pincode3.getText().toString().length() == 0) {


                            pincode3.setText(pinsix.getText().toString());
                            pincode4.requestFocus();
                        } else if (pincode4.getText().toString().length() == 0) {


                            pincode4.setText(pinsix.getText().toString());
                            CheckPin();
                        }
                    }
                });



                // Same fill order as pinone, writing this button's label; pineight, pin_nine and
                // pin_zero below repeat the pattern.
                pinsaven.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v){
                        if (pincode1.getText().toString().length() == 0) {


                            pincode1.setText(pinsaven.getText().toString());
                            pincode2.requestFocus();
                        } else if (pincode2.getText().toString().length() == 0) {


                            pincode2.setText(pinsaven.getText().toString());
                            pincode3.requestFocus();
                        } else if (pincode3.getText().toString().length() == 0) {


                            pincode3.setText(pinsaven.getText().toString());
                            pincode4.requestFocus();
                        } else if (pincode4.getText().toString().length() == 0) {


                            pincode4.setText(pinsaven.getText().toString());
                            CheckPin();
                        }
                    }
                });              pineight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v){
                        if (pincode1.getText().toString().length() == 0) {


                            pincode1.setText(pineight.getText().toString());
                            pincode2.requestFocus();
                        } else if (pincode2.getText().toString().length() == 0) {


                            pincode2.setText(pineight.getText().toString());
                            pincode3.requestFocus();
                        } else if (pincode3.getText().toString().length() == 0) {


                            pincode3.setText(pineight.getText().toString());
                            pincode4.requestFocus();
                        } else if (pincode4.getText().toString().length() == 0) {


                            pincode4.setText(pineight.getText().toString());
                            CheckPin();


                        }
                    }
                });             pin_nine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v){
                        if (pincode1.getText().toString().length() == 0) {


                            pincode1.setText(pin_nine.getText().toString());
                            pincode2.requestFocus();
                        } else if (pincode2.getText().toString().length() == 0) {


                            pincode2.setText(pin_nine.getText().toString());
                            pincode3.requestFocus();
                        } else if (pincode3.getText().toString().length() == 0) {


                            pincode3.setText(pin_nine.getText().toString());
                            pincode4.requestFocus();
                        } else if (pincode4.getText().toString().length() == 0) {


                            pincode4.setText(pin_nine.getText().toString());
                            CheckPin();

                        }
                    }
                });


                pin_zero.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        if (pincode1.getText().toString().length() == 0) {


                            pincode1.setText(pin_zero.getText().toString());
                            pincode2.requestFocus();
                        } else if (pincode2.getText().toString().length() == 0) {


                            pincode2.setText(pin_zero.getText().toString());
                            pincode3.requestFocus();
                        } else if (pincode3.getText().toString().length() == 0) {


                            pincode3.setText(pin_zero.getText().toString());
                            pincode4.requestFocus();
                        } else if (pincode4.getText().toString().length() == 0) {


                            pincode4.setText(pin_zero.getText().toString());
                            CheckPin();
                        }
                    }
                });

                // Scans from box 4 back to box 1, so boxes "1","2","3","" lose the "3" and focus
                // moves to box 3. With every box empty, a press does nothing. A filled box is only
                // cleared when it holds exactly one character.
                pin_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {



                        // Clear the last filled digit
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

                // Needed after a wrong or failed answer: the boxes keep their digits, and this
                // resends them without retyping. With fewer than four digits, CheckPin ignores the
                // press.
                Go_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckPin();
                    }
                });

    }
            /**
             * Does nothing unless every box holds exactly one character. Only a complete entry is
             * ever sent to the service or reported as wrong.
             */
            private void CheckPin() {



                // Checked from box 4 down; a gap in any box stops the check.
                if (pincode4.getText().toString().length() == 1
                        && pincode3.getText().toString().length() == 1
                        && pincode2.getText().toString().length() == 1
                        && pincode1.getText().toString().length() == 1) {
                    // Boxes are joined in order, so "1","2","3","4" becomes "1234", leading zeros
                    // included.
                    String pin=pincode1.getText().toString()+pincode2.getText().toString()+pincode3.getText().toString()+pincode4.getText().toString();
                    //Check with the service
                    new App_CheckPin(user_mobile, pin).execute();

                }
    }

    @Override
    protected void onDestroy() {
        // a check still running when the screen goes (turned): the dialog goes now, and the task
        // drops its answer (isDestroyed); the digits stay, and Go_next sends them again
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /** Asks the service (Student_PIN_Verifivation) whether pin is the M-PIN of mobileno. */
    @SuppressLint("StaticFieldLeak")
    private final class App_CheckPin extends AsyncTask<Void, Void, Integer> {

        /**
         * Copies of the values given at creation, so the request sends the digits as they were
         * when the check started, even if the boxes change during the request.
         */
        private String mobileno;
        private String pin;
        /**
         * Written in doInBackground and read in onPostExecute; it stays null when the request or
         * JSON parsing fails before it is set.
         */
        private String ApplyStatus;

        App_CheckPin(String mobileno, String pin) {
            this.mobileno = mobileno;
            this.pin = pin;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // ProgressDialog.show with three arguments makes a dialog that the user cannot cancel,
            // so it stays up until onPostExecute or onDestroy dismisses it.
            mProgressDialog = ProgressDialog.show(PinVerificationActivity.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... params) {

            try {

                // A new client is made for each check; nothing from it is kept between requests.
                OkHttpClient client = new OkHttpClient();
                // Limits the connection to HTTP/1.1, so HTTP/2 is not negotiated with the service.
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                // Form-encoded body of three fields: the key text from the string resources, the
                // mobile number and the four joined digits.
                RequestBody requestBody = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("mobile", mobileno)
                        .add("pin", pin)
                        .build();
                final Request request = new Request.Builder()
                        .url("https://skills-portal.example/AppService/Service.asmx/Student_PIN_Verifivation")
                        .post(requestBody)
                        .build();

                // A blocking call, allowed here because doInBackground runs off the UI thread; any
                // status code, including errors, returns normally and only network failures throw.
                final Response response = client.newCall(request).execute();
                // The reply must be a JSON array. string() reads the whole body into memory and
                // closes it.
                JSONArray results = new JSONArray(response.body().string());
                // Only the first element's Status is read. An empty array or a missing Status key
                // throws JSONException, which ends up as 401 below.
                ApplyStatus = results.getJSONObject(0).getString("Status");
                // The HTTP code is only returned after the body parsed, so a 500 with valid JSON
                // still comes back as 500 and takes the toast branch.
                return response.code();
            } catch (IOException e) {
                // null marks a network or read failure, which onPostExecute shows as the
                // late-response warning.
                return null;
            } catch (JSONException e) {
                // Any reply that is not the expected JSON is mapped to 401. Example: body "[]"
                // fails at getJSONObject(0), returns 401 and shows the generic toast.
                return 401;
            }
        }

        @Override
        protected void onPostExecute(Integer status) {
            super.onPostExecute(status);
            // After onDestroy the window is gone, so showing a dialog or starting a screen from
            // this task would fail; the answer is dropped instead.
            if (isDestroyed()) {
                return;
            }
            mProgressDialog.dismiss();
            // Branches in order: null for a network failure, 200 with Status "1" for a correct
            // PIN, any other 200 for a wrong PIN, and every other code for the generic toast.
            if (status == null) {

                // The empty confirm text leaves the dialog's button without a label; the boxes
                // keep their digits for another try.
                new SweetAlertDialog(PinVerificationActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Response late Try Again.")
                        .setContentText("")
                        .setConfirmText("")
                        .show();
            } else if (status == 200 && "1".equals(ApplyStatus)) {
                // The outgoing keys are "user_mob" and "pin_code", the names
                // RegistrationShortForm reads. On success, the boxes are not cleared
                // before the next screen starts.
                Intent in = new Intent(PinVerificationActivity.this, RegistrationShortForm.class);
                in.putExtra("user_mob", user_mobile);
                // pin here is the task's own field, the digits just accepted by the service, not
                // the pin_code extra this screen received.
                in.putExtra("pin_code", pin);
                startActivity(in);
            } else if (status == 200) {
                // A 200 whose Status is anything but "1", including a null Status, is shown as a
                // wrong M-PIN. The boxes are not cleared, so pin_cancel must remove digits before
                // new ones can be typed.
                new SweetAlertDialog(PinVerificationActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("आपका M-PIN गलत है ")
                        .setContentText("")
                        .show();
            } else {
                // Reached for a non-200 code or for 401 from a JSON failure; the entered digits
                // stay in the boxes.
                Toast.makeText(PinVerificationActivity.this, "Some Thing Wrong Try Again ", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void setupOTPInputs() {
        pincode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().trim().isEmpty()) {
                    pincode1.setText(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pincode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().trim().isEmpty()) {
                    pincode3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pincode3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().trim().isEmpty()) {
                    pincode4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }



}
