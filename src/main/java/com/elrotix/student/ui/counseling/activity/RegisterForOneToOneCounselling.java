/*
 * Collects an applicant's personal, contact, education and work details on one form and submits
 * them for one-to-one counselling. Tapping the next button runs every field validator. If a
 * network is connected, it copies the field texts into a background task that posts them as a
 * form-encoded request and reports the outcome in dialogs. Three pieces of state cross callbacks:
 * myCalendar links the date picker to updateLabel, Gender_name is set by the gender listener and
 * read at submit, and ApplyStatus is written by the background work and read after it finishes. A
 * confirmed save leads on to the reg_coursedone_step5 screen.
 */
package com.elrotix.student.ui.counseling.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.andreseko.SweetAlert.SweetAlertDialog;
import com.elrotix.student.R;
import com.elrotix.student.ui.registration.reg_coursedone_step5;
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
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each text input is reached two ways. The validators read its text through the TextInputLayout's
 * getEditText and show errors on that layout, while submission reads the TextInputEditText fields
 * directly.
 */
public class RegisterForOneToOneCounselling extends AppCompatActivity {

    Button btn_bdnext;
    TextInputEditText applicant_name_edttxt,fathername_edtxt,mothername_edttxt,dob_edttxt,emailid_edttxt,mobile_edttxt;
    /**
     * Holds the single-letter code M, F or T for the checked gender button. It stays null until a
     * button is checked, a state that validategender blocks from reaching submission.
     */
    String Gender_name;
    /**
     * Starts at the current date and time and seeds the date picker. After a pick it keeps that
     * day, so reopening the picker shows the last choice.
     */
    final Calendar myCalendar = Calendar.getInstance();
    TextInputEditText present_address,permanent_address,education_qualification,skill_qualification,family_income_edttxt,
            current_status,interest_area,work_area,work_outside,family_buss_edttxt,minimumsalary_edttxt,otheriniformation_edttxt;
    RadioGroup rg_gender;
    RadioButton rb_male,rb_female,rb_transgender;
    TextInputLayout txt_canname,txt_fathername,txt_mothername,txt_dob,txt_paddress,txt_address,txt_mobileno,txt_email,txt_educationquali,
            txt_skillquali,txt_familyincome,txt_currentstatus,txt_interestarea,txt_workarea,txt_workoutside,txt_workexp,txt_minimumsalary,
            txt_otheriniformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_for_one_to_one_counselling);

        txt_canname = (TextInputLayout)findViewById(R.id.txt_canname);
        applicant_name_edttxt = (TextInputEditText)findViewById(R.id.applicant_name_edttxt);
        txt_fathername = (TextInputLayout)findViewById(R.id.txt_fathername);
        fathername_edtxt = (TextInputEditText)findViewById(R.id.fathername_edtxt);
        txt_mothername = (TextInputLayout)findViewById(R.id.txt_mothername);
        mothername_edttxt = (TextInputEditText)findViewById(R.id.mothername_edttxt);
        rg_gender = (RadioGroup)findViewById(R.id.rg_gender);
        rb_male = (RadioButton)findViewById(R.id.rb_male);
        rb_female = (RadioButton)findViewById(R.id.rb_female);
        rb_transgender = (RadioButton)findViewById(R.id.rb_transgender);
        // Writes the picked day into myCalendar before formatting it into the date field.
        // Calendar.MONTH is zero based just like monthOfYear, so no offset is applied.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
        txt_dob = (TextInputLayout)findViewById(R.id.txt_dob);
        dob_edttxt = (TextInputEditText)findViewById(R.id.dob_edttxt);
        // Opens a picker preset to whatever day myCalendar currently holds, which is today until
        // the user has picked once.
        dob_edttxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new DatePickerDialog(RegisterForOneToOneCounselling.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
        txt_paddress = (TextInputLayout)findViewById(R.id.txt_paddress);
        present_address = (TextInputEditText)findViewById(R.id.present_address);
        txt_address = (TextInputLayout)findViewById(R.id.txt_address);
        permanent_address = (TextInputEditText)findViewById(R.id.permanent_address);
        txt_mobileno = (TextInputLayout)findViewById(R.id.txt_mobileno);
        mobile_edttxt = (TextInputEditText)findViewById(R.id.mobile_edttxt);
        txt_email = (TextInputLayout)findViewById(R.id.txt_email);
        emailid_edttxt = (TextInputEditText)findViewById(R.id.emailid_edttxt);
        txt_educationquali = (TextInputLayout)findViewById(R.id.txt_educationquali);
        education_qualification = (TextInputEditText)findViewById(R.id.education_qualification);
        txt_skillquali = (TextInputLayout)findViewById(R.id.txt_skillquali);
        skill_qualification = (TextInputEditText)findViewById(R.id.skill_qualification);
        txt_familyincome = (TextInputLayout)findViewById(R.id.txt_familyincome);
        family_income_edttxt = (TextInputEditText)findViewById(R.id.family_income_edttxt);
        txt_currentstatus = (TextInputLayout)findViewById(R.id.txt_currentstatus);
        current_status = (TextInputEditText)findViewById(R.id.current_status);
        txt_interestarea = (TextInputLayout)findViewById(R.id.txt_interestarea);
        interest_area = (TextInputEditText)findViewById(R.id.interest_area);
        txt_workarea = (TextInputLayout)findViewById(R.id.txt_workarea);
        work_area = (TextInputEditText)findViewById(R.id.work_area);
        txt_workoutside = (TextInputLayout)findViewById(R.id.txt_workoutside);
        work_outside = (TextInputEditText)findViewById(R.id.work_outside);
        txt_workexp = (TextInputLayout)findViewById(R.id.txt_workexp);
        family_buss_edttxt = (TextInputEditText)findViewById(R.id.family_buss_edttxt);
        txt_minimumsalary = (TextInputLayout)findViewById(R.id.txt_minimumsalary);
        minimumsalary_edttxt = (TextInputEditText)findViewById(R.id.minimumsalary_edttxt);
        txt_otheriniformation = (TextInputLayout)findViewById(R.id.txt_otheriniformation);
        otheriniformation_edttxt = (TextInputEditText)findViewById(R.id.otheriniformation_edttxt);
        // Maps the checked button to its code, testing male, then female, then transgender. If no
        // button is checked, Gender_name keeps whatever value it had before.
        rg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(rb_male.isChecked()){
                    Gender_name="M";
                }
                else if (rb_female.isChecked()){
                    Gender_name="F";
                }
                else if (rb_transgender.isChecked()){
                    Gender_name="T";
                }
            }

        });
        btn_bdnext = (Button)findViewById(R.id.btn_bdnext);
        btn_bdnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-short-circuit OR so every field shows its error at once
                if (!validatename() | !validatefathername() |!validatemothername() |!validategender() |!validatedob() | !validateaddress() | !validatemobilenumber()
                        | !validateemail() | !validateeducationname() | !validateskillname() | !validatefamilyincomename() | !validatecurrentstattusname() | !validateintrestareaname() |
                        !validateworkareaname() | !validateoutsideaname() | !validateworkexpname() | !validateminimumsalaryname()
                        | !validateotheriniformation()) {
                    return;
                } else {
                    // Only reached when all eighteen validators passed, so every text field is
                    // non-empty and a gender button is checked.
                    if(isNetworkAvailable()) {
                        String name = applicant_name_edttxt.getText().toString();
                        String fname = fathername_edtxt.getText().toString();
                        String mothername = mothername_edttxt.getText().toString();
                        // Taken from the listener's field rather than from the RadioGroup;
                        // validategender has already ensured a button is checked.
                        String gender = Gender_name;
                        String dob = dob_edttxt.getText().toString();
                        String present_add = present_address.getText().toString();
                        String permanent_add = permanent_address.getText().toString();
                        String mobile_no = mobile_edttxt.getText().toString();
                        String email = emailid_edttxt.getText().toString();
                        String education = education_qualification.getText().toString();
                        String skiilquali = skill_qualification.getText().toString();
                        String familyincome = family_income_edttxt.getText().toString();
                        String current_stattus = current_status.getText().toString();
                        String intreset_area = interest_area.getText().toString();
                        String work_arear = work_area.getText().toString();
                        String work_outsidearea = work_outside.getText().toString();
                        String familyBusniss_Work = family_buss_edttxt.getText().toString();
                        String minimum_salary = minimumsalary_edttxt.getText().toString();
                        String other_inform = otheriniformation_edttxt.getText().toString();
                        // Read from Registration's static field at the moment of the tap, so
                        // whatever value it holds then is posted as RefrenceNo.
                        String refrenceno = Registration.refno;
                        // Argument order must line up with the task constructor's parameters;
                        // familyBusniss_Work lands in its family_income parameter. Each tap that
                        // passes validation starts a fresh task with its own progress dialog.
                        new App_InserStudent_Register_Counseling(name,fname,mothername,gender,dob,present_add,permanent_add,mobile_no,email,
                                education,skiilquali,familyincome,current_stattus,intreset_area,work_arear,work_outsidearea,familyBusniss_Work,minimum_salary,other_inform,refrenceno).execute();
                    }else if(!isNetworkAvailable()) {
                        // Reached only if the second connectivity check also reports no network;
                        // if the network appears between the two checks, neither branch runs and
                        // the tap does nothing.
                        Toast.makeText(RegisterForOneToOneCounselling.this,"Network Not Available",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Back navigation from the toolbar icon goes through onBackPressed, behaving like the
        // system back button.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Register For One To One Counselling");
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
        // Applied after the title appearance, so white overrides any colour that styleA sets for
        // the title.
        toolbar.setTitleTextColor(Color.WHITE);
    }
    /**
     * Formats myCalendar as yyyy-MM-dd using Locale.US so digits stay ASCII; for example
     * monthOfYear 0 with dayOfMonth 5 yields text ending in -01-05. This text is what later gets
     * posted as dob.
     */
    private void updateLabel() {

        String myFormat = "yyyy-MM-dd";
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        dob_edttxt.setText(sdf.format(myCalendar.getTime()));

    }
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which the null check
        // turns into false rather than a crash.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Every plain text validator follows this shape. Empty text sets the error on the layout and
     * returns false, and non-empty text clears any earlier error and returns true. Text is not
     * trimmed, so a field holding only spaces counts as filled.
     */
    private Boolean validatename() {
        String input = txt_canname.getEditText().getText().toString();
        if (input.isEmpty()) {
            txt_canname.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            txt_canname.setError(null);
            return true;
        }
    }
    private Boolean validatefathername() {
        String input = txt_fathername.getEditText().getText().toString();
        if (input.isEmpty()) {
            txt_fathername.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            txt_fathername.setError(null);
            return true;
        }
    }
    private Boolean validatemothername() {
        String input = txt_mothername.getEditText().getText().toString();
        if (input.isEmpty()) {
            txt_mothername.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            txt_mothername.setError(null);
            return true;
        }
    }
    /**
     * Checks the RadioGroup's checked id rather than Gender_name, with NO_ID meaning nothing is
     * selected. The message goes to a toast instead of an inline error.
     */
    private Boolean validategender() {
        int selectradio = rg_gender.getCheckedRadioButtonId();
        if (selectradio == View.NO_ID){
            Toast.makeText(getApplicationContext(), "अपने जेंडर का चयन करें ", Toast.LENGTH_SHORT).show();
            return false;
        } else{
            return true;
        }
    }

    private Boolean validatedob() {
        String input = txt_dob.getEditText().getText().toString();
        if (input.isEmpty()) {
            txt_dob.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            txt_dob.setError(null);
            return true;
        }
    }

    private Boolean validateaddress() {
        String input = txt_paddress.getEditText().getText().toString();
        if (input.isEmpty()) {
            txt_paddress.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            txt_paddress.setError(null);
            return true;
        }
    }
    /**
     * Trims, then requires exactly ten digits: 9876543210 passes, while 98765 43210 and
     * +919876543210 fail. The number that is posted is read from mobile_edttxt without trimming.
     */
    private Boolean validatemobilenumber() {
        String mobilenumber = txt_mobileno.getEditText().getText().toString().trim();
        Boolean validator = mobilenumber.matches("\\d{10}");
        if (!validator) {
            txt_mobileno.setError("दस अंक का मोबाइल नंबर डालें  ");
            return false;
        } else {
            txt_mobileno.setError(null);
            return true;
        }
    }
    private Boolean validateemail() {
        String emailid = txt_email.getEditText().getText().toString().trim();
        Boolean validator = emailid.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+");
        if (!validator) {
            txt_email.setError("ईमेल आईडी  सही लिखें ");
            return false;
        } else {
            txt_email.setError(null);
            return true;
        }
    }
    private Boolean validateeducationname() {
        String iniformation = txt_educationquali.getEditText().getText().toString();
        if (iniformation.isEmpty()) {
            txt_educationquali.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            txt_educationquali.setError(null);
            return true;
        }
    }

    private Boolean validateskillname() {
        String iniformation = txt_skillquali.getEditText().getText().toString();
        if (iniformation.isEmpty()) {
            txt_skillquali.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            txt_skillquali.setError(null);
            return true;
        }
    }

    private Boolean validatefamilyincomename() {
        String iniformation = txt_familyincome.getEditText().getText().toString();
        if (iniformation.isEmpty()) {
            txt_familyincome.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            txt_familyincome.setError(null);
            return true;
        }
    }

    private Boolean validatecurrentstattusname() {
        String iniformation = txt_currentstatus.getEditText().getText().toString();
        if (iniformation.isEmpty()) {
            txt_currentstatus.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            txt_currentstatus.setError(null);
            return true;
        }
    }

    private Boolean validateintrestareaname() {
        String iniformation = txt_interestarea.getEditText().getText().toString();
        if (iniformation.isEmpty()) {
            txt_interestarea.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            txt_interestarea.setError(null);
            return true;
        }
    }

    private Boolean validateworkareaname() {
        String iniformation = txt_workarea.getEditText().getText().toString();
        if (iniformation.isEmpty()) {
            txt_workarea.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            txt_workarea.setError(null);
            return true;
        }
    }

    private Boolean validateoutsideaname() {
        String iniformation = txt_workoutside.getEditText().getText().toString();
        if (iniformation.isEmpty()) {
            txt_workoutside.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            txt_workoutside.setError(null);
            return true;
        }
    }

    /**
     * Checks the text under txt_workexp; the value submitted for this slot is read from
     * family_buss_edttxt, the edit text looked up right after this layout in onCreate.
     */
    private Boolean validateworkexpname() {
        String iniformation = txt_workexp.getEditText().getText().toString();
        if (iniformation.isEmpty()) {
            txt_workexp.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            txt_workexp.setError(null);
            return true;
        }
    }

    private Boolean validateminimumsalaryname() {
        String iniformation = txt_minimumsalary.getEditText().getText().toString();
        if (iniformation.isEmpty()) {
            txt_minimumsalary.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            txt_minimumsalary.setError(null);
            return true;
        }
    }
    private Boolean validateotheriniformation() {
        String iniformation = txt_otheriniformation.getEditText().getText().toString();
        if (iniformation.isEmpty()) {
            txt_otheriniformation.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            txt_otheriniformation.setError(null);
            return true;
        }
    }
    /**
     * Runs the network post off the main thread and hands a single Integer to onPostExecute: the
     * HTTP status, 401 when the body cannot be read as JSON or lacks a status, or null after an
     * I/O failure. As an inner class it keeps a reference to the activity to build dialogs.
     */
    private final class App_InserStudent_Register_Counseling extends AsyncTask<Void, Void, Integer> {

        /**
         * Shown in onPreExecute and dismissed at the end of onPostExecute on every path, including
         * the null and unhandled-code cases.
         */
        private ProgressDialog mProgressDialog;
        /**
         * ApplyStatus is written only when the response code is 200 and is read only in the
         * matching 200 branch, so it is never read unset.
         */
        private String name,fanme,mothername,gender,dob,present_address,permanent_address,mobileno,emailid,education,skillqualification,familyincome,
                currentstatus,interestarea,workarea,workoutside,family_income,minimum_salary,other_info,refrenceno,ApplyStatus;

        /**
         * Parameter order here must match the call site. familyincome is the family income and
         * family_income the family business or work, each posted under its own name.
         */
        App_InserStudent_Register_Counseling(String name,String fathername,String mothername,String gender,String dob,String presentaddress,String permanentaddress,String mobileno,String email
                ,String education,String skillquali,String familyincome,String currentstatus,String interestarea,String workarea,String workoutside,String family_income
                ,String minimum_salary,String other_info,String refrenceno){

            this.name = name;fanme = fathername;this.mothername= mothername;this.gender= gender;this.dob = dob;present_address = presentaddress;permanent_address = permanentaddress;
            this.mobileno = mobileno;emailid = email;this.education = education;skillqualification = skillquali;this.familyincome= familyincome;this.currentstatus = currentstatus;
            this.interestarea= interestarea;this.workarea = workarea;this.workoutside = workoutside;this.family_income = family_income;this.minimum_salary = minimum_salary;this.other_info = other_info;
            this.refrenceno= refrenceno;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(RegisterForOneToOneCounselling.this, null, "Please wait...");
        }
        @Override
        protected Integer doInBackground(Void... voids) {
            try {
                // A new client is built per submission and limited to HTTP/1.1.
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                // Each pair is posted under the name in its first argument; datacss carries the
                // servicrapi_key string resource. The server matches fields by name, so the order
                // of minimum_salary and family_income here does not need to follow the
                // constructor.
                RequestBody body = new FormEncodingBuilder()
                        .add("datacss",getString(R.string.servicrapi_key))
                        .add("name",name)
                        .add("fanme",fanme)
                        .add("mothername",mothername)
                        .add("gender",gender)
                        .add("dob",dob)
                        .add("present_address",present_address)
                        .add("permanent_address",permanent_address)
                        .add("mobileno",mobileno)
                        .add("emailid",emailid)
                        .add("education",education)
                        .add("skillqualification",skillqualification)
                        .add("familyincome",familyincome)
                        .add("currentstatus",currentstatus)
                        .add("interestarea",interestarea)
                        .add("workarea",workarea)
                        .add("workoutside",workoutside)
                        .add("minimum_salary",minimum_salary)
                        .add("family_income",family_income)
                        .add("other_info",other_info)
                        .add("RefrenceNo",refrenceno)
                        .build();
                Request request = new Request.Builder()
                        .url("https://skills-portal.example/AppService/Service.asmx/Student_Gained_Skill").post(body).build();
                // Blocks this worker thread until the server answers or the call fails with an
                // IOException.
                Response response = client.newCall(request).execute();
                // The body is parsed before the status code is looked at, so any non-JSON body
                // throws JSONException and becomes 401, whatever status the server actually sent.
                JSONObject jsonObjec = new JSONObject(response.body().string());
                if(response.code()==200){
                    // A 200 response whose JSON has no status key also throws JSONException here
                    // and ends up as 401.
                    this.ApplyStatus = jsonObjec.getString("status");
                }
                // Non-200 responses with a JSON body are returned unchanged; onPostExecute reacts
                // only to 200 and 401.
                return response.code();
            } catch (IOException e) {
            } catch (JSONException ex){
                return 401;
            }
            // Reached only after an IOException, whose catch block is empty, so connection
            // failures and timeouts arrive in onPostExecute as null.
            return null;
        }
        @Override
        protected void onPostExecute(final Integer responsecode) {
            super.onPostExecute(responsecode);
            // The null test must come first, since the later comparisons unbox the Integer and
            // would throw on null.
            if (responsecode == null) {
                new SweetAlertDialog(RegisterForOneToOneCounselling.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Response late Try Again.")
                        .setContentText("")
                        .setConfirmText("")
                        .show();
            } else if (responsecode == 200) {
                // Only the exact string 1 counts as saved; any other status, such as 0, shows the
                // error dialog.
                if ((ApplyStatus.equals("1"))) {
                    final SweetAlertDialog pDialog = new SweetAlertDialog(RegisterForOneToOneCounselling.this, SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.setTitleText(" Save Successfull")
                            .setContentText("")
                            .setConfirmText("OK ").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            pDialog.dismissWithAnimation();
                            // FLAG_ACTIVITY_CLEAR_TOP removes activities above
                            // reg_coursedone_step5 if it is already in the task. This activity is
                            // not finished here, so otherwise it stays on the back stack.
                            Intent ik = new Intent(RegisterForOneToOneCounselling.this, reg_coursedone_step5.class);
                            ik.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(ik);
                        }
                    })
                            .show();

                } else {
                    new SweetAlertDialog(RegisterForOneToOneCounselling.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Message Not sent Successfully.")
                            .setContentText("Something went wrong!")
                            .show();
                }

            } else if(responsecode==401) {
                // Covers both an unparsable body and a missing status field, which the background
                // step folds into the same 401 value.
                Toast.makeText(RegisterForOneToOneCounselling.this, "Some Thing Wrong Try Again ", Toast.LENGTH_SHORT).show();
            }
            // Any other code, such as a 500 with a JSON body, reaches here without a message; only
            // the progress dialog is closed.
            mProgressDialog.dismiss();
        }
    }
}
