/*
 * Activity for the sixth registration step, where a student records work experience against the
 * shared reference number in Registration. A yes/no radio choice shows or hides five input fields
 * and a save button. Saving posts those fields in a background task to a web service and stores
 * the returned status in Registration.fillworkdone. On creation, if a reference number exists, a
 * second background task fetches the saved entries into the list shown by the adapter. Step seven
 * opens only once that status is "1" or the "no" option is chosen.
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
import com.elrotix.student.ui.registration.adapter.Exp_Adapter;
import com.elrotix.student.ui.registration.model.Experiance_DetailsList;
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

/**
 * The screen's state lives in these fields, shared by both inner tasks: the adapter is bound once
 * to mExperiance_List, and the load task later refills that same list in place.
 */
public class reg_workexp_step6 extends AppCompatActivity {
    private Button btnnext,btnprevious;
    public HorizontalScrollView horizontalScrollView;
    public CardView cv;
    LinearLayout recycle_listempty;
    private TextInputEditText desig_edttxt,branch_edttxt,worktype_edttxt;
    private TextInputEditText expinyear_edttxt;
    private TextInputEditText salary_edttxt;


    private TextInputLayout txt_desig,txt_branch,txt_worktype;
    private TextInputLayout txt_expinyears,txt_salary;

    private RadioGroup rg_isexp;
    private RadioButton rd_isexpyes,rd_isexpno;
    /**
     * Holds "Y", "N" or "" from the radio listener, and stays null until the group first changes.
     */
    private String isexpyes;

    private Button btn_exp;

    /**
     * The adapter keeps this list, so it must be cleared and refilled, never replaced, or the
     * adapter would keep showing the old one.
     */
    private ArrayList<Experiance_DetailsList> mExperiance_List = new ArrayList<Experiance_DetailsList>();
    private RecyclerView exp_view;
    private RecyclerView.LayoutManager layoutManager;
    private Exp_Adapter madapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_workexp_step6);


        recycle_listempty = (LinearLayout) findViewById(R.id.recycle_listempty);
        exp_view = (RecyclerView) findViewById(R.id.exp_view);

        // The list is built before the other views so that the load task started at the end of
        // onCreate finds an adapter already attached.
        exp_view.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(reg_workexp_step6.this);
        exp_view.setLayoutManager(layoutManager);
        madapter = new Exp_Adapter(mExperiance_List, reg_workexp_step6.this);
        exp_view.setAdapter(madapter);


        btnnext = (Button) findViewById(R.id.btn_bdnext);
        worktype_edttxt = findViewById(R.id.worktype_edttxt);
        branch_edttxt = findViewById(R.id.branch_edttxt);
        desig_edttxt = findViewById(R.id.desig_edttxt);
        expinyear_edttxt = findViewById(R.id.expinyear_edttxt);
        salary_edttxt = findViewById(R.id.salary_edttxt);

        btnprevious = (Button) findViewById(R.id.btn_bdprev);
        btnprevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStep5();
            }
        });

        rg_isexp = findViewById(R.id.rg_isexp);
        rd_isexpyes = findViewById(R.id.rd_isexpyes);
        rd_isexpno = findViewById(R.id.rd_isexpno);

        // Mirrors the radio selection into isexpyes on every change, so the save click sends the
        // current choice without reading the buttons again.
        rg_isexp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(rd_isexpyes.isChecked())
                {
                    isexpyes ="Y";
                } else if (rd_isexpno.isChecked()){

                    isexpyes = "N";
                } else
                {
                    isexpyes = "";
                }
            }
        });
        txt_worktype = (TextInputLayout) findViewById(R.id.txt_worktype);
        txt_branch = (TextInputLayout) findViewById(R.id.txt_branch);
        txt_desig = (TextInputLayout) findViewById(R.id.txt_desig);
        txt_expinyears = (TextInputLayout) findViewById(R.id.txt_expinyears);
        txt_salary = (TextInputLayout) findViewById(R.id.txt_salary);
        btn_exp = (Button) findViewById(R.id.btn_exp);
        btn_exp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The availability check is made at click time, so a network that drops after the
                // screen opens is still caught before a task starts.
                if (isNetworkAvailable()) {
                    new App_InserStudent_Experiance_Details(
                           isexpyes,
                            worktype_edttxt.getText().toString(),
                            branch_edttxt.getText().toString(),
                            desig_edttxt.getText().toString(),
                            expinyear_edttxt.getText().toString(),
                            salary_edttxt.getText().toString(),
                            Registration.refno
                    ).execute();
                } else if (!isNetworkAvailable()) {
                    Toast.makeText(reg_workexp_step6.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // INVISIBLE hides the experience fields but keeps their layout space, so the page does not
        // jump when "yes" shows them again.
        txt_worktype.setVisibility(View.INVISIBLE);
        txt_branch.setVisibility(View.INVISIBLE);
        txt_desig.setVisibility(View.INVISIBLE);
        txt_expinyears.setVisibility(View.INVISIBLE);
        txt_salary.setVisibility(View.INVISIBLE);
        btn_exp.setVisibility(View.INVISIBLE);

        // The load runs only for a non-empty reference number; with an empty one, the list stays
        // empty and no request is made.
        if(!Registration.refno.isEmpty()) {
            if (isNetworkAvailable()) {

                // Runs on the thread pool rather than the default serial executor, so this load
                // does not wait behind any other AsyncTask queued in the process.
                new LoadAllExperiance_DetailsTask(Registration.refno).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } else if (!isNetworkAvailable()) {
                Toast.makeText(reg_workexp_step6.this, "Network Not Available", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        cv = (CardView) findViewById(R.id.r_step6);
        int scrollX = cv.getLeft();
        int scrollY = cv.getTop();
        horizontalScrollView.scrollTo(scrollX,scrollY);

    }
    /**
     * Returns true only when an active network exists and reports connected; no active network
     * yields null and so false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * getCheckedRadioButtonId returns -1 when neither option is selected, which is the only case
     * that fails here.
     */
    private Boolean validateoption() {

        if (rg_isexp.getCheckedRadioButtonId() == -1) {
            Toast.makeText(getApplicationContext(), "विकल्प का चयन करें ", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * Each field validator sets or clears its own layout's error, so calling it again after the
     * user fills the field removes the old message.
     */
    private Boolean validatework() {
        String checkfieldlength = txt_worktype.getEditText().getText().toString();
        if (checkfieldlength.isEmpty()) {
            txt_worktype.setError("स्थान को खाली  ना छो\u095cें ");
            return false;
        } else {
            txt_worktype.setError(null);
            return true;
        }
    }
    private Boolean validatebranch() {
        String checkfieldlength = txt_branch.getEditText().getText().toString();
        if (checkfieldlength.isEmpty()) {
            txt_branch.setError("स्थान को खाली  ना छो\u095cें ");
            return false;
        } else {
            txt_branch.setError(null);
            return true;
        }
    }
    private Boolean validatedesig() {
        String checkfieldlength = txt_desig.getEditText().getText().toString();
        if (checkfieldlength.isEmpty()) {
            txt_desig.setError("स्थान को खाली  ना छो\u095cें ");
            return false;
        } else {
            txt_desig.setError(null);
            return true;
        }
    }
    private Boolean validateexpinyears() {
        String checkfieldlength = txt_expinyears.getEditText().getText().toString();
        if (checkfieldlength.isEmpty()) {
            txt_expinyears.setError("स्थान को खाली  ना छो\u095cें ");
            return false;
        } else {
            txt_expinyears.setError(null);
            return true;
        }
    }
    private Boolean validatesalary() {
        String checkfieldlength = txt_salary.getEditText().getText().toString();
        if (checkfieldlength.isEmpty()) {
            txt_salary.setError("स्थान को खाली  ना छो\u095cें ");
            return false;
        } else {
            txt_salary.setError(null);
            return true;
        }
    }

    /**
     * Shows the five fields and the save button, but only if the yes button is actually checked
     * when called.
     */
    public void onexpcheckyes(View view) {
        if(rd_isexpyes.isChecked()){
            txt_worktype.setVisibility(View.VISIBLE);
            txt_branch.setVisibility(View.VISIBLE);
            txt_desig.setVisibility(View.VISIBLE);
            txt_expinyears.setVisibility(View.VISIBLE);
            txt_salary.setVisibility(View.VISIBLE);
            btn_exp.setVisibility(View.VISIBLE);

        }
    }
    /**
     * Hides the same views as onCreate does, and only while the no button is checked.
     */
    public void onrxpcheckno(View view) {
        if(rd_isexpno.isChecked()){
            txt_worktype.setVisibility(View.INVISIBLE);
            txt_branch.setVisibility(View.INVISIBLE);
            txt_desig.setVisibility(View.INVISIBLE);
            txt_expinyears.setVisibility(View.INVISIBLE);
            txt_salary.setVisibility(View.INVISIBLE);
            btn_exp.setVisibility(View.INVISIBLE);

        }
    }

    //work experiance entry
    private final class App_InserStudent_Experiance_Details extends AsyncTask<Void, Void, Integer> {
        /**
         * ApplyStatus is written on the background thread and read in onPostExecute; it stays null
         * unless a 200 reply carried a status.
         */
        private String isexpyes,worktype,branch,desig,expinyear,salary,refrenceno,ApplyStatus;
        private ProgressDialog mProgressDialog;

        /**
         * Copies the field text at click time, so edits made while the request runs do not change
         * what is sent.
         */
        App_InserStudent_Experiance_Details(String isexpyes, String worktype, String branch, String desig, String expinyear, String salary, String refrenceno) {
            this.isexpyes = isexpyes;
            this.worktype = worktype;
            this.branch = branch;
            this.desig = desig;
            this.expinyear = expinyear;
            this.salary = salary;
            this.refrenceno = refrenceno;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is dismissed at the end of onPostExecute on every outcome, including
            // codes that show no message.
            mProgressDialog = ProgressDialog.show(reg_workexp_step6.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            try {
                OkHttpClient client = new OkHttpClient();
            // The client is limited to HTTP/1.1, so this request never negotiates HTTP/2.
            client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
            // The yes/no choice passed in is not part of this form; only the five field values,
            // the key string and the reference number are posted.
            RequestBody body = new FormEncodingBuilder()
                    .add("datacss", getString(R.string.servicrapi_key))
                    .add("i_NatureofBussiness", worktype)
                    .add("i_Branch",branch)
                    .add("i_Designation",desig)
                    .add("i_TimeLimit",expinyear)
                    .add("i_MonthlyIncome",salary)
                    .add("RefrenceNo",refrenceno)
                    .build();

            Request request = new Request.Builder()
                    .url("https://elrotix.cg.nic.in/AppService/Service.asmx/Student_Experiance_Details")
                    .post(body)
                    .build();

            Response response = client.newCall(request).execute();

             // The body is parsed before the code is checked, so a non-200 reply that is not JSON
             // ends in the JSONException branch and returns 401.
             JSONObject json = new JSONObject(response.body().string());
             if (response.code() == 200)
             {
                // Writes the status both to the shared Registration field, which later gates
                // navigation to step seven, and to this task's field for onPostExecute.
                Registration.fillworkdone = ApplyStatus =  json.getString("status");
             }

            // The HTTP code is returned as is; a parsed reply with, for example, code 500 reaches
            // onPostExecute as 500 and matches none of its branches.
            return response.code();
        } catch (IOException e) {
            // Returning null marks a network failure, which onPostExecute tells apart from any
            // HTTP code.
            return null;
        } catch (JSONException e) {
                return 401;
            }
        }

        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);
            // Null must be tested first, because the later comparisons unbox the Integer and would
            // throw on null.
            if (responseCode == null) {
                new SweetAlertDialog(reg_workexp_step6.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Response late Try Again.")
                        .setContentText("")
                        .setConfirmText("")
                        .show();
            } else if (responseCode == 200) {
                // A status of "1" means success; any other value, such as "0", shows the error
                // dialog instead.
                if(ApplyStatus.equals("1"))
                {
                    new SweetAlertDialog(reg_workexp_step6.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("आपका कार्य अनुभव का डाटा सूरक्षित है")
                            .setContentText("")
                            .setConfirmText("OK ").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    // Starts this same activity with CLEAR_TOP and NEW_TASK, so
                                    // the screen is built again and onCreate loads the list with
                                    // the new entry.
                                    Intent intent=new Intent(reg_workexp_step6.this,reg_workexp_step6.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            })
                            .show();
                }
                else
                {
                    new SweetAlertDialog(reg_workexp_step6.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Message Not sent Successfully.")
                            .setContentText("Something went wrong!")
                            .show();

                }
            } else if (responseCode == 401) {
                // 401 here is the value doInBackground returns on a JSON parse failure.
                Toast.makeText(reg_workexp_step6.this, "Some Thing Wrong Try Again ", Toast.LENGTH_SHORT).show();
            }
            mProgressDialog.dismiss();
        }
    }

    //list of work experiance

    private final class LoadAllExperiance_DetailsTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Stays null when parsing fails before the array is read, which tells onPostExecute to
         * keep the current entries.
         */
        private ArrayList<Experiance_DetailsList> rows;
        private String ref_no;

        public LoadAllExperiance_DetailsTask(String ref_no) {
            this.ref_no = ref_no;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                OkHttpClient mOkHttpClient = new OkHttpClient();
                mOkHttpClient.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                // The reference number goes in a form field named differently from the one the
                // save request uses.
                RequestBody requestBody = new FormEncodingBuilder()
                        .add("lblrefno", ref_no)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();

                Request request = new Request.Builder()
                        .url("https://elrotix.cg.nic.in/AppService/Service.asmx/Student_Experiance_Details_details")
                        .post(requestBody)
                        .build();

                Response response = mOkHttpClient.newCall(request).execute();
                String reponseValue = response.body().string();
                // If the reply is not an array, the exception comes before the new list, so the old
                // entries stay. If an element fails partway through, the list is left partly
                // filled.
                JSONArray jsonArray = new JSONArray(reponseValue);
                rows = new ArrayList<>();
                // Each array element must have all six keys; a missing one throws and ends the
                // loop.
                for (int count = 0; count < jsonArray.length(); count++) {
                    JSONObject jsonobject = jsonArray.getJSONObject(count);
                    rows.add(new Experiance_DetailsList(jsonobject.getString("RefrenceNo"),
                            jsonobject.getString("NatureofBussiness"),
                            jsonobject.getString("Branch"),
                            jsonobject.getString("Designation"),
                            jsonobject.getString("TimeLimit"),
                            jsonobject.getString("MonthlyIncome")));
                }

                // The code is checked only after parsing, so a non-200 reply with a valid array
                // still fills rows and shows; only the returned flag differs.
                if (response.code() == 200) {
                    return true;
                } else {
                    return false;
                }

            } catch (IOException e) {
                return false;
            } catch (JSONException e) {
                return false;
            }
        }
        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // The success flag is not read; whether the list changes depends only on rows being
            // set.
            if (rows != null) {
                mExperiance_List.clear();
                mExperiance_List.addAll(rows);
            }
            // Setting the same adapter again and clearing the recycled pool makes the list rebind
            // every row from the new data, not from cached views.
            exp_view.setAdapter(madapter);
            exp_view.getRecycledViewPool().clear();
            madapter.notifyDataSetChanged();
            // An empty list gives GONE and any entry gives VISIBLE; for example, three fetched
            // rows make this layout visible.
            if(mExperiance_List.size()==0){
                recycle_listempty.setVisibility(View.GONE);
            }
            else {
                recycle_listempty.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Runs the field checks only when the saved status is not "1" and "yes" is checked; it returns
     * without sending anything either way.
     */
    public void saveExp(View view) {
        if(!Registration.fillworkdone.equals("1")) {
            if(rd_isexpyes.isChecked()){
                // The non-short-circuit | calls every validator, so all empty fields show their
                // errors at once; with branch and salary empty, both get a message instead of just
                // the first.
                if (!validatework()| !validatebranch() |
                        !validatedesig() | !validateexpinyears() | !
                                validatesalary()) {
                    return;
                }
            }
        }
    }
    public void openstep7(View view) {
        // Before a save has succeeded, an option must be chosen; "no" moves on at once, while
        // "yes" only runs the field checks here.
        if(!Registration.fillworkdone.equals("1")) {
            if (!validateoption()) {

                return;
            }else {

                if(rd_isexpyes.isChecked()){
                    if (!validatework()| !validatebranch() |
                            !validatedesig() | !validateexpinyears() | !
                     validatesalary()) {
                        return;
                    }
                }
                else {
                    openStep7();
                }

            }
        }

        // Once the shared status is "1", step seven opens with no checks, even if the radio
        // buttons were never touched on this visit.
        if(Registration.fillworkdone.equals("1")){
            openStep7();
        }

    }

    /**
     * Starts step seven on top of this screen without finishing it, so back navigation returns
     * here.
     */
    public void openStep7() {
        Intent intent = new Intent(this, reg_courseselect_step7.class);
        startActivity(intent);
    }
    /**
     * Opens step five as a new activity instead of finishing this one, so this screen stays on the
     * back stack.
     */
    public void openStep5() {
        Intent intent = new Intent(this, reg_coursedone_step5.class);
        startActivity(intent);
    }

}
