/*
 * Step four of the registration flow: this activity collects one technical or vocational
 * qualification in six text fields, posts it under the shared reference number in
 * Registration.refno, and lists the qualifications already stored for that number. onCreate binds
 * the list adapter to mTechnicalEducation_List and, when a reference number exists, starts
 * LoadAllTechnical_QualificationTask, which refills that list in place. The add button checks the
 * passing year and then runs App_InsertTechnical_Qualification; on success that task restarts this
 * activity, so the list is fetched again. Both requests run only when isNetworkAvailable reports a
 * connected network.
 */
package com.elrotix.student.ui.registration;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andreseko.SweetAlert.SweetAlertDialog;
import com.elrotix.student.R;
import com.elrotix.student.ui.registration.adapter.TechnicalEducation_Adapter;
import com.elrotix.student.ui.registration.model.TechnicalEducationList;
import com.elrotix.student.ui.registration.utility.Registration;
import com.google.android.material.textfield.TextInputEditText;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class reg_techquali_step4 extends AppCompatActivity {
    TextInputEditText qualificationname_edttxt,branchname,duration_edttxt,univercityname,passoutyear,percentage;
    RecyclerView technicaleducationlist_view;
    /**
     * The activity owns this list and the adapter holds the same instance, so the load task
     * changes its contents in place instead of replacing the object.
     */
    private ArrayList<TechnicalEducationList> mTechnicalEducation_List = new ArrayList<>();
    Button btn_teceduadd;
    private Button btnnext,btnprevious;
    public HorizontalScrollView horizontalScrollView;
    private RecyclerView.LayoutManager layoutManager;
    private TechnicalEducation_Adapter madapter;
    public CardView cv;
    /**
     * The load task sets this view's visibility from the row count after each load.
     */
    LinearLayout recycle_listempty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_techquali_step4);
        recycle_listempty=(LinearLayout)findViewById(R.id.recycle_listempty);
        technicaleducationlist_view = (RecyclerView)findViewById(R.id.technicaleducationlist_view);
        technicaleducationlist_view.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        technicaleducationlist_view.setLayoutManager(layoutManager);
        // The adapter gets the same list object, so clearing and refilling
        // mTechnicalEducation_List and then calling notifyDataSetChanged is all that is needed to
        // redraw the rows.
        madapter = new TechnicalEducation_Adapter(mTechnicalEducation_List,reg_techquali_step4.this);
        technicaleducationlist_view.setAdapter(madapter);
        qualificationname_edttxt = (TextInputEditText)findViewById(R.id.qualificationname_edttxt);
        branchname = (TextInputEditText)findViewById(R.id.branchname);
        duration_edttxt = (TextInputEditText)findViewById(R.id.duration_edttxt);
        univercityname = (TextInputEditText)findViewById(R.id.univercityname);
        passoutyear = (TextInputEditText)findViewById(R.id.passoutyear);
        percentage = (TextInputEditText)findViewById(R.id.percentage);

        btn_teceduadd = (Button)findViewById(R.id.btn_teceduadd);
        btn_teceduadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before validation, so with no network the user sees only
                // the toast and the passing-year field is left unchecked.
                if (isNetworkAvailable()) {
                    // A failed check has already put an error on the passing-year field, so
                    // returning here just stops the request from being sent.
                    if(!validateexamyearlimit()){
                        return;
                    }
                    // Field values are read at click time and sent as they are, so empty fields go
                    // out as empty strings. The reference number is read from the static
                    // Registration field at the same moment.
                    new App_InsertTechnical_Qualification(
                            qualificationname_edttxt.getText().toString(),
                            branchname.getText().toString(),
                            duration_edttxt.getText().toString(),
                            univercityname.getText().toString(),
                            passoutyear.getText().toString(),
                            percentage.getText().toString(),
                            Registration.refno
                    ).execute();
                } else {
                    if (!isNetworkAvailable()) {
                        Toast.makeText(reg_techquali_step4.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        btnnext=(Button)findViewById(R.id.btn_bdnext);
        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStep5();
            }
        });
        btnprevious=(Button)findViewById(R.id.btn_bdprev);
        btnprevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStep3();
            }
        });
        // An empty reference number means there is nothing stored to fetch yet. The field must not
        // be null here, because isEmpty is called on it directly.
        if (!Registration.refno.isEmpty()) {
            if (isNetworkAvailable()) {
                // This runs on the thread-pool executor, so an insert started on the default
                // serial executor does not have to wait for it.
                new LoadAllTechnical_QualificationTask(Registration.refno).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                if (!isNetworkAvailable()) {
                    Toast.makeText(reg_techquali_step4.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    // Scrolls the step indicator so that this step's card is visible
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The step card's position is read here rather than in onCreate because getLeft and getTop
        // stay 0 until layout has run, and layout is done by the time the window gains focus.
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        cv = (CardView) findViewById(R.id.r_step4);
        int x = cv.getLeft();
        int y = cv.getTop();
        horizontalScrollView.scrollTo(x, y);
    }

    // Passing year is optional, but if given it must lie between 1950 and the current year
    private Boolean validateexamyearlimit(){
        String val=passoutyear.getText().toString();
        if(val.isEmpty()){
            return true;
        }else if(Integer.parseInt(val)>Calendar.getInstance().get(Calendar.YEAR) | Integer.parseInt(val)<1950){
            passoutyear.setError("1950 से " + Calendar.getInstance().get(Calendar.YEAR) + " के बीच होना चाहिए ");
            return false;
        }else {
            // This clears an error left by an earlier failed check, so a corrected value no longer
            // shows the warning.
            passoutyear.setError(null);
            return true;
        }

    }
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // unavailable here.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    public void openStep5(){
        // The current activity is not finished, so Back from step 5 returns to this screen with
        // its list.
        Intent intent = new Intent(this,reg_coursedone_step5.class);
        startActivity(intent);
    }
    public void openStep3(){
        Intent intent = new Intent(this,reg_education_step3.class);
        startActivity(intent);
    }

    /**
     * Holds copies of the field values taken at click time. ApplyStatus is set in doInBackground
     * and read in onPostExecute, and it is only set when the server answers 200.
     */
    private final class App_InsertTechnical_Qualification extends AsyncTask<Void, Void, Integer> {
        private String ApplyStatus;
        private ProgressDialog mProgressDialog;
        private String qualificationname,branchname,duration,univercityname,passoutyear,percentage,refrenceno;
        App_InsertTechnical_Qualification(String qualificationname,String branchname,String duration,String univercityname,String passoutyear,String Percentage,String refrenceno){
            this.qualificationname=qualificationname;this.branchname=branchname;this.duration=duration;
            this.univercityname=univercityname;this.passoutyear=passoutyear;this.percentage=Percentage;this.refrenceno=refrenceno;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This modal dialog blocks further taps until onPostExecute dismisses it at the end of
            // every branch.
            mProgressDialog = ProgressDialog.show(reg_techquali_step4.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... params) {
            try {
                final OkHttpClient client = new OkHttpClient();
                // The client is limited to HTTP/1.1 for this call.
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                // The form keys are the service's parameter names. datacss carries a value from
                // string resources and RefrenceNo ties the row to the applicant.
                RequestBody Rbody = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("i_Qualification",qualificationname)
                        .add("i_Tred_Branch",branchname)
                        .add("i_BoardUniversity",univercityname)
                        .add("i_TimeLimit",duration)
                        .add("i_PassingYear",passoutyear)
                        .add("i_Percentage",percentage)
                        .add("RefrenceNo",refrenceno)
                        .build();

                Request request = new Request.Builder()
                        .url("https://registration.example/AppService/Service.asmx/Student_Technical_Qualification")
                        .post(Rbody)
                        .build();
                Response response = client.newCall(request).execute();
                // The body is parsed before the status code is checked, so a non-JSON body on any
                // code lands in the JSONException branch.
                JSONObject object = new JSONObject(response.body().string());
                if (response.code() == 200) {
                    ApplyStatus = object.getString("status");
                }
                // The real HTTP code is returned. An IOException gives null, shown as a retry
                // warning, while a JSON error gives 401, which onPostExecute cannot tell apart
                // from a real 401. Any other code shows no message, but the progress dialog is
                // still closed.
                return response.code();
            } catch (IOException e) {
                return null;
            } catch (JSONException e) {
                return 401;
            }
        }

        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);
            if (responseCode == null) {
                new SweetAlertDialog(reg_techquali_step4.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Response late Try Again.")
                        .setContentText("")
                        .setConfirmText("")
                        .show();
            } else if (responseCode == 200) {

                // Only the status "1" counts as saved. Every other value shows the error dialog.
                if(ApplyStatus.equals("1")){
                    new SweetAlertDialog(reg_techquali_step4.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("आपका तकनीकी/व्यावसायिक अहर्ता का डाटा सूरक्षित है")
                            .setContentText("")
                            .setConfirmText("OK ")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                         @Override
                                                         public void onClick(SweetAlertDialog sDialog) {
                                                             sDialog.dismissWithAnimation();
                                                             // Starting this same activity with CLEAR_TOP under
                                                             // the standard launch mode finishes the current
                                                             // instance and creates a new one, whose onCreate
                                                             // loads the list again with the newly saved row.
                                                             Intent intent =new Intent(reg_techquali_step4.this,reg_techquali_step4.class);
                                                             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                             startActivity(intent);
                                                         }
                                                     }
                            )
                            .show();
                }else{
                    new SweetAlertDialog(reg_techquali_step4.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Message Not sent Successfully.")
                            .setContentText("Something went wrong!")
                            .show();
                }

            } else if (responseCode == 401) {
                Toast.makeText(reg_techquali_step4.this, "Some Thing Wrong Try Again ",
                        Toast.LENGTH_SHORT).show();
            }
            mProgressDialog.dismiss();
        }
    }

private final class LoadAllTechnical_QualificationTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * This stays null if the request or the array parse fails before the new list is made, and
     * onPostExecute then keeps the rows already shown.
     */
    private ArrayList<TechnicalEducationList> rows;

    private String ref_no;

    public LoadAllTechnical_QualificationTask(String ref_no) {
        this.ref_no = ref_no;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            final OkHttpClient client = new OkHttpClient();
            client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
            RequestBody formBody = new FormEncodingBuilder()
                    .add("lblrefno", ref_no)
                    .add("datacss", getString(R.string.servicrapi_key))
                    .build();
            Request request = new Request.Builder()
                    .url("https://registration.example/AppService/Service.asmx/Student_GetTechnical_Qualificationdetails")
                    .post(formBody)
                    .build();
            Response response = client.newCall(request).execute();
            String jsondata = response.body().string();
            // The service must return a bare JSON array. An object or an error page throws
            // JSONException and the task returns false.
            JSONArray array = new JSONArray(jsondata);
            // A new list is started, so a reload replaces the rows instead of appending to
            // them.
            rows = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // getString throws when a key is missing. Rows parsed before that point stay in
                // rows and are still shown by onPostExecute.
                rows.add(new TechnicalEducationList(
                        object.getString("refno"),
                        object.getString("Qualification"),
                        object.getString("Tred_Branch"),
                        object.getString("BoardUniversity"),
                        object.getString("TimeLimit"),
                        object.getString("PassingYear"),
                        object.getString("Percentage")));
            }
            // Rows are parsed whatever the status code is, so the returned flag reflects only the
            // HTTP code and not whether rows were filled.
            return response.code() == 200;
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean isSuccess) {
        super.onPostExecute(isSuccess);
        // The list is replaced only when parsing got far enough to create rows. Otherwise the
        // previous contents stay.
        if (rows != null) {
            mTechnicalEducation_List.clear();
            mTechnicalEducation_List.addAll(rows);
        }
        // Setting the adapter again and clearing the recycled view pool drops cached row views, so
        // notifyDataSetChanged binds every row fresh.
        technicaleducationlist_view.setAdapter(madapter);
        technicaleducationlist_view.getRecycledViewPool().clear();
        madapter.notifyDataSetChanged();
        // GONE is used when the loaded list has no rows and VISIBLE when it has at least one.
        if (mTechnicalEducation_List.size() == 0) {
            recycle_listempty.setVisibility(View.GONE);
        } else {
            recycle_listempty.setVisibility(View.VISIBLE);
        }
    }

}

}
