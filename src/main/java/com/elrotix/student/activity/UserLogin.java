/*
 * Runs the login screen of a student app, which identifies a user by a 10-digit mobile number and
 * a 4-digit MPIN. The first tap on the login button starts CheckMPIN, which asks the server
 * whether the number has an MPIN. A PinStatus of "1" sets login_status to 1 and reveals the MPIN
 * field, while "0" offers to send an OTP through App_SendOTP, which opens the OTP verification
 * screen. The next tap sends the number and PIN through getAppCheckLogin; on Status "1" it saves
 * the user to the local database, and its confirm button runs isSessionValid, which stores the
 * roll number in Global and opens the dashboard. On creation, callbackserver skips all of this and
 * runs isSessionValid directly when a user is already stored and the network is up. Every request
 * shares the single progressDialog and checks isDestroyed before touching the screen.
 */
package com.elrotix.student.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.andreseko.SweetAlert.SweetAlertDialog;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.elrotix.student.R;
import com.elrotix.student.activity.model.UserRollnoModel;
import com.elrotix.student.activity.model.UserStatus;
import com.elrotix.student.activity.until.Global;
import com.elrotix.student.activity.until.NetworkConnection;
import com.elrotix.student.controller.AppController;
import com.elrotix.student.dashboard.MainDashboardActivity;
import com.elrotix.student.db.AppDatabase;
import com.elrotix.student.ui.registration.OTPVerificationActivity;
import com.elrotix.student.ui.registration.RegOTPSendActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a two-stage state in login_status: at 0 only the number is checked for an MPIN, and at 1
 * the MPIN field is shown and the next tap verifies the PIN.
 */
public class UserLogin extends AppCompatActivity {
    private Button btn_login;
    private EditText txt_uname;
    private EditText txt_pass;
    /**
     * Filled with exactly one UserStatus by each PIN verification, because only array element 0 is
     * parsed; it is cleared before each refill, and element 0 both decides the outcome dialog and
     * supplies the userid for the roll-number request.
     */
    private ArrayList<UserStatus> mUserStatusList = new ArrayList<>();
    private ArrayList<UserRollnoModel> mUserIDList = new ArrayList<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private Context context;
    ProgressDialog progressDialog;
    /**
     * Local database handle obtained in onCreate; used by callbackserver for the saved-user check
     * and by both PIN verification paths to insert or update the user.
     */
    private AppDatabase appDatabaseController;
    TextView newRegister;
    TextInputLayout textInputMPIN, textInputMobile;
    /**
     * Set from the PinStatus field by CheckMPIN on its background thread and read in its
     * onPostExecute: "0" means no MPIN yet, "1" means one exists, and anything else is treated as
     * an unregistered number. The parameter of the same name in getAppCheckLogin hides this field,
     * so the typed PIN is never stored here.
     */
    String mPin = "";
    /**
     * Starts at 0 and becomes 1 only when CheckMPIN reports PinStatus "1"; nothing resets it, so
     * for the rest of this activity's life every tap skips the MPIN-existence check and goes
     * straight to PIN verification.
     */
    int login_status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        // Kept as a field so that callbackserver and the database lookup can use it; it is this
        // activity itself.
        context = this;
        // A single dialog instance is shared by every request in this class: each task shows it in
        // onPreExecute and dismisses it when it finishes, so overlapping requests share one
        // spinner.
        progressDialog = new ProgressDialog(UserLogin.this);
        //if you want to set message
        progressDialog.setMessage("Please Wait...");
        //the dialog may be closed by tapping outside it
        progressDialog.setCancelable(true);
        // Must be set before callbackserver runs at the end of onCreate, because that method reads
        // the saved-user count from it.
        appDatabaseController = AppDatabase.getAppDatabase(context);
        txt_uname = findViewById(R.id.txt_uname);
        txt_pass = findViewById(R.id.txt_pass);
        btn_login = findViewById(R.id.cirLoginButton);
        newRegister = findViewById(R.id.newRegister);
        textInputMPIN = findViewById(R.id.textInputMPIN);
        textInputMobile = findViewById(R.id.textInputMobile);
        // Registration starts in a fresh task; NEW_TASK together with CLEAR_TASK removes this
        // login screen from the back stack.
        newRegister.setOnClickListener(v -> {
            Intent intent = new Intent(UserLogin.this, RegOTPSendActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
        // The checks run in this order: a non-empty number, exactly 10 characters after trimming,
        // an available network, and then either the MPIN-existence check or the PIN check, chosen
        // by login_status. Each failed check marks the field at fault and gives it focus. For
        // example, a 9-character entry stops at the length check and shows correct_mob_num.
        btn_login.setOnClickListener(v -> {

            if (!txt_uname.getText().toString().trim().equals("")) {
                // Only the trimmed length is checked here; the content is not checked for digits.
                if (txt_uname.getText().toString().trim().length() == 10) {
                    if (NetworkConnection.isConnected(UserLogin.this)) {
                        if (login_status == 0) {
                            // First stage: ask the server whether this number has an MPIN. The
                            // task's result either sets login_status to 1 or offers the OTP path.
                            new CheckMPIN(txt_uname.getText().toString().trim()).execute();
                        } else {
                            if (!txt_pass.getText().toString().trim().equals("")) {
                                // The MPIN must be exactly 4 characters after trimming. An empty
                                // field and a wrong length get different messages
                                // (enter_mpin_login and correct_mpin).
                                if (txt_pass.getText().toString().trim().length() == 4) {
                                    // The checks above use trimmed text, but here the untrimmed
                                    // text is sent. For example, " 1234" passes the length check
                                    // and is sent with its leading space.
                                    getAppCheckLogin(txt_uname.getText().toString(), txt_pass.getText().toString());
                                } else {
                                    txt_pass.setError(getText(R.string.correct_mpin));
                                    // While the device is in touch mode, requestFocus has no
                                    // effect on a view that is not focusable in touch mode, so
                                    // both flags are set before focus is requested.
                                    txt_pass.setFocusableInTouchMode(true);
                                    txt_pass.setFocusable(true);
                                    txt_pass.requestFocus();
                                }
                            } else {
                                txt_pass.setError(getText(R.string.enter_mpin_login));
                                txt_pass.setFocusableInTouchMode(true);
                                txt_pass.setFocusable(true);
                                txt_pass.requestFocus();
                            }
                        }
                    } else {
                        Toast.makeText(UserLogin.this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    txt_uname.setError(getText(R.string.correct_mob_num));
                    txt_uname.setFocusableInTouchMode(true);
                    txt_uname.setFocusable(true);
                    txt_uname.requestFocus();
                }
            } else {
                txt_uname.setError(getText(R.string.mobilenumber));
                txt_uname.setFocusableInTouchMode(true);
                txt_uname.setFocusable(true);
                txt_uname.requestFocus();
            }
        });
        // Runs on every creation, including re-creation after a rotation. A device that already
        // holds a saved user therefore goes straight to the roll-number request and the dashboard
        // without typing anything.
        callbackserver();

    }

    @Override
    protected void onDestroy() {
        // a request still running when the screen goes (turned, or left after its dialog was
        // cancelled): the dialog goes now, and the task drops its answer (isDestroyed)
        progressDialog.dismiss();
        super.onDestroy();
    }

    void callbackserver() {
        // counter counts every stored user, while appUser is looked up by this device's id. The
        // session request needs both a stored row and a live connection.
        int counter = appDatabaseController.userDetailsDao().getUserDetailsCount();
        UserStatus appUser = appDatabaseController.userDetailsDao().getUserDetailsByAndroidid(AppController.getDeviceId(this));
        if (counter > 0 && NetworkConnection.isConnected(context)) {
            // executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run in parallel with
            // tasks started by plain execute(), which all share AsyncTask's single serial
            // executor.
            new isSessionValid(appUser.getUserid(), appUser.getMobileno()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /* Login Start */
    public void getAppCheckLogin(String mobile, String mPin) {
        // Verifies the mobile number and PIN with a Volley form POST. On Status "1" it stores the
        // user locally and shows a success dialog whose confirm button starts isSessionValid. On
        // Status "0" it shows a wrong-credentials error.
        try {
            progressDialog.show();
            // Volley delivers onResponse and onErrorResponse on the main thread, which is why the
            // listeners below can touch views and dialogs directly.
            RequestQueue queue = Volley.newRequestQueue(this);
            StringRequest postRequest = new StringRequest(com.android.volley.Request.Method.POST, "https://skills-portal.example/AppService/Service.asmx/Student_PIN_Verifivation",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // If the activity was destroyed while the request ran, the whole
                            // response is dropped, including the database write below.
                            if (isDestroyed()) {
                                return;
                            }
                            progressDialog.dismiss();
                            Log.e("response", response);
                            try {
                                // The body must be a JSON array. A different shape or a missing
                                // field raises JSONException, which is only printed: the dialog is
                                // already gone and the user sees no message.
                                JSONArray jsonArray = new JSONArray(response);
                                mUserStatusList.clear();
                                // Only element 0 is read, so the body runs once. An empty array
                                // makes getJSONObject(0) throw JSONException.
                                for (int i = 0; i < 1; i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String photo_byte = jsonObject.getString("photo");
                                    // The photo is stored twice: as the raw string and as that
                                    // same string's bytes in the platform default charset. The
                                    // string is not decoded from any encoding.
                                    byte[] photo_img = photo_byte.getBytes();
                                    UserStatus userDetails = new UserStatus();
                                    userDetails.setUserid(jsonObject.getString("userid"));
                                    userDetails.setStatus(jsonObject.getString("Status"));
                                    userDetails.setName(jsonObject.getString("Name"));
                                    userDetails.setFName(jsonObject.getString("FName"));
                                    userDetails.setSector(jsonObject.getString("sector"));
                                    userDetails.setCourse(jsonObject.getString("course"));
                                    userDetails.setDistrict(jsonObject.getString("District"));
                                    userDetails.setPhoto(jsonObject.getString("photo"));
                                    // The mobile number comes from the method argument, not from
                                    // the response. The device id ties the stored row to this
                                    // device, and callbackserver later uses that id to find the
                                    // row.
                                    userDetails.setMobileno(mobile);
                                    userDetails.setAndroidid(AppController.getDeviceId(UserLogin.this));
                                    userDetails.setImage(photo_img);
                                    mUserStatusList.add(userDetails);
                                    // Only Status "1" is persisted. The userid decides between
                                    // update and insert, so a repeat login with the same userid
                                    // takes the update path.
                                    if (jsonObject.getString("Status").equals("1")) {
                                        if (appDatabaseController.userDetailsDao().getUserDetailsByUserid(jsonObject.getString("userid")) != null) {
                                            appDatabaseController.userDetailsDao().updateUserDetailsItem(userDetails);
                                        } else {
                                            appDatabaseController.userDetailsDao().insertIntoUserDetailsItem(userDetails);
                                        }
                                    }
                                }
                                if (response != null) {
                                    // Element 0 is present here, because the loop above either
                                    // added one entry or threw before reaching this point.
                                    UserStatus appUser = mUserStatusList.get(0);
                                    // A Status other than "0" or "1" gets no dialog; only the
                                    // dismissed spinner remains.
                                    if (appUser.getStatus().equals("0")) {
                                        new SweetAlertDialog(UserLogin.this, SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText(getResources().getString(R.string.wrongusername))
                                                .setContentText("")
                                                .show();
                                    } else if (appUser.getStatus().equals("1")) {
                                        // The fields are cleared before the success dialog
                                        // appears. The session request then uses the mobile
                                        // captured by this method, not the now-empty field.
                                        txt_uname.setText("");
                                        txt_pass.setText("");
                                        new SweetAlertDialog(UserLogin.this, SweetAlertDialog.SUCCESS_TYPE)
                                                .setTitleText(getResources().getString(R.string.successlogin))
                                                .setContentText("")
                                                .setConfirmText(getResources().getString(R.string.confirmyes))
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sDialog) {
                                                        sDialog.dismissWithAnimation();
                                                        // Runs on the thread pool; on HTTP 200,
                                                        // isSessionValid fills Global.Rollnumber and opens
                                                        // the dashboard.
                                                        new isSessionValid(mUserStatusList.get(0).getUserid(), mobile).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                                    }
                                                })
                                                .show();
                                    }
                                } else {
                                    new SweetAlertDialog(UserLogin.this, SweetAlertDialog.WARNING_TYPE)
                                            .setTitleText("Response late Try Again.")
                                            .setContentText("")
                                            .setConfirmText("")
                                            .show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network errors and timeouts only hide the dialog and log the error;
                            // the user sees no message.
                            progressDialog.dismiss();
                            Log.e("error", error.toString());
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Sent as form fields: mobile, pin and datacss. The datacss value is read from
                    // a string resource.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("mobile", mobile);
                    params.put("pin", mPin);
                    params.put("datacss", getString(R.string.servicrapi_key));
                    return params;
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=UTF-8";
                }
            };
            // Each attempt waits up to 50000 ms. With Volley's default of one retry and a backoff
            // multiplier of 1, the retry's timeout doubles to 100000 ms, so a silent server can
            // keep the dialog up for about 150 seconds.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(
                    50000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(postRequest);
        } catch (Exception e) {
            // Catches failures while building or queuing the request, so the dialog shown above is
            // not left on screen.
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    /**
     * Fetches the roll number for a userid and then opens the dashboard. The Integer result is the
     * HTTP status, null for an I/O failure, or 401 when the body cannot be parsed, so a 401 here
     * can mean either a real 401 or a bad body.
     */
    private final class isSessionValid extends AsyncTask<Void, Void, Integer> {
        private String id, mobilenumber;
        private ProgressDialog mProgressDialog;

        isSessionValid(String id, String mobilenumber) {
            this.id = id;
            this.mobilenumber = mobilenumber;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the activity's shared dialog, not a dialog of this task's own.
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... arg0) {
            try {
                OkHttpClient client = new OkHttpClient();
                // Limits the client to HTTP/1.1, as every OkHttp task in this class does.
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody body = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("myuid", id)
                        .build();
                com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder()
                        .url("https://skills-portal.example/AppService/Service.asmx/Student_GetRollnumber")
                        .post(body)
                        .build();
                com.squareup.okhttp.Response response = client.newCall(request).execute();
                // The body is parsed before the status code is read, so an error page that is not
                // a JSON array takes the 401 path whatever the real status was.
                String json = response.body().string();
                JSONArray jsonArray = new JSONArray(json);
                // Each element overwrites Global.Rollnumber, so the last one wins. An empty array
                // leaves any value from an earlier run in place.
                for (int i = 0; i < jsonArray.length(); i++) {
                    Global.Rollnumber = jsonArray.getJSONObject(i).getString("Rollnumber");
                }
                // Any status is returned once the body has parsed. onPostExecute acts only on
                // null, 200 and 401; other codes just hide the dialog.
                int code = response.code();
                return code;
            } catch (IOException e) {
                return null;
            } catch (JSONException e) {
                return 401;
            }
        }

        @Override
        protected void onPostExecute(Integer code) {
            super.onPostExecute(code);
            // When the activity is gone this return also skips the dismiss below, which onDestroy
            // has already done.
            if (isDestroyed()) {
                return;
            }
            if (code == null) {
                new SweetAlertDialog(UserLogin.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Response late Try Again.")
                        .setContentText("")
                        .setConfirmText("")
                        .show();
            } else if (code == 200) {
                // Batchalloted becomes 0 for an empty roll number and 1 for any non-empty one, so
                // the dashboard can tell whether a batch has been assigned.
                if (Global.Rollnumber.isEmpty()) {
                    Global.Batchalloted = 0;

                } else if (!Global.Rollnumber.isEmpty()) {
                    Global.Batchalloted = 1;
                }

                Intent i = new Intent(UserLogin.this, MainDashboardActivity.class);
                // Only NEW_TASK is set, without CLEAR_TASK, and this activity is not finished
                // here, so launching the dashboard does not close the login screen.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

            } else if (code == 401) {
                Toast.makeText(UserLogin.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
            progressDialog.dismiss();
        }
    }

    /**
     * Checks this device's identifiers for the number. Status "1" opens the dashboard. Status "3"
     * shows the alredylogin message and a two-step confirmation that runs isValidUpdate. Status
     * "2", or any other value, only hides the dialog.
     */
    private final class isValidID extends AsyncTask<Void, Void, Integer> {
        private String mobilenumber, firebaseid, osid, id, status;
        private ProgressDialog mProgressDialog;

        isValidID(String mobilenumber, String firebaseid, String osid) {
            this.mobilenumber = mobilenumber;
            this.firebaseid = firebaseid;
            this.osid = osid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... arg0) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody body = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("mobile", mobilenumber)
                        .add("fbid", firebaseid)
                        .add("osid", osid)
                        .build();
                com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder()
                        .url("https://skills-portal.example/AppService/Service.asmx/Student_osid_Verification")
                        .post(body)
                        .build();
                com.squareup.okhttp.Response response = client.newCall(request).execute();
                String json = response.body().string();
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each array element overwrites status, so only the last element's value is
                    // acted on.
                    status = jsonArray.getJSONObject(i).getString("status");
                }
                int code = response.code();
                return code;
            } catch (IOException e) {
                return null;
            } catch (JSONException e) {
                return 401;
            }
        }

        @Override
        protected void onPostExecute(Integer code) {
            super.onPostExecute(code);
            if (isDestroyed()) {
                return;
            }
            if (code == null) {
                new SweetAlertDialog(UserLogin.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Response late Try Again.")
                        .setContentText("")
                        .setConfirmText("")
                        .show();
            } else if (code == 200) {
                // The "2" branch is empty, so that status ends with only the dismiss at the bottom
                // of this method.
                if ("2".equals(status)) {

                } else if ("3".equals(status)) {
                    new SweetAlertDialog(UserLogin.this, SweetAlertDialog.WARNING_TYPE)
                            .setContentText(getResources().getString(R.string.alredylogin))
                            .setCancelText(getResources().getString(R.string.nomsg))
                            .setConfirmText(getResources().getString(R.string.otherdevicestop))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    // The same dialog is reused: the first confirm rewrites its
                                    // title, text and confirm handler, so only the second confirm
                                    // starts the update.
                                    sDialog.setTitleText(getResources().getString(R.string.removemsg))
                                            .setContentText(getResources().getString(R.string.stopotherdevice))
                                            .setConfirmText(getResources().getString(R.string.confirmyes))
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sDialog) {
                                                    sDialog.dismissWithAnimation();

                                                    // Runs only after both confirmations and sends the
                                                    // same mobile and ids this check was built with.
                                                    new isValidUpdate(mobilenumber, firebaseid, osid).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                                }
                                            })
                                            .show();
                                }
                            })
                            .showCancelButton(true)
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.cancel();
                                }
                            })
                            .show();
                } else if ("1".equals(status)) {
                    Intent i = new Intent(UserLogin.this, MainDashboardActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
            } else if (code == 401) {
                Toast.makeText(UserLogin.this, "Some Thing Wrong Try Again ", Toast.LENGTH_SHORT).show();
            }
            progressDialog.dismiss();
        }
    }

    /**
     * Posts the same fields as isValidID to the update endpoint and opens the dashboard on HTTP
     * 200. Success is judged by the status code alone, not by the parsed status field.
     */
    private final class isValidUpdate extends AsyncTask<Void, Void, Integer> {
        private String mobilenumber, firebaseid, osid, id, status;
        private ProgressDialog mProgressDialog;

        isValidUpdate(String mobilenumber, String firebaseid, String osid) {
            this.mobilenumber = mobilenumber;
            this.firebaseid = firebaseid;
            this.osid = osid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... arg0) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody body = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("mobile", mobilenumber)
                        .add("fbid", firebaseid)
                        .add("osid", osid)
                        .build();
                com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder()
                        .url("https://skills-portal.example/AppService/Service.asmx/Student_osid_Update")
                        .post(body)
                        .build();
                com.squareup.okhttp.Response response = client.newCall(request).execute();
                String json = response.body().string();
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Only the last element's status survives the loop.
                    status = jsonArray.getJSONObject(i).getString("status");
                }
                int code = response.code();
                return code;
            } catch (IOException e) {
                return null;
            } catch (JSONException e) {
                return 401;
            }
        }

        @Override
        protected void onPostExecute(Integer code) {
            super.onPostExecute(code);
            if (isDestroyed()) {
                return;
            }
            if (code == null) {
                new SweetAlertDialog(UserLogin.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Response late Try Again.")
                        .setContentText("")
                        .setConfirmText("")
                        .show();
            } else if (code == 200) {
                Intent i = new Intent(UserLogin.this, MainDashboardActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            } else if (code == 401) {
                Toast.makeText(UserLogin.this, "Some Thing Wrong Try Again ", Toast.LENGTH_SHORT).show();
            }
            progressDialog.dismiss();
        }
    }

    /**
     * Asks the server to issue an OTP for the number. On HTTP 200 with status "1" it opens
     * OTPVerificationActivity, passing the number, the received otp and whichActivity set to
     * "login".
     */
    private final class App_SendOTP extends AsyncTask<Void, Void, Integer> {
        private String mobile_no, pin_code, otp_code, ApplyStatus;

        App_SendOTP(String mobile_no) {
            this.mobile_no = mobile_no;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... arg0) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody body = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("mobile", mobile_no)
                        .build();
                com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder()
                        .url("https://skills-portal.example/AppService/Service.asmx/Student_InsertOTP")
                        .post(body)
                        .build();
                com.squareup.okhttp.Response response = client.newCall(request).execute();
                String json = response.body().string();
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element overwrites all three values, so the last element's status, otp
                    // and pin are the ones kept.
                    ApplyStatus = jsonArray.getJSONObject(i).getString("status");
                    otp_code = jsonArray.getJSONObject(i).getString("otp");
                    pin_code = jsonArray.getJSONObject(i).getString("pin");

                }
                int code = response.code();
                return code;
            } catch (IOException e) {
                return null;
            } catch (JSONException e) {
                return 401;
            }
        }

        @Override
        protected void onPostExecute(Integer code) {
            super.onPostExecute(code);
            if (isDestroyed()) {
                return;
            }
            if (code == null) {
                new SweetAlertDialog(UserLogin.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Response late Try Again.")
                        .setContentText("")
                        .setConfirmText("")
                        .show();
            } else if (code == 200) {
                // Any status other than "1" ends with only the dialog hidden and no message.
                if ("1".equals(ApplyStatus)) {

                    Intent intent = new Intent(UserLogin.this, OTPVerificationActivity.class);
                    intent.putExtra("user_mobile", mobile_no);
                    // The OTP received from the server travels to the verification screen in the
                    // intent extras.
                    intent.putExtra("OTP_code", otp_code);
                    intent.putExtra("whichActivity", "login");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
            } else if (code == 401) {
                Toast.makeText(UserLogin.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
            progressDialog.dismiss();
        }
    }

    /**
     * Unlike the other tasks, it catches every Exception and maps it to 401. onPostExecute
     * therefore never gets null, and any failure shows something_went_wrong.
     */
    private class CheckMPIN extends AsyncTask<Void, Void, Integer> {

        String mobile;

        public CheckMPIN(String mobile) {
            this.mobile = mobile;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... arg0) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody body = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("MobileNo", mobile)
                        .build();
                com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder()
                        .url("https://skills-portal.example/AppService/Service.asmx//Student_CheckMpin")
                        .post(body)
                        .build();
                com.squareup.okhttp.Response response = client.newCall(request).execute();

                String json = response.body().string();
                JSONArray jsonArray = new JSONArray(json);
                // Only the first element is read; an empty array throws and becomes 401.
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                // Writes the outer mPin field from the background thread. AsyncTask makes this
                // write visible to onPostExecute, which reads it after the task ends.
                mPin = jsonObject.getString("PinStatus");

                int code = response.code();
                return code;
            } catch (Exception e) {
                // This dismiss runs off the main thread; onPostExecute dismisses again, which has
                // no further effect on a dialog that is already hidden.
                progressDialog.dismiss();
                e.printStackTrace();
                return 401;
            }
        }

        @Override
        protected void onPostExecute(Integer code) {
            super.onPostExecute(code);
            if (isDestroyed()) {
                return;
            }
            // Dismissed before any branch runs, so the OTP offer or the MPIN field appears without
            // the spinner.
            progressDialog.dismiss();
            if (code == 200) {
                // For example, PinStatus "1" sets login_status to 1 and shows the MPIN field, so
                // the next tap goes to getAppCheckLogin. "0" offers an OTP, and "2" or any other
                // value reports mob_num_not_reg.
                if (mPin.equals("0")) {
                    new SweetAlertDialog(UserLogin.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getResources().getString(R.string.dont_have_mpin))
                            .setContentText("")
                            .setConfirmText(getResources().getString(R.string.confirmyes))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    if (NetworkConnection.isConnected(UserLogin.this)) {
                                        // Reads the number field again rather than this task's
                                        // mobile, so an edit made while the dialog was open is the
                                        // number that gets sent.
                                        new App_SendOTP(txt_uname.getText().toString().trim()).execute();
                                    } else {
                                        Toast.makeText(UserLogin.this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            })
                            .show();
                } else if (mPin.equals("1")) {
                    login_status = 1;
                    // textInputMPIN becomes visible only here. The number field stays editable,
                    // and login_status stays 1, so a changed number goes straight to PIN
                    // verification without a new MPIN check.
                    textInputMPIN.setVisibility(View.VISIBLE);
                    Toast.makeText(UserLogin.this, getResources().getString(R.string.enter_mpin), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(UserLogin.this, getResources().getString(R.string.mob_num_not_reg), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(UserLogin.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Performs the same PIN verification as getAppCheckLogin, including the database write, but
     * uses OkHttp on a background thread. Its outcome dialogs and the follow-up isSessionValid
     * match that method's.
     */
    private final class App_CheckLogin extends AsyncTask<Void, Void, Integer> {
        private String mobieno, mpin;
        private ProgressDialog mProgressDialog;

        App_CheckLogin(String mobieno, String mpin) {
            this.mobieno = mobieno;
            this.mpin = mpin;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... arg0) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody body = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("mobile", mobieno)
                        .add("pin", mpin)
                        .build();
                com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder()
                        .url("https://skills-portal.example/AppService/Service.asmx/Student_PIN_Verifivation")
                        .post(body)
                        .build();
                com.squareup.okhttp.Response response = client.newCall(request).execute();
                String json = response.body().string();
                JSONArray jsonArray = new JSONArray(json);
                // mUserStatusList is cleared and refilled on the background thread, then read on
                // the main thread in onPostExecute and in the confirm handler.
                mUserStatusList.clear();
                for (int i = 0; i < 1; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String photo_byte = jsonObject.getString("photo");
                    byte[] photo_img = photo_byte.getBytes();
                    UserStatus userDetails = new UserStatus();
                    userDetails.setUserid(jsonObject.getString("userid"));
                    userDetails.setStatus(jsonObject.getString("Status"));
                    userDetails.setName(jsonObject.getString("Name"));
                    userDetails.setFName(jsonObject.getString("FName"));
                    userDetails.setSector(jsonObject.getString("sector"));
                    userDetails.setCourse(jsonObject.getString("course"));
                    userDetails.setDistrict(jsonObject.getString("District"));
                    userDetails.setPhoto(jsonObject.getString("photo"));
                    userDetails.setMobileno(mobieno);
                    userDetails.setAndroidid(AppController.getDeviceId(UserLogin.this));
                    userDetails.setImage(photo_img);
                    mUserStatusList.add(userDetails);
                    // As in getAppCheckLogin, only Status "1" reaches the database, and an
                    // existing userid is updated rather than inserted again.
                    if (jsonObject.getString("Status").equals("1")) {
                        if (appDatabaseController.userDetailsDao().getUserDetailsByUserid(jsonObject.getString("userid")) != null) {
                            appDatabaseController.userDetailsDao().updateUserDetailsItem(userDetails);
                        } else {
                            appDatabaseController.userDetailsDao().insertIntoUserDetailsItem(userDetails);
                        }
                    }

                }
                int code = response.code();
                return code;
            } catch (IOException e) {
                // An I/O failure returns null, which onPostExecute reports with the late-response
                // warning.
                return null;
            } catch (JSONException e) {
                return 401;
            }
        }

        @Override
        protected void onPostExecute(Integer code) {
            super.onPostExecute(code);
            if (isDestroyed()) {
                return;
            }
            if (code == null) {
                new SweetAlertDialog(UserLogin.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Response late Try Again.")
                        .setContentText("")
                        .setConfirmText("")
                        .show();
            } else if (code == 200) {

                // Element 0 exists when the code is 200, because a parsed body means the loop
                // either added one entry or threw.
                UserStatus appUser = mUserStatusList.get(0);
                if (appUser.getStatus().equals("0")) {
                    new SweetAlertDialog(UserLogin.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getResources().getString(R.string.wrongusername))
                            .setContentText("")
                            .show();
                } else if (appUser.getStatus().equals("1")) {
                    txt_uname.setText("");
                    txt_pass.setText("");
                    new SweetAlertDialog(UserLogin.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(getResources().getString(R.string.successlogin))
                            .setContentText("")
                            .setConfirmText(getResources().getString(R.string.confirmyes))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    // Uses this task's mobieno rather than the text field, which
                                    // was cleared just before the dialog appeared.
                                    new isSessionValid(mUserStatusList.get(0).getUserid(), mobieno).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                            })
                            .show();
                }
            } else if (code == 401) {
                Toast.makeText(UserLogin.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
            // Reached on every path after the destroyed check, including status codes that match
            // no branch, so the shared dialog does not stay on screen.
            progressDialog.dismiss();
        }
    }

}
