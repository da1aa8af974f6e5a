/*
 * Collects a trainee's placement report and posts it as a form to a remote placement service.
 * onCreate fills fixed code and label lists, binds two of them to searchable pop-up dialogs and
 * two to spinners, and the dialog choices stored in isplacement and is_Rojgar_self_placement
 * decide which layout sections are visible. submit reads those same two fields: for code "1" with
 * a medium chosen it validates every form field first, for "2" it sends blank job fields, and in
 * both cases it starts App_InsertStudent_insertPlacement. That task shows a progress dialog, posts
 * the form off the main thread, then reports the outcome with alerts and opens the placement
 * dashboard after a confirmed save.
 */
package com.elrotix.student.ui.placement;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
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
import com.elrotix.student.ui.placement.model.PlacementSelfRojgarlist;
import com.elrotix.student.ui.placement.model.PlacementStatuslist;
import com.elrotix.student.ui.placement.model.employementlist;
import com.elrotix.student.ui.placement.model.employmentlist;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are written by listeners set up in onCreate and read later by submit, so the order
 * of user actions decides what gets sent.
 */
public class PlacementEntryActivity extends AppCompatActivity {
   /**
    * Each of the four lists holds code and label pairs whose first entry, code "0", is a prompt
    * rather than a real choice.
    */
   ArrayList<employementlist> mEmployementTypelist = new ArrayList<employementlist>();
   ArrayList<employmentlist> mEmployementlist = new ArrayList<employmentlist>();
   ArrayList<PlacementStatuslist> mPlacementStatus = new ArrayList<PlacementStatuslist>();
   ArrayList<PlacementSelfRojgarlist> mPlacementSelfRojgarStatus = new ArrayList<PlacementSelfRojgarlist>();
   private Context context;
   private UserStatus userDetailsDB;
   private AppDatabase appDatabaseController;
   private int islogin;
   private String TAG = PlacementEntryActivity.class.getSimpleName();
   private TextView txt_canname, txt_rollno, txt_fathername;
   /**
    * Both names come from the stored user row in onCreate and are shown on screen and sent with
    * every request.
    */
   String USERNAME, FATHERNAME;
   private Spinner ddl_employment, ddl_employee_emptype;
   private TextView txt_dob;
   private TextInputEditText orgnametxt, txtorgaddress, txtmonthlysalary, txtyearlyincome, txtappointmentdate, txtremark;
   /**
    * Set only by the two spinner selection listeners; sent as the EmpType and JobType codes.
    */
   private String employement_id, employement_emp_id;
   private TextInputLayout txt_orgname, txt_orgaddress, txt_monthlysalary, txt_yearlyincome, txt_appointmentdate;
   /**
    * Starts at the current time and keeps the last picked date, so reopening the picker starts
    * from the previous choice.
    */
   final Calendar myCalendar = Calendar.getInstance();
   LinearLayout placement_li, self_rojgar_status_li, show_layout;
   private TextView text_is_placement;
   TextView text_is_self_or_rojgarmela;
   /**
    * Starts empty, so submit falls through to its toast branch until a placement answer is picked
    * from the first dialog.
    */
   String isplacement = "";
   /**
    * Holds the medium code picked in the second dialog; it decides whether the job form is shown
    * and whether submit sends anything.
    */
   private String is_Rojgar_self_placement;
   Dialog dialog, RojgarSelfdialog;
   /**
    * These static adapters are replaced each time a dialog opens, and the dialog listeners read
    * the current one, which matches the list being shown.
    */
   public static ArrayAdapter<PlacementStatuslist> ad_placementstatus;
   public static ArrayAdapter<PlacementSelfRojgarlist> placementSelfRojgarlistArrayAdapter;
   public static ArrayAdapter<employmentlist> ad_employement;
   public static ArrayAdapter<employementlist> ad_jobtype;
   /** The progress dialog of the submit running, dismissed in onDestroy if still showing. */
   private ProgressDialog mProgressDialog;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_placement_entry);
      context = this;
      // The user row is looked up by this device's id and its name fields are read at once, so a
      // row for this device must already be stored.
      appDatabaseController = AppDatabase.getAppDatabase(this);
      islogin = appDatabaseController.userDetailsDao().getUserDetailsCount();
      userDetailsDB = appDatabaseController.userDetailsDao().getUserDetailsByAndroidid(AppController.getDeviceId(this));
      USERNAME = userDetailsDB.getName();
      FATHERNAME = userDetailsDB.getFName();
      self_rojgar_status_li = (LinearLayout) findViewById(R.id.self_rojgar_status_li);
      placement_li = (LinearLayout) findViewById(R.id.placement_li);
      show_layout = (LinearLayout) findViewById(R.id.show_layout);
      text_is_placement = (TextView) findViewById(R.id.text_is_placement);

      // Picking code "0", the prompt, hides all three sections again.
      mPlacementStatus.add(new PlacementStatuslist("0", getResources().getString(R.string.havegotjobplacement)));
      mPlacementStatus.add(new PlacementStatuslist("1", getResources().getString(R.string.confirmyes)));
      mPlacementStatus.add(new PlacementStatuslist("2", getResources().getString(R.string.nomsg)));

      text_is_placement.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // A new dialog is built on every tap, with a fixed window size in pixels.
            dialog = new Dialog(PlacementEntryActivity.this);
            dialog.setContentView(R.layout.dialog_searchable_placement_spinner);
            dialog.getWindow().setLayout(1250, 1200);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            EditText editText = (EditText) dialog.findViewById(R.id.edit_text);
            ListView listView = (ListView) dialog.findViewById(R.id.District_list_view);
            // ArrayAdapter's default filter matches typed text against each item's toString(), so
            // typing in the search box narrows this list.
            ad_placementstatus = new ArrayAdapter<PlacementStatuslist>(PlacementEntryActivity.this, R.layout.color_spinner, mPlacementStatus);
            listView.setAdapter(ad_placementstatus);
            editText.addTextChangedListener(new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {
               }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {
                  ad_placementstatus.getFilter().filter(s);
               }

               @Override
               public void afterTextChanged(Editable s) {
               }
            });

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               @Override
               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                  // Items are read through the adapter, not mPlacementStatus, because after
                  // filtering the clicked position refers to the filtered list.
                  text_is_placement.setText(ad_placementstatus.getItem(position).getPlacementname());
                  isplacement = ad_placementstatus.getItem(position).getPlacementcode();

                  // "1" asks for the placement medium, "2" shows the not-placed section
                  if (isplacement.equals("0")) {
                     self_rojgar_status_li.setVisibility(View.GONE);
                     placement_li.setVisibility(View.GONE);
                     show_layout.setVisibility(View.GONE);
                  } else if (isplacement.equals("1")) {
                     self_rojgar_status_li.setVisibility(View.VISIBLE);
                     placement_li.setVisibility(View.GONE);
                     show_layout.setVisibility(View.GONE);

                  } else if (isplacement.equals("2")) {
                     self_rojgar_status_li.setVisibility(View.GONE);
                     placement_li.setVisibility(View.VISIBLE);
                     show_layout.setVisibility(View.GONE);
                  }

                  // The dialog closes only after a choice; the chosen code stays in isplacement
                  // for submit.
                  dialog.dismiss();
               }
            });
         }
      });

      text_is_self_or_rojgarmela = (TextView) findViewById(R.id.text_is_self_or_rojgarmela);
      // Medium codes "1", "2" and "3" show the form and lead to a submitted form.
      mPlacementSelfRojgarStatus.add(new PlacementSelfRojgarlist("0", getResources().getString(R.string.selfandrojgar)));
      mPlacementSelfRojgarStatus.add(new PlacementSelfRojgarlist("1", getResources().getString(R.string.self_lbl)));
      mPlacementSelfRojgarStatus.add(new PlacementSelfRojgarlist("2", getResources().getString(R.string.rojgarmela)));
      mPlacementSelfRojgarStatus.add(new PlacementSelfRojgarlist("3", getResources().getString(R.string.vtp)));

      text_is_self_or_rojgarmela.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Same searchable-dialog pattern as the placement question, over the medium list.
            RojgarSelfdialog = new Dialog(PlacementEntryActivity.this);
            RojgarSelfdialog.setContentView(R.layout.dialog_searchable_placement_self_rojgarmela_spinner);
            RojgarSelfdialog.getWindow().setLayout(1250, 1200);
            RojgarSelfdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            RojgarSelfdialog.show();
            EditText editText = (EditText) RojgarSelfdialog.findViewById(R.id.edit_text);
            ListView listView = (ListView) RojgarSelfdialog.findViewById(R.id.District_list_view);
            placementSelfRojgarlistArrayAdapter = new ArrayAdapter<PlacementSelfRojgarlist>(PlacementEntryActivity.this, R.layout.color_spinner, mPlacementSelfRojgarStatus);
            listView.setAdapter(placementSelfRojgarlistArrayAdapter);
            editText.addTextChangedListener(new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {
               }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {
                  placementSelfRojgarlistArrayAdapter.getFilter().filter(s);
               }

               @Override
               public void afterTextChanged(Editable s) {
               }
            });

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               @Override
               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                  // The label shown here, not the code, is what submit later sends as the medium
                  // field.
                  text_is_self_or_rojgarmela.setText(placementSelfRojgarlistArrayAdapter.getItem(position).getPlacementname());
                  is_Rojgar_self_placement = placementSelfRojgarlistArrayAdapter.getItem(position).getPlacementcode();

                  // Going back to the prompt hides the job form but leaves any typed values in
                  // place.
                  if (is_Rojgar_self_placement.equals("0")) {
                     show_layout.setVisibility(View.GONE);
                  } else if (is_Rojgar_self_placement.equals("1")) {
                     show_layout.setVisibility(View.VISIBLE);

                  } else if (is_Rojgar_self_placement.equals("2")) {
                     show_layout.setVisibility(View.VISIBLE);

                  } else if (is_Rojgar_self_placement.equals("3")) {
                     show_layout.setVisibility(View.VISIBLE);
                  }

                  RojgarSelfdialog.dismiss();
               }
            });
         }
      });

      txt_canname = (TextView) findViewById(R.id.txt_canname);
      txt_rollno = (TextView) findViewById(R.id.txt_rollno);
      txt_fathername = (TextView) findViewById(R.id.txt_fathername);
      // The roll number is read from the shared Global field and is also sent as CanRollNo.
      txt_canname.setText(USERNAME);
      txt_rollno.setText(Global.Rollnumber);
      txt_fathername.setText(FATHERNAME);
      txt_orgname = (TextInputLayout) findViewById(R.id.txt_orgname);
      txt_orgaddress = (TextInputLayout) findViewById(R.id.txt_orgaddress);
      txt_monthlysalary = (TextInputLayout) findViewById(R.id.txt_monthlysalary);
      txt_yearlyincome = (TextInputLayout) findViewById(R.id.txt_yearlyincome);
      txt_appointmentdate = (TextInputLayout) findViewById(R.id.txt_appointmentdate);
      ddl_employment = (Spinner) findViewById(R.id.ddl_employment);
      // validateemployment rejects position 0, so the prompt entry must stay first.
      mEmployementlist.add(new employmentlist("0", getResources().getString(R.string.type_ofemployement)));
      mEmployementlist.add(new employmentlist("1", getResources().getString(R.string.personal)));
      mEmployementlist.add(new employmentlist("2", getResources().getString(R.string.government)));
      mEmployementlist.add(new employmentlist("3", getResources().getString(R.string.semiofficial)));
      mEmployementlist.add(new employmentlist("4", getResources().getString(R.string.selfemployed)));

      ad_employement = new ArrayAdapter<employmentlist>(this, R.layout.color_spinner, mEmployementlist);
      ad_employement.setDropDownViewResource(R.layout.custom_spinner_layout);
      ddl_employment.setAdapter(ad_employement);
      ddl_employment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // getSelectedItemPosition gives the same index as position here; the item's id becomes
            // employement_id.
            employement_id = ad_employement.getItem(ddl_employment.getSelectedItemPosition()).getId();


         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {

         }
      });

      ddl_employee_emptype = (Spinner) findViewById(R.id.ddl_employee_emptype);
      // Like the list above, index 0 is the prompt rejected by validateemployeeemployment.
      mEmployementTypelist.add(new employementlist("0", getResources().getString(R.string.type_of_employement)));
      mEmployementTypelist.add(new employementlist("1", getResources().getString(R.string.regular)));
      mEmployementTypelist.add(new employementlist("2", getResources().getString(R.string.contract)));
      mEmployementTypelist.add(new employementlist("3", getResources().getString(R.string.dailywages)));
      ad_jobtype = new ArrayAdapter<employementlist>(this, R.layout.color_spinner, mEmployementTypelist);
      ad_jobtype.setDropDownViewResource(R.layout.custom_spinner_layout);
      ddl_employee_emptype.setAdapter(ad_jobtype);
      ddl_employee_emptype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The selected id becomes employement_emp_id, sent as JobType.
            employement_emp_id = ad_jobtype.getItem(ddl_employee_emptype.getSelectedItemPosition()).getId();

         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {

         }
      });
      orgnametxt = (TextInputEditText) findViewById(R.id.orgnametxt);
      txtorgaddress = (TextInputEditText) findViewById(R.id.txtorgaddress);
      txtmonthlysalary = (TextInputEditText) findViewById(R.id.txtmonthlysalary);
      txtyearlyincome = (TextInputEditText) findViewById(R.id.txtyearlyincome);
      txtappointmentdate = (TextInputEditText) findViewById(R.id.txtappointmentdate);
      txtremark = (TextInputEditText) findViewById(R.id.txtremark);


      // The picked date is stored in myCalendar before updateLabel, so the text field and the next
      // picker opening both reflect it.
      final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

         @Override
         public void onDateSet(DatePicker view, int year, int monthOfYear,
                               int dayOfMonth) {

            // DatePicker months are zero-based like Calendar.MONTH, so monthOfYear passes straight
            // through.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
         }

      };
      // Tapping the field opens a picker seeded from myCalendar instead of typing a date.
      txtappointmentdate.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            new DatePickerDialog(PlacementEntryActivity.this, date, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)).show();
         }
      });


      Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
      toolbar.setTitle(R.string.placement_entrybytrainee);


      // The toolbar must be set as the action bar before its navigation icon and listener are
      // configured below.
      setSupportActionBar(toolbar);
      toolbar.setNavigationIcon(R.drawable.ic_arrow_back_bloack_24dp);
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The back arrow behaves exactly like the system back button.
            onBackPressed();
         }
      });
      toolbar.setSubtitleTextAppearance(getApplicationContext(), R.style.styleA);
      toolbar.setTitleTextAppearance(getApplicationContext(), R.style.styleA);
      toolbar.setTitleTextColor(Color.WHITE);


   }

   /**
    * Returns true only when an active network exists and reports itself connected; a null active
    * network gives false.
    */
   public boolean isNetworkAvailable() {
      ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
      if (null != activeNetwork) {
         if (activeNetwork.isConnected())
            return true;
      }
      return false;
   }

   /**
    * Formats myCalendar as year-month-day, for example day 5 with month index 2 becomes "-03-05"
    * after the year; Locale.US keeps ASCII digits, and this text is sent as joiningdt.
    */
   private void updateLabel() {
      String myFormat = "yyyy-MM-dd";
      SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
      txtappointmentdate.setText(sdf.format(myCalendar.getTime()));
   }

   /**
    * This and the four validators below share one pattern: empty text sets the required-field
    * error and returns false, any other text clears the error and returns true.
    */
   private Boolean orgname() {
      String val = txt_orgname.getEditText().getText().toString();
      if (val.isEmpty()) {
         txt_orgname.setError(getResources().getString(R.string.requiredfield));
         return false;
      } else {
         txt_orgname.setError(null);
         return true;
      }
   }

   private Boolean orgaddress() {
      String val = txt_orgaddress.getEditText().getText().toString();
      if (val.isEmpty()) {
         txt_orgaddress.setError(getResources().getString(R.string.requiredfield));
         return false;
      } else {
         txt_orgaddress.setError(null);
         return true;
      }
   }

   /**
    * Only emptiness is checked, so any non-empty salary text passes here.
    */
   private Boolean monthlysalary() {
      String val = txt_monthlysalary.getEditText().getText().toString();
      if (val.isEmpty()) {
         txt_monthlysalary.setError(getResources().getString(R.string.requiredfield));
         return false;
      } else {
         txt_monthlysalary.setError(null);
         return true;
      }
   }

   private Boolean yearlyincome() {
      String val = txt_yearlyincome.getEditText().getText().toString();
      if (val.isEmpty()) {
         txt_yearlyincome.setError(getResources().getString(R.string.requiredfield));
         return false;
      } else {
         txt_yearlyincome.setError(null);
         return true;
      }
   }

   /**
    * The date field is filled by the picker, so in practice it is empty only until a date is
    * chosen.
    */
   private Boolean aapintmentdate() {
      String val = txt_appointmentdate.getEditText().getText().toString();
      if (val.isEmpty()) {
         txt_appointmentdate.setError(getResources().getString(R.string.requiredfield));
         return false;
      } else {
         txt_appointmentdate.setError(null);
         return true;
      }
   }

   /**
    * The selected row view is cast to TextView, which relies on the color_spinner layout being a
    * single TextView; setError on it shows the error marker on the spinner itself.
    */
   private Boolean validateemployment() {
      if (ddl_employment.getSelectedItemPosition() == 0) {
         TextView errorText = (TextView) ddl_employment.getSelectedView();
         errorText.setTextColor(Color.RED);
         errorText.setError(getResources().getString(R.string.requiredfield));
         return false;
      } else {
         TextView errorText = (TextView) ddl_employment.getSelectedView();
         errorText.setError(null);
         return true;
      }

   }

   /**
    * Same check as validateemployment, for the job-type spinner.
    */
   private Boolean validateemployeeemployment() {
      if (ddl_employee_emptype.getSelectedItemPosition() == 0) {
         TextView errorText = (TextView) ddl_employee_emptype.getSelectedView();
         errorText.setTextColor(Color.RED);
         errorText.setError(getResources().getString(R.string.requiredfield));
         return false;
      } else {
         TextView errorText = (TextView) ddl_employee_emptype.getSelectedView();
         errorText.setError(null);
         return true;
      }
   }

   /**
    * Takes a View parameter in the form of a click handler; its branch is chosen by the placement
    * answer in isplacement.
    */
   public void submit(View view) {
      if (isplacement.equals("1")) {
         // The constant goes first because is_Rojgar_self_placement is null until a medium is
         // chosen. Any medium other than "1", "2" or "3", including none at all, returns without
         // a request or a message.
         if ("1".equals(is_Rojgar_self_placement) | "2".equals(is_Rojgar_self_placement) | "3".equals(is_Rojgar_self_placement)) {
            // non-short-circuit ORs so every field shows its error at once
            if (!orgname() | !orgaddress() |
                    !monthlysalary() | !yearlyincome() | !aapintmentdate() | !validateemployment() | !validateemployeeemployment()) {
               return;
            }
            // Argument order matters: the EmpType code is first and the JobType code is fourth,
            // and the medium label is passed last.
            new App_InsertStudent_insertPlacement(employement_id,
                    orgnametxt.getText().toString(), txtorgaddress.getText().toString(),
                    employement_emp_id, txtmonthlysalary.getText().toString(), txtyearlyincome.getText().toString(),
                    txtappointmentdate.getText().toString(), txtremark.getText().toString(), Global.Rollnumber,
                    USERNAME, FATHERNAME, isplacement, text_is_self_or_rojgarmela.getText().toString()).execute();
         }

      } else if (isplacement.equals("2")) {
         // Code "2" skips validation and sends empty strings for every job field, keeping only the
         // roll number, names, answer and the medium text as shown.
         new App_InsertStudent_insertPlacement("", "", "", "", "",
                 "", "", "", Global.Rollnumber,
                 USERNAME, FATHERNAME, isplacement, text_is_self_or_rojgarmela.getText().toString()).execute();
      } else {
         // Reached while isplacement is empty or "0", that is before a real answer is chosen.
         Toast.makeText(this, "  आपका प्लेसमेंट की  जानकारी चुने ", Toast.LENGTH_LONG).show();
      }

   }


   /**
    * Posts one placement form and returns the HTTP status as an Integer, which onPostExecute maps
    * to an alert or toast.
    */
   private final class App_InsertStudent_insertPlacement extends AsyncTask<Void, Void, Integer> {

      private String rollno;
      private String orgname;
      private String orgaddress;
      private String employement_id, medium;
      private String month_salary;
      private String yearincome;
      private String appointmentdate;
      private String remark;
      private String username;
      private String fathername;
      private String jobtype_id;
      private String isPlaced;
      /**
       * Set only from a 200 response; read only in the 200 branch of onPostExecute.
       */
      private String ApplyStatus;

      /**
       * The first parameter is the EmpType code and the fourth is the JobType code.
       */
      App_InsertStudent_insertPlacement(String employement_id, String orgname, String orgaddress, String jobtype_id,
                                        String month_salary, String yearincome, String appointmentdate,
                                        String remark, String rollno,
                                        String username, String fathername, String isPlaced, String medium) {
         this.orgname = orgname;
         this.employement_id = employement_id;
         this.orgaddress = orgaddress;
         this.jobtype_id = jobtype_id;
         this.month_salary = month_salary;
         this.yearincome = yearincome;
         this.appointmentdate = appointmentdate;
         this.remark = remark;
         this.rollno = rollno;
         this.username = username;
         this.fathername = fathername;
         this.isPlaced = isPlaced;
         this.medium = medium;
      }

      @Override
      protected void onPreExecute() {
         super.onPreExecute();
         // Stored in the outer field rather than locally so onDestroy can close it if the screen
         // dies mid-request.
         mProgressDialog = ProgressDialog.show(PlacementEntryActivity.this, null, "Please wait...");
      }

      // Returns the HTTP code, null on a network failure and 401 for an unparsable response
      @Override
      protected Integer doInBackground(Void... params) {
         try {
            // A new client is built per request and limited to HTTP/1.1.
            OkHttpClient client = new OkHttpClient();
            client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
            // The form keys are the names the service expects; RefrenceNo is a fresh random UUID
            // on each call, so two submissions never share a reference, and coursecode is always
            // sent empty.
            RequestBody postData = new FormEncodingBuilder()
                    .add("datacss", getString(R.string.servicrapi_key))
                    .add("CanRollNo", rollno)
                    .add("EmpType", employement_id)
                    .add("EmployerName", orgname)
                    .add("JobType", jobtype_id)
                    .add("PerMonthSalary", month_salary)
                    .add("GrossSalary", yearincome)
                    .add("EmpAddress", orgaddress)
                    .add("OtherDetails", remark)
                    .add("CandidateName", username)
                    .add("FatherName", fathername)
                    .add("RefrenceNo", UUID.randomUUID().toString())
                    .add("coursecode", "")
                    .add("joiningdt", appointmentdate)
                    .add("isYesNo", isPlaced)
                    .add("medium", medium)
                    .build();
            Request request = new Request.Builder()
                    .url("https://placement-service.example/AppService/Service.asmx/Student_Placementdetails")
                    .post(postData)
                    .build();
            // This call blocks until the response arrives, which is why it runs in doInBackground.
            Response response = client.newCall(request).execute();
            // The body is parsed before the status is checked, so a non-JSON body with any status
            // code ends in the JSONException branch and returns 401.
            JSONObject jsonObject = new JSONObject(response.body().string());
            if (response.code() == 200) {
               // A 200 body without a status key also throws JSONException, so whenever 200 is
               // returned ApplyStatus has been set.
               ApplyStatus = jsonObject.getString("status");
            }
            return response.code();
         } catch (IOException e) {
            return null;
         } catch (JSONException e) {
            return 401;
         }
      }

      @Override
      protected void onPostExecute(Integer integer) {
         super.onPostExecute(integer);
         // The screen was turned or closed while the request ran: its window is gone.
         if (isDestroyed()) {
            return;
         }
         // A null result means the request failed with an IOException.
         if (integer == null) {
            new SweetAlertDialog(PlacementEntryActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.responselate))
                    .setContentText("").setConfirmText("").show();
         } else if (integer == 200) {
            // A status of "1" counts as saved; any other value shows the error alert.
            if (ApplyStatus.equals("1")) {
               new SweetAlertDialog(PlacementEntryActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                       .setTitleText(getResources().getString(R.string.saved_successfullay))
                       .setContentText("")
                       .setConfirmText(getResources().getString(R.string.confirmyes))
                       .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                          @Override
                          public void onClick(SweetAlertDialog sDialog) {
                             sDialog.dismissWithAnimation();
                             // CLEAR_TOP removes activities above an existing dashboard instance,
                             // so back from there does not return to this form.
                             Intent intent = new Intent(PlacementEntryActivity.this, placement_dashboard.class);
                             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                     Intent.FLAG_ACTIVITY_CLEAR_TOP);
                             startActivity(intent);


                          }
                       })
                       .show();

            } else {
               new SweetAlertDialog(PlacementEntryActivity.this, SweetAlertDialog.ERROR_TYPE)
                       .setTitleText("Data Not save Successfully.")
                       .setContentText("Something went wrong!")
                       .show();
            }
         } else if (integer == 401) {
            // Other status codes, such as a JSON body with status 500, show no message; only the
            // progress dialog closes.
            Toast.makeText(PlacementEntryActivity.this, getResources().getString(R.string.responselate), Toast.LENGTH_SHORT).show();
         }
         // Runs on every path past the check above, so the progress dialog closes whatever the
         // outcome; a destroyed screen's dialog was closed in onDestroy.
         mProgressDialog.dismiss();

      }

   }

   @Override
   protected void onDestroy() {
      // Closing the dialog here keeps its window from outliving the activity when the task is
      // still running.
      if (mProgressDialog != null && mProgressDialog.isShowing()) {
         mProgressDialog.dismiss();
      }
      super.onDestroy();
   }
}
