/*
 * Shows a student dashboard with three counts fetched from a web service, plus info cards, a
 * navigation drawer, a language toggle and a login or logout flow. onCreate wires the cards and
 * buttons, reads the stored user count into islogin and paints the drawer rows. Each onStart
 * starts a chain: the VTP count task's onPostExecute starts the course count task, whose
 * onPostExecute starts the under-training count task. Each task posts one form field, parses a
 * JSON array into a list of its own, copies it into a field list and writes the first value into a
 * TextView, and all three share the one ProgressDialog shown in every onPreExecute. The public
 * Click methods that take a View open other screens, the drawer or the logout flow.
 */
package com.elrotix.student.dashboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.elrotix.student.HomeScreen;
import com.elrotix.student.R;
import com.elrotix.student.activity.ProfileActivity;
import com.elrotix.student.activity.UserLogin;
import com.elrotix.student.activity.model.UserRollnoModel;
import com.elrotix.student.dashboard.model.listcount_Courses;
import com.elrotix.student.dashboard.model.listcount_VTP;
import com.elrotix.student.dashboard.model.listcount_underTraining;
import com.elrotix.student.db.AppDatabase;
import com.elrotix.student.onboard.LocaleHelper;
import com.elrotix.student.onboard.model.Language;
import com.elrotix.student.ui.counseling.activity.CourseDetailActivity;
import com.elrotix.student.ui.counseling.activity.RegisterForOneToOneCounselling;
import com.elrotix.student.ui.placementsupport.feedback_main;
import com.elrotix.student.ui.registration.IDCardActivity;
import com.elrotix.student.ui.registration.MapsActivity;
import com.elrotix.student.ui.registration.RegOTPSendActivity;
import com.elrotix.student.ui.registration.reg_basic_step1;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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
 * An AppCompatActivity whose base context is always passed through LocaleHelper in
 * attachBaseContext, so the language chosen by the toggle applies to the resources loaded after
 * recreate().
 */
public class DashboardHome extends AppCompatActivity {
    /**
     * Left-edge drawer opened by ClickMenu and closed by ClickLogo and onPause; it is null until
     * findviews runs.
     */
    DrawerLayout drawerLayout;

    private AppDatabase appDatabaseController;
    private Context context;
    /**
     * Drawer rows, passed in a fixed order to changeLayoutColor; they stay null until findviews
     * assigns them, so painting must come after that call.
     */
    LinearLayout ll_home, ll_tarining, ll_Certification, ll_placement, ll_Assessment, ll_homepage, ll_counceling, ll_logout, ll_feedback, ll_plsupport;
    /**
     * Drawer labels, repainted position by position alongside the rows by changeTextViewColor;
     * findviews sets tv_logout's text to menu_login.
     */
    TextView tv_home,
            tv_tarining,
            tv_Certification,
            tv_placement,
            tv_Assessment,
            tv_homepage,
            tv_counceling,
            tv_logout,
            tv_feedback,
            tv_plsupport;
    private ImageView img_user;
    private TextView txt_userid;

    private static Context mCtx;
    TextView tv_headername;
    private TextView txt_user_name;
    RelativeLayout idcard_cardview, registration_batch_staus;
    LinearLayout User_Registration_cardview;
    CardView scheme_guideline_cardview, dcaguideline_cardview, availiableCourse_cardview, underTrainning_Cardview, vtplist_Card;
    /**
     * The load tasks write the first returned value into undertraining, availible_courses and
     * vtp_center, and the under-training bottom sheet copies undertraining together with its
     * heading.
     */
    TextView undertraining, underTraining_heading, availible_courses, availiable_heading, vtp_center;
    private TextView vtp_list_heading;
    private ImageView image_user;
    ImageView profileButton, imageButton;

    /**
     * Number of stored user-details rows, read once in onCreate; logout treats any value above
     * zero as signed in, and the value is only refreshed when onCreate runs again.
     */
    private int islogin;
    /**
     * Stored with language code 2, while enLanguageCode below is stored with code 1; the toggle
     * flips between these two pairs.
     */
    private String mLanguageCode = "hi";
    private String enLanguageCode = "en";
    /**
     * One dialog shared by all three load tasks and by onDestroy; being non-cancelable, neither
     * the back key nor an outside tap closes it while a request runs.
     */
    ProgressDialog progressDialog;
    /**
     * Each load parses into a list of its own in doInBackground and puts it in here in
     * onPostExecute, so repeated or overlapping loads replace the data instead of appending to it.
     */
    private ArrayList<listcount_VTP> listcount_VTP_List = new ArrayList<>();
    private ArrayList<listcount_Courses> listcount_Courses_List = new ArrayList<>();
    private ArrayList<listcount_underTraining> listcount_underTraining_List = new ArrayList<>();
    private ArrayList<UserRollnoModel> mUserIDList = new ArrayList<>();


    /**
     * Wires the card and button handlers and reads islogin, then runs findviews before painting
     * the drawer, because the painters dereference fields that findviews fills. No network work
     * starts here; onStart does it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_home);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        context = this;
        appDatabaseController = AppDatabase.getAppDatabase(this);
        // logout() branches on this count, so whether it shows the confirm dialog or the login
        // screen depends on the stored state when this screen was created.
        islogin = appDatabaseController.userDetailsDao().getUserDetailsCount();

        scheme_guideline_cardview = findViewById(R.id.scheme_guideline_cardview);
        scheme_guideline_cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW leaves the PDF to whichever installed app the system resolves for
                // the URI.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://training-portal.example/Global/NEW_Guideline_MMKVY.pdf"));
                startActivity(intent);
            }
        });
        dcaguideline_cardview = findViewById(R.id.dcaguideline_cardview);
        dcaguideline_cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://training-portal.example/Global/DCA_Guideline.pdf"));
                startActivity(intent);
            }
        });
        User_Registration_cardview = findViewById(R.id.User_Registration_cardview);
        User_Registration_cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardHome.this, RegOTPSendActivity.class);
                // With CLEAR_TOP, if the target already sits in the task, the activities above it
                // are removed instead of a second copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        undertraining = findViewById(R.id.undertraining);
        underTraining_heading = findViewById(R.id.underTraining_heading);
        availible_courses = findViewById(R.id.availible_courses);
        availiable_heading = findViewById(R.id.availiable_heading);
        vtp_center = findViewById(R.id.vtp_center);
        vtp_list_heading = findViewById(R.id.vtp_list_heading);
        txt_user_name = findViewById(R.id.txt_user_name);

        // Opens MapsActivity with the same NEW_TASK and CLEAR_TOP pair used by the other cards.
        vtplist_Card = findViewById(R.id.vtplist_Card);
        vtplist_Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DashboardHome.this, MapsActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        availiableCourse_cardview = findViewById(R.id.availiableCourse_cardview);
        availiableCourse_cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DashboardHome.this, CourseDetailActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        underTrainning_Cardview = findViewById(R.id.underTrainning_Cardview);
        underTrainning_Cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet copies the heading and the current count text at tap time, so it shows
                // whatever the last load wrote, or the layout's initial text if no load has
                // finished yet.
                final BottomSheetDialog bottomSheetDialogfilter = new BottomSheetDialog(DashboardHome.this, R.style.BottomSheetDialogTheme);
                View bottomSheetView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.details_bottomsheet, (LinearLayout) findViewById(R.id.ll_sort_container));

                TextView heading = bottomSheetView.findViewById(R.id.heading);
                TextView value = bottomSheetView.findViewById(R.id.value);

                heading.setText(underTraining_heading.getText().toString());
                value.setText(undertraining.getText().toString());
                bottomSheetDialogfilter.setContentView(bottomSheetView);
                bottomSheetDialogfilter.show();

            }
        });
        image_user = findViewById(R.id.image_user);

        registration_batch_staus = findViewById(R.id.registration_batch_staus);

        idcard_cardview = findViewById(R.id.idcard_cardview);

        profileButton = findViewById(R.id.profileButton);
        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        imageButton = findViewById(R.id.imageButton);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing language row is handled like English, so the first tap on a fresh
                // install switches to Hindi.
                Language languageDetSelectOld = appDatabaseController.languageDao().getLanguageDetailsByRole();
                // Code 2 switches to code 1 with "en"; code 1 or no row switches to code 2 with
                // "hi". A row holding any other code matches neither branch, and the tap does
                // nothing.
                if (languageDetSelectOld != null && languageDetSelectOld.getLanguageCode() == 2) {
                    // hindi to eng
                    Language lanDetItem = new Language();
                    lanDetItem.setLanguageCode(1);
                    lanDetItem.setLanguage(enLanguageCode);
                    if (languageDetSelectOld != null) {
                        appDatabaseController.languageDao().updateLanguagebyqueryDetailsItem(1, enLanguageCode, languageDetSelectOld.getId());
                    } else {
                        appDatabaseController.languageDao().insertIntoLanguageDetailsItem(lanDetItem);
                    }
                    // Called before recreate(), which rebuilds the activity so its new base
                    // context passes through attachBaseContext and LocaleHelper again.
                    LocaleHelper.setLocale(DashboardHome.this, enLanguageCode);
                    recreate();

                } else if (languageDetSelectOld == null || languageDetSelectOld.getLanguageCode() == 1) {
                    // eng to hindi
                    Language lanDetItem = new Language();
                    lanDetItem.setLanguageCode(2);
                    lanDetItem.setLanguage(mLanguageCode);
                    // With a saved row, that row is rewritten in place by its id; with none, a new
                    // Language row is inserted, so a later tap finds a row and updates it.
                    if (languageDetSelectOld != null) {
                        appDatabaseController.languageDao().updateLanguagebyqueryDetailsItem(2, mLanguageCode, languageDetSelectOld.getId());
                    } else {
                        appDatabaseController.languageDao().insertIntoLanguageDetailsItem(lanDetItem);
                    }
                    LocaleHelper.setLocale(DashboardHome.this, mLanguageCode);
                    recreate();
                }
            }
        });

        // Must come before tv_headername.setText and the two painter calls, which use fields that
        // only findviews assigns.
        findviews();
        tv_headername.setText(R.string.dashboardtitle);
        // Each layoutN is painted with colorN, so the position of maincolor1 in the colour list
        // picks the highlighted row; the text call below must put white at the same position to
        // keep that label readable.
        changeLayoutColor(ll_home,
                ll_tarining,
                ll_Assessment,
                ll_Certification,
                ll_placement,
                ll_homepage,
                ll_logout,
                ll_counceling,
                R.color.white,
                R.color.white,
                R.color.white,
                R.color.white,
                R.color.white,
                R.color.white,
                R.color.maincolor1,
                R.color.white

        );
        // Mirrors the call above position by position: white text where the background is
        // maincolor1, fontcolor on white elsewhere.
        changeTextViewColor(tv_home,
                tv_tarining,
                tv_Assessment,
                tv_Certification,
                tv_placement,
                tv_homepage,
                tv_logout,
                tv_counceling,
                R.color.fontcolor,
                R.color.fontcolor,
                R.color.fontcolor,
                R.color.fontcolor,
                R.color.fontcolor,
                R.color.fontcolor,
                R.color.white,
                R.color.fontcolor

        );

    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs on every return to the foreground, so coming back from a card's screen
        // fetches all three counts again. Only the first task starts here; the others are started
        // from onPostExecute. Links of one chain never overlap, so the pool executor only matters
        // when a new onStart comes before an older chain has ended and both chains run at once.
        new LoadStudent_GetVTPCenterTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Looks up the drawer, its rows and labels, and the header; it reads no login state, so
     * tv_logout gets menu_login whatever islogin holds.
     */
    public void findviews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        ll_homepage = findViewById(R.id.ll_homepage);
        ll_counceling = findViewById(R.id.ll_counceling);
        ll_home = findViewById(R.id.ll_home);
        ll_tarining = findViewById(R.id.ll_tarining);
        ll_Assessment = findViewById(R.id.ll_Assessment);
        ll_Certification = findViewById(R.id.ll_Certification);
        ll_placement = findViewById(R.id.ll_placement);
        ll_logout = findViewById(R.id.ll_logout);

        tv_headername = findViewById(R.id.tv_headername);
        tv_homepage = findViewById(R.id.tv_homepage);
        tv_counceling = findViewById(R.id.tv_counceling);
        tv_home = findViewById(R.id.tv_home);
        tv_tarining = findViewById(R.id.tv_tarining);
        tv_Assessment = findViewById(R.id.tv_Assessment);
        tv_Certification = findViewById(R.id.tv_Certification);
        tv_placement = findViewById(R.id.tv_placement);
        tv_logout = findViewById(R.id.tv_logout);
        tv_logout.setText(R.string.menu_login);

        txt_userid = findViewById(R.id.txt_userid);
        img_user = findViewById(R.id.img_user);
    }

    /**
     * Paints eight drawer rows in one call; layout argument N pairs with colour argument N, and
     * each colour is a resource id resolved through getColor.
     */
    public void changeLayoutColor(LinearLayout layout1,
                                  LinearLayout layout2,
                                  LinearLayout layout3,
                                  LinearLayout layout4,
                                  LinearLayout layout5,
                                  LinearLayout layout6,
                                  LinearLayout layout7,
                                  LinearLayout layout8,
                                  int color1,
                                  int color2,
                                  int color3,
                                  int color4,
                                  int color5,
                                  int color6,
                                  int color7,
                                  int color8) {
        layout1.setBackgroundColor(getColor(color1));
        layout2.setBackgroundColor(getColor(color2));
        layout3.setBackgroundColor(getColor(color3));
        layout4.setBackgroundColor(getColor(color4));
        layout5.setBackgroundColor(getColor(color5));
        layout6.setBackgroundColor(getColor(color6));
        layout7.setBackgroundColor(getColor(color7));
        layout8.setBackgroundColor(getColor(color8));
    }

    /**
     * Same pairing as changeLayoutColor, applied to text colours.
     */
    public void changeTextViewColor(TextView text1,
                                    TextView text2,
                                    TextView text3,
                                    TextView text4,
                                    TextView text5,
                                    TextView text6,
                                    TextView text7,
                                    TextView text8,
                                    int color1,
                                    int color2,
                                    int color3,
                                    int color4,
                                    int color5,
                                    int color6,
                                    int color7,
                                    int color8) {
        text1.setTextColor(getColor(color1));
        text2.setTextColor(getColor(color2));
        text3.setTextColor(getColor(color3));
        text4.setTextColor(getColor(color4));
        text5.setTextColor(getColor(color5));
        text6.setTextColor(getColor(color6));
        text7.setTextColor(getColor(color7));
        text8.setTextColor(getColor(color8));
    }

    /**
     * Like the other Click methods it takes the clicked View and needs drawerLayout, which
     * findviews sets.
     */
    public void ClickMenu(View view) {

        openDrawer(drawerLayout);

    }

    private static void openDrawer(DrawerLayout drawerLayout) {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void ClickLogo(View view) {
        closeDrawer(drawerLayout);
    }

    /**
     * Closing is skipped when the drawer is already shut, so onPause and ClickLogo can call this
     * at any time.
     */
    private static void closeDrawer(DrawerLayout drawerLayout) {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * recreate() rebuilds the activity, so onCreate repaints the drawer and onStart starts a fresh
     * load chain.
     */
    public void ClickMainHome(View view) {
        recreate();
    }

    /**
     * This screen is not finished; it stays beneath the one being opened.
     */
    public void ClickHome(View view) {
        Intent i = new Intent(this, Dashboard.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    public void ClickTraining(View view) {
        Intent i = new Intent(this, training_dashboard.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    public void ClickAssessment(View view) {
        Intent i = new Intent(this, assessment_dashboard.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    public void ClickCertification(View view) {
        Intent i = new Intent(this, certification_dashboard.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    public void ClickPlacement(View view) {
        Intent i = new Intent(this, placement_dashboard.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    public void ClickFeedback(View view) {
        Intent i = new Intent(this, feedback_main.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * The logout flow starts first, then the rows are repainted with the highlight moved from the
     * seventh to the eighth argument pair; the repaint happens at once, before the user answers
     * any dialog.
     */
    public void ClickLogout(View view) {
        logout(this);
        changeLayoutColor(ll_home,
                ll_tarining,
                ll_Assessment,
                ll_Certification,
                ll_placement,
                ll_homepage,
                ll_logout,
                ll_counceling,
                R.color.white,
                R.color.white,
                R.color.white,
                R.color.white,
                R.color.white,
                R.color.white,
                R.color.white,
                R.color.maincolor1

        );
        changeTextViewColor(tv_home,
                tv_tarining,
                tv_Assessment,
                tv_Certification,
                tv_placement,
                tv_homepage,
                tv_logout,
                tv_counceling,
                R.color.fontcolor,
                R.color.fontcolor,
                R.color.fontcolor,
                R.color.fontcolor,
                R.color.fontcolor,
                R.color.fontcolor,
                R.color.fontcolor,
                R.color.white

        );
    }

    /**
     * With a stored user (islogin above 0) it asks for confirmation; otherwise it opens UserLogin
     * directly, so the same drawer row acts as login when no user is stored.
     */
    private void logout(final Activity activity) {

        if (islogin > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Logout");
            builder.setMessage("Are you sure you want to logout ?");

            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The delete's return value decides navigation: only exactly 1 goes to
                    // HomeScreen, and any other value leaves the user on this screen once the
                    // dialog closes.
                    int deleted = appDatabaseController.userDetailsDao().getUserDetailsDeleteSuccess();
                    if (deleted == 1) {
                        Intent intent = new Intent(DashboardHome.this, HomeScreen.class);
                        // With CLEAR_TOP alone, if HomeScreen is already in the task, the
                        // activities above it, this one included, are finished.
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
        } else {
            Intent intent = new Intent(this, UserLogin.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Static helper used by ClickCounseling, so it takes the Activity to start from as a
     * parameter.
     */
    private static void redirectActivity(Activity activity, Class aClass) {
        Intent intent = new Intent(activity, aClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the drawer whenever the screen is covered means returning to it, or recreating
        // it, shows the drawer shut.
        closeDrawer(drawerLayout);
    }

    @Override
    protected void onDestroy() {
        // A chain still running when the screen goes (recreated by the language toggle or a turn,
        // or closed) stops at its next onPostExecute (isDestroyed); a new screen's onStart loads again.
        progressDialog.dismiss();
        super.onDestroy();
    }

    public void openRegistration(View view) {
        // A plain launch with no flags, so the new screen stacks on top of this one in the same
        // task.
        startActivity(new Intent(this, reg_basic_step1.class));
    }

    public void ClickIdCard(View view) {
        startActivity(new Intent(this, IDCardActivity.class));
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm  Exit");
        builder.setMessage("Are you sure,You want to exit ");
        builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finishAffinity closes this task's activities, and System.exit(0) then ends the
                // process, so the next launch begins with a fresh process.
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
        // Every base context goes through LocaleHelper, so the resources this activity loads
        // follow the language that LocaleHelper.getLanguage reports.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, LocaleHelper.getLanguage(newBase)));

    }

    public void ClickCounseling(View view) {
        redirectActivity(this, RegisterForOneToOneCounselling.class);
    }

    /**
     * Last link of the chain; its onPostExecute starts no further task.
     */
    private final class LoadStudent_Student_GetUndertariningTask extends AsyncTask<Void, Void, Boolean> {
        private ArrayList<listcount_underTraining> rows;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The previous link dismissed the shared dialog just before starting this task, so the
            // dialog reappears for each of the three requests.
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... args) {
            try {

                // A new client is made for each request and limited to HTTP/1.1; execute() is a
                // blocking call on the pool thread.
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                // The only form field is datacss, filled from a string resource.
                RequestBody requestBody = new FormEncodingBuilder().add("datacss", getString(R.string.servicrapi_key)).build();
                Request request = new Request.Builder()
                        .url("https://training-portal.example/AppService/Service.asmx/Student_GetUndertarining")
                        .post(requestBody)
                        .build();
                Response response = client.newCall(request).execute();

                // The body is parsed whatever the status code, so a non-200 reply with the
                // expected shape still fills rows.
                String responsestr = response.body().string();
                JSONObject jsonObject = new JSONObject(responsestr);

                // getString returns the value's JSON text whether the service sends a real array
                // or a string holding one, and new JSONArray parses either. Example:
                // {"listcount_undertarining":[{"no_of_undertarining":"15"}]} gives one row whose
                // value "15" is later shown.
                JSONArray jsonArray = new JSONArray(jsonObject.getString("listcount_undertarining"));
                // rows is created only after the response and its outer object parse; an exception
                // inside the loop leaves the items parsed so far, and onPostExecute still copies
                // them over the field list.
                rows = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    rows.add(new listcount_underTraining(
                            itemObject.getString("no_of_undertarining")
                    ));
                }

                // The returned flag only reflects the status check; a failed request or parse
                // returns false through the catch.
                return response.code() == 200;
            } catch (IOException | JSONException e) {
                // Reached on a network or JSON failure; onPostExecute still runs afterwards and
                // continues the chain.
                progressDialog.dismiss();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (isDestroyed()) {
                return;
            }
            progressDialog.dismiss();
            if (rows != null) {
                listcount_underTraining_List.clear();
                listcount_underTraining_List.addAll(rows);
            }

            // Only the first element's value is shown, as-is. An empty array leaves the previous
            // text in place. If the load failed before its list was made, the old list is still
            // here and its value is shown again.
            if (listcount_underTraining_List.size() > 0) {
                undertraining.setText(listcount_underTraining_List.get(0).getNo_of_undertarining());
            }

        }
    }

    /**
     * Middle link: shows the course count, then starts the under-training task even when this load
     * failed, because onPostExecute runs either way.
     */
    private final class LoadStudent_GetCourseListTask extends AsyncTask<Void, Void, Boolean> {
        private ArrayList<listcount_Courses> rows;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... args) {
            try {

                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody requestBody = new FormEncodingBuilder().add("datacss", getString(R.string.servicrapi_key)).build();
                Request request = new Request.Builder()
                        .url("https://training-portal.example/AppService/Service.asmx/Student_GetCourseList")
                        .post(requestBody)
                        .build();
                Response response = client.newCall(request).execute();

                String responsestr = response.body().string();
                JSONObject jsonObject = new JSONObject(responsestr);

                // Same parsing as the other tasks, with listcount_course as the array key and
                // no_of_course for each item; a missing key throws JSONException and leaves rows
                // null.
                JSONArray jsonArray = new JSONArray(jsonObject.getString("listcount_course"));
                rows = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    rows.add(new listcount_Courses(
                            itemObject.getString("no_of_course")
                    ));
                }


                return response.code() == 200;
            } catch (IOException | JSONException e) {
                progressDialog.dismiss();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (isDestroyed()) {
                return;
            }
            progressDialog.dismiss();
            if (rows != null) {
                listcount_Courses_List.clear();
                listcount_Courses_List.addAll(rows);
            }

            if (listcount_Courses_List.size() > 0) {
                availible_courses.setText(listcount_Courses_List.get(0).getNo_of_course());
            }
            // chain: under-training count is loaded after the course count
            new LoadStudent_Student_GetUndertariningTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        }
    }


    /**
     * First link, started from onStart; its array key is listcount_VTP and each item's field is
     * no_of_vtpregno.
     */
    private final class LoadStudent_GetVTPCenterTask extends AsyncTask<Void, Void, Boolean> {
        private ArrayList<listcount_VTP> rows;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... args) {
            try {

                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody requestBody = new FormEncodingBuilder().add("datacss", getString(R.string.servicrapi_key)).build();
                Request request = new Request.Builder()
                        .url("https://training-portal.example/AppService/Service.asmx/Student_GetVTPCenter")
                        .post(requestBody)
                        .build();
                Response response = client.newCall(request).execute();

                String responsestr = response.body().string();
                JSONObject jsonObject = new JSONObject(responsestr);

                JSONArray jsonArray = new JSONArray(jsonObject.getString("listcount_VTP"));
                rows = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    rows.add(new listcount_VTP(
                            itemObject.getString("no_of_vtpregno")
                    ));
                }


                return response.code() == 200;
            } catch (IOException | JSONException e) {
                progressDialog.dismiss();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // A destroyed instance returns here without touching its views or starting the course
            // task.
            if (isDestroyed()) {
                return;
            }
            progressDialog.dismiss();
            if (rows != null) {
                listcount_VTP_List.clear();
                listcount_VTP_List.addAll(rows);
            }

            if (listcount_VTP_List.size() > 0) {
                // With {"listcount_VTP":[{"no_of_vtpregno":"8"},{"no_of_vtpregno":"3"}]} the card
                // shows "8"; the second item is stored in the list but never displayed.
                vtp_center.setText(listcount_VTP_List.get(0).getNo_of_vtpregno());
            }

            // chain: course count is loaded after the VTP count
            new LoadStudent_GetCourseListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
    }

}
