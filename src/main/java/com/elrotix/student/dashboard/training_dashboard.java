/*
 * Runs the student training dashboard. onCreate reads the number of stored user rows and the user
 * row matching this device's id, then wires six cards whose click handlers test those values and
 * Global.Batchalloted before opening a training screen, the login screen or an error dialog. A
 * side drawer, opened and closed by the public View handlers, links to other screens, two remote
 * documents and logout. A header button flips the stored language between two codes and recreates
 * the activity, so attachBaseContext applies the new locale. islogin and userDetailsDB are read
 * once per onCreate and shared by every handler, and findviews must run before the colour methods
 * because it fills the drawer fields they use.
 */
package com.elrotix.student.dashboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.andreseko.SweetAlert.SweetAlertDialog;
import com.elrotix.student.HomeScreen;
import com.elrotix.student.R;
import com.elrotix.student.activity.ProfileActivity;
import com.elrotix.student.activity.UserLogin;
import com.elrotix.student.activity.model.UserStatus;
import com.elrotix.student.activity.until.Global;
import com.elrotix.student.controller.AppController;
import com.elrotix.student.db.AppDatabase;
import com.elrotix.student.onboard.LocaleHelper;
import com.elrotix.student.onboard.model.Language;
import com.elrotix.student.ui.complain.ComplainActivity;
import com.elrotix.student.ui.counseling.activity.CourseDetailActivity;
import com.elrotix.student.ui.placement.PlacementOpportunityActivity;
import com.elrotix.student.ui.placement.model.PlacementOpplist;
import com.elrotix.student.ui.registration.MapsActivity;
import com.elrotix.student.ui.training.AttendanceActivity;
import com.elrotix.student.ui.training.CourseDetailsActivity;
import com.elrotix.student.ui.training.OJTActivity;
import com.elrotix.student.ui.training.TrainingAssessmentActivity;
import com.elrotix.student.ui.placementsupport.feedback_main;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class training_dashboard extends AppCompatActivity {
    /**
     * Drawer views; all are assigned in findviews, so nothing may touch them before onCreate calls
     * it.
     */
    DrawerLayout drawerLayout;
    LinearLayout ll_vtplist,ll_availiablecourse,ll_schemeguideline,ll_dcaguideline,ll_complain,ll_profile,ll_logout;
    TextView tv_vtplist,tv_availiablecourse,tv_schemeguideline,tv_dcaguideline,tv_complain,tv_profile,tv_logout;

    TextView tv_headername;

    private TextView txt_user_name,txt_userid;
    private CircleImageView img_user;
    ImageView imageButton;
    ImageView profileButton;
    /**
     * Locale tag written with language code 2 when the toggle switches away from code 1 or from no
     * stored row.
     */
    private String mLanguageCode= "hi";
    /**
     * Locale tag written with language code 1 when the toggle switches away from code 2.
     */
    private String enLanguageCode= "en";
    private UserStatus userDetailsDB;
    private Context context;
    /**
     * Count of stored user rows; any value above zero is treated as logged in. It is set only in
     * onCreate, so a recreate() is what refreshes it.
     */
    private int islogin;
    private AppDatabase appDatabaseController;
    private ArrayList<PlacementOpplist> mPlacementOpplist = new ArrayList<>();
    CardView placement_opp_card,training_assement,onjobtraining,attendance_card,course_details_card,feedback_cardview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_dashboard);
        context=this;
        appDatabaseController = AppDatabase.getAppDatabase(this);
        islogin=appDatabaseController.userDetailsDao().getUserDetailsCount();
        // Looked up by device id, so it can be null even when islogin is positive; the code reads
        // it only inside islogin > 0 branches.
        userDetailsDB = appDatabaseController.userDetailsDao().getUserDetailsByAndroidid(AppController.getDeviceId(this));
        placement_opp_card=findViewById(R.id.placement_opp_card);
        placement_opp_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three-way gate used by every card: logged in with a batch value of exactly 1
                // opens the screen, logged in with any other value shows the batch-status error,
                // and not logged in goes to the login screen.
                if (islogin>0) {
                    // Global.Batchalloted is a static value set elsewhere, so this reads whatever
                    // the rest of the app last stored; only the exact value 1 passes.
                    if (Global.Batchalloted==1) {
                        // Of the six cards, only this one checks connectivity; offline it shows a
                        // short toast and stays on the dashboard.
                        if (isNetworkAvailable()) {
                            Intent intent = new Intent(training_dashboard.this, PlacementOpportunityActivity.class);
                            // CLEAR_TOP finishes any activities above an existing instance of the
                            // target in the task, so returning to it does not pile up copies.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }else{
                            if (!isNetworkAvailable())
                                Toast.makeText(training_dashboard.this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        // An empty content text leaves only the batch-status title in the error
                        // dialog.
                        new SweetAlertDialog(training_dashboard.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getResources().getString(R.string.batch_status))
                                .setContentText("")
                                .show();
                    }
                }
                else {
                    // A user who is not logged in is sent to log in instead of seeing the batch
                    // check.
                    Intent intent = new Intent(training_dashboard.this, UserLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        training_assement=findViewById(R.id.training_assement);
        training_assement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login and batch gate as the placement card, without the network check.
                if (islogin>0) {
                    if (Global.Batchalloted==1) {
                        Intent intent = new Intent(training_dashboard.this, TrainingAssessmentActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        new SweetAlertDialog(training_dashboard.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getResources().getString(R.string.batch_status))
                                .setContentText("")
                                .show();
                    }
                }
                else {
                    Intent intent = new Intent(training_dashboard.this, UserLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        onjobtraining=findViewById(R.id.onjobtraining);
        onjobtraining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (islogin>0) {
                    // Reaching the on-the-job training screen needs both a stored user and an
                    // allotted batch.
                    if (Global.Batchalloted==1) {
                        Intent intent = new Intent(training_dashboard.this, OJTActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        new SweetAlertDialog(training_dashboard.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getResources().getString(R.string.batch_status))
                                .setContentText("")
                                .show();
                    }
                }
                else {
                    Intent intent = new Intent(training_dashboard.this, UserLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        attendance_card=findViewById(R.id.attendance_card);
        attendance_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (islogin>0) {
                    // The attendance screen is behind the same two checks; a failed batch check
                    // shows the error dialog rather than navigating.
                    if (Global.Batchalloted==1) {
                        Intent intent = new Intent(training_dashboard.this, AttendanceActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        new SweetAlertDialog(training_dashboard.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getResources().getString(R.string.batch_status))
                                .setContentText("")
                                .show();
                    }
                }
                else {
                    Intent intent = new Intent(training_dashboard.this, UserLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        course_details_card=findViewById(R.id.course_details_card);
        course_details_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (islogin>0) {
                    if (Global.Batchalloted==1) {
                        Intent intent = new Intent(training_dashboard.this, CourseDetailsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        new SweetAlertDialog(training_dashboard.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getResources().getString(R.string.batch_status))
                                .setContentText("")
                                .show();
                    }
                }
                else {
                    Intent intent = new Intent(training_dashboard.this, UserLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        feedback_cardview=findViewById(R.id.feedback_cardview);
        feedback_cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (islogin>0) {
                    // Feedback is gated like the training cards, so an unallotted batch blocks it
                    // too.
                    if (Global.Batchalloted==1) {
                        Intent intent = new Intent(training_dashboard.this, feedback_main.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        new SweetAlertDialog(training_dashboard.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getResources().getString(R.string.batch_status))
                                .setContentText("")
                                .show();
                    }
                }
                else {
                    Intent intent = new Intent(training_dashboard.this, UserLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        profileButton=findViewById(R.id.profileButton);
        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile with no login or batch check, unlike the cards above.
                Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        imageButton=findViewById(R.id.imageButton);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle trace: a stored row with code 2 is rewritten as code 1 with "en"; no row,
                // or code 1, gives code 2 with "hi" (inserted when absent, updated by id
                // otherwise). Any other stored code matches neither branch and the click does
                // nothing.
                Language languageDetailsDB = appDatabaseController.languageDao().getLanguageDetailsByRole();
                if(languageDetailsDB!=null && languageDetailsDB.getLanguageCode()==2) {
                    Language language = new Language();
                    language.setLanguageCode(1);
                    language.setLanguage(enLanguageCode);
                    if(languageDetailsDB!=null){
                        appDatabaseController.languageDao().updateLanguagebyqueryDetailsItem(1,enLanguageCode,languageDetailsDB.getId());
                    }else {
                        appDatabaseController.languageDao().insertIntoLanguageDetailsItem(language);
                    }
                    // The locale is set before recreate() so the rebuilt activity and its
                    // resources use the new language.
                    LocaleHelper.setLocale(training_dashboard.this, enLanguageCode);
                    // recreate() tears down and rebuilds this activity, which re-runs
                    // attachBaseContext and onCreate, so the login count and user row are read
                    // again.
                    training_dashboard.this.recreate();
                }
                else if(languageDetailsDB==null || languageDetailsDB.getLanguageCode()==1){
                    Language language = new Language();
                    language.setLanguageCode(2);
                    language.setLanguage(mLanguageCode);
                    if(languageDetailsDB!=null){
                        appDatabaseController.languageDao().updateLanguagebyqueryDetailsItem(2,mLanguageCode,languageDetailsDB.getId());
                    }else {
                        appDatabaseController.languageDao().insertIntoLanguageDetailsItem(language);
                    }
                    LocaleHelper.setLocale(training_dashboard.this, mLanguageCode);
                    // Same rebuild as the English branch, now with the code-2 locale.
                    training_dashboard.this.recreate();
                }
            }
        });
        // Must come after islogin and userDetailsDB are set, since findviews reads both, and
        // before the colour calls below, which use the fields it assigns.
        findviews();
        tv_headername=(TextView) findViewById(R.id.tv_headername);
        if(islogin>0){
            // Shows the stored user's name in the header only when a user row exists.
            tv_headername.setText(userDetailsDB.getName());
        }
        txt_user_name=(TextView) findViewById(R.id.txt_user_name);
        txt_user_name.setText(R.string.dashboard_training);
        // Resets all seven drawer rows to a white background with the normal font colour, so no
        // row starts highlighted.
        changeLayoutColor(ll_vtplist,ll_availiablecourse,ll_schemeguideline,ll_dcaguideline,ll_complain,ll_profile,ll_logout,
                R.color.white,R.color.white,R.color.white,R.color.white,R.color.white,R.color.white,R.color.white);
        changeTextViewColor(tv_vtplist,tv_availiablecourse,tv_schemeguideline,tv_dcaguideline,tv_complain,tv_profile,tv_logout,
                R.color.fontcolor,R.color.fontcolor,R.color.fontcolor,R.color.fontcolor,R.color.fontcolor,R.color.fontcolor,R.color.fontcolor);
    }
    /**
     * getActiveNetworkInfo returns null when there is no default network, so null counts as
     * offline; otherwise the answer is whether that network is connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Binds the drawer rows and fills the user area; it depends on islogin and userDetailsDB
     * already being loaded.
     */
    public void findviews() {
        drawerLayout=(DrawerLayout) findViewById(R.id.drawer_layout);
        ll_vtplist=(LinearLayout) findViewById(R.id.ll_vtplist);
        tv_vtplist=(TextView) findViewById(R.id.tv_vtplist);

        ll_availiablecourse=(LinearLayout) findViewById(R.id.ll_availiablecourse);
        tv_availiablecourse=(TextView) findViewById(R.id.tv_availiablecourse);

        ll_schemeguideline=(LinearLayout) findViewById(R.id.ll_schemeguideline);
        tv_schemeguideline=(TextView) findViewById(R.id.tv_schemeguideline);

        ll_dcaguideline=(LinearLayout) findViewById(R.id.ll_dcaguideline);
        tv_dcaguideline=(TextView) findViewById(R.id.tv_dcaguideline);

        ll_complain=(LinearLayout) findViewById(R.id.ll_complain);
        tv_complain=(TextView) findViewById(R.id.tv_complain);

        ll_profile=(LinearLayout) findViewById(R.id.ll_profile);
        tv_profile=(TextView) findViewById(R.id.tv_profile);

        ll_logout=(LinearLayout) findViewById(R.id.ll_logout);
        tv_logout=(TextView) findViewById(R.id.tv_logout);
        // The last drawer row reads "Logout" when a user row exists and "Login" otherwise;
        // ClickLogout acts on the same test.
        if(islogin>0){
            tv_logout.setText(R.string.menu_Logout);
        }else {
            tv_logout.setText(R.string.menu_login);
        }
        txt_userid=(TextView) findViewById(R.id.txt_userid);
        img_user=(CircleImageView) findViewById(R.id.img_user);
        // Greeting and photo are filled only for a logged-in user; otherwise the layout's defaults
        // stay.
        if(islogin>0){
            txt_userid.setText("Hi, "+userDetailsDB.getName());
            // The photo is stored as Base64 text; text that is not valid Base64 makes decode
            // throw, and bytes that are not an image make decodeByteArray return null, which
            // clears the image view.
            byte[] decodedString = Base64.decode(userDetailsDB.getPhoto(), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            img_user.setImageBitmap(decodedByte);
        }
    }
    /**
     * The ids are applied by position: first id to the first layout, through to the seventh id on
     * the logout row.
     */
    public void changeLayoutColor(LinearLayout ll_vtplist,LinearLayout ll_availiablecourse,LinearLayout ll_schemeguideline,
                                  LinearLayout ll_dcaguideline,
                                  LinearLayout ll_complain,LinearLayout ll_profile,LinearLayout ll_logout,int color1,int color2,int color3,int color4,int color5,int color6,int color7){
        ll_vtplist.setBackgroundColor(getColor(color1));
        ll_availiablecourse.setBackgroundColor(getColor(color2));
        ll_schemeguideline.setBackgroundColor(getColor(color3));
        ll_dcaguideline.setBackgroundColor(getColor(color4));
        ll_complain.setBackgroundColor(getColor(color5));
        ll_profile.setBackgroundColor(getColor(color6));
        ll_logout.setBackgroundColor(getColor(color7));
    }
    /**
     * Works like changeLayoutColor but sets text colours; each argument is a colour resource id
     * that getColor resolves to a colour value.
     */
    public void changeTextViewColor(TextView tv_vtplist,TextView tv_availiablecourse,TextView tv_schemeguideline,
                                    TextView tv_dcaguideline,TextView tv_complain,TextView tv_profile,TextView tv_logout,int color1,int color2,int color3,int color4,int color5,int color6,int color7){
        tv_vtplist.setTextColor(getColor(color1));
        tv_availiablecourse.setTextColor(getColor(color2));
        tv_schemeguideline.setTextColor(getColor(color3));
        tv_dcaguideline.setTextColor(getColor(color4));
        tv_complain.setTextColor(getColor(color5));
        tv_profile.setTextColor(getColor(color6));
        tv_logout.setTextColor(getColor(color7));
    }
    /**
     * These public methods taking one View have the form a layout's android:onClick attribute
     * needs.
     */
    public void ClickMenu(View view) {
        openDrawer(drawerLayout);
    }

    /**
     * Opens the drawer from the start edge, which is the left in left-to-right layouts and the
     * right in right-to-left ones.
     */
    private static void openDrawer(DrawerLayout drawerLayout) {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void ClickLogo(View view) {
        closeDrawer(drawerLayout);
    }

    /**
     * Closes the start-edge drawer only if it is open, so calling it on a closed drawer is
     * harmless.
     */
    private static void closeDrawer(DrawerLayout drawerLayout) {
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
    }
    /**
     * Starts the map screen with NEW_TASK alone, without CLEAR_TOP, so an existing instance above
     * it in the task is not cleared.
     */
    public void ClickVTPHome(View view) {
        Intent intent=new Intent(this, MapsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    public void ClickCourseHome(View view) {
        Intent intent=new Intent(this, CourseDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void ClickSchemeGuideline(View view) {
        // ACTION_VIEW hands the address to whatever app handles it; if no app can, startActivity
        // throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.example/Global/NEW_Guideline_MMKVY.pdf")));
    }
    public void ClickDCAGuideline(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.example/Global/DCA_Guideline.pdf")));
    }

    /**
     * Opens the complaint screen with no login check.
     */
    public void ClickComplain(View view) {
        Intent intent=new Intent(this, ComplainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    public void ClickProfile(View view) {
        Intent intent=new Intent(this, ProfileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    /**
     * logout only shows a dialog and returns at once, so the colour reset below runs before the
     * user answers. The text reset passes the white resource for the profile and logout rows and
     * the font colour for the other five.
     */
    public void ClickLogout(View view) {
        logout(this);
        changeLayoutColor(ll_vtplist,ll_availiablecourse,ll_schemeguideline,ll_dcaguideline,ll_complain,ll_profile,ll_logout,
                R.color.white,R.color.white,R.color.white,R.color.white,R.color.white,R.color.white,R.color.white);
        changeTextViewColor(tv_vtplist,tv_availiablecourse,tv_schemeguideline,tv_dcaguideline,tv_complain,tv_profile,tv_logout,
                R.color.fontcolor,R.color.fontcolor,R.color.fontcolor,R.color.fontcolor,R.color.fontcolor,R.color.white,R.color.white);

    }
    /**
     * For a logged-in user this asks for confirmation first; otherwise it goes straight to the
     * login screen.
     */
    private void logout(final Activity activity) {
        if(islogin>0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Logout");
            builder.setMessage("Are you sure you want to logout ?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The home screen opens only when this DAO call returns 1; any other result
                    // leaves the user on the dashboard after the dialog closes.
                    if (appDatabaseController.userDetailsDao().getUserDetailsDeleteSuccess() == 1) {
                        Intent intent = new Intent(training_dashboard.this, HomeScreen.class);
                        // Only CLEAR_TOP is set here, so the home screen starts in the current
                        // task and any activities above an existing instance of it are finished.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            });

            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Closing the dialog is the only effect of answering No; no stored data
                    // changes.
                    dialog.dismiss();
                }
            });
            builder.show();
        }else {
            // No stored user means there is nothing to log out, so the drawer row acts as a login
            // link.
            Intent intent = new Intent(this, UserLogin.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
    /**
     * Starts the given activity class from the given activity with NEW_TASK only.
     */
    private static void redirectActivity(Activity activity, Class activityClass) {
        Intent intent = new Intent(activity, activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Closing the drawer when the activity pauses means it is shut when the user comes back.
        closeDrawer(drawerLayout);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved language before any resources load, so the layout
        // inflated in onCreate and every string use that locale; recreate() passes through here
        // again after the toggle.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, LocaleHelper.getLanguage(newBase)));
    }
}
