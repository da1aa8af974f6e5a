/*
 * Asks the student to pick one of two radio options and, when the first option ("Y") is chosen,
 * posts to a remote service together with the mobile number of the user stored locally. onCreate
 * reads that user record from the local database on the main thread and keeps Is_yes in step with
 * the checked option. The next button checks that an option is chosen and that a network is up
 * before starting App_InsertUpskilling. The task shows a progress dialog and posts the form in the
 * background. It then reduces the outcome to a code: null for an I/O failure, 401 for an
 * unreadable body, otherwise the HTTP status. onPostExecute picks a success, error or warning
 * dialog from that code and the parsed status, and a confirmed success returns to
 * placement_dashboard.
 */
package com.elrotix.student.ui.placementsupport;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.andreseko.SweetAlert.SweetAlertDialog;
import com.elrotix.student.R;
import com.elrotix.student.activity.model.UserStatus;
import com.elrotix.student.activity.until.Global;
import com.elrotix.student.controller.AppController;
import com.elrotix.student.dashboard.placement_dashboard;
import com.elrotix.student.db.AppDatabase;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class UpSkilling_certificate_Activity extends AppCompatActivity {

    Button btn_bdnext;

    RadioGroup radioGroup;
    /**
     * null until the first check change. It becomes "Y" for option1, "N" for option2, and "" when
     * no button is checked.
     */
    String Is_yes;
    RadioButton option1, option2;
    SharedPreferences sharedPreferences, pref;

    String RollNo;

    private AppDatabase appDatabaseController; /*Local Database Controller*/
    private Context context;
    private int islogin;
    private UserStatus userDetailsDB;
    private String user_mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_skilling_certificate_);

        this.context = this;

        appDatabaseController = AppDatabase.getAppDatabase(this); /*Initialization*/
        islogin = appDatabaseController.userDetailsDao().getUserDetailsCount();
        // Looks up the stored user for this device id and calls getMobileno on it directly, so a
        // record for this device must exist before this screen opens. The mobile number is the
        // only field of the record sent to the server.
        userDetailsDB = appDatabaseController.userDetailsDao().getUserDetailsByAndroidid(AppController.getDeviceId(this));
        user_mobile = userDetailsDB.getMobileno();


        radioGroup = findViewById(R.id.radioGroup);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Reads each button's checked state rather than checkedId, so Is_yes always
                // follows whichever option is checked at the moment.
                if (option1.isChecked()) {

                    Is_yes = "Y";

                } else if (option2.isChecked()) {

                    Is_yes = "N";

                } else {
                    Is_yes = "";

                }

            }
        });

        btn_bdnext = findViewById(R.id.btn_bdnext);

        btn_bdnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // validateoption stops here with a toast when nothing is checked, so Is_yes is
                // non-null from this point on.
                if (!validateoption()) {
                    return;
                }

                if (isNetworkAvailable()) {
                    // Only "Y" sends a request. "N" shows a fixed message and nothing is posted.
                    if(Is_yes.equals("Y"))
                    {
                        App_InsertUpskilling app_insertUpskilling = new App_InsertUpskilling(Is_yes, Global.Rollnumber, user_mobile);
                        app_insertUpskilling.execute();
                    }
                    else{
                        String NoUp = "आपने UP- Skilling नही करने का विकल्प चुना है ";
                            Toast.makeText(UpSkilling_certificate_Activity.this, NoUp, Toast.LENGTH_SHORT).show();

                    }


                } else if (!isNetworkAvailable()) {
                    Toast.makeText(UpSkilling_certificate_Activity.this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
                }


            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.placementsupp_upskilling);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_bloack_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpSkilling_certificate_Activity.this.onBackPressed();
            }
        });
        toolbar.setSubtitleTextAppearance(getApplicationContext(), R.style.styleA);
        toolbar.setTitleTextAppearance(getApplicationContext(), R.style.styleA);
        toolbar.setTitleTextColor(Color.WHITE);

    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    private Boolean validateoption() {

        // View.NO_ID (-1) is what the group reports when no button is checked.
        if (radioGroup.getCheckedRadioButtonId() == View.NO_ID) {
            Toast.makeText(getApplicationContext(), "विकल्प का चयन करें ", Toast.LENGTH_SHORT).show();
            return false;

        }

        return true;
    }


    /**
     * Result codes: null means the request or the read failed, 401 marks a body that could not be
     * parsed as expected, and any other value is the HTTP status. ApplyStatus is set only on a
     * parsed 200 reply.
     */
    private final class App_InsertUpskilling extends AsyncTask<Void, Void, Integer> {

        private String upskill_value;
        private String rollno;
        private String mobilenumber;
        private ProgressDialog mProgressDialog;
        private String ApplyStatus;

        App_InsertUpskilling(String upskill_value, String rollno, String mobilenumber) {
            this.upskill_value = upskill_value;
            this.rollno = rollno;
            this.mobilenumber = mobilenumber;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A modal progress dialog is shown on the main thread before the background work
            // starts; it is dismissed at the end of onPostExecute.
            mProgressDialog = ProgressDialog.show(UpSkilling_certificate_Activity.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            Integer responseCode = null;
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                // The form sends the resource key string, empty SchemeName and CourseName fields,
                // and the mobile number.
                RequestBody body = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("SchemeName", "")
                        .add("CourseName", "")
                        .add("mobile", mobilenumber)
                        .build();

                Request request = new Request.Builder()
                        .url("https://api.example/AppService/Service.asmx/Student_UpSkilling").post(body)
                        .build();
                Response response = client.newCall(request).execute();
                // The body is parsed as a JSON object before the status is checked, so a
                // non-object body on any status throws JSONException and yields 401.
                JSONObject jsonObject = new JSONObject(response.body().string());

                // status is read only on 200. A 200 reply without a "status" key throws
                // JSONException and yields 401, so a returned 200 always comes with ApplyStatus
                // set.
                if (response.code() == 200) {
                    //if api response come successfully then following parameter will be read
                    ApplyStatus = jsonObject.getString("status");
                }
                // Any other status passes through unchanged. For example, a 500 with a JSON object
                // body returns 500 with ApplyStatus unset, and onPostExecute then shows no dialog
                // and only dismisses the progress dialog.
                responseCode = response.code();
            } catch (IOException e) {
                responseCode = null;
            } catch (JSONException e) {
                // 401 here is a marker for an unreadable body, not the server's status. A real 401
                // reply with an object body lands in the same branch.
                responseCode = 401;
            }

            return responseCode;
        }

        @Override
        protected void onPostExecute(Integer httpStatusCode) {
            super.onPostExecute(httpStatusCode);
            // null comes only from an IOException, meaning the request or the body read failed.
            if (httpStatusCode == null) {
                new SweetAlertDialog(UpSkilling_certificate_Activity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getResources().getString(R.string.responselate))
                        .setContentText("")
                        .setConfirmText("")
                        .show();
            } else {
                if (httpStatusCode == 200) {
                    //Status "1" means the entry was saved
                    if (ApplyStatus.equals("1")) {

                        new SweetAlertDialog(UpSkilling_certificate_Activity.this, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText(getResources().getString(R.string.saved_successfullay))
                                .setContentText("")
                                .setConfirmText("OK ")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        Intent intent=new Intent(UpSkilling_certificate_Activity.this, placement_dashboard.class);
                                        // Returns to placement_dashboard, finishing any activities
                                        // above it if it is already in the back stack.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);

                                    }
                                }).show();
                    } else {
                        new SweetAlertDialog(UpSkilling_certificate_Activity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getResources().getString(R.string.already_dataexist))
                                .setContentText("")
                                .show();
                    }
                } else if (httpStatusCode == 401) {
                    Toast.makeText(UpSkilling_certificate_Activity.this, getResources().getString(R.string.responselate), Toast.LENGTH_SHORT).show();
                }
            }
            // Runs after whichever dialog was chosen, including codes that match no branch, so the
            // progress dialog is always closed.
            mProgressDialog.dismiss();
        }
    }

}
