/*
 * Runs step five of student registration, which asks whether the student has prior skill training
 * and records it. Choosing "yes" reveals the detail fields. The btn_prevtraining listener
 * validates them and posts them through App_InserStudent_Gained_Skill, which stores the server's
 * status in Registration.fillCourseDone. openStep6 reads that static field to decide whether step
 * six may open without further checks. When Registration.refno is set, onCreate also starts
 * LoadAllGained_Skill_detailsdetailsTask, which fills the RecyclerView with rows already saved
 * under that reference number.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andreseko.SweetAlert.SweetAlertDialog;
import com.elrotix.student.R;
import com.elrotix.student.ui.registration.model.GainedSkillList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class reg_coursedone_step5 extends AppCompatActivity {

    /**
     * Each holds "Y", "N" or "" and is written only by its group's change listener in onCreate;
     * each stays null until the user first touches that group.
     */
    private String past_perv_skill,past_perv_certi;
    private RadioGroup rg_pervskill;
    private RadioButton  rd_prevyes, rd_prevno;
    private TextInputLayout txt_skilldetail,txt_sector, txt_coursename, txt_option1, txt_option2;
    private TextInputEditText edttxt_skilldetail,sector_edttxt,coursename_edttxt, edttxt_option1, edttxt_option2;
    private Button btn_prevtraining,btnnext,btnprevious;
    private RadioGroup rg_certificate;
    RadioButton rg_certificate_yes, rg_certificate_no;
    public CardView cv;
    public HorizontalScrollView horizontalScrollView;
    private GainedSkill_Adapter madapter;
    RecyclerView gainedskilllist_view;
    LinearLayout recycle_listempty;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<GainedSkillList> mGainedskill_List;

    /**
     * The list is created once here and later cleared and refilled in place, never reassigned, so
     * the object handed to the adapter in onCreate remains the one that holds the loaded rows.
     */
    public reg_coursedone_step5() {
        mGainedskill_List = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_coursedone_step5);

        recycle_listempty=(LinearLayout)findViewById(R.id.recycle_listempty);

        btnnext = (Button) findViewById(R.id.btn_bdnext);
        btnprevious = (Button) findViewById(R.id.btn_bdprev);
        // Starts step four as a new activity on top of this one; this screen is not finished.
        btnprevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStep4();
            }
        });
        rg_pervskill = (RadioGroup) findViewById(R.id.rg_pervskill);


        rd_prevyes = (RadioButton) findViewById(R.id.rd_prevyes);
        rd_prevno = (RadioButton) findViewById(R.id.rd_prevno);
        // Derives the code from which button is checked rather than from checkedId; the "" branch
        // covers a cleared group, where neither button is checked.
        rg_pervskill.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(rd_prevyes.isChecked()){
                    past_perv_skill = "Y";
                }else if(rd_prevno.isChecked()){
                    past_perv_skill = "N";
                }else{
                    past_perv_skill = "";
                }
            }
        });


        txt_skilldetail = (TextInputLayout) findViewById(R.id.txt_skilldetail);
        edttxt_skilldetail = (TextInputEditText) findViewById(R.id.edttxt_skilldetail);

        txt_sector = (TextInputLayout) findViewById(R.id.txt_sector);
        sector_edttxt = (TextInputEditText) findViewById(R.id.sector_edttxt);

        txt_coursename= (TextInputLayout) findViewById(R.id.txt_coursename);
        coursename_edttxt= (TextInputEditText) findViewById(R.id.coursename_edttxt);

        txt_option1 = (TextInputLayout) findViewById(R.id.txt_option1);
        txt_option2 = (TextInputLayout) findViewById(R.id.txt_option2);

        rg_certificate = (RadioGroup) findViewById(R.id.rg_certificate);
        rg_certificate_yes = (RadioButton) findViewById(R.id.rg_certificate_yes);
        rg_certificate_no = (RadioButton) findViewById(R.id.rg_certificate_no);
        rg_certificate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(rg_certificate_yes.isChecked()){
                    past_perv_certi = "Y";
                }else if(rg_certificate_no.isChecked()){
                    past_perv_certi = "N";
                }else{
                    past_perv_certi = "";
                }
            }
        });

        btn_prevtraining = (Button) findViewById(R.id.btn_prevtraining);
        edttxt_option1 = (TextInputEditText) findViewById(R.id.edttxt_option1);
        edttxt_option2 = (TextInputEditText) findViewById(R.id.edttxt_option2);

        //recyclerview
        gainedskilllist_view = findViewById(R.id.gainedskilllist_view);
        // Declares that adapter changes do not resize the RecyclerView itself, which lets it skip
        // a layout pass when items change.
        gainedskilllist_view.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        gainedskilllist_view.setLayoutManager(layoutManager);
        madapter = new GainedSkill_Adapter(mGainedskill_List, this);
        gainedskilllist_view.setAdapter(madapter);

        // INVISIBLE keeps the hidden widgets' space in the layout, unlike GONE; oncheckyes shows
        // them all and oncheckno hides them again.
        txt_skilldetail.setVisibility(View.INVISIBLE);
        txt_sector.setVisibility(View.INVISIBLE);
        txt_coursename.setVisibility(View.INVISIBLE);
        txt_option1.setVisibility(View.INVISIBLE);
        txt_option2.setVisibility(View.INVISIBLE);
        rg_certificate.setVisibility(View.INVISIBLE);
        btn_prevtraining.setVisibility(View.INVISIBLE);

        btn_prevtraining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The same checks as btn_save. Unchecked, an unanswered certificate reaches the form
                // builder as null and the save crashes.
                if (!validateskill() | !validatesector() | !validatecoursename() | !validateoption1() | !validateoption2() | !validatecertificate())
                    return;
                if(isNetworkAvailable()) {
                    // The field texts are copied into the task when the button is clicked, so
                    // edits made while the request is running do not change what is sent.
                    new App_InserStudent_Gained_Skill(past_perv_skill,edttxt_skilldetail.getText().toString(),
                            sector_edttxt.getText().toString(),coursename_edttxt.getText().toString(),past_perv_certi,edttxt_option1.getText().toString(),
                            edttxt_option2.getText().toString(), Registration.refno).execute();

                }else if(!isNetworkAvailable()){
                    Toast.makeText(reg_coursedone_step5.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // An empty reference number means there is nothing saved to load yet, so no request is
        // made.
        if (!Registration.refno.isEmpty()){

            if(isNetworkAvailable()) {
                // The thread-pool executor lets this load run alongside other AsyncTasks instead
                // of waiting in the default serial queue that execute() uses.
                new LoadAllGained_Skill_detailsdetailsTask(Registration.refno).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }else if(!isNetworkAvailable()){
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_SHORT).show();
            }
        }

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);


        // Runs here rather than in onCreate because view coordinates are only known after layout;
        // before that getLeft and getTop return 0. It runs again on every focus change, including
        // focus loss.
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        /* get the position of the cardview we want to focus in */
        cv = (CardView) findViewById(R.id.r_step5);
        // getLeft and getTop are relative to the card's parent, so the scroll lands on the card
        // only when that parent is the scroll view's content.
        int x = cv.getLeft();
        int y = cv.getTop();

        horizontalScrollView.scrollTo(x, y);
    }
    /**
     * This method is used for Check Network Availability
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // comes first; a network that exists but is still connecting also counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * getCheckedRadioButtonId returns -1 when neither answer is chosen, which is how an unanswered
     * prior-training question is detected.
     */
    private Boolean validateoption() {


        if (rg_pervskill.getCheckedRadioButtonId() == -1) {
            Toast.makeText(getApplicationContext(), "विकल्प का चयन करें ", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * Reads the text through the layout's own edit text. There is no trim, so a value of "  "
     * counts as filled. A filled field clears any earlier error with setError(null).
     */
    private Boolean validateskill() {
        String val = txt_skilldetail.getEditText().getText().toString();
        if (val.isEmpty()) {
            txt_skilldetail.setError("स्थान को खाली  ना छो\u095cें ");
            return false;
        } else {
            txt_skilldetail.setError(null);
            return true;
        }
    }

    /**
     * Same rule as validateskill, applied to the sector field.
     */
    private Boolean validatesector() {
        String val = txt_sector.getEditText().getText().toString();
        if (val.isEmpty()) {
            txt_sector.setError("स्थान को खाली  ना छो\u095cें ");
            return false;
        } else {
            txt_sector.setError(null);
            return true;
        }
    }
    /**
     * Same rule as validateskill, applied to the course-name field.
     */
    private Boolean validatecoursename() {
        String val = txt_coursename.getEditText().getText().toString();
        if (val.isEmpty()) {
            txt_coursename.setError("स्थान को खाली  ना छो\u095cें ");
            return false;
        } else {
            txt_coursename.setError(null);
            return true;
        }
    }
    /**
     * Same rule as validateskill, applied to the first option field.
     */
    private Boolean validateoption1() {
        String val = txt_option1.getEditText().getText().toString();
        if (val.isEmpty()) {
            txt_option1.setError("स्थान को खाली  ना छो\u095cें ");
            return false;
        } else {
            txt_option1.setError(null);
            return true;
        }
    }
    /**
     * Same rule as validateskill, applied to the second option field.
     */
    private Boolean validateoption2() {
        String val = txt_option2.getEditText().getText().toString();
        if (val.isEmpty()) {
            txt_option2.setError("स्थान को खाली  ना छो\u095cें ");
            return false;
        } else {
            txt_option2.setError(null);
            return true;
        }
    }
    /**
     * Like validateoption, but for the certificate group. It shows a toast instead of a field
     * error because a RadioGroup has no error slot.
     */
    private Boolean validatecertificate() {

        if (rg_certificate.getCheckedRadioButtonId() == -1) {
            Toast.makeText(getApplicationContext(), "प्रमाणपत्र का चयन करें ", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Takes a View, the signature a layout's onClick attribute needs; no listener for it is set in
     * this class. It acts only while "yes" is checked.
     */
    public void oncheckyes(View view){
        if (rd_prevyes.isChecked()){
            txt_skilldetail.setVisibility(View.VISIBLE);
            txt_sector.setVisibility(View.VISIBLE);
            txt_coursename.setVisibility(View.VISIBLE);
            txt_option1.setVisibility(View.VISIBLE);
            txt_option2.setVisibility(View.VISIBLE);
            rg_certificate.setVisibility(View.VISIBLE);
            btn_prevtraining.setVisibility(View.VISIBLE);

        }
    }
    /**
     * Mirrors oncheckyes: while "no" is checked, every detail widget returns to INVISIBLE. Typed
     * text stays in the fields.
     */
    public void oncheckno(View view){
        if (rd_prevno.isChecked()){
            txt_skilldetail.setVisibility(View.INVISIBLE);
            txt_sector.setVisibility(View.INVISIBLE);
            txt_coursename.setVisibility(View.INVISIBLE);
            txt_option1.setVisibility(View.INVISIBLE);
            txt_option2.setVisibility(View.INVISIBLE);
            rg_certificate.setVisibility(View.INVISIBLE);
            btn_prevtraining.setVisibility(View.INVISIBLE);

        }

    }


    /**
     * Only validates, and only when the course step is not already marked done and "yes" is
     * chosen. The non-short-circuit | runs all six checks, so every empty field shows its error at
     * once. The request itself is sent from the btn_prevtraining listener.
     */
    public void btn_save(View view) {
        if (!Registration.fillCourseDone.equals("1")) {
            if (rd_prevyes.isChecked()) {
                if (!validateskill() | !validatesector() | !validatecoursename() | !validateoption1() | !validateoption2() | !validatecertificate())
                    return;

            }
        }
    }
    /**
     * Sequence when fillCourseDone is not "1": first require a yes/no answer. "No" moves on
     * directly. "Yes" only runs the field checks and stays on this screen even when they pass, so
     * the user advances only after a save has set fillCourseDone to "1".
     */
    public void openStep6(View view) {
        if(!Registration.fillCourseDone.equals("1")){
            if (!validateoption()) {
                return;
            }
        }

        if(!Registration.fillCourseDone.equals("1")){
            if (rd_prevyes.isChecked()) {
                if (!validateskill() | !validatesector() | !validatecoursename() | !validateoption1() | !validateoption2() | !validatecertificate())
                    return;
           } else {
                openStep6();
           }
        }

        // A status of "1" stored by a successful save skips every check. Example: save succeeds,
        // the server returns status "1", and the next tap opens step six at once.
        if(Registration.fillCourseDone.equals("1")){
            openStep6();
        }
    }

    /**
     * This overload without a parameter is the one that actually navigates; the View overload
     * decides whether to call it.
     */
    public void openStep6(){
        Intent reg_step6 = new Intent(this, reg_workexp_step6.class);
        startActivity(reg_step6);
    }

    public void openStep4()
    {
        Intent reg_step4 = new Intent(this, reg_techquali_step4.class);
        startActivity(reg_step4);
    }


    /*
     *
     * Register Student Gained Skill details
     */
    private final class App_InserStudent_Gained_Skill extends AsyncTask<Void, Void, Integer> {
        /**
         * past_perv_skill is kept but is not among the form fields that doInBackground sends.
         */
        private String past_perv_skill,skilldetail,sector,coursename,past_perv_certi,option1,option2,refrenceno;
        private String ApplyStatus;
        private ProgressDialog mProgressDialog;

        App_InserStudent_Gained_Skill(String past_perv_skill, String skilldetail, String sector,String coursename,
                                      String past_perv_certi, String option1, String option2, String refrenceno) {
            this.past_perv_skill = past_perv_skill;
            this.skilldetail = skilldetail;
            this.sector = sector;
            this.coursename  = coursename;
            this.past_perv_certi    = past_perv_certi;
            this.option1    = option1;
            this.option2   = option2;
            this.refrenceno = refrenceno;

        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is modal and stays up until onPostExecute dismisses it, whatever the
            // outcome.
            mProgressDialog = ProgressDialog.show(reg_coursedone_step5.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... params) {
            try {
                OkHttpClient httpClient = new OkHttpClient();
                // Restricts OkHttp to HTTP/1.1, so it never negotiates HTTP/2 with the service.
                httpClient.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                // Each key carries one captured value, and datacss carries a string resource. All
                // values are form-encoded in the POST body.
                RequestBody formBody = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("i_Skill_Details", skilldetail)
                        .add("i_Sector", sector)
                        .add("i_Course",coursename)
                        .add("i_Is_Certificate", past_perv_certi)
                        .add("i_GainedSkill",  option1)
                        .add("i_TimeLimit",option2)
                        .add("RefrenceNo",refrenceno)
                        .build();

                Request.Builder builder = new Request.Builder();
                Request request = builder
                        .url("https://skills-portal.example/AppService/Service.asmx/Student_Gained_Skill")
                        .post(formBody)
                        .build();

                // A synchronous call, allowed here because doInBackground runs off the main
                // thread.
                Response response = httpClient.newCall(request).execute();

                // The body is parsed before the status code is checked. A non-JSON body therefore
                // ends in the JSONException branch and returns 401, even on an error status.
                JSONObject studentObject = new JSONObject(response.body().string());
                // Only a 200 updates Registration.fillCourseDone, which openStep6 then reads.
                // Other codes, for example 500 with a JSON body, are returned unchanged, and
                // onPostExecute matches none of its branches, so only the progress dialog closes.
                if (response.code() == 200) {
                    ApplyStatus = studentObject.getString("status");
                    Registration.fillCourseDone = ApplyStatus;
                }
                return response.code();
            } catch (IOException e) {
                // A null result tells onPostExecute that the network call failed; it shows the
                // "Response late" warning.
                return null;
            }  catch (JSONException e) {
                // 401 here stands for a parse failure, not an HTTP response, and it produces the
                // "Some Thing Wrong" toast.
                return 401;
            }
        }

        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);

            // The null check must come before the == 200 comparison, because comparing a null
            // Integer with an int unboxes it and throws.
            if (responseCode == null) {

                new SweetAlertDialog(reg_coursedone_step5.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Response late Try Again.")
                        .setContentText("")
                        .setConfirmText("")
                        .show();
            }else if (responseCode == 200) {
                // Any status other than "1", for example "0", shows the error dialog.
                // fillCourseDone has already taken that value, so openStep6 still validates.
                if (ApplyStatus.equals("1")) {
                    new SweetAlertDialog(reg_coursedone_step5.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("आपका पूर्व अर्जित कौशल का विवरण का डाटा सूरक्षित है")
                            .setContentText("")
                            .setConfirmText("OK ")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    // CLEAR_TOP with NEW_TASK relaunches this screen. The new
                                    // instance runs onCreate again, which reloads the saved rows
                                    // and hides the detail fields.
                                    Intent finish = new Intent(reg_coursedone_step5.this, reg_coursedone_step5.class);
                                    finish.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(finish);
                                }
                            })
                            .show();
                } else {
                    new SweetAlertDialog(reg_coursedone_step5.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("पुनः प्रयास करे")
                            .setContentText("Something went wrong!")
                            .show();
                }
            }else if (responseCode == 401) {
                Toast.makeText(reg_coursedone_step5.this, "Some Thing Wrong Try Again ", Toast.LENGTH_SHORT).show();
            }
            // Runs after the dialog or toast is shown, on every path, so the progress spinner
            // never stays up.
            mProgressDialog.dismiss();
        }
    }


    /*
     * This method is used for Bind Json Data in to array list
     */
    private final class LoadAllGained_Skill_detailsdetailsTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Stays null when the request or the array parse fails before assignment. onPostExecute
         * uses that to keep the current list unchanged.
         */
        private ArrayList<GainedSkillList> rows;
        private String ref_no;


        /**
         * The reference number is captured when the task is created, so a later change to
         * Registration.refno does not affect this request.
         */
        public LoadAllGained_Skill_detailsdetailsTask(String ref_no) {
            this.ref_no = ref_no;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                OkHttpClient httpClient = new OkHttpClient();
                httpClient.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                // Same form encoding as the insert task, but with only the reference number and
                // the datacss resource string.
                RequestBody formBody = new FormEncodingBuilder()
                        .add("lblrefno", ref_no)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();

                Request.Builder builder = new Request.Builder();
                Request request = builder
                        .url("https://skills-portal.example/AppService/Service.asmx/Student_Gained_Skill_details")
                        .post(formBody)
                        .build();

                Response response = httpClient.newCall(request).execute();

                String data = response.body().string();

                // The response must be a top-level JSON array. An object or error text throws
                // JSONException before rows is assigned.
                JSONArray jsonarray = new JSONArray(data);
                // A new list means each load replaces the old rows instead of appending. If
                // parsing fails part way, the rows added before the failure stay in it.
                rows = new ArrayList<>();


                for (int i = 0; i < jsonarray.length(); i++) {

                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    // Each element must have all seven keys as strings. getString throws on a
                    // missing key, which stops the loop at that element.
                    rows.add(new GainedSkillList(jsonobject.getString("RefrenceNo"), jsonobject.getString("Skill_Details"), jsonobject.getString("Sector"),jsonobject.getString("Course"),jsonobject.getString("Is_Certificate"),jsonobject.getString("GainedSkill"),jsonobject.getString("TimeLimit")));
                }
                // The code is checked only after the rows are parsed, so a non-200 reply whose
                // body is a valid array still fills rows.
                return response.code() == 200;
            } catch (IOException e) {
                return false;
            } catch (JSONException e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean data) {
            super.onPostExecute(data);

                // The visible list is replaced only when parsing produced a list, even an empty
                // one. An empty array therefore clears rows shown earlier.
                if (rows != null) {
                    mGainedskill_List.clear();
                    mGainedskill_List.addAll(rows);
                }
                // Setting the same adapter again and clearing the recycled pool forces every row
                // view to be rebuilt instead of reused from an earlier binding.
                gainedskilllist_view.setAdapter(madapter);
                gainedskilllist_view.getRecycledViewPool().clear();
                madapter.notifyDataSetChanged();

            if (mGainedskill_List.size() == 0) {

                recycle_listempty.setVisibility(View.GONE);

            }else{
                recycle_listempty.setVisibility(View.VISIBLE);
            }

        }
    }

}
