/*
 * Runs step three of student registration, where the student picks a qualification from a
 * server-supplied list, enters the passing year, board or university and percentage, and posts
 * each entry to a web service. onCreate wires a spinner and a RecyclerView to two lists. It then
 * starts GetEducationTask to fill the static spinner list and, when Registration.refno is
 * non-empty, LoadAlleducationdetailsTask to fill the list of saved entries. The add button runs
 * the validators and starts App_InsertEducational_Qualification, whose success sets
 * Registration.filleducation, which gotostep4 checks before moving on.
 */
package com.elrotix.student.ui.registration;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andreseko.SweetAlert.SweetAlertDialog;
import com.elrotix.student.R;
import com.elrotix.student.ui.registration.adapter.RegEducation_Adapter;
import com.elrotix.student.ui.registration.model.Educationlist;
import com.elrotix.student.ui.registration.model.RegEducationList;
import com.elrotix.student.ui.registration.utility.Registration;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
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

public class reg_education_step3 extends AppCompatActivity {

    Button btn_eduadd;
    TextInputEditText boardname_edttxt, boardpercentage_edttxt, passoutyear_edttxt;
    private TextInputLayout txt_examyear, txt_universityname;

    LinearLayout recycle_listempty;
    /**
     * Static, so every instance of this screen shares it. GetEducationTask replaces its contents
     * in place, and ad_education shows it, with a placeholder row with an empty code at index 0.
     */
    public static final ArrayList<Educationlist> mEducationList = new
            ArrayList<>();
    /**
     * Static, but onCreate builds a new adapter over mEducationList each time, so it points at the
     * latest instance's adapter.
     */
    public static ArrayAdapter<Educationlist> ad_education;
    private Spinner ddl_examname;
    private TextInputLayout txt_per;

    Registration globalVariable;

    private Button btnnext,btnprevious;
    public CardView cv;
    public HorizontalScrollView horizontalScrollView;


    private RecyclerView educationlist_view;

    private RegEducation_Adapter madapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Holds the e_code of the selected spinner row, sent as ExamName on save. It is empty until a
     * row is selected and stays empty while the placeholder row is selected.
     */
    String education_id="";
    /**
     * Backs madapter. LoadAlleducationdetailsTask clears and refills this same list instead of
     * replacing it, so the adapter keeps a valid reference.
     */
    private ArrayList<RegEducationList> mRegEducation_List = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_education_step3);
        educationlist_view = findViewById(R.id.educationlist_view);
        recycle_listempty = findViewById(R.id.recycle_listempty);

        educationlist_view.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);

        educationlist_view.setLayoutManager(layoutManager);
        madapter = new RegEducation_Adapter(mRegEducation_List,this);


        educationlist_view.setAdapter(madapter);

        ddl_examname = findViewById(R.id.ddl_examname);
        txt_examyear = findViewById(R.id.txt_examyear);
        boardname_edttxt= findViewById(R.id.boardname_edttxt);
        boardpercentage_edttxt= findViewById(R.id.boardpercentage_edttxt);

        txt_universityname= findViewById(R.id.txt_universityname);
        txt_per= findViewById(R.id.txt_per);
        passoutyear_edttxt= findViewById(R.id.passoutyear_edttxt);
        btn_eduadd= findViewById(R.id.btn_eduadd);

        // ArrayAdapter shows each Educationlist through its toString in the color_spinner view;
        // the dropdown rows use custom_spinner_layout.
        ad_education = new ArrayAdapter<Educationlist>(
                this, R.layout.color_spinner, mEducationList);
        ad_education
                .setDropDownViewResource(R.layout.custom_spinner_layout);

        ddl_examname.setAdapter(ad_education);

        ddl_examname.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent, View view,
                            int position, long id) {

                        // Reads the spinner's selected position rather than the position argument;
                        // both are the same here. Position 0 gives the placeholder, so
                        // education_id becomes empty.
                        Educationlist exam = ad_education.getItem(ddl_examname.getSelectedItemPosition());
                        education_id = exam.getE_code();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });



        btn_eduadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The non-short-circuit | makes every validator run and set or clear its own
                // error, so an empty year and an empty percentage are flagged together.
                // validateexamyearlimit passes on an empty year, leaving that message to
                // validateexamyear.
                if (!validateexam() | !validateexamyear() | !validateexamyearlimit() | !validateniversity() | !validatepercent()) {
                    return;
                }else{

                    if (isNetworkAvailable()){
                        // Arguments map in order to ExamName (the selected e_code), PassingYear,
                        // BoardUniversity, Percentage and RefrenceNo (Registration.refno).
                        App_InsertEducational_Qualification app_insertEducational_qualification = new App_InsertEducational_Qualification(education_id,passoutyear_edttxt.getText().toString(),boardname_edttxt.getText().toString(),boardpercentage_edttxt.getText().toString(), Registration.refno);
                        app_insertEducational_qualification.execute();

                    }else if(!isNetworkAvailable()){
                        Toast.makeText(reg_education_step3.this, "Network Not Available", Toast.LENGTH_SHORT).show();

                    }
                }

            }

        });
        btnnext = (Button) findViewById(R.id.btn_bdnext);


        btnprevious = (Button) findViewById(R.id.btn_bdprev);
        btnprevious.setOnClickListener(v -> {
            openStep2();
        });
        // Without a network the early return also skips loading the saved entries below.
        if (isNetworkAvailable()) {
            new GetEducationTask().execute();
        } else if (!isNetworkAvailable()){
            Toast.makeText(reg_education_step3.this, "Network Not Available", Toast.LENGTH_SHORT).show();
            return;
        }
        // Registration.refno must be non-null here, since isEmpty is called on it directly.
        if(!Registration.refno.isEmpty()){

            if (isNetworkAvailable()) {
                // The thread-pool executor lets this run alongside GetEducationTask, which uses
                // the default serial executor. Their finishing order is not fixed, but each task
                // fills a different list.
                new LoadAlleducationdetailsTask(Registration.refno).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (!isNetworkAvailable()){
                Toast.makeText(reg_education_step3.this, "Network Not Available", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches the entries already saved for one reference number and shows them in the
     * RecyclerView; it has no progress dialog.
     */
    private final class LoadAlleducationdetailsTask extends AsyncTask<Void, Void, Boolean> {
        private ArrayList<RegEducationList> rows;
        private String ref_no;

        public LoadAlleducationdetailsTask(String ref) { ref_no = ref; }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                // Posts the reference number as lblrefno plus the datacss value from a string
                // resource.
                RequestBody formBody = new FormEncodingBuilder()
                        .add("lblrefno", ref_no)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();
                Response response = client.newCall(new Request.Builder()
                        .url("https://service.example/AppService/Service.asmx/Student_Geteducationdetails")
                        .post(formBody)
                        .build())
                        .execute();

                // The whole body is read as a string and must parse as a JSON array, or a
                // JSONException ends the task with false.
                String jsonData = response.body().string();

                JSONArray Jarray = new JSONArray(jsonData);

                // The new list is started before the loop, so a reply whose rows fail to parse leaves
                // it empty or partly filled. The Boolean result is not checked in onPostExecute.
                rows = new ArrayList<>();

                for (int i = 0; i < Jarray.length(); i++) {
                    JSONObject Jasonobject = Jarray.getJSONObject(i);
                    // Each object must carry all five keys. A missing key throws JSONException,
                    // which stops the loop and leaves rows holding only the entries added so far.
                    rows.add(new RegEducationList((Jasonobject.getString("edu_name")), (Jasonobject.getString("refno")), (Jasonobject.getString("PassingYear")), (Jasonobject.getString("BoardUniversity")), (Jasonobject.getString("Percentage"))));
                }
                // Parsing happens before the code check, so a non-200 reply whose body is still an
                // array fills rows anyway.
                return response.code() == 200;
            } catch (IOException | JSONException e) {
                return false;

            }

        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // rows is still null only if the call or body read failed before the list was created,
            // e.g. an IOException. The entries shown before are then kept.
            if (rows != null) {
                mRegEducation_List.clear();
                mRegEducation_List.addAll(rows);
            }
            // Reattaching the adapter and clearing the recycled view pool make every visible row
            // bind again from the refreshed list.
            educationlist_view.setAdapter(madapter);
            educationlist_view.getRecycledViewPool().clear();

            madapter.notifyDataSetChanged();
            // recycle_listempty is set GONE when there are no rows and VISIBLE when there is at
            // least one.
            if (mRegEducation_List.size() == 0) {

                recycle_listempty.setVisibility(View.GONE);
            } else {
                recycle_listempty.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        cv=(CardView)findViewById(R.id.r_step3);

        int x = cv.getLeft();
        int y = cv.getTop();

        horizontalScrollView.scrollTo(x,y);
    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }


    /**
     * Loads the qualification choices for the spinner, with a progress dialog open from
     * onPreExecute until onPostExecute.
     */
    private final class GetEducationTask extends AsyncTask<Void, Void, Integer> {
        private ArrayList<Educationlist> rows;
        private ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();



            mProgressDialog = ProgressDialog.show(reg_education_step3.this,
                    null, "Please wait...");

        }

        @Override
        protected Integer doInBackground(Void... params) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody formBody = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();
                Response response = client.newCall(new Request.Builder()
                        .url("https://service.example/AppService/Service.asmx/Student_Geteducationlist")
                        .post(formBody)
                        .build())
                        .execute();

                String jsonData = response.body().string();

                // The shared static list is replaced by one started before parsing. A malformed
                // reply leaves it holding only what was added before the JSONException.
                rows = new ArrayList<>();

                JSONArray Jarray = new JSONArray(jsonData);
                // The placeholder row sits at index 0 with an empty code; validateexam rejects
                // position 0, so a real choice is required.
                rows.add(new Educationlist("", "---चुने ---"));
                for (int i = 0; i < Jarray.length(); i++) {
                    // Each object needs e_code and e_nm; the code becomes the row's id and the
                    // name its label.
                    rows.add(new Educationlist((Jarray.getJSONObject(i)).getString("e_code"), (Jarray.getJSONObject(i)).getString("e_nm")));
                }

                // The HTTP code is returned whatever its value, and onPostExecute does not look at
                // it.
                return response.code();
            }
            catch (IOException e) {
                // Null marks a network or read failure and 401 marks a parse failure;
                // onPostExecute handles both the same way, keyed only on rows.
                return null;
            } catch (JSONException e) {
                return 401;
            }
        }

        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);


            mProgressDialog.dismiss();
            // rows is null only when the call or body read threw before the list was created. The
            // spinner then keeps its previous choices.
            if (rows != null) {
                mEducationList.clear();
                mEducationList.addAll(rows);
            }
            // Notifying the adapter redraws the spinner; the selection listener then sets
            // education_id from whichever row is selected.
            ad_education.notifyDataSetChanged();
        }
    }

    /**
     * Checks that a real qualification is chosen and marks the spinner's displayed view with an
     * error when the placeholder is selected.
     */
    private Boolean validateexam(){
        // No position: the list is empty (it failed to load), so there is no row to choose or mark.
        if (ddl_examname.getSelectedItemPosition() == AdapterView.INVALID_POSITION) return false;
        if ( ddl_examname.getSelectedItemPosition() == 0) {
            // The cast relies on the closed spinner view from color_spinner being a TextView.
            TextView errorText = (TextView) ddl_examname.getSelectedView();
            errorText.setTextColor(Color.RED);//just to highlight that this is an error
            errorText.setError("Your Error Message here");

            return false;
        }
        TextView errorText = (TextView) ddl_examname.getSelectedView();
        errorText.setError(null);
        return true;
    }

    /**
     * Checks only that the year is present; validateexamyearlimit checks its range.
     */
    private Boolean validateexamyear(){
        String val = txt_examyear.getEditText().getText().toString();

        if (val.isEmpty()) {
            txt_examyear.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            txt_examyear.setError(null);
            return true;
        }

    }
    /**
     * Checks the year's range against 1950 and the current calendar year. For example, with 2024
     * as the current year, 2025 is rejected and 2024 accepted.
     */
    private Boolean validateexamyearlimit(){
        String val = txt_examyear.getEditText().getText().toString();
        int min = 1950;
        int max = Calendar.getInstance().get(Calendar.YEAR);


        if (val.isEmpty()) {
            return true;
        }else {
            // The bounds are inclusive: 1950 and the current year pass, while 1949 and next year fail.
            if(Integer.parseInt(val) > max | Integer.parseInt(val) < min){
                txt_examyear.setError("1950 से " + max + " के बीच होना चाहिए ");
                return false;
            }else {
                txt_examyear.setError(null);
                return true;
            }

        }

    }

    /**
     * Checks only that the board or university name is present.
     */
    private Boolean validateniversity(){
        String val = txt_universityname.getEditText().getText().toString();

        if (val.isEmpty()) {
            txt_universityname.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            txt_universityname.setError(null);
            return true;
        }

    }

    /**
     * Checks only that the percentage is present; its value and range are not checked.
     */
    private Boolean validatepercent() {
        String val = txt_per.getEditText().getText().toString();

        if (val.isEmpty()) {
            txt_per.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            txt_per.setError(null);
            return true;
        }

    }
    /**
     * When filleducation is "1", moves to step 4 without validating. Otherwise it runs the four
     * presence validators to show their errors and stays on this screen whether they pass or not,
     * so only a successful save allows moving on.
     */
    public void gotostep4(View view) {

        if (!Registration.filleducation.equals("1")) {

            if (!validateexam() | !validateexamyear() | !validateniversity() | !validatepercent()) {
                return;
            }


        }



        if (Registration.filleducation.equals("1")) {
            openStep4();

        }


    }
    /**
     * Pushes step 4 on top of this screen without finishing it.
     */
    public void openStep4(){
        Intent intent=new Intent(this, reg_techquali_step4.class);
        startActivity(intent);
    }

    /**
     * Pushes step 2 as a new screen instead of returning to an existing one, and this screen stays
     * on the back stack.
     */
    public void openStep2(){
        Intent intent=new Intent(this, reg_address_step2.class);
        startActivity(intent);
    }

    /**
     * Posts one qualification entry for the current reference number and reports the outcome in a
     * dialog or toast.
     */
    private final class App_InsertEducational_Qualification extends AsyncTask<Void, Void, Integer> {

        private String ApplyStatus;
        private String educaionname;
        private String passoutyear;
        private String boardname;
        private String boardpercentage;
        private String refrenceno;
        private ProgressDialog mProgressDialog;

        /**
         * educaionname receives the selected e_code, not a display name.
         */
        App_InsertEducational_Qualification(String educaionname, String passoutyear, String boardname, String boardpercentage, String refrenceno) {
            this.educaionname = educaionname;
            this.passoutyear = passoutyear;
            this.boardname = boardname;
            this.boardpercentage = boardpercentage;
            this.refrenceno = refrenceno;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(
                    reg_education_step3.this, null,
                    "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... params) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody formBody = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("ExamName", educaionname)
                        .add("PassingYear", passoutyear)
                        .add("BoardUniversity", boardname)
                        .add("Percentage", boardpercentage)
                        .add("RefrenceNo", refrenceno)

                        .build();
                Response response = client.newCall(new Request.Builder()
                        .url("https://service.example/AppService/Service.asmx/Student_Educational_Qualification")
                        .post(formBody)
                        .build())
                        .execute();

                String jsonData = response.body().string();
                // The body must be a JSON object for every response code; otherwise the
                // JSONException turns the result into 401.
                JSONObject jObject = new JSONObject(jsonData);

                // status is read only on 200, so ApplyStatus stays null otherwise. onPostExecute
                // reads it only on the 200 path, and a missing status key also yields 401.
                if (response.code() == 200) {
                    ApplyStatus = jObject.getString("status");
                }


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
            // Null means the request or body read threw an IOException.
            if (responseCode == null) {
                new SweetAlertDialog(reg_education_step3.this,
                        SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(
                                "Response late Try Again.")
                        .setContentText("")
                        .setConfirmText("").show();
            } else if (responseCode == 200) {
                // Status "1" means the entry was stored. It is copied into
                // Registration.filleducation, the flag gotostep4 uses to allow step 4.
                if (ApplyStatus.equals("1")) {

                    Registration.filleducation=ApplyStatus;
                    // Keeps the submitted e_code as the qualification code for later steps.
                    Registration.qualificationcode=educaionname;

                    new SweetAlertDialog(reg_education_step3.this,
                            SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(
                                    "आपका शैक्षणिक अहर्ता का डाटा सूरक्षित है")
                            .setContentText( "")
                            .setConfirmText("OK ")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                @Override
                                public void onClick(SweetAlertDialog sDialog) {

                                    sDialog.dismissWithAnimation();
                                    // Relaunches this screen with CLEAR_TOP. With the default
                                    // launch mode the existing instance is finished and recreated,
                                    // so onCreate runs again and reloads both lists, including the
                                    // new entry.
                                    Intent intent = new Intent(reg_education_step3.this, reg_education_step3.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);

                                }
                            })
                            .show();

                } else {
                    new SweetAlertDialog(
                            reg_education_step3.this,
                            SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(
                                    "Message Not sent Successfully.")
                            .setContentText(
                                    "Something went wrong!").show();

                }
            } else if (responseCode == 401) {
                Toast.makeText(reg_education_step3.this, "Some Thing Wrong Try Again ", Toast.LENGTH_SHORT).show();


            }
            // Dismissed on every path after any alert has been shown, so the dialog never outlives
            // the task.
            mProgressDialog.dismiss();
        }
    }
}
