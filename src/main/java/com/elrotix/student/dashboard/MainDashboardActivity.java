/*
 * Serves as the student's home screen. onCreate reads the local user table (row count and the row
 * for this device), wires five cards to their own screens, fills in the name and photo when a user
 * row exists, and sets up a language toggle that saves its choice and recreates the activity. Each
 * onStart starts a background task that posts the roll number to a web service and, on the main
 * thread, makes one of five animations visible according to the returned status. The public
 * methods that take a View are click handlers with no caller in this class and drive the drawer,
 * links, logout and login. The value islogin, set once in onCreate, decides between logged-in and
 * guest behaviour in onCreate, findviews and logout.
 */
package com.elrotix.student.dashboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.elrotix.student.HomeScreen;
import com.elrotix.student.R;
import com.elrotix.student.activity.ProfileActivity;
import com.elrotix.student.activity.UserLogin;
import com.elrotix.student.activity.model.UserStatus;
import com.elrotix.student.activity.until.Global;
import com.elrotix.student.controller.AppController;
import com.elrotix.student.dashboard.model.student_position;
import com.elrotix.student.db.AppDatabase;
import com.elrotix.student.onboard.LocaleHelper;
import com.elrotix.student.onboard.model.Language;
import com.elrotix.student.ui.complain.ComplainActivity;
import com.elrotix.student.ui.counseling.activity.CourseDetailActivity;
import com.elrotix.student.ui.registration.IDCardActivity;
import com.elrotix.student.ui.registration.MapsActivity;
import com.elrotix.student.ui.registration.reg_basic_step1;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class MainDashboardActivity extends AppCompatActivity {


    /**
     * Row for this device's id, read once in onCreate; the name and photo getters are only called
     * on it when islogin is above zero.
     */
    private UserStatus userDetailsDB;
    private AppDatabase appDatabaseController;
    /**
     * Stored with language code 2 by the toggle; enLanguageCode below is stored with code 1.
     */
    private String mLanguageCode = "hi";
    private String enLanguageCode = "en";
    private CircleImageView image_user,img_user;
    private TextView txt_user_name,vtp_list_heading, txt_userid;
    private Context context;
    /**
     * Number of user rows in the local database. Any value above zero is treated as logged in;
     * zero selects the guest label and guest logout path.
     */
    private int islogin;
    ImageView profileButton,imageButton;
    TextView tv_headername;
    RelativeLayout registration_batch_staus,idcard_cardview;
    DrawerLayout drawerLayout;
    CardView Assessment_Cardview,batch_status_Card,Training_cardview;
    LinearLayout ll_vtplist,ll_availiablecourse,ll_schemeguideline,ll_dcaguideline,ll_complain,ll_profile,ll_logout;
    LottieAnimationView animationView1,animationView2,animationView3,animationView4,animationView5;
    private CardView certificate_cardview;
    private CardView placememt_cardview;

    LinearLayout layout1;
    TextView tv_vtplist,tv_availiablecourse,tv_schemeguideline,tv_dcaguideline,tv_complain,tv_profile,tv_logout;
    private static Context mCtx;
    ProgressDialog progressDialog;
    /**
     * Holds the last applied status entry. It is only replaced when a task run parsed a response
     * body, so a failed run leaves the previous entry in place.
     */
    private ArrayList<student_position> student_current_position=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dashboard);

        progressDialog=new ProgressDialog(MainDashboardActivity.this);
        progressDialog.setMessage("Please Wait...");
        context=this;
        appDatabaseController = AppDatabase.getAppDatabase(this);
        // Read before any views are bound, because the photo, name and logout label further down
        // depend on it.
        islogin=appDatabaseController.userDetailsDao().getUserDetailsCount();
        userDetailsDB = appDatabaseController.userDetailsDao().getUserDetailsByAndroidid(AppController.getDeviceId(MainDashboardActivity.this));
        txt_user_name = findViewById(R.id.txt_user_name);
        tv_headername= findViewById(R.id.tv_headername);
        layout1=findViewById(R.id.layout1);
        animationView1 = findViewById(R.id.animationView1);
        animationView2 = findViewById(R.id.animationView2);
        animationView3 = findViewById(R.id.animationView3);
        animationView4 = findViewById(R.id.animationView4);
        animationView5 = findViewById(R.id.animationView5);

        batch_status_Card = findViewById(R.id.batch_status_Card);
        // All five cards use NEW_TASK with CLEAR_TOP. If the target screen already sits in the
        // task, the activities above it are closed and that instance is reused.
        batch_status_Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, Dashboard.class);
                //putting the flags to the intent
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        //trainingcardview
       Training_cardview = findViewById(R.id.Training_cardview);
        Training_cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, training_dashboard.class);
                //putting the flags to the intent
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        //assementcardview
        Assessment_Cardview = findViewById(R.id.Assessment_Cardview);
        Assessment_Cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, assessment_dashboard.class);
                //putting the flags to the intent
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        //CERTIFICATE
        certificate_cardview = findViewById(R.id.certificate_cardview);
        certificate_cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, certification_dashboard.class);
                //putting the flags to the intent
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        //placement
        placememt_cardview = findViewById(R.id.placememt_cardview);
        placememt_cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, placement_dashboard.class);
                //putting the flags to the intent
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        image_user = findViewById(R.id.image_user);
        txt_user_name.setText(R.string.dashboardtitle);
        // The photo is stored as a Base64 string. It is decoded to bytes, then to a Bitmap. If the
        // bytes are not an image, decodeByteArray returns null and the view is left without an
        // image.
        if (islogin>0){
            byte[] encodeByte = Base64.decode(userDetailsDB.getPhoto(),Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            image_user.setImageBitmap(bitmap);
        }
        registration_batch_staus=(RelativeLayout) findViewById(R.id.registration_batch_staus);
        idcard_cardview= findViewById(R.id.idcard_cardview);
        profileButton= findViewById(R.id.profileButton);
        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), ProfileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        imageButton= findViewById(R.id.imageButton);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The saved row decides the direction of the toggle. Code 2 switches to English
                // and stores (1, "en"). No row, or code 1, switches to Hindi and stores (2, "hi").
                // Any other code falls through both branches and nothing changes.
                Language languageDetailsByRole = appDatabaseController.languageDao().getLanguageDetailsByRole();

                if(languageDetailsByRole!=null && languageDetailsByRole.getLanguageCode()==2){
                    Language languageDetails = new Language();
                    languageDetails.setLanguageCode(1);
                    languageDetails.setLanguage(enLanguageCode);
                    if(languageDetailsByRole!=null){
                        appDatabaseController.languageDao().updateLanguagebyqueryDetailsItem(1,enLanguageCode,languageDetailsByRole.getId());
                    }
                    else
                        appDatabaseController.languageDao().insertIntoLanguageDetailsItem(languageDetails);


                    LocaleHelper.setLocale(MainDashboardActivity.this, enLanguageCode);
                    // recreate runs the lifecycle again, so attachBaseContext reads the language
                    // that was just saved and every string reloads in that locale.
                    recreate();
                }else if (languageDetailsByRole==null || languageDetailsByRole.getLanguageCode()==1){


                    Language languageDetails = new Language();
                    languageDetails.setLanguageCode(2);
                    languageDetails.setLanguage(mLanguageCode);
                    // A missing row is inserted here, so the first tap on a fresh install creates
                    // the language record. Later taps update it by id.
                    if(languageDetailsByRole!=null){
                        appDatabaseController.languageDao().updateLanguagebyqueryDetailsItem(2,mLanguageCode,languageDetailsByRole.getId());
                    }
                    else
                        appDatabaseController.languageDao().insertIntoLanguageDetailsItem(languageDetails);


                    LocaleHelper.setLocale(MainDashboardActivity.this, mLanguageCode);
                    recreate();

                }

            }
        });

        // Must run before the two colour calls below, because it assigns the ll_ and tv_ fields
        // they read. Left until after them, those fields would still be null.
        findviews();

        if(islogin>0)
        tv_headername.setText("Welcome: "+userDetailsDB.getName());
        // Resets all seven drawer rows to a white background and fontcolor text, so no row starts
        // highlighted.
        changeLayoutColor(ll_vtplist,ll_availiablecourse,ll_schemeguideline,ll_dcaguideline,ll_complain,ll_profile,ll_logout,R.color.white,R.color.white,R.color.white,R.color.white,R.color.white,R.color.white,R.color.white);
        changeTextViewColor(tv_vtplist,tv_availiablecourse,tv_schemeguideline,tv_dcaguideline,tv_complain,tv_profile,tv_logout,R.color.fontcolor,R.color.fontcolor,R.color.fontcolor,R.color.fontcolor,R.color.fontcolor,R.color.fontcolor,R.color.fontcolor);



    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible again, so the status is fetched anew
        // on each return. THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks
        // instead of queueing behind them. The roll number is read from Global at the moment of
        // the call.
        new LoadStudent_CurrentPositionTask(Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Binds the drawer header and menu rows, and sets drawerLayout for the open and close helpers
     * and onPause. It reads islogin and userDetailsDB, so it has to be called after onCreate has
     * set both.
     */
    public void findviews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        ll_vtplist=findViewById(R.id.ll_vtplist);
        tv_vtplist=findViewById(R.id.tv_vtplist);
        ll_availiablecourse=findViewById(R.id.ll_availiablecourse);
        tv_availiablecourse=findViewById(R.id.tv_availiablecourse);
        ll_schemeguideline=findViewById(R.id.ll_schemeguideline);
        tv_schemeguideline=findViewById(R.id.tv_schemeguideline);
        ll_dcaguideline=findViewById(R.id.ll_dcaguideline);
        tv_dcaguideline=findViewById(R.id.tv_dcaguideline);
        ll_complain=findViewById(R.id.ll_complain);
        tv_complain=findViewById(R.id.tv_complain);
        ll_profile=findViewById(R.id.ll_profile);
        tv_profile=findViewById(R.id.tv_profile);
        ll_logout=findViewById(R.id.ll_logout);
        tv_logout=findViewById(R.id.tv_logout);
        if(islogin>0){
            tv_logout.setText(R.string.menu_Logout);
        }else {
            tv_logout.setText(R.string.menu_login);
        }
        txt_userid = findViewById(R.id.txt_userid);
        img_user = findViewById(R.id.img_user);
        if(islogin>0)
        txt_userid.setText(userDetailsDB.getName());
        if (islogin>0){
            byte[] encodeByte = Base64.decode(userDetailsDB.getPhoto(),Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            img_user.setImageBitmap(bitmap);
        }


    }


    /**
     * Pairs layout n with colour n. The ints are colour resource ids, resolved through getColor,
     * not ARGB values.
     */
    public void changeLayoutColor(LinearLayout linearLayout1,LinearLayout linearLayout2,LinearLayout linearLayout3,LinearLayout linearLayout4,LinearLayout linearLayout5,LinearLayout linearLayout6,LinearLayout linearLayout7,int color1,int color2,int color3,int color4,int color5,int color6,int color7){
        linearLayout1.setBackgroundColor(this.getColor(color1));
        linearLayout2.setBackgroundColor(this.getColor(color2));
        linearLayout3.setBackgroundColor(this.getColor(color3));
        linearLayout4.setBackgroundColor(this.getColor(color4));
        linearLayout5.setBackgroundColor(this.getColor(color5));
        linearLayout6.setBackgroundColor(this.getColor(color6));
        linearLayout7.setBackgroundColor(this.getColor(color7));
    }

    /**
     * Same pairing as changeLayoutColor, applied to text colour: text view n gets colour resource
     * n.
     */
    public void changeTextViewColor(TextView textView1,TextView textView2,TextView textView3,TextView textView4,TextView textView5,TextView textView6,TextView textView7,int color1,int color2,int color3,int color4,int color5,int color6,int color7){
        textView1.setTextColor(this.getColor(color1));
        textView2.setTextColor(this.getColor(color2));
        textView3.setTextColor(this.getColor(color3));
        textView4.setTextColor(this.getColor(color4));
        textView5.setTextColor(this.getColor(color5));
        textView6.setTextColor(this.getColor(color6));
        textView7.setTextColor(this.getColor(color7));
    }

    public void ClickMenu(View view){
        // Opens the drawer from the START edge, which is the left side in left-to-right layouts.
        openDrawer(drawerLayout);
    }
    private static void openDrawer(DrawerLayout drawerLayout) {
        //Open drawer layout
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void  ClickLogo(View view){
        closeDrawer(drawerLayout);
    }

    /**
     * Checks first that the drawer is open, so callers such as onPause can call this without
     * knowing the drawer state.
     */
    private static void closeDrawer(DrawerLayout drawerLayout) {
        //Close drawer layout
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            //when drawer is open
            //close drawer
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    public void ClickVTPHome(View view){
        // The VTP list menu entry opens the map screen.
        Intent intent=new Intent(MainDashboardActivity.this, MapsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void ClickCourseHome(View view){
        Intent intent=new Intent(MainDashboardActivity.this, CourseDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void ClickSchemeGuideline(View view){
        // Hands the PDF link to whatever app handles ACTION_VIEW for it. If the device has no such
        // app, startActivity throws ActivityNotFoundException.
        Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("http://portal.example/Global/NEW_Guideline_MMKVY.pdf"));
        startActivity(intent);
    }

    public void ClickDCAGuideline(View view){
        Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("http://portal.example/Global/DCA_Guideline.pdf"));
        startActivity(intent);
    }
    public void ClickComplain(View view){
        Intent intent=new Intent(MainDashboardActivity.this, ComplainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void ClickLogout(View view){
        // The dialog shown by logout does not block, so the colour reset below runs at once,
        // before the user answers. It resets every background to white and every text to
        // fontcolor, except the sixth text view, which is set to white.
        logout(MainDashboardActivity.this);
        changeLayoutColor(ll_vtplist,ll_availiablecourse,ll_schemeguideline,ll_dcaguideline,ll_complain,ll_profile,ll_logout,R.color.white,R.color.white,R.color.white,R.color.white,R.color.white,R.color.white,R.color.white);
        changeTextViewColor(tv_vtplist,tv_availiablecourse,tv_schemeguideline,tv_dcaguideline,tv_complain,tv_profile,tv_logout,R.color.fontcolor,R.color.fontcolor,R.color.fontcolor,R.color.fontcolor,R.color.fontcolor,R.color.white,R.color.fontcolor);

    }


    /**
     * With a user row present, asks for confirmation before deleting. Without one, goes straight
     * to the login screen with NEW_TASK and CLEAR_TOP.
     */
    private void logout(Activity activity) {

        if(islogin>0){
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Logout");
            builder.setMessage("Are you sure you want to logout ?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The HomeScreen move happens only when this DAO call returns 1. Any other
                    // value closes the dialog and leaves the user on this screen, with the local
                    // data as the DAO left it.
                    int sucess = appDatabaseController.userDetailsDao().getUserDetailsDeleteSuccess();
                    if(sucess==1){
                        Intent intent = new Intent(MainDashboardActivity.this, HomeScreen.class);
                        // CLEAR_TOP without NEW_TASK, so HomeScreen is looked for in the current
                        // task and anything above it there is closed.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
            builder.show();
        }else {
            Intent intent=new Intent(MainDashboardActivity.this, UserLogin.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        }
    }

    private static void redirectActivity(Activity activity, Class aClass) {
        //Intialize intent
        Intent intent = new Intent(activity, aClass);
        //Set flag
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //Start actvity
        activity.startActivity(intent);
    }

    @Override
    protected void onPause() {
        // Closes the drawer when the screen is covered, so returning to it shows the drawer shut.
        super.onPause();
        //close drawer
        closeDrawer(drawerLayout);
    }

    public void openRegistration(View view) {
        // Opens registration with a plain intent, unlike the cards and menu entries, which set
        // task flags.
        startActivity(new Intent(this, reg_basic_step1.class));
    }

    public void ClickIdCard(View view) {
        startActivity(new Intent(this, IDCardActivity.class));
    }

    public void ClickProfile(View view) {
        startActivity(new Intent(this, ProfileActivity.class));
    }


    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with a confirmation. The "Yes" label sits on the
        // negative button slot and "No" on the neutral slot; the labels decide what each does, not
        // the slots.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm  Exit");
        builder.setMessage("Are you sure,You want to exit ");


        builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finishAffinity closes every activity of this task, then System.exit(0) ends the
                // process instead of leaving it cached.
                finishAffinity();
                System.exit(0);

            }
        });
        builder.setNeutralButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    @Override
    protected void attachBaseContext(Context newBase) {

        String LanguageCode = LocaleHelper.getLanguage(newBase);
        Context context = LocaleHelper.onAttach(newBase, LanguageCode);
        super.attachBaseContext(context);
    }

    /**
     * One instance per onStart. The network call runs off the main thread, and rows is copied into
     * the activity's list only in onPostExecute.
     */
    private final class LoadStudent_CurrentPositionTask extends AsyncTask<Void, Void, Boolean> {
        private String rollno;
        /**
         * Stays null until a response body has parsed as JSON; onPostExecute uses null to tell
         * that nothing usable arrived.
         */
        private ArrayList<student_position> rows;

        LoadStudent_CurrentPositionTask(String rollno) {
            this.rollno = rollno;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            try {
                OkHttpClient client = new OkHttpClient();
                // Restricts the client to HTTP/1.1 instead of letting it negotiate another
                // protocol.
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                // Form-encoded POST carrying the roll number and a key read from string resources.
                // A null roll number at this point is passed straight into the builder.
                RequestBody formBody = new FormEncodingBuilder()
                        .add("Stu_roll", rollno)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();

                Request request = new Request.Builder()
                        .url("https://portal.example/AppService/Service.asmx/Student_StatusTraining")
                        .post(formBody)
                        .build();

                // Blocking call. That is allowed only because doInBackground runs on a worker
                // thread.
                Response response = client.newCall(request).execute();

                // The body is parsed before the status code is checked. A non-JSON body on any
                // code throws JSONException and returns false with rows still null.
                JSONObject jsonObject = new JSONObject(response.body().string());
                // The task's own list is made only after a parseable body has arrived. If execute()
                // or the JSON parse throws, the entry from the previous run stays in the activity's
                // list and onPostExecute shows that stage again.
                rows = new ArrayList<>();

                if (response.code() == 200) {
                    // Only the "status" field is kept. If it is absent, getString throws
                    // JSONException, which returns false with the task's list already made, empty.
                    rows.add(new student_position(
                            jsonObject.getString("status")

                    ));

                }

                // onPostExecute does not branch on this value. What it does follows from rows and
                // from the list's current contents.
                return response.code() == 200;
            } catch (IOException | JSONException e) {

                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {


            super.onPostExecute(success);
            // put in here, on the main thread, so that two runs (the screen left and entered again)
            // never fill the activity's list at once
            if (rows != null) {
                student_current_position.clear();
                student_current_position.addAll(rows);
            }

            // Maps the first entry's status string to one animation. "0" shows animationView1, "1"
            // shows 2, and so on up to "4", which shows 5. For example, "2" shows animationView3.
            // "5", and any value not listed, shows none. An empty list, as after a non-200 reply,
            // skips the whole block.
            if(student_current_position.size()>0){
                if(student_current_position.get(0).getPosition().equals("0")){

                    // Only setVisibility(VISIBLE) is called in this block, and it goes on the
                    // single view matched by the status string.
                    animationView1.setVisibility(View.VISIBLE);


                } else if(student_current_position.get(0).getPosition().equals("1")){

                    animationView2.setVisibility(View.VISIBLE);


                } else   if(student_current_position.get(0).getPosition().equals("2")){

                    animationView3.setVisibility(View.VISIBLE);


                } else   if(student_current_position.get(0).getPosition().equals("3")){

                    animationView4.setVisibility(View.VISIBLE);


                } else   if(student_current_position.get(0).getPosition().equals("4")){

                    animationView5.setVisibility(View.VISIBLE);


                } else if(student_current_position.get(0).getPosition().equals("5")){
                    // no animation for this stage
                }
            }

        }
    }

    }
