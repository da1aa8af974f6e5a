/*
 * Runs the first step of a registration form. It binds the personal-detail fields and fills five
 * spinners: caste and religion come from a web service through two background tasks, while marital
 * status, disability and poverty use fixed rows. Selection and radio-group listeners write the
 * chosen codes into string fields as the user changes them. When Next is pressed, gotostep2 runs
 * every validator, copies the values into static fields on Registration and opens the address
 * step, which reads them from there. The Aadhaar number leaves this screen only as a SHA-256 hex
 * digest.
 */
package com.elrotix.student.ui.registration;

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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.elrotix.student.R;
import com.elrotix.student.ui.registration.model.Disabilitylist;
import com.elrotix.student.ui.registration.model.Maritallist;
import com.elrotix.student.ui.registration.model.Povertylist;
import com.elrotix.student.ui.registration.model.religionlist;
import com.elrotix.student.ui.registration.utility.Registration;
import com.elrotix.student.ui.registration.utility.VerhoeffAlgorithm;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

public class reg_basic_step1 extends AppCompatActivity {



    /**
     * This static list backs ad_caste. GetCasteListTask replaces its contents on the main thread
     * and then notifies the adapter. Because the list is static, rows loaded earlier stay in it
     * across new instances of this activity until a later load replaces them.
     */
    public static final ArrayList<CasteList> mCasteList = new ArrayList<>();
    public static final ArrayList<religionlist> mReligionList = new ArrayList<>();
    /**
     * These static adapters are reassigned on every onCreate, so they always wrap the newest
     * activity's context.
     */
    public static ArrayAdapter<CasteList> ad_caste;
    public static ArrayAdapter<religionlist> ad_rel;
    public static ArrayAdapter<Maritallist> ad_marriage;
    public static ArrayAdapter<Disabilitylist> ad_disable;
    public static ArrayAdapter<Povertylist> ad_poverty;
    public HorizontalScrollView horizontalScrollView;
    public CardView cv;
    public TextInputLayout txt_email;
    public TextInputLayout txt_empregno;
    TextInputEditText applicant_name, fathername_edtxt, mothername_edttxt, dob_edttxt, adhar_edttxt, telephone_edttxt,
            mobile_edttxt, emailid_edttxt, rojgerReg_edttxt, depart_edttxt, applicant_buss_edttxt, family_buss_edttxt,
            family_income_edttxt, language_edttxt;
    RadioButton rb_male, rb_female, rb_transgender, resi_yes, resi_no;
    private Spinner ddlcaste, ddlreligion,ddlpoverty,ddldisable,ddlmarrige;
    String Gender_name;
    /**
     * Holds "1" or "0" from the residence radio group, and a single space when neither button is
     * checked. It is copied into Registration.is_Residential unchanged, even when the group is
     * hidden because DCA was picked.
     */
    String is_Resi = "";
    private String Caste_id;
    String Religion_id;
    private Button btnnext;
    RadioButton radioButton;
    private TextInputLayout txt_username, txt_fathername, txt_mothername, txt_dob, txt_mobileno,
            txt_adhaarno;
    private RadioGroup rg_gender;
    RadioGroup resi_group;
    String MaritalCode;
    String Disablecode;
    String ProvertyCode;
    ArrayList<Maritallist> mMaritallist = new ArrayList<>();
    ArrayList<Disabilitylist> mDisabilitylist = new ArrayList<>();
    ArrayList<Povertylist> mPovertylist = new ArrayList<>();
    private RadioButton tca, dca;
    private RadioGroup istca_dca_group;
    /**
     * Holds "0" for TCA and "1" for DCA, and is null until either is picked. validateResi reads it
     * to decide whether the residence choice is required.
     */
    private String is_Tca_Dca;
    String id;
    /**
     * Holds the last date picked. The picker opens at this date, and updateLabel formats it into
     * the date-of-birth field.
     */
    final Calendar myCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_basic_step1);
        rb_male = findViewById(R.id.rb_male);
        rb_female = findViewById(R.id.rb_female);
        rb_transgender = findViewById(R.id.rb_transgender);
        resi_group = findViewById(R.id.resi_group);
        resi_yes = findViewById(R.id.resi_yes);
        resi_no = findViewById(R.id.resi_no);
        ddlcaste = findViewById(R.id.ddl_caste);
        ddlreligion = findViewById(R.id.ddl_religion);
        ddlmarrige = findViewById(R.id.ddl_marritalstatus);
        ddldisable = findViewById(R.id.ddl_dissablity);
        ddlpoverty = findViewById(R.id.ddl_povertyline);
        applicant_name = findViewById(R.id.applicant_name_edttxt);
        fathername_edtxt = findViewById(R.id.fathername_edtxt);
        mothername_edttxt = findViewById(R.id.mothername_edttxt);
        rg_gender = findViewById(R.id.rg_gender);
        dob_edttxt = findViewById(R.id.dob_edttxt);
        adhar_edttxt = findViewById(R.id.adhar_edttxt);
        telephone_edttxt = findViewById(R.id.telephone_edttxt);
        mobile_edttxt = findViewById(R.id.mobile_edttxt);
        emailid_edttxt = findViewById(R.id.emailid_edttxt);
        rojgerReg_edttxt = findViewById(R.id.rojgerReg_edttxt);
        depart_edttxt = findViewById(R.id.depart_edttxt);
        applicant_buss_edttxt = findViewById(R.id.applicant_buss_edttxt);
        family_buss_edttxt = findViewById(R.id.family_buss_edttxt);
        family_income_edttxt = findViewById(R.id.family_income_edttxt);
        language_edttxt = findViewById(R.id.language_edttxt);
        istca_dca_group = findViewById(R.id.istca_dca_group);
        tca = findViewById(R.id.tca);
        dca = findViewById(R.id.dca);



        // The order matters here. updateLabel must fill the text field first, because getAge
        // parses that text to reject a future date before it checks the age range.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();

                // The boolean result is ignored. On failure getAge clears the field, so
                // validatedob later rejects it as empty.
                getAge(year, monthOfYear, dayOfMonth);

            }

        };
        dob_edttxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar.MONTH is zero-based, which matches the month argument DatePickerDialog
                // expects.
                new DatePickerDialog(reg_basic_step1.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // ad_caste starts over whatever mCasteList holds, which may be empty until
        // GetCasteListTask finishes.
        ad_caste = new ArrayAdapter<CasteList>(this, R.layout.color_spinner, mCasteList);

        ad_caste.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddlcaste.setAdapter(ad_caste);


        ddlcaste.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The item is read by the spinner's current position, which equals the position
                // argument here. Picking the placeholder sets Caste_id to "0", and validatecaste
                // rejects that row by its position.
                CasteList c = ad_caste.getItem(ddlcaste.getSelectedItemPosition());
                Caste_id = c.getC_code();
            }
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        ad_rel = new ArrayAdapter<religionlist>(this, R.layout.color_spinner, mReligionList);

        ad_rel.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddlreligion.setAdapter(ad_rel);
        ddlreligion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The placeholder row gives Religion_id the code "0", and validatereligion rejects
                // that row by position 0.
                religionlist r = ad_rel.getItem(ddlreligion.getSelectedItemPosition());
                Religion_id = r.getReligionCode();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // The fixed rows always put a placeholder with code "0" at index 0. validatemarital and
        // validatedisability treat position 0 as "nothing chosen".
        mMaritallist.add(new Maritallist("0","--- वैवाहिक स्थिति चुने ---"));
        mMaritallist.add(new Maritallist("M","विवाहित"));
        mMaritallist.add(new Maritallist("U","अविवाहित"));
        mMaritallist.add(new Maritallist("W","विधवा"));
        mMaritallist.add(new Maritallist("P","परित्यागता"));


        mDisabilitylist.add(new Disabilitylist("0","---विभिन्न व्यक्ति सक्षम है ---"));
        mDisabilitylist.add(new Disabilitylist("Y","Yes"));
        mDisabilitylist.add(new Disabilitylist("N","No"));

        // The poverty placeholder uses the code "NA" instead of "0", but validatepoverty checks
        // its position, not its code.
        mPovertylist.add(new Povertylist("NA","---गरीबी रेखा प्रवर्ग से संबंधित है---"));
        mPovertylist.add(new Povertylist("APL","गरीबी रेखा से ऊपर"));
        mPovertylist.add(new Povertylist("BPL","गरीबी रेखा से नीचे"));

        ad_marriage = new ArrayAdapter<Maritallist>(this, R.layout.color_spinner, mMaritallist);
        ad_marriage.setDropDownViewResource(R.layout.custom_spinner_layout);
        ad_disable = new ArrayAdapter<Disabilitylist>(this, R.layout.color_spinner, mDisabilitylist);
        ad_disable.setDropDownViewResource(R.layout.custom_spinner_layout);
        ad_poverty = new ArrayAdapter<Povertylist>(this, R.layout.color_spinner, mPovertylist);
        ad_poverty.setDropDownViewResource(R.layout.custom_spinner_layout);

         ddlmarrige.setAdapter(ad_marriage);
         ddlmarrige.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                Maritallist r = ad_marriage.getItem(ddlmarrige.getSelectedItemPosition());
                MaritalCode=r.getMarital_code();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

         ddldisable.setAdapter(ad_disable);
         ddldisable.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                Disabilitylist r = ad_disable.getItem(ddldisable.getSelectedItemPosition());
                Disablecode=r.getDissable_code();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

         ddlpoverty.setAdapter(ad_poverty);
         ddlpoverty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                Povertylist r = ad_poverty.getItem(ddlpoverty.getSelectedItemPosition());
                ProvertyCode=r.getP_code();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        btnnext = findViewById(R.id.btn_bdnext);
        txt_username = (TextInputLayout) findViewById(R.id.txt_canname);
        txt_fathername = (TextInputLayout) findViewById(R.id.txt_fathername);
        txt_mothername = (TextInputLayout) findViewById(R.id.txt_mothername);
        txt_dob = (TextInputLayout) findViewById(R.id.txt_dob);
        txt_mobileno = (TextInputLayout) findViewById(R.id.txt_mobileno);
        txt_adhaarno = (TextInputLayout) findViewById(R.id.txt_adhaarno);
        txt_empregno = (TextInputLayout)findViewById(R.id.txt_empregno);
        txt_email = (TextInputLayout) findViewById(R.id.txt_email);

        rg_gender = (RadioGroup) findViewById(R.id.rg_gender);

        // Choosing TCA shows the residence group and makes it required through validateResi.
        // Choosing DCA hides the group, but any button already checked in it stays checked.
        istca_dca_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(tca.isChecked()) {
                    is_Tca_Dca = "0";
                    resi_group.setVisibility(View.VISIBLE);
                }
                else if(dca.isChecked()){
                    is_Tca_Dca = "1";
                    resi_group.setVisibility(View.GONE);
                }
                else {
                    is_Tca_Dca="";
                }
            }
        });



        // Gender_name stays null until a button is checked, and validategender blocks Next in that
        // case.
        rg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(rb_male.isChecked())
                    Gender_name = "M";
                else if(rb_female.isChecked())
                    Gender_name = "F";
                else if(rb_transgender.isChecked())
                    Gender_name = "T";
            }
        });

        resi_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(resi_yes.isChecked()) {
                    is_Resi = "1";
                }
                else if(resi_no.isChecked()){
                    is_Resi = "0";
                }
                else {
                    is_Resi=" ";
                }
            }
        });


        // Each task shows its own progress dialog. On current Android, execute() queues tasks on
        // one serial executor, so the religion request starts only after the caste task has
        // finished.
        if (isNetworkAvailable()) {
            new GetCasteListTask().execute();
            new GetReligionListTask().execute();

        } else if (!isNetworkAvailable()) {
            Toast.makeText(this, "Network Not Available", Toast.LENGTH_SHORT).show();
        }






    }
    /**
     * getActiveNetworkInfo returns null when there is no default network, so a null result counts
     * as offline.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Locale.US keeps the digits Latin whatever the device language, so the text matches the
     * yyyy-MM-dd pattern that getAge parses back.
     */
    private void updateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        dob_edttxt.setText(sdf.format(myCalendar.getTime()));
    }
    /**
     * No extras are passed; step 2 gets this step's data through the static fields on
     * Registration.
     */
    public void openStep2() {
        Intent openStep2 = new Intent(this,reg_address_step2.class);
        startActivity(openStep2);
    }
    /**
     * The required-text validators share one pattern. Empty text sets the error on the layout and
     * returns false; otherwise they clear the error and return true. Whitespace-only text counts
     * as filled.
     */
    private Boolean validatename() {
        String val = txt_username.getEditText().getText().toString();

        if (val.isEmpty()) {
            txt_username.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            txt_username.setError(null);

            return true;
        }
    }
    private Boolean validatefname() {
        String val = txt_fathername.getEditText().getText().toString();
        if (val.isEmpty()) {
            txt_fathername.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            txt_fathername.setError(null);

            return true;
        }
    }
    private Boolean validatemname() {
        String val = txt_mothername.getEditText().getText().toString();
        if (val.isEmpty()) {
            txt_mothername.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            txt_mothername.setError(null);

            return true;
        }
    }
    private Boolean validatedob() {
        String val = txt_dob.getEditText().getText().toString();
        if (val.isEmpty()) {
            txt_dob.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            txt_dob.setError(null);

            return true;
        }
    }
    private Boolean validatmobile() {
        String val = txt_mobileno.getEditText().getText().toString();
        if (val.isEmpty()) {
            txt_mobileno.setError("स्थान को खाली  ना छोड़ें ");
            return false;
        } else {
            txt_mobileno.setError(null);

            return true;
        }
    }
    /**
     * The emptiness check reads the layout's own edit text, while the check-digit test reads
     * adhar_edttxt directly. A non-empty value passes only if VerhoeffAlgorithm.validateVerhoeff
     * accepts it.
     */
    private Boolean validateadhaar() {

        String val = txt_adhaarno.getEditText().getText().toString();

        if (val.isEmpty()) {
            txt_adhaarno.setError("स्थान को खाली  ना छोड़ें ");

            return false;

        } else {
            if(!VerhoeffAlgorithm.validateVerhoeff(adhar_edttxt.getText().toString()))
            {
                txt_adhaarno.setError("आधार कार्ड का नंबर गलत है");
                return false;
            }

            else

            {
                txt_adhaarno.setError(null);

                return true;
            }




        }
    }

    private Boolean validatecaste() {
        // Position 0 is the placeholder row. The cast requires the root of the color_spinner
        // layout to be a TextView. With no items (the list failed to load) the position is
        // INVALID_POSITION and getSelectedView is null, so there is no row to choose or mark.
        if (ddlcaste.getSelectedItemPosition() == AdapterView.INVALID_POSITION) return false;
        if (ddlcaste.getSelectedItemPosition() == 0) {

            ((TextView)ddlcaste.getSelectedView()).setTextColor(Color.RED);
            ((TextView)ddlcaste.getSelectedView()).setError("Your Error Message here");

            return false;
        }
        else {
           ((TextView)ddlcaste.getSelectedView()).setError(null);
           return true;
        }

    }

    private Boolean validatereligion() {
        if (ddlreligion.getSelectedItemPosition() == AdapterView.INVALID_POSITION) return false;
        if (ddlreligion.getSelectedItemPosition() == 0) {
            ((TextView)ddlreligion.getSelectedView()).setTextColor(Color.RED);
            ((TextView)ddlreligion.getSelectedView()).setError("Your Error Message here");
            return false;
        }
        else {
            ((TextView)ddlreligion.getSelectedView()).setError(null);
            return true;
        }

    }

    /**
     * Unlike the caste and religion checks, this one has no INVALID_POSITION guard. The fixed list
     * always has five rows, so a row is always selected.
     */
    private Boolean validatemarital() {
        if (ddlmarrige.getSelectedItemPosition() == 0) {

            ((TextView)ddlmarrige.getSelectedView()).setTextColor(Color.RED);
            ((TextView)ddlmarrige.getSelectedView()).setError("Your Error Message here");

            return false;
        }
        else {
            ((TextView)ddlmarrige.getSelectedView()).setError(null);
            return true;
        }

    }

    /**
     * Works like getAge, but the birth date comes from dobString instead of picker arguments. It
     * shares the same future-date and age-range rules and the same error handling on txt_dob.
     */
    private Boolean getAge1(String dobString){
        String age = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting today and parsing it back drops the time of day. A birth date of today then
        // equals current instead of falling after it.
        String currentDate =new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
        try
        {
            Date dob1=dateFormat.parse(dob_edttxt.getText().toString());
            Date current=dateFormat.parse(currentDate);
            // A future date sets the future-date error, clears the field and focuses it. Because
            // the field is now empty, the later emptiness check also fails.
            if(dob1.after(current))
            {
                txt_dob.setError(getString(R.string.hint_dobafter));
                dob_edttxt.getText().clear();
                requestFocus(txt_dob);
                return false;

            }
            else
                try {
                Date birthdate = sdf.parse(dobString);

                if (birthdate == null) {
                    return false;
                }

                Calendar dob = Calendar.getInstance();
                Calendar today = Calendar.getInstance();

                dob.setTime(birthdate);
                dob.set(dob.get(Calendar.YEAR), dob.get(Calendar.MONTH) + 1, dob.get(Calendar.DATE));

                int year = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

                if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)){
                    year--;
                }
                age = String.valueOf(year);
                // Only ages 15 to 44 pass. Age 14 fails through the first test and age 45 through
                // the second.
                boolean outOfRange = year <= 14 || year >= 45;
                if(outOfRange)
                {
                    txt_dob.setError(getString(R.string.hint_dob));
                    requestFocus(txt_dob);
                    dob_edttxt.getText().clear();
                    return false;
                }
                else
                {
                    txt_dob.setErrorEnabled(false);
                    txt_dob.setErrorEnabled(false);
                }

                }
                catch(ParseException e1)
                {
                e1.printStackTrace();
                }
        }
        catch(ParseException e2){e2.printStackTrace();}

        return true;
    }

    /**
     * Checks the picked date against today and then against the allowed age range. On any failure
     * it sets an error on txt_dob, clears the field and moves focus to it. Returns true when the
     * date passes or when the field text cannot be parsed.
     */
    private boolean getAge(int year,int month,int day){
        String age = null;

        String currentDate =new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
        try
        {
            Date dob1=dateFormat.parse(dob_edttxt.getText().toString());
            Date current=dateFormat.parse(currentDate);
            if(dob1.after(current))
            {
                txt_dob.setError(getString(R.string.hint_dobafter));
                dob_edttxt.getText().clear();
                requestFocus(txt_dob);
                return false;

            }
            else
            {

                Calendar dob = Calendar.getInstance();
                Calendar today = Calendar.getInstance();

                // set changes only the year, month and day, so dob keeps the current time of day.
                // The month is zero-based, exactly as the picker delivers it.
                dob.set(year , month, day);

                // The first value is the difference in calendar years. The next step subtracts one
                // if this year's birthday has not yet come. For example, a year difference of 20
                // with a birthday later in the year than today gives 19, which passes the range
                // check.
                int years = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

                if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)){
                    years--;
                }
                age = String.valueOf(years);
                boolean outOfRange = years <= 14 || years >= 45;
                if(outOfRange) {
                    txt_dob.setError(getString(R.string.hint_dob));
                    requestFocus(txt_dob);
                    dob_edttxt.getText().clear();
                    return false;

                }
                else
                {
                    txt_dob.setErrorEnabled(false);
                    txt_dob.setErrorEnabled(false);
                }

            }
        }

        catch(ParseException e2) {
            e2.printStackTrace();
        }

        return true;
    }

    /**
     * The soft keyboard is forced visible only if the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    private Boolean validatedisability() {
        if (ddldisable.getSelectedItemPosition() == 0) {

            ((TextView)ddldisable.getSelectedView()).setTextColor(Color.RED);
            ((TextView)ddldisable.getSelectedView()).setError("Your Error Message here");

            return false;
        }
        else{
            ((TextView)ddldisable.getSelectedView()).setError(null);

            return true;
        }

    }

    private Boolean validatepoverty() {
        if (ddlpoverty.getSelectedItemPosition() == 0) {

            ((TextView)ddlpoverty.getSelectedView()).setTextColor(Color.RED);
            ((TextView)ddlpoverty.getSelectedView()).setError("Your Error Message here");
            return false;
        }
        else
        {
            ((TextView)ddlpoverty.getSelectedView()).setError(null);

            return true;
        }

    }



    /**
     * getCheckedRadioButtonId returns -1 when no button in the group is checked.
     */
    private Boolean validategender() {
        if (rg_gender.getCheckedRadioButtonId() == -1)
        {
            Toast.makeText(getApplicationContext(), "अपने जेंडर का चयन करें ", Toast.LENGTH_SHORT).show();

            return false;
        }
        else
        {
            return true;
        }

    }

    /**
     * The residence choice is required only when TCA ("0") is selected. With DCA or no choice this
     * check passes, and validateTCADCA reports the missing choice.
     */
    private Boolean validateResi() {
        if (is_Tca_Dca != null && is_Tca_Dca.equals("0") && resi_group.getCheckedRadioButtonId() == -1 ) {
            Toast.makeText(getApplicationContext(), "अपने आवासीय प्रशिक्षण का चयन करें ", Toast.LENGTH_SHORT).show();
            return false;
        }
        else
        {
            return true;
        }
    }

    private Boolean validateTCADCA() {
        if (istca_dca_group.getCheckedRadioButtonId() == -1)
        {
            Toast.makeText(getApplicationContext(), "TCA/DCA का चयन करें ", Toast.LENGTH_SHORT).show();

            return false;
        }
        else
        {
            return true;
        }

    }

    private Boolean validateemail() {

        if (!txt_email.getEditText().getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-z0-9-]+(\\.[a-z0-9-]+)+")) {
            txt_email.setError("ईमेल आईडी  सही लिखें ");

            return false;
        } else {
            txt_email.setError(null);


            return true;
        }
    }

    private Boolean validatemobilenumber() {

        // This requires exactly ten digits after trimming. It runs after validatmobile in
        // gotostep2, so for empty input this message replaces the "empty" message on the same
        // layout.
        if (!txt_mobileno.getEditText().getText().toString().trim().matches("\\d{10}")) {
            txt_mobileno.setError("दस अंक का मोबाइल नंबर डालें  ");

            return false;
        } else {
            txt_mobileno.setError(null);


            return true;
        }
    }

    public void gotostep2(View view) {

        // The non-short-circuit | makes every validator run, so each invalid field shows its error
        // at once. With || only the first failing field would be marked.
        if (!validatename() | !validatefname() | !validatemname() | !validatedob() | !validatmobile() | !validategender()| !validateTCADCA()| !validateResi()| !validateemail() |
                !validateadhaar()| !validatecaste() | !validatereligion() | !validatemarital() | !validatemobilenumber()
                        | !validatedisability()  | !validatepoverty()) {
            return;
        }

        // Each successful press of Next creates a fresh reference number, even if the user comes
        // back and presses Next again.
        Registration.refno = UUID.randomUUID().toString();
        Registration.fname_edttxt = applicant_name.getText().toString();
        Registration.fathername_edttxt = fathername_edtxt.getText().toString();
        Registration.mothername_edttext = mothername_edttxt.getText().toString();
        Registration.is_Residential = is_Resi;
        Registration.gender_radio_box = Gender_name;
        Registration.dob_edttxt = dob_edttxt.getText().toString();
        try {
            // The number is hashed, then its hex form is prefixed with the R.string.make text and
            // hashed again, so only the outer digest is stored. If the digest algorithm is
            // unavailable, the field keeps its earlier value.
            Registration.adharno_edttxt = toHexString(getSHA(reg_basic_step1.this.getText(R.string.make)+toHexString(getSHA(adhar_edttxt.getText().toString()))));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        Registration.telephone_edttxt = telephone_edttxt.getText().toString();
        Registration.mobile_edttxt = mobile_edttxt.getText().toString();
        Registration.email_edttxt = emailid_edttxt.getText().toString();
        Registration.rojgar_edttxt = rojgerReg_edttxt.getText().toString();
        // These spinner codes come from the selection listeners, not from reading the spinners
        // now. They hold whatever row was last reported as selected.
        Registration.caste_edttxt = Caste_id;
        Registration.rational_edttxt = Religion_id;
        Registration.marital_edttxt=MaritalCode;
        Registration.eligibility_edttxt=Disablecode;
        Registration.belowgaribi_edttxt=ProvertyCode;
        Registration.department_edttxt = depart_edttxt.getText().toString();
        Registration.applicantbussiness_edttxt = applicant_buss_edttxt.getText().toString();
        Registration.familybussinessname_edttxt = family_buss_edttxt.getText().toString();
        Registration.familyincome_edttxt = family_income_edttxt.getText().toString();
        Registration.language_edttxt = language_edttxt.getText().toString();
        Registration.IsDCA = is_Tca_Dca;
       openStep2();
    }

    /**
     * Hashes the UTF-8 bytes of the input and returns the 32-byte SHA-256 digest.
     */
    public static byte[] getSHA(String input) throws NoSuchAlgorithmException
    {
        MessageDigest md = MessageDigest.getInstance("SHA-256");

        return md.digest(input.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Turns the digest into lowercase hex. The BigInteger with signum 1 treats the bytes as one
     * unsigned number, so a high first byte does not make it negative.
     */
    public static String toHexString(byte[] hash)
    {
        BigInteger number = new BigInteger(1, hash);

        // toString(16) drops leading zero digits, so a digest whose first byte is 0x0a yields text
        // starting with "a".
        StringBuilder hexString = new StringBuilder(number.toString(16));

        // Adds zeros at the front until the text is at least 32 characters long.
        while (hexString.length() < 32)
        {
            hexString.insert(0, '0');
        }

        return hexString.toString();
    }

    /**
     * Loads the caste rows. onPreExecute shows a blocking dialog on the UI thread, doInBackground
     * posts the form and builds rows off the UI thread, and onPostExecute swaps the rows into the
     * shared list and dismisses the dialog.
     */
    private final class GetCasteListTask extends AsyncTask<Void, Void, Integer> {
        private ArrayList<CasteList> rows;
        private ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = ProgressDialog.show(reg_basic_step1.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // A new client is built for each call and limited to HTTP/1.1.
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                // The only form field sent is the datacss value taken from a string resource.
                RequestBody requestBody = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();

                Request request = new Request.Builder()
                        .url("https://api.example/AppService/Service.asmx/Student_GetCatList")
                        .post(requestBody)
                        .build();

                Response response = client.newCall(request)
                        .execute();

                // The whole body is read into memory as one string before parsing.
                String responseData = response.body().string();

                // The new list is started before the response is parsed. A body that is not a JSON
                // array therefore leaves the list empty, without even the placeholder row.
                rows = new ArrayList<>();
                JSONArray obj = new JSONArray(responseData);
                // The placeholder is added only after the body has parsed as a JSON array, so a
                // valid response always has it at index 0.
                rows.add(new CasteList("0", "--- श्रेणी चुने  ---"));

                for (int i = 0; i < obj.length(); i++) {


                    // Each element must have both c_code and c_nm. A missing key throws
                    // JSONException part-way through, and the rows already added still replace the
                    // list in onPostExecute.
                    rows.add(new CasteList(obj.getJSONObject(i).getString("c_code"), obj.getJSONObject(i).getString("c_nm")));
                }

                // The HTTP status is returned even when it is not a success, and onPostExecute
                // does not read it.
                return response.code();
            } catch (IOException ignored) {

            } catch (JSONException ignored) {
                // JSON errors map to 401. An IOException falls through to the null return below,
                // leaving rows null if it happened before the list was created.
                return 401;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);
            mProgressDialog.dismiss();

            // When rows is null the previous shared list is kept. Otherwise its contents are
            // replaced in place, because the adapter holds a reference to this same list object.
            if (rows != null) {
                reg_basic_step1.mCasteList.clear();
                reg_basic_step1.mCasteList.addAll(rows);
            }
            // The adapter is notified in every case, even when the list did not change.
            ad_caste.notifyDataSetChanged();
        }
    }

    /**
     * Same flow as GetCasteListTask, but it loads religion rows from the religion endpoint into
     * mReligionList.
     */
    private final class GetReligionListTask extends AsyncTask<Void, Void, Integer> {
        private ArrayList<religionlist> rows;
        private ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = ProgressDialog.show(reg_basic_step1.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... params) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                RequestBody requestBody = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();

                Request request = new Request.Builder()
                        .url("https://api.example/AppService/Service.asmx/Student_GetReligionValueslist")
                        .post(requestBody)
                        .build();

                Response response = client.newCall(request)
                        .execute();

                String responseData = response.body().string();

                // Same order as the caste task: the new list is started before parsing, and the
                // placeholder at index 0 is what validatereligion checks for.
                rows = new ArrayList<>();
                JSONArray obj = new JSONArray(responseData);
                rows.add(new religionlist("0", "--- धर्म चुने ---"));

                for (int i = 0; i < obj.length(); i++) {


                    // Each element must have ReligionCode and ReligionValues. A missing key stops
                    // the loop with JSONException, which returns 401 and keeps the rows already
                    // added.
                    rows.add(new religionlist(obj.getJSONObject(i).getString("ReligionCode"), obj.getJSONObject(i).getString("ReligionValues")));
                }

                return response.code();
            } catch (IOException ignored) {

            } catch (JSONException ignored) {
                return 401;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);
            mProgressDialog.dismiss();

            // As with the caste list, null rows keep the old entries, and the notify call below
            // runs either way.
            if (rows != null) {
                reg_basic_step1.mReligionList.clear();
                reg_basic_step1.mReligionList.addAll(rows);
            }
            ad_rel.notifyDataSetChanged();
        }
    }


}
