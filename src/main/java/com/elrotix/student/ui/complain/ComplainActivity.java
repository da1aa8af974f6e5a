/*
 * Shows a complaint or suggestion form, checks its fields and posts them to a web service. On
 * creation it starts GetDistrictTask, which fills the shared static district list. Tapping the
 * district field opens a searchable dialog over that list and stores the chosen code in
 * district_id. The submit button runs every validator and starts App_InsertComplaintorSuggestion
 * only if all of them pass; its result decides which alert appears. Both tasks show a progress
 * dialog through the one mProgressDialog field, which onDestroy dismisses if it is still showing.
 */
package com.elrotix.student.ui.complain;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.andreseko.SweetAlert.SweetAlertDialog;
import com.elrotix.student.R;
import com.elrotix.student.dashboard.MainDashboardActivity;
import com.elrotix.student.ui.registration.model.Districtlist;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplainActivity extends AppCompatActivity {

    /**
     * Searchable district picker, created anew on each tap of text_district and dismissed once a
     * row is chosen.
     */
    Dialog dialog;
    TextView text_district;
    EditText name_edttxt,mobile_edttxt,emailid_edttxt,subject_edttxt;
    Button btnSubmit;
    /**
     * Code of the picked district, sent as the distid form field; it stays null until a row is
     * picked.
     */
    String district_id;
    /** The progress dialog of the request running, dismissed in onDestroy if still showing. */
    private ProgressDialog mProgressDialog;
    /**
     * Static, so the adapter and the list outlive this screen and are shared by every instance;
     * each GetDistrictTask run clears and refills the list, and the picker's adapter reads it.
     */
    public static  ArrayAdapter<Districtlist> ad_district;
    public static final ArrayList<Districtlist> mDistrictList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);

        text_district=findViewById(R.id.text_district);

        text_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog=new Dialog(ComplainActivity.this);
                dialog.setContentView(R.layout.dialog_searchable_spinner);
                // Fixed window size in pixels, applied after setContentView; the next line
                // replaces the window's default background with a transparent one.
                dialog.getWindow().setLayout(1250, 1200);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                EditText editText = dialog.findViewById(R.id.edit_text);
                ListView list_district = dialog.findViewById(R.id.District_list_view);

                // A new adapter is built on each open over the same static list, so the picker
                // shows whatever the last district fetch put there, or nothing if no fetch has
                // filled it yet.
                ad_district = new ArrayAdapter<Districtlist>(ComplainActivity.this, R.layout.color_spinner, mDistrictList);

                list_district.setAdapter(ad_district);

                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // ArrayAdapter filters asynchronously and swaps the rows shown; clearing
                        // the text brings back the full list.
                        ad_district.getFilter().filter(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                list_district.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // getItem reads the filtered rows, so position matches the row tapped even
                        // after filtering; with two rows left after typing, position 1 is the
                        // second of those two, not of the full list.
                        text_district.setText(ad_district.getItem(position).getDist_name());
                        district_id=ad_district.getItem(position).getDist_code();
                        dialog.dismiss();
                    }
                });

            }
        });

      name_edttxt=findViewById(R.id.name_edttxt);
      mobile_edttxt=findViewById(R.id.mobile_edttxt);
      emailid_edttxt=findViewById(R.id.emailid_edttxt);
      subject_edttxt=findViewById(R.id.subject_edttxt);
      btnSubmit=findViewById(R.id.btnSubmit);

      btnSubmit.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Non-short-circuit "|" so every field shows its error at once
              if (!validateDistrict() | !validateName() | !validateMobilenumber() | !validateMobileDigits() | !validateEmailID() | !validateComplain()){
                  return;
              }
              // Runs only when every check above passed; each field's raw text is sent untrimmed,
              // although two of the checks trim before matching.
              new App_InsertComplaintorSuggestion(district_id, name_edttxt.getText().toString(),mobile_edttxt.getText().toString(),
                      emailid_edttxt.getText().toString(),subject_edttxt.getText().toString()).execute();
          }
      });

        // The navigation icon goes through onBackPressed, the same path as the system back button.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.complain_suggestion);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_bloack_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolbar.setSubtitleTextAppearance(getApplicationContext(), R.style.styleA);
        toolbar.setTitleTextAppearance(getApplicationContext(), R.style.styleA);
        toolbar.setTitleTextColor(Color.WHITE);

        // The district fetch starts only when a connected network is reported; otherwise the
        // picker shows only what an earlier instance left in the static list.
        if (isNetworkAvailable())
        {
            new GetDistrictTask().execute();
        }
        else if(!isNetworkAvailable()) {
            Toast.makeText(this, "Network Not Available", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Runs after validateMobilenumber in the submit chain, so its error replaces that one on the
     * same field, and empty input fails both and ends with this message. Input is trimmed first,
     * so " 9876543210 " passes while "98765" or "98765abcde" fails.
     */
    private Boolean validateMobileDigits() {
        String mobileInput = mobile_edttxt.getText().toString().trim();

        if (mobileInput.matches("\\d{10}")) {
            mobile_edttxt.setError(null);
            return true;
        } else {
            mobile_edttxt.setError("दस अंक का मोबाइल नंबर डालें  ");

            return false;
        }
    }

    /**
     * Checks only that the shown text is non-empty; the text is never matched against district_id.
     */
    private Boolean validateDistrict() {
        String districtInput =  text_district.getText().toString();

        if (districtInput.isEmpty()) {

            text_district.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            text_district.setError(null);
            return true;
        }
    }
 private Boolean validateName() {
        String nameInput =  name_edttxt.getText().toString();

        if (nameInput.isEmpty()) {

            name_edttxt.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            name_edttxt.setError(null);
            return true;
        }
    }
    /**
     * Untrimmed, so spaces alone pass this check; validateMobileDigits then rejects them.
     */
    private Boolean validateMobilenumber() {
        String mobileInput =  mobile_edttxt.getText().toString();

        if (mobileInput.isEmpty()) {

            mobile_edttxt.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            mobile_edttxt.setError(null);
            return true;
        }
    }
    private Boolean validateEmailID() {
        String emailInput = emailid_edttxt.getText().toString().trim();

        if (emailInput.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
            emailid_edttxt.setError(null);
            return true;
        } else {
            emailid_edttxt.setError("ईमेल आईडी  सही लिखें ");
            return false;
        }
    }

    private Boolean validateComplain() {
        String subjectInput =  subject_edttxt.getText().toString();

        if (subjectInput.isEmpty()) {

            subject_edttxt.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            subject_edttxt.setError(null);
            return true;
        }
    }
    /**
     * Posts the form fields once and hands the HTTP status to onPostExecute, with null for an I/O
     * failure and 401 for a body that does not parse; for a 200 reply the service's status field
     * is kept in ApplyStatus.
     */
    private final class App_InsertComplaintorSuggestion extends AsyncTask<Void, Void, Integer> {
        /**
         * ApplyStatus is written on the background thread and read in onPostExecute, which
         * AsyncTask runs after doInBackground returns.
         */
        private String districtid,user_name,user_mobileno,user_emailid,user_complain_suggestion,ApplyStatus;

        App_InsertComplaintorSuggestion(String districtid, String user_name, String user_mobileno, String user_emailid, String user_complain_suggestion) {
            this.districtid = districtid;
            this.user_name = user_name;
            this.user_mobileno = user_mobileno;
            this.user_emailid = user_emailid;
            this. user_complain_suggestion=user_complain_suggestion;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Stored in the shared field, which from now on refers to this task's dialog when
            // onPostExecute or onDestroy dismisses it.
            mProgressDialog = ProgressDialog.show(ComplainActivity.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... params) {
            String url = "https://appservice.example/AppService/Service.asmx/Student_Suggestion";
            int responseCode;
            try {
                OkHttpClient client = new OkHttpClient();
                // Restricts this client to HTTP/1.1.
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                // Fields are sent as a URL-encoded POST, with the service key from a string
                // resource sent as datacss.
                RequestBody formbody = new FormEncodingBuilder().add("datacss", getString(R.string.servicrapi_key))
                        .add("distid", districtid)
                        .add("name", user_name)
                        .add("mobile", user_mobileno)
                        .add("email", user_emailid)
                        .add("subject", user_complain_suggestion)
                        .build();

                Request request = new Request.Builder()
                        .url(url)
                        .post(formbody)
                        .build();
                Response response = client.newCall(request).execute();
                // The body is parsed before the status is read, so a non-JSON body ends as 401
                // through the JSONException branch, whatever the real status.
                JSONObject responsedata = new JSONObject(response.body().string());

                responseCode = response.code();

                // Only a 200 reply stores the status field; a 200 JSON body without "status"
                // throws JSONException and returns 401.
                if (responseCode == 200) {
                    ApplyStatus = responsedata.getString("status");

                }

            } catch (IOException e) {
                return null;
            } catch (JSONException e) {
                return 401;
            }

            return responseCode;
        }

        @Override
        protected void onPostExecute(Integer responsecode) {
            super.onPostExecute(responsecode);
            // The screen was turned or closed while the request ran: its window is gone.
            if (isDestroyed()) {
                return;
            }

            // null means the call threw IOException, such as a timeout or no connection.
            if (responsecode == null) {
                new SweetAlertDialog(ComplainActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Response late Try Again.")
                        .setContentText("")
                        .setConfirmText("")
                        .show();
            } else if (responsecode == 200) {

                // Only the exact string "1" counts as success; any other value shows the error
                // alert.
                if (ApplyStatus.equals("1")) {
                    new SweetAlertDialog(ComplainActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("आपका शिकायत या सुझाव का डाटा सूरक्षित हो गया है")
                            .setContentText("")
                            .setConfirmText("OK ")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();

                                    // CLEAR_TOP removes activities above an existing dashboard
                                    // instance in the task, so going back from the dashboard does
                                    // not return to this form.
                                    Intent i = new Intent(ComplainActivity.this, MainDashboardActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);

                                }
                            })
                            .show();
                } else {
                    new SweetAlertDialog(ComplainActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Message Not sent Successfully.")
                            .setContentText("Something went wrong!")
                            .show();
                }

            } else if (responsecode == 401) {
                // Reached both for a body that does not parse and for a real 401 status, because
                // both arrive as the same value.
                Toast.makeText(ComplainActivity.this, "Some Thing Wrong Try Again ", Toast.LENGTH_SHORT).show();
            }
            // Dismissed on every outcome (a destroyed screen's in onDestroy); statuses other than
            // 200 and 401 show no message at all.
            mProgressDialog.dismiss();

        }
    }
    /**
     * True only when an active network exists and reports itself connected; with no active network
     * the info is null and the result is false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Fetches the district list into mDistrictList; onPostExecute only dismisses the dialog, so
     * neither the status code nor a failure produces a message.
     */
    private final class GetDistrictTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(ComplainActivity.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... params) {
            String url = "https://appservice.example/AppService/Service.asmx/Student_GetLGDDistList";
            int responseCode;
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                RequestBody formbody = new FormEncodingBuilder().add("datacss", getString(R.string.servicrapi_key))

                        .build();

                Request request = new Request.Builder()
                        .url(url)
                        .post(formbody)
                        .build();
                Response response = client.newCall(request).execute();
                String responsedata = response.body().string();
                responseCode = response.code();
                // Cleared only after a reply arrives, so an I/O failure keeps the previous list,
                // while a body that is not a JSON array leaves it empty and returns 401.
                mDistrictList.clear();
                JSONArray mJsonArray = new JSONArray(responsedata);
                // A prompt row with an empty code goes first, then one row per array element in
                // server order; an element lacking dist_code or dist_nm throws and leaves the list
                // partly filled.
                mDistrictList.add(new Districtlist("","---जिला का नाम चुने ---"));
                for (int i=0; i<mJsonArray.length();i++){
                    mDistrictList.add(new Districtlist(mJsonArray.getJSONObject(i).getString("dist_code"),mJsonArray.getJSONObject(i).getString("dist_nm")));
                }

            } catch (IOException e) {
                return null;
            } catch (JSONException e) {
                return 401;
            }

            return responseCode;
        }
        @Override
        protected void onPostExecute(Integer responsecode) {
            super.onPostExecute(responsecode);
            // Once the screen is destroyed, the dialog is left to onDestroy, which dismisses it if
            // it is still showing.
            if (isDestroyed()) {
                return;
            }

            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog's window from outliving the activity while a task is
        // unfinished.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

}
