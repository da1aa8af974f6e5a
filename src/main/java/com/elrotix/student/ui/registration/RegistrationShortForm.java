/*
 * Runs a registration screen with two flows: a full trainee form and a short upskilling form for
 * someone who has already trained. The full form collects personal details, a district, a
 * qualification, a sector and course pair, and an optional cropped photo, then posts them to a web
 * service. The short form posts only a scheme and a course name. onCreate wires every view and
 * starts AsyncTasks that fill shared static lists, each cleared and given a prompt row at index 0
 * before the server rows are added. Pickers copy the chosen codes into fields that the submit
 * handlers pass to App_InsertTraineeInfo or App_InsertUpskilling, whose onPostExecute shows the
 * outcome.
 */
package com.elrotix.student.ui.registration;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.andreseko.SweetAlert.SweetAlertDialog;
import com.elrotix.student.R;
import com.elrotix.student.activity.UserLogin;
import com.elrotix.student.dashboard.DashboardHome;
import com.elrotix.student.ui.registration.model.AllCourseList;
import com.elrotix.student.ui.registration.model.Certifylist;
import com.elrotix.student.ui.registration.model.Disabilitylist;
import com.elrotix.student.ui.registration.model.Districtlist;
import com.elrotix.student.ui.registration.model.Educationlist;
import com.elrotix.student.ui.registration.model.RegCourseList;
import com.elrotix.student.ui.registration.model.Resultlist;
import com.elrotix.student.ui.registration.model.Schemelist;
import com.elrotix.student.ui.registration.model.Sectorlist;
import com.elrotix.student.ui.registration.model.VTPGeoLocation1;
import com.elrotix.student.ui.registration.utility.VerhoeffAlgorithm;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationShortForm extends AppCompatActivity {

    private static final String TAG = "RegistrationShortForm";
    /**
     * Request code given to ActivityCompat.requestPermissions when the storage and camera
     * permissions are not all granted yet.
     */
    private static final int REQUEST_CODE = 100;
    public static final int CAMERA_REQUEST_CODE = 102;
    private Context context;
    /**
     * Material wrappers around the text fields; validators read their text through getEditText and
     * show messages through setError on the wrapper.
     */
    private TextInputLayout txt_adhaarno, txt_canname, txt_fathername, txt_dob, txt_trstdate, txt_trendate;
    TextInputLayout txt_schemename, txt_coursename_lbl;
    private TextView txt_coursename, txt_certify, txt_vtp, txt_dist, txt_sector, txt_result;
    private TextInputEditText adhar_edttxt, edt_username, fathername_edtxt, dob_edttxt,
            fromdate, todate;
    TextInputEditText applicant_schemename_edttxt, applicant_coursename_edttxt;
    private RadioGroup rg_gender, rg_oldtr;
    private RadioButton rb_male, rb_female, rb_transgender, rd_oldtryes, rd_oldtrno;
    /**
     * Gender_name is "M", "F" or "T" from rg_gender. scheme_id is the id of the selected scheme
     * row. schemenameselect is the value sent as SchemeName. Uid is the double hash built from the
     * typed number before registration.
     */
    private String Gender_name, schemenameselect,
            Uid,
            certify_code, result_code, scheme_id, pin_code;
    private Spinner ddl_district, ddl_certify, ddl_result, ddl_vtp, ddl_coursename, ddl_dist, ddl_schemeSelect,
            ddl_pastcoursename,ddl_pastsector, ddl_examname, ddl_sector;
    LinearLayout TrainedCandidate, alreadyTrainned;
    private LinearLayout coursetosector, sectortocourse;
    /**
     * Codes copied from the pickers and spinners. Each stays null until its picker or spinner
     * reports a row, and App_InsertTraineeInfo sends them as they stand. register_oldTraining is
     * "Y" or "N" from rg_oldtr, and user_mobile comes from the launching intent.
     */
    private String district_id, Caste_id, Disablecode, education_id, vtp_id, course_id,
            sector_id, register_oldTraining, user_mobile, oldtrainee;
    private ImageView changelayout, changelayoutagain;
    TextView text_district, text_course,
            text_Examinationname, text_sector, text_allcourse;
    private TextView text_sector1, text_allcourse1;
    private Spinner ddlcaste;
    private Spinner ddldisable;
    /**
     * Starts 14 years before today so the birth-date picker opens there, and afterwards holds the
     * last picked date that updateLabel formats.
     */
    Calendar myCalendar;
    private Button btn_next, btn_uploadimg, btn_pictureimg;
    Button btn_submit;
    private String CurrentPhotoPath;
    private CheckBox chk_iagree;
    /**
     * Each searchable picker builds a new Dialog on every tap; the field keeps the newest one so
     * the item-click handler can dismiss it.
     */
    Dialog dialog, examdialog, sectorDialog, courseDialog, allsectorDialog, allcourseDialog;
    RelativeLayout border3, border4, border5, border6, postborder1, pastborder2;
    /**
     * These lists and adapters are static, so they outlive this activity and are shared by every
     * instance of it. The loader tasks clear and refill the lists, and the dialog handlers replace
     * the adapters each time a picker opens.
     */
    public static final ArrayList<Districtlist> mDistrictList = new ArrayList<>();
    public static ArrayAdapter<Districtlist> ad_district;
    public static final ArrayList<CasteList> mCasteList = new ArrayList<>();
    public static ArrayAdapter<CasteList> ad_caste;
    /**
     * An instance list, so each new screen starts with it empty and onCreate adds its three rows
     * exactly once.
     */
    ArrayList<Disabilitylist> mDisabilitylist = new ArrayList<>();
    public static ArrayAdapter<Disabilitylist> ad_disable;
    public static final ArrayList<Educationlist> mEducationList = new ArrayList<>();
    public static ArrayAdapter<Educationlist> ad_education;

    public static final ArrayList<Sectorlist> mSectorList = new ArrayList<>();
    public static ArrayAdapter<Sectorlist> ad_sector,ad_sectorlist;
    public static final ArrayList<RegCourseList> mCourseList = new ArrayList<>();
    public static ArrayAdapter<RegCourseList> ad_course;
    public static final ArrayList<VTPGeoLocation1> mVTPList = new ArrayList<>();
    public static ArrayAdapter<VTPGeoLocation1> ad_vtp;
    ArrayList<Resultlist> mResultlist = new ArrayList<>();
    public static ArrayAdapter<Resultlist> ad_result;
    ArrayList<Certifylist> mCertifylist = new ArrayList<>();
    public static ArrayAdapter<Certifylist> ad_certify;

    /**
     * mAllCourseList holds every course with its sector code and name and is filled by
     * GetAllCourseTask. mAllCourseList1 holds only the courses of one sector and is filled by
     * Getcoursedetailswithsector, which puts QPfile and ModelCurriculum values into the last two
     * fields instead.
     */
    public static final ArrayList<AllCourseList> mAllCourseList = new ArrayList<>();
    public static ArrayAdapter<AllCourseList> ad_allcourse;
    public static final ArrayList<AllCourseList> mAllCourseList1 = new ArrayList<>();

    private CropImageView img_upload;
    /**
     * Base64 text of the cropped photo, sent as cand_img. It stays "" until a crop succeeds and
     * keeps its old value when decoding a later crop fails.
     */
    String encodedImage = "";

    public static final ArrayList<Schemelist> mSchemeist = new ArrayList<>();
    public static ArrayAdapter<Schemelist> ad_scheme;

    Bitmap bm = null;
    private String Document_img1 = "";
    /**
     * 0 while the course-first pickers text_sector and text_allcourse are in use, and 1 after
     * changelayout switches to text_sector1 and text_allcourse1. btn_next chooses its validators
     * from this value.
     */
    private int selectedstoc = 0;

    /**
     * Builds the whole screen: it reads the extras, wires each picker and radio group, fills the
     * fixed spinner lists, starts the list loaders when online, and attaches both submit buttons
     * and the toolbar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_first);
        context = this;

        alreadyTrainned = findViewById(R.id.alreadyTrainned);
        TrainedCandidate = findViewById(R.id.TrainedCandidate);

        // user_mob and pin_code both stay null when the intent carries no extras; user_mobile is
        // later sent as entermobile and as mobile.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            user_mobile = (String) extras.get("user_mob");
            pin_code = (String) extras.get("pin_code");
        }

        /*## Old Training register*/
        rg_oldtr = findViewById(R.id.rg_oldtr);
        rd_oldtryes = findViewById(R.id.rd_oldtryes);
        rd_oldtrno = findViewById(R.id.rd_oldtrno);
        // Yes shows alreadyTrainned and hides TrainedCandidate, and No does the reverse. The Y or
        // N code is later sent as isoldskillcertified.
        rg_oldtr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rd_oldtryes.isChecked()) {
                    register_oldTraining = "Y";
                    alreadyTrainned.setVisibility(View.VISIBLE);
                    TrainedCandidate.setVisibility(View.GONE);
                } else if (rd_oldtrno.isChecked()) {
                    TrainedCandidate.setVisibility(View.VISIBLE);
                    alreadyTrainned.setVisibility(View.GONE);
                    register_oldTraining = "N";
                }
            }
        });

        /*for schemename*/
        txt_schemename = findViewById(R.id.txt_schemename);
        ddl_schemeSelect = findViewById(R.id.ddl_schemeSelect);
        // Index 0 is the select prompt with id "0", which validateSchemeselect rejects by
        // position. The list is static, so it is emptied first, or a recreated screen would list
        // the five rows again.
        mSchemeist.clear();
        mSchemeist.add(new Schemelist("0", getResources().getString(R.string.select)));
        mSchemeist.add(new Schemelist("MMKVY", getResources().getString(R.string.mmkvy)));
        mSchemeist.add(new Schemelist("PMKVY", getResources().getString(R.string.pmkvy)));
        mSchemeist.add(new Schemelist("DDUGKY", getResources().getString(R.string.ddugu)));
        mSchemeist.add(new Schemelist("Other", getResources().getString(R.string.other)));
        ad_scheme = new ArrayAdapter<Schemelist>(this, R.layout.color_spinner, mSchemeist);
        ad_scheme.setDropDownViewResource(R.layout.custom_spinner_layout);

        ddl_schemeSelect.setAdapter(ad_scheme);

        // The row is read through the adapter at the spinner's current position. A Spinner reports
        // its initial position 0 once it is laid out, so scheme_id is "0" before any tap. Choosing
        // "Other" reveals txt_schemename for a typed scheme name.
        ddl_schemeSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Schemelist sl = ad_scheme.getItem(ddl_schemeSelect.getSelectedItemPosition());
                scheme_id = sl.getScheme_id();

                if (scheme_id.equals("Other")) {
                    txt_schemename.setVisibility(View.VISIBLE);
                } else {
                    txt_schemename.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        applicant_schemename_edttxt = findViewById(R.id.applicant_schemename_edttxt);

        txt_coursename_lbl = findViewById(R.id.txt_coursename_lbl);
        applicant_coursename_edttxt = findViewById(R.id.applicant_coursename_edttxt);

        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The single | runs both validators even when the first fails, so every empty
                // field shows its error after one tap. With "Other" selected, the typed scheme
                // name must also be filled in.
                if (!validateSchemeselect() | !validateCoursename()) {
                    return;
                }
                if (scheme_id.equals("Other")) {
                    if (!validateSchemename() | !validateCoursename()) {
                        return;
                    }
                }

                /*every thing perfect that time go to next step*/
                if (scheme_id.equals("Other")) {
                    schemenameselect = applicant_schemename_edttxt.getText().toString();
                } else {
                    schemenameselect = scheme_id;
                }
                new App_InsertUpskilling(schemenameselect, applicant_coursename_edttxt.getText().toString(), user_mobile).execute();
            }
        });


        txt_canname = findViewById(R.id.txt_canname);
        edt_username = findViewById(R.id.applicant_name_edttxt);

        btn_next = findViewById(R.id.btn_next);

        /*## for open district wise list data*/
        text_district = findViewById(R.id.text_district);
        // Each tap opens a searchable dialog over the static mDistrictList with a new adapter, so
        // rows loaded after an earlier opening still appear.
        text_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog = new Dialog(RegistrationShortForm.this);
                dialog.setContentView(R.layout.dialog_searchable_spinner);
                // setLayout takes pixels, so the dialog is 1250 by 1200 px whatever the screen
                // density.
                dialog.getWindow().setLayout(1250, 1200);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                EditText editText = dialog.findViewById(R.id.edit_text);
                ListView listView = dialog.findViewById(R.id.District_list_view);

                ad_district = new ArrayAdapter<Districtlist>(RegistrationShortForm.this, R.layout.color_spinner, mDistrictList);
                listView.setAdapter(ad_district);

                // ArrayAdapter's filter matches the typed text against each row's toString and
                // narrows the list as the user types.
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        ad_district.getFilter().filter(s);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // position counts rows in the filtered list, so the row is read from ad_district
                // rather than mDistrictList to get the row that was actually tapped. For example,
                // after filtering, position 0 may be the twentieth district.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        text_district.setText(ad_district.getItem(position).getDist_name());
                        district_id = ad_district.getItem(position).getDist_code();
                        dialog.dismiss();
                    }
                });

            }
        });
        txt_fathername = findViewById(R.id.txt_fathername);
        fathername_edtxt = findViewById(R.id.fathername_edtxt);
        rg_gender = findViewById(R.id.rg_gender);
        rb_male = findViewById(R.id.rb_male);
        rb_female = findViewById(R.id.rb_female);
        rb_transgender = findViewById(R.id.rb_transgender);

        // Stores a one-letter code for the checked button. validategender separately rejects the
        // case where no button is checked.
        rg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rb_male.isChecked()) {
                    Gender_name = "M";
                } else if (rb_female.isChecked()) {
                    Gender_name = "F";
                } else if (rb_transgender.isChecked()) {
                    Gender_name = "T";
                }
            }
        });

        // Minus 14 years, so the first picker opens near the youngest age that getAge lets
        // through.
        myCalendar = Calendar.getInstance();
        myCalendar.add(Calendar.YEAR, -14);

        // Writes the picked date into myCalendar, lets updateLabel put it into dob_edttxt, and
        // then lets getAge check it. getAge parses the field text, so updateLabel must run first.
        // Below SDK N the label step is skipped, and getAge parses whatever text the field already
        // holds.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    updateLabel();
                }

                getAge(year, monthOfYear, dayOfMonth);
            }
        };
        DatePickerDialog dp = new DatePickerDialog(this, date, -13, 2, 5);
        dp.getDatePicker().setMaxDate(System.currentTimeMillis());

        txt_dob = findViewById(R.id.txt_dob);
        dob_edttxt = findViewById(R.id.dob_edttxt);
        // Each tap opens a fresh picker seeded from myCalendar, so it reopens at the last picked
        // date, or 14 years back at first.
        dob_edttxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                new DatePickerDialog(RegistrationShortForm.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar
                        .get(Calendar.MONTH), myCalendar
                        .get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        ddlcaste = findViewById(R.id.ddl_caste);
        // The spinner is bound to the static mCasteList before GetCasteListTask fills it. The
        // task's onPostExecute calls notifyDataSetChanged so the loaded rows appear. Row 0 is the
        // "0" prompt, which validatecaste rejects by position.
        ad_caste = new ArrayAdapter<CasteList>(this, R.layout.color_spinner, mCasteList);
        ad_caste.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddlcaste.setAdapter(ad_caste);

        // Caste_id takes the code of the selected row, which is "0" for the prompt row.
        ddlcaste.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                CasteList sl = ad_caste.getItem(ddlcaste.getSelectedItemPosition());
                Caste_id = sl.getC_code();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        /*## Handicaped*/
        ddldisable = findViewById(R.id.ddl_dissablity);

        // Codes "0" for the prompt and "Y" or "N" for the answer; the chosen code is sent as
        // isphy_Hand.
        mDisabilitylist.add(new Disabilitylist("0", getResources().getString(R.string.handicaped)));
        mDisabilitylist.add(new Disabilitylist("Y", getResources().getString(R.string.confirmyes)));
        mDisabilitylist.add(new Disabilitylist("N", getResources().getString(R.string.nomsg)));

        ad_disable = new ArrayAdapter<Disabilitylist>(this, R.layout.color_spinner, mDisabilitylist);
        ad_disable.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddldisable.setAdapter(ad_disable);

        ddldisable.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Disabilitylist sl = ad_disable.getItem(ddldisable.getSelectedItemPosition());
                Disablecode = sl.getDissable_code();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        /*## Adhar no*/
        txt_adhaarno = findViewById(R.id.txt_adhaarno);
        adhar_edttxt = findViewById(R.id.adhar_edttxt);

        // Only at exactly 12 characters does this run validateadhaar and paint a red or green
        // border; any other length resets the border to default. For example, 11 digits gives the
        // default border and no check. validateadhaar also sets or clears txt_adhaarno's message
        // as a side effect.
        adhar_edttxt.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                if (cs.length() == 12) {
                    if (!validateadhaar()){
                    adhar_edttxt.setBackground(ContextCompat.getDrawable(RegistrationShortForm.this, R.drawable.wrong_option_border_bg));
                        }else{
                        adhar_edttxt.setBackground(ContextCompat.getDrawable(RegistrationShortForm.this, R.drawable.correct_option_border_bg));
                        }
                }else{
                    adhar_edttxt.setBackground(ContextCompat.getDrawable(RegistrationShortForm.this, R.drawable.default_option_border_bg));
                }


            }

            public void afterTextChanged(Editable arg0) {
            }
        });

        text_Examinationname = findViewById(R.id.text_Examinationname);
        // Same searchable dialog pattern as the district picker, over mEducationList. A pick sets
        // education_id, which is "" for the prompt row.
        text_Examinationname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                examdialog = new Dialog(RegistrationShortForm.this);
                examdialog.setContentView(R.layout.dialog_searchable_exam_spinner);
                examdialog.getWindow().setLayout(1250, 1200);
                examdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                examdialog.show();

                EditText editText = examdialog.findViewById(R.id.edit_text);
                ListView listView = examdialog.findViewById(R.id.District_list_view);

                ad_education = new ArrayAdapter<Educationlist>(RegistrationShortForm.this, R.layout.color_spinner, mEducationList);
                listView.setAdapter(ad_education);

                editText.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        ad_education.getFilter().filter(s);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        text_Examinationname.setText(ad_education.getItem(position).getE_name());
                        education_id = ad_education.getItem(position).getE_code();
                        examdialog.dismiss();
                    }
                });
            }
        });

        changelayout = findViewById(R.id.changelayout);
        changelayoutagain = findViewById(R.id.changelayoutagain);

        coursetosector = findViewById(R.id.coursetosector);
        sectortocourse = findViewById(R.id.sectortocourse);

        // Switches to sector-first mode: selectedstoc becomes 1, the full course list reloads, and
        // the text_sector1 and text_allcourse1 captions are cleared. Those views are assigned
        // further down in onCreate, but this code reads them only on a tap, after onCreate has
        // finished.
        changelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedstoc = 1;
                new GetAllCourseTask().execute();
                text_allcourse.setClickable(true);

                coursetosector.setVisibility(View.GONE);
                sectortocourse.setVisibility(View.VISIBLE);

                text_sector1.setText("");
                text_allcourse1.setText("");
            }
        });
        // Switches back to mode 0: it reloads mSectorList, clears the text_sector and
        // text_allcourse captions, and makes text_sector1 clickable again.
        changelayoutagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedstoc = 0;
                new GetSectorTask().execute();
                text_sector1.setClickable(true);

                coursetosector.setVisibility(View.VISIBLE);
                sectortocourse.setVisibility(View.GONE);

                text_sector.setText("");
                text_allcourse.setText("");
            }
        });
        /*## sector*/
        text_sector1 = findViewById(R.id.text_sector1);
        text_allcourse1 = findViewById(R.id.text_allcourse1);

        /*## sector*/
        text_sector = findViewById(R.id.text_sector);
        text_allcourse = findViewById(R.id.text_allcourse);

        // Picking a sector here sets sector_id directly and makes text_allcourse unclickable until
        // changelayout makes it clickable again.
        text_sector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allsectorDialog = new Dialog(RegistrationShortForm.this);
                allsectorDialog.setContentView(R.layout.dialog_searchable_sector_spinner);
                allsectorDialog.getWindow().setLayout(1250, 1200);
                allsectorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                allsectorDialog.show();

                EditText editText = allsectorDialog.findViewById(R.id.edit_text);
                ListView listView = allsectorDialog.findViewById(R.id.District_list_view);

                ad_sectorlist = new ArrayAdapter<Sectorlist>(RegistrationShortForm.this, R.layout.color_spinner, mSectorList);
                listView.setAdapter(ad_sectorlist);

                editText.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        ad_sectorlist.getFilter().filter(s);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        text_sector.setText(ad_sectorlist.getItem(position).getSector_name());
                        sector_id = ad_sectorlist.getItem(position).getSector_code();

                        text_allcourse.setClickable(false);

                        allsectorDialog.dismiss();
                    }
                });
            }
        });
        /*## Course With sector*/
        text_sector1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allsectorDialog = new Dialog(RegistrationShortForm.this);
                allsectorDialog.setContentView(R.layout.dialog_searchable_sector_spinner);
                allsectorDialog.getWindow().setLayout(1250, 1200);
                allsectorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                allsectorDialog.show();

                EditText editText = allsectorDialog.findViewById(R.id.edit_text);
                ListView listView = allsectorDialog.findViewById(R.id.District_list_view);

                ad_sectorlist = new ArrayAdapter<Sectorlist>(RegistrationShortForm.this, R.layout.color_spinner, mSectorList);
                listView.setAdapter(ad_sectorlist);

                editText.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        ad_sectorlist.getFilter().filter(s);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        text_sector1.setText(ad_sectorlist.getItem(position).getSector_name());
                        sector_id = ad_sectorlist.getItem(position).getSector_code();

                        text_allcourse1.setText("");

                        allsectorDialog.dismiss();

                        if (isNetworkAvailable()) {
                            new Getcoursedetailswithsector(sector_id).execute();
                        } else if (!isNetworkAvailable()) {
                            Toast.makeText(RegistrationShortForm.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // Picking a course from the full list sets course_id and also takes sector_id and the
        // sector caption from the same row. text_sector is then locked, so the sector cannot be
        // changed apart from the course.
        text_allcourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allcourseDialog = new Dialog(RegistrationShortForm.this);
                allcourseDialog.setContentView(R.layout.dialog_searchable_course_spinner);
                allcourseDialog.getWindow().setLayout(1250, 1200);
                allcourseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                allcourseDialog.show();

                EditText editText = allcourseDialog.findViewById(R.id.edit_text);
                ListView listView = allcourseDialog.findViewById(R.id.District_list_view);

                ad_allcourse = new ArrayAdapter<AllCourseList>(RegistrationShortForm.this, R.layout.color_spinner, mAllCourseList);
                listView.setAdapter(ad_allcourse);

                editText.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        ad_allcourse.getFilter().filter(s);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        text_allcourse.setText(ad_allcourse.getItem(position).getCourse_name());
                        course_id = ad_allcourse.getItem(position).getCourse_code();

                        sector_id = ad_allcourse.getItem(position).getSectorcode();
                        text_sector.setText(ad_allcourse.getItem(position).getSectorname());
                        text_sector.setClickable(false);

                        allcourseDialog.dismiss();
                    }
                });
            }
        });
        /*## Course With sector*/
        text_allcourse1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allcourseDialog = new Dialog(RegistrationShortForm.this);
                allcourseDialog.setContentView(R.layout.dialog_searchable_course_spinner);
                allcourseDialog.getWindow().setLayout(1250, 1200);
                allcourseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                allcourseDialog.show();

                EditText editText = allcourseDialog.findViewById(R.id.edit_text);
                ListView listView = allcourseDialog.findViewById(R.id.District_list_view);

                ad_allcourse = new ArrayAdapter<AllCourseList>(RegistrationShortForm.this, R.layout.color_spinner, mAllCourseList1);
                listView.setAdapter(ad_allcourse);

                editText.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        ad_allcourse.getFilter().filter(s);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        text_allcourse1.setText(ad_allcourse.getItem(position).getCourse_name());
                        course_id = ad_allcourse.getItem(position).getCourse_code();

                        allcourseDialog.dismiss();
                    }
                });
            }
        });

        // Opens the photo flow through verifyPermission, which shows the source chooser only when
        // all three permissions are held.
        btn_pictureimg = findViewById(R.id.btn_pictureimg);
        btn_pictureimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyPermission();
            }
        });
        img_upload = findViewById(R.id.img_upload);

        chk_iagree = findViewById(R.id.chk_iagree);

        // The loaders run only when a network is up at creation. Without one, the static lists
        // keep whatever an earlier screen left in them, or stay empty. AsyncTask.execute runs the
        // tasks one at a time on a shared serial executor, so the requests go out in this order.
        if (isNetworkAvailable()) {
            /*Get District List*/
            new GetDistrictTask().execute();
            /*Get Caste List*/
            new GetCasteListTask().execute();
            /*Get Education List*/
            new GetEducationTask().execute();
            /*Get All course List*/
            new GetAllCourseTask().execute();
            /*Get Sector List*/
            new GetSectorTask().execute();

        } else if (!isNetworkAvailable()) {
            Toast.makeText(RegistrationShortForm.this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
        }

        btn_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The first gate uses | so every validator runs and marks its own field in one
                // tap. The full-course check applies only in mode 0. Once this gate passes, the
                // inner blocks repeat the checks for the current mode, and mode 1 adds the sector
                // and sector-course pickers.
                if (!validateOldTraining() | !validatename() | !validatedist() | !validatefname() | !validategender() | !validatedob() | !validatecaste() | !validatedisability() | !validateadhaar() | !validateexam() | (selectedstoc == 0 && !validateAllcourse()) | !validateDecleration()) {
                    return;
                } else {
                    if (selectedstoc == 0) {
                        if (!validatename() | !validatedist() | !validatefname() | !validategender() | !validatedob() | !validatecaste() | !validatedisability() | !validateadhaar() | !validateexam() | !validateAllcourse() | !validateDecleration()) {
                            return;
                        } else {
                            try {
                                // Uid is the SHA-256 of the typed number as hex, prefixed with the
                                // make string resource, hashed again and hex-encoded. Only this
                                // value is sent as uid, never the raw number. SHA-256 support is
                                // required on every Java platform, so the catch is not expected to
                                // run; if it did, Uid would keep its earlier value.
                                Uid = toHexString(getSHA(getText(R.string.make) + toHexString(getSHA(adhar_edttxt.getText().toString()))));
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            }
                            new App_InsertTraineeInfo(district_id, edt_username.getText().toString(), user_mobile, fathername_edtxt.getText().toString(), Gender_name, dob_edttxt.getText().toString(), Caste_id, Disablecode, Uid, education_id, sector_id, course_id, register_oldTraining, encodedImage).execute();
                        }
                    } else if (selectedstoc == 1) {
                        if (!validatename() | !validatedist() | !validatefname() | !validategender() | !validatedob() | !validatecaste() | !validatedisability() | !validateadhaar() | !validateexam() | !validateAllsector() | !validateAllcourse1() | !validateDecleration()) {
                            return;
                        } else {
                            try {
                                Uid = toHexString(getSHA(getText(R.string.make) + toHexString(getSHA(adhar_edttxt.getText().toString()))));
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            }
                            new App_InsertTraineeInfo(district_id, edt_username.getText().toString(), user_mobile, fathername_edtxt.getText().toString(), Gender_name, dob_edttxt.getText().toString(), Caste_id, Disablecode, Uid, education_id, sector_id, course_id, register_oldTraining, encodedImage).execute();
                        }
                    } else {
                        try {
                            Uid = toHexString(getSHA(getText(R.string.make) + toHexString(getSHA(adhar_edttxt.getText().toString()))));
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                        new App_InsertTraineeInfo(district_id, edt_username.getText().toString(), user_mobile, fathername_edtxt.getText().toString(), Gender_name, dob_edttxt.getText().toString(), Caste_id, Disablecode, Uid, education_id, sector_id, course_id, register_oldTraining, encodedImage).execute();
                    }
                }

            }
        });

        // The toolbar becomes the action bar, and its back arrow calls onBackPressed.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.shortregistration);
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

    }

    /**
     * Position 0 is the "0" prompt row. The selected view is cast to TextView, so the
     * color_spinner layout's root must be a TextView for this cast to work.
     */
    private Boolean validateSchemeselect() {
        if (ddl_schemeSelect.getSelectedItemPosition() == 0) {
            TextView errorSpinner = (TextView) ddl_schemeSelect.getSelectedView();
            errorSpinner.setTextColor(Color.RED);
            errorSpinner.setError(getResources().getString(R.string.requiredfield));
            return false;
        } else {
            ((TextView) ddl_schemeSelect.getSelectedView()).setError(null);
            return true;
        }
    }

    /**
     * Only an empty string fails, so text made only of spaces passes.
     */
    private Boolean validateSchemename() {
        if (txt_schemename.getEditText().getText().toString().isEmpty()) {
            txt_schemename.setError(getResources().getString(R.string.requiredfield));
            return false;
        } else {
            txt_schemename.setError(null);
            return true;
        }
    }

    /**
     * Checks the course name typed in the upskilling form; as with the other text checks, only ""
     * fails.
     */
    private Boolean validateCoursename() {
        if (txt_coursename_lbl.getEditText().getText().toString().isEmpty()) {
            txt_coursename_lbl.setError(getResources().getString(R.string.requiredfield));
            return false;
        } else {
            txt_coursename_lbl.setError(null);
            return true;
        }
    }

    /**
     * Name check used by both submit gates in btn_next.
     */
    private Boolean validatename() {
        if (txt_canname.getEditText().getText().toString().isEmpty()) {
            txt_canname.setError(getResources().getString(R.string.requiredfield));
            return false;
        } else {
            txt_canname.setError(null);
            return true;
        }
    }

    /* for decleration*/
    private Boolean validateDecleration() {
        // Shows a toast rather than marking the check box, and fails until the declaration box is
        // ticked.
        if (chk_iagree.isChecked()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.self_declaration), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Requests read storage, write storage and camera together. The chooser opens only when all
     * three are already granted; otherwise the request is made with REQUEST_CODE.
     */
    private void verifyPermission() {
        Log.d(TAG, "verify permission :asking user for permission");
        String[] permsissionRequest = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permsissionRequest[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), permsissionRequest[1]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), permsissionRequest[2]) == PackageManager.PERMISSION_GRANTED) {
            // when user has approved / accepted
            selectImage();
        } else {
            ActivityCompat.requestPermissions(RegistrationShortForm.this, permsissionRequest, REQUEST_CODE);
        }
    }

    /**
     * Options are matched by their label text, so changing a label means changing the matching
     * equals test too. The gallery path uses request code 2, which onActivityResult sends on to
     * the cropper.
     */
    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {

                    sendTakePictureIntent();

                } else if (options[item].equals("Choose from Gallery")) {

                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, 2);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Starts the cropper without a source Uri, so the cropper obtains the picture itself. Its
     * result comes back under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void sendTakePictureIntent() {
        CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(this);
    }

    /**
     * Routes both kinds of result into one place; only a successful crop changes the preview and
     * encodedImage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The gallery's picture goes on to the cropper. The cropper's result code tells success
        // apart from a crop error.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            startCrop(data.getData());
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // On the error result code, the exception is fetched into a local, and the preview and
            // encodedImage stay as they were. A cancelled crop also changes nothing.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {

                Uri resultUri = result.getUri();
                Bitmap yourSelectedImage = null;
                try {
                    // Decodes the full cropped bitmap from its Uri, shows it, and stores it as
                    // Base64 PNG. If decoding throws, the preview and encodedImage keep their
                    // previous values.
                    yourSelectedImage = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                    img_upload.setImageBitmap(yourSelectedImage);
                    encodedImage = convertBitmapToBase64(yourSelectedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
    }

    /**
     * Sends the gallery Uri into the cropper with guidelines and multi-touch on; the crop result
     * returns to onActivityResult.
     */
    private void startCrop(Uri imageuri) {
        CropImage.activity(imageuri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .start(this);
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. Base64.DEFAULT wraps the text into
     * lines of 76 characters, and that wrapped text is what goes into the form field.
     */
    private String convertBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteOfimage = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteOfimage, Base64.DEFAULT);
    }

    /**
     * Encodes as JPEG at the given quality from 0 to 100 and overwrites encodedImage.
     */
    private void encodeImage(Bitmap bm, int compressrate) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, compressrate, baos);
        byte[] b = baos.toByteArray();
        encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Decodes and shows the picked image, then picks a JPEG quality from the file size in KB. The
     * default is 100; 4001 to 5999 KB gives 10; 6001 to 8999 KB gives 5. Exactly 4000 or 6000 KB,
     * or 9000 KB and above, keeps 100. For example, 5000 KB gives quality 10. When the path lookup
     * returns "Not found", that file's length is 0, so the quality stays 100.
     */
    private void onSelectFromGalleryResult(Intent data) {

        try {

            bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());

            img_upload.setImageBitmap(bm);

            File file = new File(getRealPathFromURI(RegistrationShortForm.this, data.getData()));
            long s = file.length() / 1024;
            int value = 100;

            if (s > 4000 && s < 6000) {
                value = 10;
            } else if (s > 6000 && s < 9000) {
                value = 5;
            }
            Log.d(TAG, "original size = " + file.length() / 1024 + " kb  " + file);

            encodeImage(bm, value);

        } catch (IOException e) {
            // An IOException from decoding is only logged; any other exception is logged with its
            // stack trace.
            Log.d(TAG, "IOException in onSelectFromGalleryResult: " + e);
        } catch (Exception e) {
            Log.d(TAG, "Exception in onSelectFromGalleryResult: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Reads the DATA column of the first row for the Uri. A null cursor, an empty cursor or a null
     * value all yield "Not found", and the cursor is closed whenever it was returned.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        String result = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                result = cursor.getString(column_index);
            }
            cursor.close();
        }
        if (result == null) {
            result = "Not found";
        }
        return result;
    }

    //old training
    private Boolean validateOldTraining() {
        // -1 means no button in rg_oldtr is checked. This check runs only in btn_next's first
        // gate.
        if (rg_oldtr.getCheckedRadioButtonId() == -1) {
            Toast.makeText(getApplicationContext(), "अपने पूर्व से ही कोई कौशल प्रशिक्षण किया है तो उसका विवरण का चयन करें ", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /*Select course Validation*/
    private Boolean validateAllcourse() {
        // Fails on an empty caption or an exact match with either fixed placeholder, spaces
        // included. The empty case occurs after changelayoutagain clears the caption.
        String caption = text_allcourse.getText().toString();
        if (caption.isEmpty() || caption.equals("---कोर्स का नाम चुने ---") || caption.equals("---Select Course  ---")) {
            text_allcourse.setError(getResources().getString(R.string.requiredfield));
            return false;
        } else {
            text_allcourse.setError(null);
            return true;
        }
    }

    /*Select sector Validation*/
    private Boolean validateAllsector() {
        // Same caption test for the sector picker of mode 1, with three fixed captions treated as
        // "nothing chosen".
        String caption = text_sector1.getText().toString();
        if (caption.isEmpty() || caption.equals("---सेक्टर का नाम  चुने ---") || caption.equals("Name of Sector in which skill training is required") || caption.equals("--- Select District  ---")) {
            text_sector1.setError(getResources().getString(R.string.requiredfield));
            return false;
        } else {
            text_sector1.setError(null);
            return true;
        }
    }

    /*Select Allcourse courselist Validation with sector show */
    private Boolean validateAllcourse1() {
        // Caption test for the mode 1 course picker; it fails after a new sector pick clears the
        // caption.
        String caption = text_allcourse1.getText().toString();
        if (caption.isEmpty() || caption.equals("--कोर्स का नाम चुने  ---") || caption.equals("Name of the course in which skill training is required") || caption.equals("---Select Course  ---")) {
            text_allcourse1.setError(getResources().getString(R.string.requiredfield));
            return false;
        } else {
            text_allcourse1.setError(null);
            return true;
        }
    }

    /*Examination Validation*/
    private Boolean validateexam() {
        // Caption test for the qualification picker, which is filled from mEducationList.
        String caption = text_Examinationname.getText().toString();
        if (caption.isEmpty() || caption.equals("---अंतिम शैक्षणिक अहर्ता का नाम चुने ---") || caption.equals("---Choose the name of final educational qualification ---")) {
            text_Examinationname.setError(getResources().getString(R.string.requiredfield));
            return false;
        } else {
            text_Examinationname.setError(null);
            return true;
        }
    }

    /*Dissability Validation*/
    private Boolean validatedisability() {
        // Position 0 is the "0" prompt row added in onCreate; the same TextView cast applies as in
        // validateSchemeselect.
        if (ddldisable.getSelectedItemPosition() == 0) {
            TextView errorSpinner = (TextView) ddldisable.getSelectedView();
            errorSpinner.setTextColor(Color.RED);
            errorSpinner.setError(getResources().getString(R.string.requiredfield));
            return false;
        } else {
            ((TextView) ddldisable.getSelectedView()).setError(null);
            return true;
        }
    }

    /*Caste Validation*/
    private Boolean validatecaste() {
        // Position 0 is the "0" prompt row that GetCasteListTask puts first.
        if (ddlcaste.getSelectedItemPosition() == 0) {
            TextView errorSpinner = (TextView) ddlcaste.getSelectedView();
            errorSpinner.setTextColor(Color.RED);
            errorSpinner.setError(getResources().getString(R.string.requiredfield));
            return false;
        } else {
            ((TextView) ddlcaste.getSelectedView()).setError(null);
            return true;
        }
    }

    /*Date Of Birth Validation*/
    private Boolean validatedob() {
        // Checks only for a non-empty field; the age range is enforced by getAge, which clears the
        // field when a date is out of range.
        if (txt_dob.getEditText().getText().toString().isEmpty()) {
            txt_dob.setError(getResources().getString(R.string.requiredfield));
            return false;
        } else {
            txt_dob.setError(null);
            return true;
        }
    }

    /*Gender Validation*/
    private Boolean validategender() {
        // -1 means no gender button is checked; a toast is shown instead of a field error.
        if (rg_gender.getCheckedRadioButtonId() == -1) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.choose_gender), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /*FatherName Validation*/
    private Boolean validatefname() {
        // Required-field check on the father's name wrapper.
        if (txt_fathername.getEditText().getText().toString().isEmpty()) {
            txt_fathername.setError(getResources().getString(R.string.requiredfield));
            return false;
        } else {
            txt_fathername.setError(null);
            return true;
        }
    }

    /*District Validation*/
    private Boolean validatedist() {
        // Fails on an empty caption or either exact placeholder caption.
        String caption = text_district.getText().toString();
        if (caption.isEmpty() || caption.equals("---जिला का नाम चुने ---") || caption.equals("---Choose District Name---")) {
            text_district.setError(getResources().getString(R.string.requiredfield));
            return false;
        } else {
            text_district.setError(null);
            return true;
        }
    }

    /**
     * Hashes the UTF-8 bytes of the input with SHA-256, giving 32 bytes.
     */
    public static byte[] getSHA(String input) throws NoSuchAlgorithmException {
        // Static getInstance method is called with hashing SHA
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // digest() method called // to calculate message digest of an input // and return array of byte
        return md.digest(input.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Signum 1 makes the bytes read as an unsigned number, so a first byte of 0x80 or more stays
     * positive. For example, {0x00, 0x0f} becomes 15, then "f", and the loop then left-pads it
     * with 31 zeros.
     */
    public static String toHexString(byte[] hash) {
        // Convert byte array into signum representation
        BigInteger number = new BigInteger(1, hash);
        // Convert message digest into hex value
        StringBuilder hexString = new StringBuilder(number.toString(16));
        // Pad with leading zeros
        while (hexString.length() < 32) {
            hexString.insert(0, '0');
        }
        return hexString.toString();
    }


    /*Adhaar Validation */
    private Boolean validateadhaar() {
        // Empty text shows the required message. Otherwise the text goes to
        // VerhoeffAlgorithm.validateVerhoeff, and false shows the wrong-number message. Called
        // from the 12-digit text watcher and from btn_next.
        if (txt_adhaarno.getEditText().getText().toString().isEmpty()) {
            txt_adhaarno.setError(getResources().getString(R.string.requiredfield));
            return false;
        }
         else {
             if (!VerhoeffAlgorithm.validateVerhoeff(adhar_edttxt.getText().toString())) {
                 txt_adhaarno.setError(getResources().getString(R.string.wrong_aadharcardno));
                 return false;
             } else {
                 txt_adhaarno.setError(null);
                 return true;
             }
        }
    }

    /**
     * First rejects a date after today, comparing the parsed field text with today formatted and
     * parsed in the same pattern. Then it counts whole years and rejects ages outside 15 to 44. If
     * the text cannot be parsed, the exception is printed and true is returned.
     */
    private boolean getAge(int year, int monthOfYear, int dayOfMonth) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String currentDate = sdf.format(new Date());
        SimpleDateFormat curDate = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (curDate.parse(dob_edttxt.getText().toString()).after(curDate.parse(currentDate))) {
                txt_dob.setError(getString(R.string.hint_dobafter));
                dob_edttxt.getText().clear();
                requestFocus(txt_dob);
                return false;
            } else {
                Calendar dob = Calendar.getInstance();
                Calendar today = Calendar.getInstance();
                // The age uses the picker's numbers, not the field text. Take a year difference of
                // 15 with a birthday day-of-year of 200 and today at 150: age drops to 14 and is
                // rejected.
                dob.set(year, monthOfYear, dayOfMonth);
                int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
                if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
                    age--;
                }
                // Accepted ages are 15 to 44; on rejection the error is shown, focus moves to the
                // field, and the date text is cleared.
                if (age <= 14 || age >= 45) {
                    txt_dob.setError(getString(R.string.hint_dob));
                    requestFocus(txt_dob);
                    dob_edttxt.getText().clear();
                    return false;
                }

                // Turning the error off removes the message left by an earlier rejection.
                txt_dob.setErrorEnabled(false);
                txt_dob.setErrorEnabled(false);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    //Apply focus on edittext
    private void requestFocus(View view) {
        // If the view takes focus, the window is asked to keep the soft keyboard visible.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Formats as yyyy-MM-dd with Locale.US so the digits are ASCII. getAge parses this same
     * pattern, and the text is sent as dob.
     */
    private void updateLabel() {
        SimpleDateFormat myFormat = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
        dob_edttxt.setText(myFormat.format(myCalendar.getTime()));
    }

    /*## Get District List*/
    private final class GetDistrictTask extends AsyncTask<Void, Void, Integer> {

        /**
         * Each list task shows a modal progress dialog in onPreExecute and dismisses it in
         * onPostExecute, whatever the result.
         */
        private ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(RegistrationShortForm.this, null, "Please wait...");
        }

        /**
         * Posts the service key as datacss and parses a JSON array of dist_code and dist_nm rows.
         * It returns the HTTP status on success, null on an IOException, and 401 when the JSON is
         * unusable; onPostExecute does not read this value.
         */
        protected Integer doInBackground(Void... urls) {
            try {
                OkHttpClient client = new OkHttpClient();
                // The client is limited to HTTP/1.1.
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                RequestBody formBody = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();

                Request request = new Request.Builder()
                        .url("https://registration.example/AppService/Service.asmx/Student_GetLGDDistList")
                        .post(formBody)
                        .build();
                Response response = client.newCall(request).execute();
                String result = response.body().string();

                // The clear happens after the response arrives, so a failed request keeps the old
                // rows. Unparseable JSON leaves the list empty, and a bad row partway through
                // leaves only the rows before it.
                mDistrictList.clear();
                /*## Store Data From Server*/
                JSONArray jsonArray = new JSONArray(result);

                // The prompt row has code "". No notify is needed, because the district adapter is
                // built each time the dialog opens.
                mDistrictList.add(new Districtlist("", getResources().getString(R.string.selectdistrictname)));
                for (int i = 0; i < jsonArray.length(); i++) {

                    mDistrictList.add(new Districtlist(jsonArray.getJSONObject(i).getString("dist_code"), jsonArray.getJSONObject(i).getString("dist_nm")));
                }
                return response.code();

            } catch (IOException e) {
                return null;

            } catch (JSONException e) {
                return 401;
            }
        }

        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            mProgressDialog.dismiss();
        }
    }

    /*## Get Caste List*/
    private final class GetCasteListTask extends AsyncTask<Void, Void, Integer> {

        /**
         * Loads category rows of c_code and c_nm into mCasteList behind a "0" prompt row.
         */
        private ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(RegistrationShortForm.this, null, "Please wait...");
        }

        protected Integer doInBackground(Void... urls) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                RequestBody formBody = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();

                Request request = new Request.Builder()
                        .url("https://registration.example/AppService/Service.asmx/Student_GetCatList")
                        .post(formBody)
                        .build();
                Response response = client.newCall(request).execute();
                String result = response.body().string();

                mCasteList.clear();

                /*## Store Data From Server*/
                JSONArray jsonArray = new JSONArray(result);
                mCasteList.add(new CasteList("0", getResources().getString(R.string.selectcategory)));
                for (int i = 0; i < jsonArray.length(); i++) {
                    mCasteList.add(new CasteList(jsonArray.getJSONObject(i).getString("c_code"), jsonArray.getJSONObject(i).getString("c_nm")));
                }
                return response.code();

            } catch (IOException e) {
                return null;

            } catch (JSONException e) {
                return 401;
            }
        }

        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // The caste spinner was bound in onCreate, so its adapter must be told that the list
            // changed.
            mProgressDialog.dismiss();
            ad_caste.notifyDataSetChanged();
        }
    }

    /*## Get Education List*/
    private final class GetEducationTask extends AsyncTask<Void, Void, Integer> {

        /**
         * Loads qualification rows of e_code and e_nm into mEducationList behind a prompt row with
         * code "".
         */
        private ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(RegistrationShortForm.this, null, "Please wait...");
        }

        protected Integer doInBackground(Void... urls) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                RequestBody formBody = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();

                Request request = new Request.Builder()
                        .url("https://registration.example/AppService/Service.asmx/Student_Geteducationlist")
                        .post(formBody)
                        .build();
                Response response = client.newCall(request).execute();
                String result = response.body().string();

                mEducationList.clear();

                /*## Store Data From Server*/
                JSONArray jsonArray = new JSONArray(result);
                mEducationList.add(new Educationlist("", getResources().getString(R.string.finaleduqualification)));
                for (int i = 0; i < jsonArray.length(); i++) {
                    mEducationList.add(new Educationlist(jsonArray.getJSONObject(i).getString("e_code"), jsonArray.getJSONObject(i).getString("e_nm")));
                }
                return response.code();

            } catch (IOException e) {
                return null;

            } catch (JSONException e) {
                return 401;
            }
        }

        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            mProgressDialog.dismiss();
        }
    }

    /*## Get course list for the selected sector*/
    private final class Getcoursedetailswithsector extends AsyncTask<Void, Void, Integer> {

        /**
         * Loads the courses of one sector into mAllCourseList1; id is the sector code and is sent
         * as i_sector.
         */
        private ProgressDialog mProgressDialog;
        String id;

        Getcoursedetailswithsector(String sectorcode) {
            this.id = sectorcode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(RegistrationShortForm.this, null, "Please wait...");
        }

        protected Integer doInBackground(Void... urls) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                RequestBody formBody = new FormEncodingBuilder()
                        .add("i_sector", id)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();

                Request request = new Request.Builder()
                        .url("https://registration.example/AppService/Service.asmx/Student_Getcourselist_Exist")
                        .post(formBody)
                        .build();
                Response response = client.newCall(request).execute();
                String result = response.body().string();

                mAllCourseList1.clear();
                /*## Store Data From Server*/
                JSONArray jsonArray = new JSONArray(result);
                // The prompt row has code "0" and empty third and fourth fields.
                mAllCourseList1.add(new AllCourseList("0", getResources().getString(R.string.choosecourse), "", ""));

                for (int i = 0; i < jsonArray.length(); i++) {
                    // Here the third and fourth arguments get QPfile and ModelCurriculum, while
                    // GetAllCourseTask passes the sector code and name there. text_allcourse1's
                    // handler reads only the course name and code from these rows.
                    mAllCourseList1.add(new AllCourseList(jsonArray.getJSONObject(i).getString("course_code"), jsonArray.getJSONObject(i).getString("course_name"), jsonArray.getJSONObject(i).getString("QPfile"), jsonArray.getJSONObject(i).getString("ModelCurriculum")));
                }
                return response.code();

            } catch (IOException e) {
                return null;

            } catch (JSONException e) {
                return 401;
            }
        }

        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            mProgressDialog.dismiss();
        }
    }

    /*## Get sector list*/
    private final class GetSectorTask extends AsyncTask<Void, Void, Integer> {

        /**
         * Loads sector rows of sector_code and sector_name into mSectorList behind a "0" prompt;
         * it runs at creation and again from changelayoutagain.
         */
        private ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(RegistrationShortForm.this, null, "Please wait...");
        }

        protected Integer doInBackground(Void... urls) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                RequestBody formBody = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();

                Request request = new Request.Builder()
                        .url("https://registration.example/AppService/Service.asmx/Student_Getsector")
                        .post(formBody)
                        .build();
                Response response = client.newCall(request).execute();
                String result = response.body().string();

                mSectorList.clear();

                /*## Store Data From Server*/
                JSONArray jsonArray = new JSONArray(result);
                mSectorList.add(new Sectorlist("0", getResources().getString(R.string.choosesector)));
                for (int i = 0; i < jsonArray.length(); i++) {
                    mSectorList.add(new Sectorlist(jsonArray.getJSONObject(i).getString("sector_code"), jsonArray.getJSONObject(i).getString("sector_name")));
                }
                return response.code();

            } catch (IOException e) {
                return null;

            } catch (JSONException e) {
                return 401;
            }
        }

        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            mProgressDialog.dismiss();
        }
    }

    /*## Get All course list*/
    private final class GetAllCourseTask extends AsyncTask<Void, Void, Integer> {

        /**
         * Loads every course with its sector code and name into mAllCourseList; it runs at
         * creation and again from changelayout.
         */
        private ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(RegistrationShortForm.this, null, "Please wait...");
        }

        protected Integer doInBackground(Void... urls) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                RequestBody formBody = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();

                Request request = new Request.Builder()
                        .url("https://registration.example/AppService/Service.asmx/Student_GetcoursedetailsALL")
                        .post(formBody)
                        .build();
                Response response = client.newCall(request).execute();
                String result = response.body().string();

                mAllCourseList.clear();

                /*## Store Data From Server*/
                JSONArray jsonArray = new JSONArray(result);
                mAllCourseList.add(new AllCourseList("0", getResources().getString(R.string.choosecourse), "", ""));
                for (int i = 0; i < jsonArray.length(); i++) {
                    mAllCourseList.add(new AllCourseList(jsonArray.getJSONObject(i).getString("course_code"), jsonArray.getJSONObject(i).getString("course_name"), jsonArray.getJSONObject(i).getString("sector_code"), jsonArray.getJSONObject(i).getString("sector_name")));
                }
                return response.code();

            } catch (IOException e) {
                return null;

            } catch (JSONException e) {
                return 401;
            }
        }

        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            mProgressDialog.dismiss();
        }
    }

    /*## Get VTP List*/
    private final class Student_GetVTPlist extends AsyncTask<Void, Void, Integer> {

        /**
         * Loads the rows for one district, sent as i_dist, into mVTPList. Each row gets the loop
         * index first, then seven string fields from the JSON.
         */
        private ProgressDialog mProgressDialog;
        String id;

        Student_GetVTPlist(String districtid) {
            this.id = districtid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(RegistrationShortForm.this, null, "Please wait...");
        }

        protected Integer doInBackground(Void... urls) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                RequestBody formBody = new FormEncodingBuilder()
                        .add("i_dist", id)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();

                Request request = new Request.Builder()
                        .url("https://registration.example/AppService/Service.asmx/Student_GetVTPlist_Exist")
                        .post(formBody)
                        .build();

                Response response = client.newCall(request).execute();
                String result = response.body().string();

                mVTPList.clear();
                /*## Store Data From Server*/
                JSONArray jsonArray = new JSONArray(result);
                // The prompt row carries code "0" and empty detail fields.
                mVTPList.add(new VTPGeoLocation1(0,"0","---चुने ---","","","","",""));
                for (int i = 0; i < jsonArray.length(); i++) {
                    mVTPList.add(new VTPGeoLocation1(i, jsonArray.getJSONObject(i).getString("vtp_code"), jsonArray.getJSONObject(i).getString("vtp_name"), jsonArray.getJSONObject(i).getString("vtp_lat"), jsonArray.getJSONObject(i).getString("vtp_long"), jsonArray.getJSONObject(i).getString("vtp_address"), jsonArray.getJSONObject(i).getString("vtp_mobile"), jsonArray.getJSONObject(i).getString("vtp_Type")));
                }
                return response.code();

            } catch (IOException e) {
                return null;

            } catch (JSONException e) {
                return 401;
            }
        }

        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            mProgressDialog.dismiss();
            // Tells ad_vtp that mVTPList changed so that any view bound to it redraws.
            ad_vtp.notifyDataSetChanged();
        }
    }

    /**
     * True only when there is an active network that reports itself connected; it does not test
     * whether the service itself can be reached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /*## Insert trainee registration details*/
    private final class App_InsertTraineeInfo extends AsyncTask<Void, Void, Integer> {

        /**
         * Parameters captured on the UI thread for the background post; ApplyStatus and userID are
         * taken from the service reply.
         */
        private String userID;
        private String districtid, user_name, fathername, gender, dob, casteid, disabilitycode, euid, education_id, sector_id, course_id, user_mobile, oldtrainingRegister, encodedimage, ApplyStatus;
        private ProgressDialog mProgressDialog;

        App_InsertTraineeInfo(String districtid, String user_name, String user_mobile, String fathername, String gender, String dob, String casteid, String disabilitycode, String euid, String education_id, String sector_id, String course_id, String oldtrainingRegister, String encodedimage) {
            this.districtid = districtid;
            this.user_name = user_name;
            this.user_mobile = user_mobile;
            this.fathername = fathername;
            this.gender = gender;
            this.dob = dob;
            this.casteid = casteid;
            this.disabilitycode = disabilitycode;
            this.euid = euid;
            this.education_id = education_id;
            this.sector_id = sector_id;
            this.course_id = course_id;
            this.oldtrainingRegister = oldtrainingRegister;
            // The Base64 image text, or "" when no photo was taken.
            this.encodedimage = encodedimage;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(RegistrationShortForm.this, null, "Please wait...");
        }

        /**
         * Sends every captured field under the service's form names; cand_img can be a long Base64
         * text or "".
         */
        protected Integer doInBackground(Void... urls) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                RequestBody formBody = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("dist", districtid)
                        .add("candidatename", user_name)
                        .add("candidatefname", fathername)
                        .add("gender", gender)
                        .add("dob", dob)
                        .add("category", casteid)
                        .add("isphy_Hand", disabilitycode)
                        .add("uid", euid)
                        .add("edu", education_id)
                        .add("skillSector", sector_id)
                        .add("skillCourse", course_id)
                        .add("cand_img", encodedimage)
                        .add("entermobile", user_mobile)
                        .add("isoldskillcertified", oldtrainingRegister)
                        .build();

                Request request = new Request.Builder()
                        .url("https://registration.example/AppService/Service.asmx/Student_NewRegform")
                        .post(formBody)
                        .build();
                Response response = client.newCall(request).execute();
                String result = response.body().string();

                // The reply is an array; each element overwrites the one before, so the last
                // element's status and userid are kept.
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    ApplyStatus = jsonArray.getJSONObject(i).getString("status");
                    userID = jsonArray.getJSONObject(i).getString("userid");
                }
                return response.code();

            } catch (IOException e) {
                return null;

            } catch (JSONException e) {
                return 401;
            }
        }

        /**
         * null shows a late-response warning. 200 with status "1" shows success and, on confirm,
         * opens UserLogin with CLEAR_TOP; "0" shows not registered; "2" shows already registered.
         * 401 means the reply was not the expected JSON and gives a toast. The progress dialog is
         * dismissed last on every path.
         */
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result == null) {
                new SweetAlertDialog(RegistrationShortForm.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getResources().getString(R.string.responselate))
                        .setContentText("")
                        .setConfirmText("")
                        .show();
            } else if (result == 200) {
                if (ApplyStatus.equals("1")) {
                    new SweetAlertDialog(RegistrationShortForm.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(getResources().getString(R.string.doneregistration))
                            .setContentText("")
                            .setConfirmText(getResources().getString(R.string.confirmyes))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    Intent intent = new Intent(RegistrationShortForm.this, UserLogin.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            })
                            .show();

                } else if (ApplyStatus.equals("0")) {
                    new SweetAlertDialog(RegistrationShortForm.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getResources().getString(R.string.registeration_not_done))
                            .setContentText(getResources().getString(R.string.wrongmsg))
                            .show();

                } else if (ApplyStatus.equals("2")) {
                    new SweetAlertDialog(RegistrationShortForm.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getResources().getString(R.string.already_registeduser))
                            .setContentText(getResources().getString(R.string.wrongmsg))
                            .show();
                }
            } else if (result == 401) {
                Toast.makeText(RegistrationShortForm.this, getResources().getString(R.string.wrongmsg), Toast.LENGTH_SHORT).show();
            }
            mProgressDialog.dismiss();
        }
    }

    /*## for Insert UpSkilling Task*/
    private final class App_InsertUpskilling extends AsyncTask<Void, Void, Integer> {

        /**
         * Posts the upskilling choice: scheme name, course name and mobile number.
         */
        private String schemename, coursename, mobilenumber, ApplyStatus;
        private ProgressDialog mProgressDialog;

        App_InsertUpskilling(String schemename, String coursename, String mobilenumber) {
            this.schemename = schemename;
            this.coursename = coursename;
            this.mobilenumber = mobilenumber;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(RegistrationShortForm.this, null, "Please wait...");
        }

        /**
         * The reply is a single JSON object, parsed before the status code is checked, so an error
         * page that is not JSON comes back as 401.
         */
        protected Integer doInBackground(Void... urls) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                RequestBody formBody = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("SchemeName", schemename)
                        .add("CourseName", coursename)
                        .add("mobile", mobilenumber)
                        .build();

                Request request = new Request.Builder()
                        .url("https://registration.example/AppService/Service.asmx/Student_UpSkilling")
                        .post(formBody)
                        .build();

                Response response = client.newCall(request).execute();
                JSONObject jsonRootObject = new JSONObject(response.body().string());

                // status is read only on HTTP 200; on any other code ApplyStatus stays null.
                if (response.code() == 200) {
                    ApplyStatus = jsonRootObject.getString("status");
                }
                return response.code();

            } catch (IOException e) {
                return null;

            } catch (JSONException e) {
                return 401;
            }
        }

        /**
         * Status "1" shows success and, on confirm, opens DashboardHome with NEW_TASK and
         * CLEAR_TOP. Any other status shows the already-registered error. null and 401 are handled
         * as in App_InsertTraineeInfo.
         */
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result == null) {
                new SweetAlertDialog(RegistrationShortForm.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getResources().getString(R.string.responselate))
                        .setContentText("")
                        .setConfirmText("")
                        .show();
            } else if (result == 200) {
                if (ApplyStatus.equals("1")) {
                    new SweetAlertDialog(RegistrationShortForm.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(getResources().getString(R.string.saved_successfullay))
                            .setContentText("")
                            .setConfirmText(getResources().getString(R.string.confirmyes))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    Intent intent = new Intent(RegistrationShortForm.this, DashboardHome.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            })
                            .show();

                } else {
                    new SweetAlertDialog(RegistrationShortForm.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getResources().getString(R.string.already_registeduser))
                            .setContentText("")
                            .show();
                }
            } else if (result == 401) {
                Toast.makeText(RegistrationShortForm.this,getResources().getString(R.string.wrongmsg), Toast.LENGTH_SHORT).show();
            }
            mProgressDialog.dismiss();
        }
    }
}
