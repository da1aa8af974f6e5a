/*
 * Runs one step of a student registration flow that records earlier skill training. A Yes/No radio
 * choice shows or hides a form of spinners and two date fields, and a save button posts the form
 * to a web service. The spinner rows come from AsyncTasks that post form-encoded requests with
 * OkHttp, parse a JSON array, put a placeholder row at position 0 and copy the rows into static
 * lists behind static ArrayAdapters. Picking a sector loads its courses and picking a district
 * loads its VTP list, so those spinners depend on earlier picks. A save's server status goes into
 * Registration.filloldtraining, which the navigation methods read to decide whether the Yes/No
 * choice is still required, and entries saved for Registration.refno are listed in a RecyclerView.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andreseko.SweetAlert.SweetAlertDialog;
import com.elrotix.student.R;
import com.elrotix.student.ui.registration.adapter.ElrotixSkill_Adapter;
import com.elrotix.student.ui.registration.model.Certifylist;
import com.elrotix.student.ui.registration.model.Elrotix_Skilledlist;
import com.elrotix.student.ui.registration.model.Districtlist;
import com.elrotix.student.ui.registration.model.RegCourseList;
import com.elrotix.student.ui.registration.model.Resultlist;
import com.elrotix.student.ui.registration.model.Sectorlist;
import com.elrotix.student.ui.registration.model.VTPGeoLocation1;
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

/**
 * Keeps the form's current picks as code strings that the spinner listeners write and the save
 * button reads. It also keeps the views whose visibility the radio group toggles as one set.
 */
public class reg_oldtraining_step8 extends AppCompatActivity {
    LinearLayout recycle_listempty;
    RelativeLayout border1,border2,border3,border4,border5,border6;
    RecyclerView cssdaskill_view;
    /**
     * Backs ElrotixSkill_Adapter. LoadAllElrotix_SkilledTask clears and refills this same list
     * object rather than assigning a new one, so the adapter given it in onCreate can show the new
     * rows.
     */
    private ArrayList<Elrotix_Skilledlist> mElrotixSkillList = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private ElrotixSkill_Adapter madapter;
    private Button btnnext, btnprevious, btn_oldtraining;
    public CardView cv;
    public HorizontalScrollView horizontalScrollView;

   private RadioGroup rg_oldtr;
   private RadioButton rd_oldtryes,rd_oldtrno;
   private Spinner ddl_sector,ddl_coursename,ddl_dist,ddl_vtp,ddl_result,ddl_certify;
    private TextView txt_sector,txt_coursename,txt_dist,txt_vtp,txt_result,txt_certify;
    /**
     * These adapters are static, so each new instance of this screen reassigns them in onCreate.
     * The tasks' onPostExecute methods call notifyDataSetChanged on whichever adapter is current
     * at that moment.
     */
    public static ArrayAdapter<Sectorlist> ad_sector;
    public static ArrayAdapter<RegCourseList> ad_course;
    public static ArrayAdapter<VTPGeoLocation1> ad_vtp;
    public static ArrayAdapter<Districtlist> ad_district;
    public static ArrayAdapter<Certifylist> ad_certify;
    public static ArrayAdapter<Resultlist> ad_result;
    TextInputEditText fromdate, todate;
    private TextInputLayout txt_trstdate, txt_trendate;
    /**
     * These static final lists outlive any one instance of the screen, so a new instance shows the
     * rows loaded earlier until its own tasks replace them. Each task clears and refills them in
     * place on the main thread, because the ArrayAdapters built over them keep these same list
     * objects.
     */
    public static final ArrayList<Sectorlist> mSectorList = new ArrayList<>();
    public static final ArrayList<RegCourseList> mCourseList = new ArrayList<>();
    public static final ArrayList<VTPGeoLocation1> mVTPList= new ArrayList<>();
    public static final ArrayList<Districtlist> mDistrictList = new ArrayList<>();
   /**
    * These are instance lists filled with three fixed rows in onCreate, so the result and
    * certificate spinners are never empty and their validators need no INVALID_POSITION check.
    */
   ArrayList<Resultlist> mResultlist= new ArrayList<>();
    ArrayList<Certifylist> mCertifylist= new ArrayList<>();

    /**
     * oldtrainee is "Y", "N" or "" once the radio group changes and null before that. The other
     * fields hold the code of the row picked in each spinner. The placeholder gives "0", or "" for
     * district, and a field stays null until its listener first runs.
     */
    String  result_code,certify_code,oldtrainee;
    public   String sector_id,course_id,district_id,vtp_id;
    String fromdateis;

    /**
     * Both date pickers share this one calendar, and each pick overwrites its year, month and day.
     * Whichever picker opens next therefore starts at the date picked last, and both updateLabel
     * methods format from it.
     */
    final Calendar myCalendar = Calendar.getInstance();
    String myFormat = "YYYY-MM-dd";
    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_oldtraining_step8);
        recycle_listempty=findViewById(R.id.recycle_listempty);
        //For Border line
        border1=findViewById(R.id.border1);
        border2=findViewById(R.id.border2);
        border3=findViewById(R.id.border3);
        border4=findViewById(R.id.border4);
        border5=findViewById(R.id.border5);
        border6=findViewById(R.id.border6);
        //Start elrotix skill
        cssdaskill_view=findViewById(R.id.cssdaskill_view);
        // Tells RecyclerView that adapter changes do not alter its own size, so a refresh of the
        // saved-entries list does not re-measure the view.
        cssdaskill_view.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        cssdaskill_view.setLayoutManager(layoutManager);
        // The adapter receives mElrotixSkillList itself; the load task later refreshes the rows
        // through this one list.
        madapter=new ElrotixSkill_Adapter(mElrotixSkillList,this);
        cssdaskill_view.setAdapter(madapter);
        //End elrotix skill

        btnnext = (Button) findViewById(R.id.btn_bdnext);
        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through openStep9, which still demands a Yes/No choice unless
                // Registration.filloldtraining is "1".
                openStep9();
            }
        });
        btnprevious = (Button) findViewById(R.id.btn_bdprev);
        btnprevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStep7();
            }
        });
        //For old training
        rg_oldtr=findViewById(R.id.rg_oldtr);
        rd_oldtryes=findViewById(R.id.rd_oldtryes);
        rd_oldtrno=findViewById(R.id.rd_oldtrno);
        //For Sector
        ddl_sector = (Spinner) findViewById(R.id.ddl_sector);
        ad_sector = new ArrayAdapter<>(this, R.layout.color_spinner,mSectorList);
        ad_sector.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddl_sector.setAdapter(ad_sector);
        ddl_sector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Sectorlist amt = ad_sector.getItem(ddl_sector.getSelectedItemPosition());
                // Read through the adapter at the current position.
                sector_id = amt.getSector_code();
                // Every sector pick starts a course fetch for the picked code, including the
                // placeholder with code "0". The course spinner's rows are replaced when that
                // fetch returns.
                if (isNetworkAvailable()) {
                    new Getcoursedetailswithsector(sector_id).execute();
                } else if (!isNetworkAvailable()) {
                    Toast.makeText(reg_oldtraining_step8.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //End Sector
        //For coursename
        ddl_coursename = (Spinner) findViewById(R.id.ddl_coursename);
        ad_course = new ArrayAdapter<>(this, R.layout.color_spinner,mCourseList);
        ad_course.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddl_coursename.setAdapter(ad_course);
        ddl_coursename.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only records the course code. Nothing reads it until the save button passes it
                // to the insert task.
                RegCourseList amt = ad_course.getItem(ddl_coursename.getSelectedItemPosition());
                course_id = amt.getCourse_code();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //For District
        ddl_dist = (Spinner) findViewById(R.id.ddl_dist);
        ad_district = new ArrayAdapter<>(this, R.layout.color_spinner, mDistrictList);
        ad_district.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddl_dist.setAdapter(ad_district);
        ddl_dist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Districtlist amt = ad_district.getItem(ddl_dist.getSelectedItemPosition());
                // A district pick fetches that district's VTP list. The district placeholder's
                // code is "", so picking it sends an empty i_dist.
                district_id = amt.getDist_code();
                if (isNetworkAvailable()){
                    new Student_GetVTPlist(district_id).execute();
                }else if (!isNetworkAvailable()){
                    Toast.makeText(reg_oldtraining_step8.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //For VTP
        ddl_vtp = (Spinner) findViewById(R.id.ddl_vtp);
        ad_vtp = new ArrayAdapter<>(this, R.layout.color_spinner,mVTPList);
        ad_vtp.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddl_vtp.setAdapter(ad_vtp);
        ddl_vtp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only records the VTP code. When the VTP list reloads, Student_GetVTPlist calls
                // this listener again so the code follows the row now at the selected position.
                VTPGeoLocation1 amt = ad_vtp.getItem(ddl_vtp.getSelectedItemPosition());
                vtp_id = amt.getVtp_code();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //For Result
        ddl_result = (Spinner) findViewById(R.id.ddl_result);
        // The placeholder sits at position 0, which validateresult rejects. Only "Pass" or "Fail"
        // can reach the save request as i_Result.
        mResultlist.add(new Resultlist("0", "---चुने ---"));
        mResultlist.add(new Resultlist("Pass", "उत्तीर्ण"));
        mResultlist.add(new Resultlist("Fail", "अनुत्तीर्ण"));
        ad_result = new ArrayAdapter<>(this, R.layout.color_spinner,mResultlist);
        ad_result.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddl_result.setAdapter(ad_result);
        ddl_result.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Resultlist amt = ad_result.getItem(ddl_result.getSelectedItemPosition());
                result_code = amt.getResult_code();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //For certify
        ddl_certify = (Spinner) findViewById(R.id.ddl_certify);
        // Same layout as the result list: a placeholder at 0, then codes "Y" and "N" sent as
        // i_Is_Certificat.
        mCertifylist.add(new Certifylist("0", "---चुने ---"));
        mCertifylist.add(new Certifylist("Y", "Yes"));
        mCertifylist.add(new Certifylist("N", "No"));
        ad_certify = new ArrayAdapter<>(this, R.layout.color_spinner,mCertifylist);
        ad_certify.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddl_certify.setAdapter(ad_certify);
        ddl_certify.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Certifylist amt = ad_certify.getItem(ddl_certify.getSelectedItemPosition());
                certify_code = amt.getCertify_code();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //For training start date
        txt_trstdate = (TextInputLayout) findViewById(R.id.txt_trstdate);
        fromdate = (TextInputEditText) findViewById(R.id.fromdate);
        DatePickerDialog.OnDateSetListener fromDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override  // store the picked date in the calendar, then show it in the start date field
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };
        //For training end date
        txt_trendate = (TextInputLayout) findViewById(R.id.txt_trendate);
        todate = (TextInputEditText) findViewById(R.id.todate);
        DatePickerDialog.OnDateSetListener toDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override  // store the picked date in the calendar, then show it in the end date field
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Writes the end date into the same calendar the start picker uses, so opening the
                // start picker next shows this end date.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel1();
            }
        };

        fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens at the shared calendar's date. That is the current day until a date is
                // picked in either field, and the last picked date after that.
                new DatePickerDialog(reg_oldtraining_step8.this, fromDateListener, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(reg_oldtraining_step8.this, toDateListener, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        //For Hide and show
        txt_sector=(TextView)findViewById(R.id.txt_sector);
        txt_coursename=(TextView)findViewById(R.id.txt_coursename);
        txt_dist=(TextView)findViewById(R.id.txt_dist);
        txt_vtp=(TextView)findViewById(R.id.txt_vtp);
        txt_result=(TextView)findViewById(R.id.txt_result);
        txt_certify=(TextView)findViewById(R.id.txt_certify);
        btn_oldtraining=(Button)findViewById(R.id.btn_oldtraining);

        // Keeps oldtrainee and the form's visibility in step with the radio buttons. Yes shows
        // every spinner, label, date field, border and the save button. No, or no checked button,
        // hides them all with INVISIBLE, so they keep their layout space and the screen does not
        // shift.
        rg_oldtr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(rd_oldtryes.isChecked()){
                    oldtrainee="Y";
                    ddl_sector.setVisibility(View.VISIBLE);
                    ddl_coursename.setVisibility(View.VISIBLE);
                    ddl_dist.setVisibility(View.VISIBLE);
                    ddl_vtp.setVisibility(View.VISIBLE);
                    ddl_result.setVisibility(View.VISIBLE);
                    ddl_certify.setVisibility(View.VISIBLE);
                    txt_trstdate.setVisibility(View.VISIBLE);
                    txt_trendate.setVisibility(View.VISIBLE);
                    btn_oldtraining.setVisibility(View.VISIBLE);

                    txt_sector.setVisibility(View.VISIBLE);
                    txt_coursename.setVisibility(View.VISIBLE);
                    txt_dist.setVisibility(View.VISIBLE);
                    txt_vtp.setVisibility(View.VISIBLE);
                    txt_result.setVisibility(View.VISIBLE);
                    txt_certify.setVisibility(View.VISIBLE);

                    //Border show
                    border1.setVisibility(View.VISIBLE);
                    border2.setVisibility(View.VISIBLE);
                    border3.setVisibility(View.VISIBLE);
                    border4.setVisibility(View.VISIBLE);
                    border5.setVisibility(View.VISIBLE);
                    border6.setVisibility(View.VISIBLE);
                }else if(rd_oldtrno.isChecked()){
                    oldtrainee="N";
                    ddl_sector.setVisibility(View.INVISIBLE);
                    ddl_coursename.setVisibility(View.INVISIBLE);
                    ddl_dist.setVisibility(View.INVISIBLE);
                    ddl_vtp.setVisibility(View.INVISIBLE);
                    ddl_result.setVisibility(View.INVISIBLE);
                    ddl_certify.setVisibility(View.INVISIBLE);
                    txt_trstdate.setVisibility(View.INVISIBLE);
                    txt_trendate.setVisibility(View.INVISIBLE);
                    btn_oldtraining.setVisibility(View.INVISIBLE);

                    txt_sector.setVisibility(View.INVISIBLE);
                    txt_coursename.setVisibility(View.INVISIBLE);
                    txt_dist.setVisibility(View.INVISIBLE);
                    txt_vtp.setVisibility(View.INVISIBLE);
                    txt_result.setVisibility(View.INVISIBLE);
                    txt_certify.setVisibility(View.INVISIBLE);
                    //Border Hide
                    border1.setVisibility(View.INVISIBLE);
                    border2.setVisibility(View.INVISIBLE);
                    border3.setVisibility(View.INVISIBLE);
                    border4.setVisibility(View.INVISIBLE);
                    border5.setVisibility(View.INVISIBLE);
                    border6.setVisibility(View.INVISIBLE);
                }else {
                    // Reached when the group reports no checked button, for example after a
                    // clearCheck. The form is hidden as for No, but oldtrainee becomes "" instead
                    // of "N".
                    oldtrainee="";
                    ddl_sector.setVisibility(View.INVISIBLE);
                    ddl_coursename.setVisibility(View.INVISIBLE);
                    ddl_dist.setVisibility(View.INVISIBLE);
                    ddl_vtp.setVisibility(View.INVISIBLE);
                    ddl_result.setVisibility(View.INVISIBLE);
                    ddl_certify.setVisibility(View.INVISIBLE);
                    txt_trstdate.setVisibility(View.INVISIBLE);
                    txt_trendate.setVisibility(View.INVISIBLE);
                    btn_oldtraining.setVisibility(View.INVISIBLE);

                    txt_sector.setVisibility(View.INVISIBLE);
                    txt_coursename.setVisibility(View.INVISIBLE);
                    txt_dist.setVisibility(View.INVISIBLE);
                    txt_vtp.setVisibility(View.INVISIBLE);
                    txt_result.setVisibility(View.INVISIBLE);
                    txt_certify.setVisibility(View.INVISIBLE);

                    //Border Hide
                    border1.setVisibility(View.INVISIBLE);
                    border2.setVisibility(View.INVISIBLE);
                    border3.setVisibility(View.INVISIBLE);
                    border4.setVisibility(View.INVISIBLE);
                    border5.setVisibility(View.INVISIBLE);
                    border6.setVisibility(View.INVISIBLE);
                }
            }
        });
        //LayOut Hide Show
        ddl_sector.setVisibility(View.INVISIBLE);
        ddl_coursename.setVisibility(View.INVISIBLE);
        ddl_dist.setVisibility(View.INVISIBLE);
        ddl_vtp.setVisibility(View.INVISIBLE);
        ddl_result.setVisibility(View.INVISIBLE);
        ddl_certify.setVisibility(View.INVISIBLE);
        txt_trstdate.setVisibility(View.INVISIBLE);
        txt_trendate.setVisibility(View.INVISIBLE);
        btn_oldtraining.setVisibility(View.INVISIBLE);

        txt_sector.setVisibility(View.INVISIBLE);
        txt_coursename.setVisibility(View.INVISIBLE);
        txt_dist.setVisibility(View.INVISIBLE);
        txt_vtp.setVisibility(View.INVISIBLE);
        txt_result.setVisibility(View.INVISIBLE);
        txt_certify.setVisibility(View.INVISIBLE);
        //Border Hide
        border1.setVisibility(View.INVISIBLE);
        border2.setVisibility(View.INVISIBLE);
        border3.setVisibility(View.INVISIBLE);
        border4.setVisibility(View.INVISIBLE);
        border5.setVisibility(View.INVISIBLE);
        border6.setVisibility(View.INVISIBLE);

        btn_oldtraining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             fromdateis=fromdate.getText().toString();
                // The non-short-circuit | runs every validator even after one fails, so each bad
                // field shows its error at the same time. validatestartndenddate runs last and
                // skips its comparison if an earlier date validator has cleared a field.
                if (!validatesector()| !validatecourse()| !validatedistrict()| !validatevtp()| !validateresult()| !validatecertify()
                        | !validatetrstartdate()| !validatetrenddate()| !validatestartndenddate()){
                    return;
                }
                if (isNetworkAvailable()){
                    // Both dates go through formatdate, so the server receives yyyy-MM-dd. The
                    // reference number is read from Registration.refno when the button is clicked.
                    new App_InsertStudent_Elrotix_Skilled(oldtrainee,sector_id,course_id,district_id,
                            formatdate(fromdate.getText().toString()),formatdate(todate.getText().toString()),result_code,
                            certify_code,Registration.refno,vtp_id).execute();
                } else if (!isNetworkAvailable()) {
                    Toast.makeText(reg_oldtraining_step8.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // execute() puts both tasks on AsyncTask's default executor, which runs them one after the
        // other. With no network the method returns here, so the saved-entries load below is
        // skipped as well.
        if (isNetworkAvailable()) {
            new GetSectorTask().execute();
            new GetDistrictTask().execute();
        } else if (!isNetworkAvailable()) {
            Toast.makeText(reg_oldtraining_step8.this, "Network Not Available", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only a non-empty reference number has saved entries to fetch. THREAD_POOL_EXECUTOR lets
        // this load run alongside the sector and district tasks instead of waiting behind them.
        if (!Registration.refno.isEmpty()) {
            if (isNetworkAvailable()) {
                new LoadAllElrotix_SkilledTask(Registration.refno).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (!isNetworkAvailable()) {
                Toast.makeText(reg_oldtraining_step8.this, "Network Not Available", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Runs whenever the window gains or loses focus. By then layout has run, so getLeft and getTop
     * hold the card r_step8's real offsets in its parent. Scrolling the horizontal scroll view to
     * them brings this step's card into view.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        horizontalScrollView = (HorizontalScrollView) findViewById( R.id.horizontalScrollView );
        cv = (CardView) findViewById( R.id.r_step8 );
        int x = cv.getLeft();
        int y = cv.getTop();
        horizontalScrollView.scrollTo( x, y );
    }

    /**
     * Turns the dd-MM-yyyy text the pickers write into yyyy-MM-dd for the server and the
     * future-date checks. For example, day 07 and month 04 come back as the year, then 04, then
     * 07. Empty text returns null, and so does text that fails to parse, because the
     * ParseException is swallowed.
     */
    public String formatdate(String fdate) {
        String inputptn = "dd-MM-yyyy";
        String outputptn = "yyyy-MM-dd";
        String outDate = null;
        if (!fdate.isEmpty()) {
            SimpleDateFormat df = new SimpleDateFormat(inputptn);
            SimpleDateFormat df1 = new SimpleDateFormat(outputptn);

            try {
                outDate = df1.format(df.parse(fdate));
            } catch (ParseException e) {
            }
        }
        return outDate;
    }
    //Start check Network available or Not
    public boolean isNetworkAvailable() {
        // Asks ConnectivityManager for the active network. The result is false when there is no
        // active network (null) and also when one exists but is not connected.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    //End Network

    /*  date picker   */
    private void updateLabel() {
        // The dd-MM-yyyy pattern here is the one formatdate and validatestartndenddate parse, so
        // these three patterns must change together.
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        fromdate.setText(sdf.format(myCalendar.getTime()));

    }

    /**
     * Same as updateLabel, but for the end date field. It formats the shared calendar, which the
     * end picker has just set.
     */
    private void updateLabel1() {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        todate.setText(sdf.format(myCalendar.getTime()));

    }

    private Boolean validateoption() {
        // getCheckedRadioButtonId returns -1 when neither Yes nor No is checked. The toast is then
        // the only feedback.
        if (rg_oldtr.getCheckedRadioButtonId() == -1) {
            Toast.makeText(getApplicationContext(),
                    "विकल्प का चयन करें ", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    //Validation For Sector
    private Boolean validatesector() {
        // Position 0 is the placeholder row, so it counts as no choice. The selected item view
        // must be a TextView, because the error marker is set on it directly.
        // No position: the list is empty (it failed to load), so there is no row to choose or mark.
        if (ddl_sector.getSelectedItemPosition() == AdapterView.INVALID_POSITION) return false;
        if (ddl_sector.getSelectedItemPosition() == 0) {
            TextView errorText = (TextView) ddl_sector.getSelectedView();
            errorText.setTextColor(Color.RED);
            errorText.setError("Your Error Message here");
            return false;
        } else {
            TextView errorText = (TextView) ddl_sector.getSelectedView();
            errorText.setError(null);
            return true;
        }
    }
    /**
     * Same rule as validatesector, for the course spinner. Its list is empty until the first
     * course fetch returns, and then the method returns false without marking anything.
     */
    private Boolean validatecourse() {
        if (ddl_coursename.getSelectedItemPosition() == AdapterView.INVALID_POSITION) return false;
        if (ddl_coursename.getSelectedItemPosition() == 0) {
            TextView errorText = (TextView) ddl_coursename.getSelectedView();
            errorText.setTextColor(Color.RED);
            errorText.setError("Your Error Message here");
            return false;
        } else {
            TextView errorText = (TextView) ddl_coursename.getSelectedView();
            errorText.setError(null);
            return true;
        }
    }
    /**
     * Same rule, for the district spinner. An empty list means the district load has not filled
     * it, which gives false with no error mark.
     */
    private Boolean validatedistrict() {
        if (ddl_dist.getSelectedItemPosition() == AdapterView.INVALID_POSITION) return false;
        if (ddl_dist.getSelectedItemPosition() == 0) {
            TextView errorText = (TextView) ddl_dist.getSelectedView();
            errorText.setTextColor(Color.RED);
            errorText.setError("Your Error Message here");
            return false;
        } else {
            TextView errorText = (TextView) ddl_dist.getSelectedView();
            errorText.setError(null);
            return true;
        }
    }
    /**
     * Same rule, for the VTP spinner, whose rows depend on the district picked.
     */
    private Boolean validatevtp() {
        if (ddl_vtp.getSelectedItemPosition() == AdapterView.INVALID_POSITION) return false;
        if (ddl_vtp.getSelectedItemPosition() == 0) {
            TextView errorText = (TextView) ddl_vtp.getSelectedView();
            errorText.setTextColor(Color.RED);
            errorText.setError("Your Error Message here");
            return false;
        } else {
            TextView errorText = (TextView) ddl_vtp.getSelectedView();
            errorText.setError(null);
            return true;
        }
    }
    /**
     * There is no INVALID_POSITION check here. The list always holds the three rows added in
     * onCreate, so a position always exists.
     */
    private Boolean validateresult() {
        if (ddl_result.getSelectedItemPosition() == 0) {
            TextView errorText = (TextView) ddl_result.getSelectedView();
            errorText.setTextColor(Color.RED);
            errorText.setError("Your Error Message here");
            return false;
        } else {
            TextView errorText = (TextView) ddl_result.getSelectedView();
            errorText.setError(null);
            return true;
        }
    }
    /**
     * Same as validateresult, for the fixed certificate list.
     */
    private Boolean validatecertify() {
        if (ddl_certify.getSelectedItemPosition() == 0) {
            TextView errorText = (TextView) ddl_certify.getSelectedView();
            errorText.setTextColor(Color.RED);
            errorText.setError("Your Error Message here");
            return false;
        } else {
            TextView errorText = (TextView) ddl_certify.getSelectedView();
            errorText.setError(null);
            return true;
        }
    }
    //Start training date Validation
    private Boolean validatetrstartdate() {
        // Today is formatted to yyyy-MM-dd and parsed back, which drops the time of day, so both
        // sides of after() fall at midnight. A start date equal to today passes and only a later
        // day fails. A ParseException jumps past the checks and returns true.
        String datenow = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (fromdate.getText().toString().trim().isEmpty()) { // if EditText submission is empty
                txt_trstdate.setError("स्थान को खाली  ना छो\u095cें ");
                fromdate.getText().clear();
                return false;
            }
            else if (dateFormat.parse(formatdate(fromdate.getText().toString())).after(dateFormat.parse(datenow))) {
                txt_trstdate.setError("स्थान को खाली  ना छो\u095cें ");
                fromdate.getText().clear();
                return false;
            } else {
                txt_trstdate.setError(null);
            }
        } catch (ParseException e) {

            e.printStackTrace();
        }
        return true;
    }
    private Boolean validatetrenddate() {
        // Same rule as validatetrstartdate, applied to the end date field and its layout.
        String datenow = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String Dob = txt_trendate.getEditText().getText().toString();
        try {
            if (todate.getText().toString().trim().isEmpty()) { // if EditText submission is empty
                txt_trendate.setError("स्थान को खाली  ना छो\u095cें ");
                todate.getText().clear();
                return false;
            } else if (dateFormat.parse(formatdate(todate.getText().toString())).after(dateFormat.parse(datenow))) {
                txt_trendate.setError("स्थान को खाली  ना छो\u095cें ");
                todate.getText().clear();
                return false;
            } else {
                txt_trendate.setError(null);
            }
        } catch (ParseException e) {

            e.printStackTrace();
        }

        return true;
    }
    private Boolean validatestartndenddate() {
        // The comparison runs only when both fields hold text. With either one empty the method
        // returns true and leaves emptiness to the two date validators.
        if (!fromdate.getText().toString().isEmpty() && !todate.getText().toString().isEmpty()) {
            // the date fields hold dates as shown by updateLabel/updateLabel1
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            try {
                // before() is strict, so equal start and end dates pass. If the end is a day
                // earlier than the start, both layouts get the error and only the start field is
                // cleared.
                if (dateFormat.parse(todate.getText().toString()).before(dateFormat.parse(fromdate.getText().toString()))) {
                    txt_trstdate.setError("प्रशिक्षण समाप्त प्रशिक्षण प्रारंभ से ब\u095cा नही होना चाहिए ");
                    txt_trendate.setError("प्रशिक्षण समाप्त प्रशिक्षण प्रारंभ से ब\u095cा नही होना चाहिए ");
                    fromdate.getText().clear();
                    return false;
                } else {
                    txt_trstdate.setError(null);
                    txt_trendate.setError(null);
                }
            } catch (ParseException e) {

                e.printStackTrace();
            }
        }
        return true;
    }

    //start Option method
    public void IsoldtrYes(View v) {
        if (Registration.filloldtraining.equals("1")){
            return;
        }
        if (rd_oldtryes.isChecked()) {
            ddl_sector.setVisibility(View.VISIBLE);
            ddl_coursename.setVisibility(View.VISIBLE);
            ddl_dist.setVisibility(View.VISIBLE);
            ddl_vtp.setVisibility(View.VISIBLE);
            ddl_result.setVisibility(View.VISIBLE);
            ddl_certify.setVisibility(View.VISIBLE);
            txt_trstdate.setVisibility(View.VISIBLE);
            txt_trendate.setVisibility(View.VISIBLE);
            btn_oldtraining.setVisibility(View.VISIBLE);

            txt_sector.setVisibility(View.VISIBLE);
            txt_coursename.setVisibility(View.VISIBLE);
            txt_dist.setVisibility(View.VISIBLE);
            txt_vtp.setVisibility(View.VISIBLE);
            txt_result.setVisibility(View.VISIBLE);
            txt_certify.setVisibility(View.VISIBLE);
        }
    }
    public void IsoldtrNo(View v){
       // With No checked it hides the same set IsoldtrYes shows. The borders are left as they are.
       if (rd_oldtrno.isChecked()){
           ddl_sector.setVisibility(View.INVISIBLE);
           ddl_coursename.setVisibility(View.INVISIBLE);
           ddl_dist.setVisibility(View.INVISIBLE);
           ddl_dist.setVisibility(View.INVISIBLE);
           ddl_vtp.setVisibility(View.INVISIBLE);
           ddl_result.setVisibility(View.INVISIBLE);
           ddl_certify.setVisibility(View.INVISIBLE);
           txt_trstdate.setVisibility(View.INVISIBLE);
           txt_trendate.setVisibility(View.INVISIBLE);
           btn_oldtraining.setVisibility(View.INVISIBLE);

           txt_sector.setVisibility(View.INVISIBLE);
           txt_coursename.setVisibility(View.INVISIBLE);
           txt_dist.setVisibility(View.INVISIBLE);
           txt_vtp.setVisibility(View.INVISIBLE);
           txt_result.setVisibility(View.INVISIBLE);
           txt_certify.setVisibility(View.INVISIBLE);
       }
    }
    public void SaveTrDetail(View c){
        // Runs the spinner and date checks only when Yes is checked, marking fields as they go.
        // Nothing else happens after them.
        if (rd_oldtryes.isChecked()) {
            Boolean ddl = validatesector()|validatecourse()|validatedistrict()
                    |validatevtp()|validateresult()|validatecertify();
            Boolean txt = validatetrstartdate()|validatetrenddate();
            if (!ddl|!txt){
                return;
            }
        }

    }
    //end Option method
    public void openstep9(View v) {
        // filloldtraining "1" is the server status stored by App_InsertStudent_Elrotix_Skilled after
        // a save. Once it is set, the Yes/No choice is no longer required.
        if (!Registration.filloldtraining.equals("1")){
            // Until a save has set filloldtraining to "1", the user must pick Yes or No before
            // moving on.
            if (!validateoption()) {
                return;
            }
        }
        if (!Registration.filloldtraining.equals("1")) {
            if (rd_oldtryes.isChecked()) {

                if (!validatesector() | !validatecourse() | !validatedistrict() | !validatevtp()
                        | !validateresult() | !validatecertify() | !validatetrstartdate() | !validatetrenddate()) {
                    return;
                }
            }
            else {
                // With No checked it goes to the next step. openStep9 checks the choice again, and
                // that check passes here.
                openStep9();
            }
            }

        // Once saved, the next step opens whatever the radio buttons show.
        if (Registration.filloldtraining.equals("1")){
            openStep9();
        }

            }

    /**
     * Starts reg_picupload_step9. Unless filloldtraining is "1", a Yes/No choice is required
     * first; no spinner or date check runs on this path.
     */
    public void openStep9() {
        if (!Registration.filloldtraining.equals("1")){
            if (!validateoption()) {
                return;
            }
        }
           Intent intent = new Intent(this, reg_picupload_step9.class);
            startActivity(intent);

    }
    /**
     * Starts reg_courseselect_step7 without any validation.
     */
    public void openStep7() {
        Intent intent = new Intent(this, reg_courseselect_step7.class);
        startActivity(intent);
    }
    //start GetSector
    private final class GetSectorTask extends AsyncTask<Void, Void, Integer> {
        private ArrayList<Sectorlist> rows;

        private ProgressDialog mProgressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before the request starts and dismissed in onPostExecute on
            // every outcome.
            mProgressDialog = ProgressDialog.show(reg_oldtraining_step8.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... urls) {
            try {
                OkHttpClient client = new OkHttpClient();
                // Limits the client to HTTP/1.1; each task in this screen builds its own client
                // the same way.
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                // datacss, taken from a string resource, is the only form field here. Every
                // request in this screen sends it.
                RequestBody body = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key)).build();
                Request request = new Request.Builder()
                        .url("https://student-service.example/AppService/Service.asmx/Student_Getsector")
                        .post(body).build();
                // execute() blocks this background thread until the reply arrives. An IOException
                // from the call or from reading the body ends the task with null and leaves rows
                // unset.
                Response response = client.newCall(request).execute();
                String responseString = response.body().string();

                // Replaced by a list started before the reply is parsed. If the reply is not a JSON
                // array, the list ends up empty, without even the placeholder.
                rows = new ArrayList<>();

                JSONArray jsonArray = new JSONArray(responseString);

                // Placeholder with code "0" at position 0, the position validatesector rejects.
                rows.add(new Sectorlist("0", "---चुने ---"));

                for (int i = 0; i < jsonArray.length(); i++) {
                    rows.add(new Sectorlist(jsonArray.getJSONObject(i).getString("sector_code"),
                            jsonArray.getJSONObject(i).getString("sector_name")));

                }

                // The code is returned but onPostExecute ignores it. Whether the list is replaced
                // depends only on rows.
                return response.code();
            } catch (IOException e) {
                return null;
            } catch (JSONException e) {
                // A reply that is not a JSON array ends here, and so does an item missing
                // sector_code or sector_name. rows then keeps whatever was added before the error.
                return 401;
            }

        }

        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);
            mProgressDialog.dismiss();
            // rows is null only when the request failed before it was created, and the old list is
            // kept then. Otherwise the shared list is cleared and refilled in place so ad_sector
            // shows the new rows.
            if (rows != null) {
                mSectorList.clear();
                mSectorList.addAll(rows);
            }
            ad_sector.notifyDataSetChanged();
        }
    }
    //End
    //start Getdistricts
    private final class GetDistrictTask extends AsyncTask<Void, Void, Integer> {
        private ArrayList<Districtlist> rows;

        private ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(reg_oldtraining_step8.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... urls) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody body = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key)).build();
                Request request = new Request.Builder()
                        .url("https://student-service.example/AppService/Service.asmx/Student_GetLGDDistList")
                        .post(body).build();
                Response response = client.newCall(request).execute();
                String responseString = response.body().string();

                rows = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(responseString);

                // Empty-string code: picking this row makes the district listener fetch VTPs with
                // an empty i_dist.
                rows.add(new Districtlist("", "---चुने ---"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    rows.add(new Districtlist(jsonArray.getJSONObject(i).getString("dist_code"),
                            jsonArray.getJSONObject(i).getString("dist_nm")));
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
            mProgressDialog.dismiss();
            if (rows != null) {
                mDistrictList.clear();
                mDistrictList.addAll(rows);
            }
            ad_district.notifyDataSetChanged();
        }
    }
    //End
    //start GetCourse
    private final class Getcoursedetailswithsector extends AsyncTask<Void, Void, Integer> {
        private ArrayList<RegCourseList> rows;
        private ProgressDialog mProgressDialog;
        String id;

        Getcoursedetailswithsector(String id) {
            this.id = id;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(reg_oldtraining_step8.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... urls) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                RequestBody body = new FormEncodingBuilder()
                        .add("i_sector", this.id)
                        .add("datacss", getString(R.string.servicrapi_key)).build();

                Request request = new Request.Builder()
                        .url("https://student-service.example/AppService/Service.asmx/Student_Getcourselist_Exist")
                        .post(body).build();

                Response response = client.newCall(request).execute();

                String responseString = response.body().string();

                rows = new ArrayList<>();

                JSONArray jsonArray = new JSONArray(responseString);
                // Placeholder with code "0" and empty strings for the two fields that real rows
                // fill from QPfile and ModelCurriculum.
                rows.add(new RegCourseList("0", "---चुने ---", "", ""));
                for (int i = 0; i < jsonArray.length(); i++) {
                    rows.add(new RegCourseList(jsonArray.getJSONObject(i).getString("course_code"),
                            jsonArray.getJSONObject(i).getString("course_name"),
                            jsonArray.getJSONObject(i).getString("QPfile"),
                            jsonArray.getJSONObject(i).getString("ModelCurriculum")

                    ));
                }

                return response.code();
            } catch (IOException e) {
                return null;
            } catch (JSONException e) {
                // The same JSON failure rule as the sector fetch applies here, with four keys
                // needed per item instead of two.
                return 401;
            }

        }

        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);
            mProgressDialog.dismiss();
            if (rows != null) {
                mCourseList.clear();
                mCourseList.addAll(rows);
            }
            ad_course.notifyDataSetChanged();
            // The same position in a new list fires no selection event, so its new row is taken here.
            if (ddl_coursename.getSelectedItemPosition() > 0 && ddl_coursename.getSelectedItemPosition() < mCourseList.size()) {
                // Calls the listener set in onCreate, so course_id becomes the code of the row now
                // at that position.
                ddl_coursename.getOnItemSelectedListener().onItemSelected(ddl_coursename, ddl_coursename.getSelectedView(),
                        ddl_coursename.getSelectedItemPosition(), ddl_coursename.getSelectedItemId());
            }
        }
    }
    //End
    //start GetVTP
    private final class Student_GetVTPlist extends AsyncTask<Void, Void, Integer> {
        private ArrayList<VTPGeoLocation1> rows;
        private ProgressDialog mProgressDialog;
        String id;

        Student_GetVTPlist(String districtid) {
            this.id = districtid;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(reg_oldtraining_step8.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... urls) {
            try {

                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                RequestBody body = new FormEncodingBuilder()
                        .add("i_dist", this.id)
                        .add("datacss", getString(R.string.servicrapi_key)).build();

                Request request = new Request.Builder()
                        .url("https://student-service.example/AppService/Service.asmx/Student_GetVTPlist_Exist")
                        .post(body).build();

                Response response = client.newCall(request).execute();

                String responseString = response.body().string();

                rows = new ArrayList<>();

                JSONArray jsonArray = new JSONArray(responseString);

                // Placeholder with index 0 and code "0", followed by empty strings for the six
                // other fields.
                rows.add(new VTPGeoLocation1(0, "0", "---चुने ---", "", "", "", "", ""));

                for (int i = 0; i < jsonArray.length(); i++) {
                    // The first argument is the loop index i, so real rows carry 0, 1, 2 and so on
                    // while sitting at list positions 1, 2, 3 and so on.
                    rows.add(new VTPGeoLocation1(i, jsonArray.getJSONObject(i).getString("vtp_code"),
                            jsonArray.getJSONObject(i).getString("vtp_name"),
                            jsonArray.getJSONObject(i).getString("vtp_lat"),
                            jsonArray.getJSONObject(i).getString("vtp_long"),
                            jsonArray.getJSONObject(i).getString("vtp_address"),
                            jsonArray.getJSONObject(i).getString("vtp_mobile"),
                            jsonArray.getJSONObject(i).getString("vtp_Type")
                    ));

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
            mProgressDialog.dismiss();
            if (rows != null) {
                mVTPList.clear();
                mVTPList.addAll(rows);
            }
            ad_vtp.notifyDataSetChanged();
            // The same position in a new list fires no selection event, so its new row is taken here.
            if (ddl_vtp.getSelectedItemPosition() > 0 && ddl_vtp.getSelectedItemPosition() < mVTPList.size()) {
                ddl_vtp.getOnItemSelectedListener().onItemSelected(ddl_vtp, ddl_vtp.getSelectedView(),
                        ddl_vtp.getSelectedItemPosition(), ddl_vtp.getSelectedItemId());
            }
        }
    }
    // Async Task to send data to Server
    private final class App_InsertStudent_Elrotix_Skilled extends AsyncTask<Void, Void, Integer> {

        private String oldtrainee;
        private String sector_id;
        private String course_id;
        private String district_id;
        private String fromdate;
        private String todate;
        private String result_code;
        private String certify_code;
        private String refrenceno;
        private String vtp_id;

        private ProgressDialog mProgressDialog;
        private String  ApplyStatus;

        App_InsertStudent_Elrotix_Skilled(String oldtrainee, String sector_id, String course_id, String district_id, String fromdate,
                                        String todate, String result_code, String certify_code,String refrenceno,String vtp_id) {
            this.oldtrainee = oldtrainee;
            this.sector_id = sector_id;
            this.course_id = course_id;
            this.district_id = district_id;
            this.fromdate = fromdate;
            this.todate = todate;
            this.result_code = result_code;
            this.certify_code = certify_code;
            this.vtp_id = vtp_id;
            this.refrenceno = refrenceno;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(reg_oldtraining_step8.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                // The dates arrive already in yyyy-MM-dd from formatdate. Each value is the one
                // captured when the save button was clicked.
                RequestBody body = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("i_sector", this.sector_id)
                        .add("i_course", this.course_id)
                        .add("i_DistCode", this.district_id)
                        .add("i_VTP", this.vtp_id)
                        .add("i_Training_Start", this.fromdate)
                        .add("i_Training_End", this.todate)
                        .add("i_Result", this.result_code)
                        .add("i_Is_Certificat", this.certify_code)
                        .add("RefrenceNo", this.refrenceno)
                        .build();
                Request request = new Request.Builder()
                        .url("https://student-service.example/AppService/Service.asmx/Student_Elrotix_Skilled")
                        .post(body).build();
                Response response = client.newCall(request).execute();
                String responseString = response.body().string();
                // The body is parsed as a JSON object before the status code is checked. Any reply
                // that is not a JSON object goes through the JSONException branch and ends as 401.
                JSONObject jobj = new JSONObject(responseString);
                // Only a 200 reply records the status. Registration.filloldtraining then holds it
                // for openStep9, openstep9 and IsoldtrYes, which treat "1" as already saved.
                if (response.code()==200){
                    ApplyStatus = jobj.getString("status");
                    Registration.filloldtraining = ApplyStatus;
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
            // Null is checked first because comparing a null Integer with 200 would unbox it and
            // throw. Null comes from an IOException and is shown as a retry warning.
            if (responseCode == null) {
                SweetAlertDialog dstatus = new SweetAlertDialog(reg_oldtraining_step8.this, SweetAlertDialog.WARNING_TYPE);
                dstatus.setTitleText("Response late Try Again.");
                dstatus.setContentText("");
                dstatus.setConfirmText("");
                dstatus.show();
            } else if (responseCode == 200) {
                // ApplyStatus is set whenever the code is 200, so it is non-null on this branch.
                if (ApplyStatus.equals("1")) {
                    new SweetAlertDialog(reg_oldtraining_step8.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("आपका  कौशल प्रशिक्षण का डाटा सूरक्षित है")
                            .setContentText("")
                            .setConfirmText("OK ")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    // Starts this same screen with CLEAR_TOP and NEW_TASK. When
                                    // that creates a new instance, its onCreate reloads the
                                    // saved-entries list, now including the new row.
                                    Intent intobj = new Intent(reg_oldtraining_step8.this, reg_oldtraining_step8.class);
                                    intobj.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intobj);
                                }
                            })

                            .show();

                } else {
                    SweetAlertDialog dstatus = new SweetAlertDialog(reg_oldtraining_step8.this, SweetAlertDialog.ERROR_TYPE);
                    dstatus.setTitleText("Message Not sent Successfully.");
                    dstatus.setContentText("Something went wrong!");
                    dstatus.show();

                }
            } else if (responseCode == 401) {
                Toast.makeText(reg_oldtraining_step8.this, "Some Thing Wrong Try Again ", Toast.LENGTH_SHORT).show();
            }
            // Runs after whichever result dialog or toast was shown, so the progress dialog closes
            // on every path.
            mProgressDialog.dismiss();
        }
    }
    //end Async Task

    //start get ELROTIX skilled list
    private final class LoadAllElrotix_SkilledTask extends AsyncTask<Void, Void, Boolean> {
        private ArrayList<Elrotix_Skilledlist> rows;
        /**
         * Loads the entries already saved for one reference number into mElrotixSkillList. No
         * progress dialog is shown.
         */
        private String ref_no;

        public LoadAllElrotix_SkilledTask(String ref_no) {
            this.ref_no= ref_no;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Returns true only for a 200 reply whose body parses as an array. onPostExecute does not
         * check that flag and relies on rows instead.
         */
        @Override
        protected Boolean doInBackground(Void... urls) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody body = new FormEncodingBuilder()
                        .add("lblrefno",ref_no)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();
                Request request = new Request.Builder()
                        .url("https://student-service.example/AppService/Service.asmx/Student_Elrotix_Skilled_list")
                        .post(body).build();
                Response response = client.newCall(request).execute();
                String responseString = response.body().string();
                JSONArray jsonArray = new JSONArray(responseString);
                // The new list is started only after the reply parses as an array, so an unreadable reply keeps
                // the previous entries.
                rows = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each item must hold all nine keys. A missing key throws a JSONException and
                    // the task returns false, while rows keeps the items read so far, and those
                    // are then shown.
                    JSONObject obj = jsonArray.getJSONObject(i);
                    Elrotix_Skilledlist catype = new Elrotix_Skilledlist(obj.getString("RefrenceNo"),
                            obj.getString("Sector"),
                            obj.getString("courseName"),
                            obj.getString("dist_nm"),
                            obj.getString("VTPName"),
                            obj.getString("Training_Start"),
                            obj.getString("Training_End"),
                            obj.getString("Result"),
                            obj.getString("Is_Certificat")
                    );
                    rows.add(catype);
                }
                return response.code() == 200;
            } catch (IOException e) {
                return false;
            } catch (JSONException e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            // rows stays null when the reply never parsed as an array or the request failed. The
            // previous entries then remain in the list.
            if (rows != null) {
                mElrotixSkillList.clear();
                mElrotixSkillList.addAll(rows);
            }
            // Re-attaching the adapter and clearing the recycled view pool make RecyclerView drop
            // its cached item views, so every row is bound again from the refilled list.
            cssdaskill_view.setAdapter(madapter);
            cssdaskill_view.getRecycledViewPool().clear();
            madapter.notifyDataSetChanged();
            // An empty list sets recycle_listempty to GONE, and one or more entries set it
            // VISIBLE.
            if (mElrotixSkillList.size() == 0) {
                recycle_listempty.setVisibility(View.GONE);
            } else {
                recycle_listempty.setVisibility(View.VISIBLE);
            }

        }
    }
    //end

}
