/*
 * Assessment dashboard that loads the stored user count and this device's user record from the
 * local database in onCreate, then uses that count to decide what the cards, header and drawer
 * show. The assessment and feedback cards open their screens only when a user is stored and
 * Global.Batchalloted is 1; otherwise they show an error alert or send the user to login. The
 * drawer handlers open other screens and guideline documents, and logout deletes the stored user
 * after a confirmation dialog. A language toggle saves the other language code, applies the locale
 * and recreates the activity, and attachBaseContext applies the saved language to the new context.
 */
package com.elrotix.student.dashboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.elrotix.student.ui.assessment.AssessmentActivity;
import com.elrotix.student.ui.placementsupport.feedback_main;
import com.elrotix.student.ui.complain.ComplainActivity;
import com.elrotix.student.ui.counseling.activity.CourseDetailActivity;
import com.elrotix.student.ui.registration.MapsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * islogin and userDetailsDB are read only in onCreate, so a login or logout made on another screen
 * is not seen here until the activity is created again.
 */
public class assessment_dashboard extends AppCompatActivity {
    private Context context;
    private AppDatabase appDatabaseController;
    CardView assessment_card, feedback_cardview;
    /**
     * Count of stored user records; every check in this class treats any value above zero as
     * logged in.
     */
    int islogin;
    //layout
    DrawerLayout drawerLayout;
    LinearLayout ll_vtplist, ll_availiablecourse, ll_schemeguideline, ll_dcaguideline, ll_complain, ll_logout;
    TextView tv_vtplist, tv_availiablecourse, tv_schemeguideline, tv_dcaguideline, tv_complain, tv_logout, tv_headername;
    //end layout
    private LinearLayout ll_profile;
    private TextView tv_profile;

    /**
     * Record matched to this device's id; it is only dereferenced inside islogin > 0 branches.
     */
    private UserStatus userDetailsDB;
    private CircleImageView img_user;
    private TextView txt_userid;

    ImageView profileButton;
    private TextView txt_user_name;
    /**
     * The toggle pairs "hi" with numeric language code 2 and enLanguageCode "en" with code 1.
     */
    private String mLanguageCode = "hi";
    private String enLanguageCode = "en";

    ImageView imageButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_dashboard);
        tv_headername=findViewById(R.id.tv_headername);
        context = assessment_dashboard.this;
        // The database handle must exist before the count and user lookups below, and before any
        // click handler uses it.
        appDatabaseController = AppDatabase.getAppDatabase(context);

        // Read once here; the card handlers, findviews and logout all branch on this snapshot.
        islogin = appDatabaseController.userDetailsDao().getUserDetailsCount();
        userDetailsDB = appDatabaseController.userDetailsDao().getUserDetailsByAndroidid(AppController.getDeviceId(context));

        assessment_card = findViewById(R.id.assessment_card);
        assessment_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: count 1 and Batchalloted 1 opens AssessmentActivity; count 1 and
                // Batchalloted 0 shows the batch status alert; count 0 opens login whatever the
                // batch flag is.
                if (islogin > 0) {
                    if (Global.Batchalloted == 1) {
                        Intent intent = new Intent(assessment_dashboard.this, AssessmentActivity.class);
                        // CLEAR_TOP finishes any activities above an existing instance of the
                        // target in the task, so repeated taps do not stack copies of it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        new SweetAlertDialog(assessment_dashboard.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getResources().getString(R.string.batch_status))
                                .setContentText("")
                                .show();
                    }
                } else {
                    Intent intent = new Intent(assessment_dashboard.this, UserLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        // Uses the same login and batch gate as the assessment card, but opens the feedback screen
        // instead.
        feedback_cardview = findViewById(R.id.feedback_cardview);
        feedback_cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (islogin > 0) {
                    if (Global.Batchalloted == 1) {
                        Intent intent = new Intent(assessment_dashboard.this, feedback_main.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        new SweetAlertDialog(assessment_dashboard.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getResources().getString(R.string.batch_status))
                                .setContentText("")
                                .show();
                    }
                } else {
                    Intent intent = new Intent(assessment_dashboard.this, UserLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        // Must run after islogin and userDetailsDB are set, because it reads both, and before the
        // color calls below, which use the views it binds.
        findviews();

        profileButton = (ImageView) findViewById(R.id.profileButton);
        // set a click listener to open the profile
        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        imageButton = (ImageView) findViewById(R.id.imageButton);

        // toggle between English (1) and Hindi (2)
        imageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reads the saved language row. Code 2 switches to 1/"en", and a missing row or
                // code 1 switches to 2/"hi". A row holding any other code matches neither branch,
                // so the click changes nothing.
                Language languageDetailsByRole = appDatabaseController.languageDao().getLanguageDetailsByRole();
                if (languageDetailsByRole != null && languageDetailsByRole.getLanguageCode() == 2) {
                    Language language = new Language();
                    language.setLanguageCode(1);
                    language.setLanguage(enLanguageCode);
                    if (languageDetailsByRole != null) {
                        appDatabaseController.languageDao().updateLanguagebyqueryDetailsItem(1, enLanguageCode, languageDetailsByRole.getId());
                    } else {
                        appDatabaseController.languageDao().insertIntoLanguageDetailsItem(language);
                    }
                    // setLocale stores the choice and recreate() rebuilds the activity;
                    // attachBaseContext then reads the saved language so the new layout uses its
                    // strings.
                    LocaleHelper.setLocale(assessment_dashboard.this, enLanguageCode);
                    recreate();

                } else if (languageDetailsByRole == null || languageDetailsByRole.getLanguageCode() == 1) {
                    Language language = new Language();
                    language.setLanguageCode(2);
                    language.setLanguage(mLanguageCode);
                    // A missing row gets a new Language inserted; an existing row is updated in
                    // place by its id, so only one saved row is kept.
                    if (languageDetailsByRole != null) {
                        appDatabaseController.languageDao().updateLanguagebyqueryDetailsItem(2, mLanguageCode, languageDetailsByRole.getId());
                    } else {
                        appDatabaseController.languageDao().insertIntoLanguageDetailsItem(language);
                    }
                    LocaleHelper.setLocale(assessment_dashboard.this, mLanguageCode);
                    recreate();

                }
            }
        });

        // The header shows the user's name only when logged in; otherwise it keeps the text from
        // the layout.
        if (islogin > 0) {
            tv_headername.setText(userDetailsDB.getName());
        }
        txt_user_name = findViewById(R.id.txt_user_name);
        txt_user_name.setText(R.string.dashboard_assessment);

        // Every drawer row is given a white background and fontcolor text, so no row is
        // highlighted on this screen.
        changeLayoutColor(ll_vtplist, ll_availiablecourse,
                ll_schemeguideline, ll_dcaguideline,
                ll_complain, ll_profile, ll_logout
                , R.color.white, R.color.white, R.color.white, R.color.white, R.color.white, R.color.white, R.color.white);

        changeTextViewColor(tv_vtplist, tv_availiablecourse,
                tv_schemeguideline, tv_dcaguideline,
                tv_complain, tv_profile, tv_logout
                , R.color.fontcolor, R.color.fontcolor, R.color.fontcolor, R.color.fontcolor, R.color.fontcolor
                , R.color.fontcolor, R.color.fontcolor);
    }

    /**
     * Binds the drawer rows, shows login or logout on the last row based on islogin, and fills the
     * greeting and avatar from the stored user record.
     */
    public void findviews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        //layout
        ll_vtplist = findViewById(R.id.ll_vtplist);
        tv_vtplist = findViewById(R.id.tv_vtplist);
        ll_availiablecourse = findViewById(R.id.ll_availiablecourse);
        tv_availiablecourse = findViewById(R.id.tv_availiablecourse);
        ll_schemeguideline = findViewById(R.id.ll_schemeguideline);
        tv_schemeguideline = findViewById(R.id.tv_schemeguideline);
        ll_dcaguideline = findViewById(R.id.ll_dcaguideline);
        tv_dcaguideline = findViewById(R.id.tv_dcaguideline);
        ll_complain = findViewById(R.id.ll_complain);
        tv_complain = findViewById(R.id.tv_complain);
        ll_profile = findViewById(R.id.ll_profile);
        tv_profile = findViewById(R.id.tv_profile);
        ll_logout = findViewById(R.id.ll_logout);
        tv_logout = findViewById(R.id.tv_logout);

        if (islogin > 0) {
            tv_logout.setText(R.string.menu_Logout);
        } else {
            tv_logout.setText(R.string.menu_login);
        }
        txt_userid = findViewById(R.id.txt_userid);
        img_user = findViewById(R.id.img_user);

        if (islogin > 0) {
            // Only reached when a user is stored, so userDetailsDB comes from the lookup made in
            // onCreate.
            txt_userid.setText("Hi, " + userDetailsDB.getName());
            // Text that is not valid Base64 makes decode throw. Bytes that are not an image make
            // decodeByteArray return null, which leaves the avatar empty.
            byte[] decodedString = Base64.decode(userDetailsDB.getImage(), Base64.DEFAULT);
            Bitmap bmp = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            img_user.setImageBitmap(bmp);
        }
        //end layout
    }

    /**
     * The seven rows and seven color resource ids pair up by position, and each id is resolved
     * with Context.getColor(int), which requires API level 23 or higher.
     */
    public void changeLayoutColor(LinearLayout ll_vtplist, LinearLayout ll_availiablecourse,
                                  LinearLayout ll_schemeguideline, LinearLayout ll_dcaguideline,
                                  LinearLayout ll_complain, LinearLayout ll_profile, LinearLayout ll_logout,
                                  int bg_vtp, int bg_availiablecourse, int bg_schemeguideline, int bg_dcaguideline, int bg_complain,
                                  int bg_profile, int bg_logout) {
        ll_vtplist.setBackgroundColor(this.getColor(bg_vtp));
        ll_availiablecourse.setBackgroundColor(this.getColor(bg_availiablecourse));
        ll_schemeguideline.setBackgroundColor(this.getColor(bg_schemeguideline));
        ll_dcaguideline.setBackgroundColor(this.getColor(bg_dcaguideline));
        ll_complain.setBackgroundColor(this.getColor(bg_complain));
        ll_profile.setBackgroundColor(this.getColor(bg_profile));
        ll_logout.setBackgroundColor(this.getColor(bg_logout));
    }

    public void changeTextViewColor(TextView tv_vtplist, TextView tv_availiablecourse,
                                    TextView tv_schemeguideline, TextView tv_dcaguideline,
                                    TextView tv_complain, TextView tv_profile, TextView tv_logout,
                                    int tvbg_vtp, int tvbg_availiablecourse, int tvbg_schemeguideline, int tvbg_dcaguideline,
                                    int tvbg_complain, int tvbg_profile, int tvbg_logout) {
        tv_vtplist.setTextColor(this.getColor(tvbg_vtp));
        tv_availiablecourse.setTextColor(this.getColor(tvbg_availiablecourse));
        tv_schemeguideline.setTextColor(this.getColor(tvbg_schemeguideline));
        tv_dcaguideline.setTextColor(this.getColor(tvbg_dcaguideline));
        tv_complain.setTextColor(this.getColor(tvbg_complain));
        tv_profile.setTextColor(this.getColor(tvbg_profile));
        tv_logout.setTextColor(this.getColor(tvbg_logout));
    }

    //Dashboard Layout
    public void ClickMenu(View view) {
        //Open drawer
        openDrawer(drawerLayout);
    }

    /**
     * Static, so the drawer is passed in rather than read from the field; START opens the drawer
     * on the layout's start side.
     */
    private static void openDrawer(DrawerLayout drawerLayout) {
        //open drawer layout
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Public and takes a single View, the shape android:onClick expects; it only closes the
     * drawer.
     */
    public void ClickLogo(View view) {
        //Close Drawer
        closeDrawer(drawerLayout);
    }

    /**
     * Checks isDrawerOpen first, so calling it while the drawer is closed does nothing; onPause
     * relies on this.
     */
    private static void closeDrawer(DrawerLayout drawerLayout) {
        //close drawer layout
        //check condition
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            //when drawer is open
            //close drawer
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Starts the map screen with NEW_TASK only. Unlike the cards, it does not clear activities
     * above an existing instance.
     */
    public void ClickVTPHome(View view) {
        Intent intent = new Intent(this, MapsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Same pattern as ClickVTPHome, targeting the course detail screen.
     */
    public void ClickCourseHome(View view) {
        Intent intent = new Intent(this, CourseDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void ClickSchemeGuideline(View view) {
        //Open the scheme guideline PDF
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://elrotix.cg.nic.in/Global/NEW_Guideline_MMKVY.pdf"));
        // ACTION_VIEW on an http URI is handled by whatever app the device resolves for it; if
        // none can handle it, startActivity throws ActivityNotFoundException.
        startActivity(intent);
    }

    public void ClickDCAGuideline(View view) {
        //Open the DCA guideline PDF
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://elrotix.cg.nic.in/Global/DCA_Guideline.pdf"));
        // Same pattern as the scheme guideline handler, with the DCA document URI.
        startActivity(intent);
    }

    public void ClickComplain(View view) {
        //Redirect Activity to Complain
        Intent intent = new Intent(this, ComplainActivity.class);
        // NEW_TASK alone, with the same behaviour as the other drawer screen handlers.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void ClickProfile(View view) {
        //Redirect Activity to Profile
        Intent intent = new Intent(this, ProfileActivity.class);
        // Opens the same profile screen as profileButton, but without CLEAR_TOP.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * logout only shows a dialog, and it does not block, so the color reset below runs at once,
     * before the user answers.
     */
    public void ClickLogout(View view) {
        logout(this);
        changeLayoutColor(ll_vtplist, ll_availiablecourse, ll_schemeguideline, ll_dcaguideline,
                ll_complain, ll_profile, ll_logout, R.color.white, R.color.white,
                R.color.white, R.color.white, R.color.white, R.color.white, R.color.white);

        // Passes white for the profile and logout text colors, unlike the fontcolor used for all
        // seven rows in onCreate.
        changeTextViewColor(tv_vtplist, tv_availiablecourse, tv_schemeguideline, tv_dcaguideline,
                tv_complain, tv_profile, tv_logout, R.color.fontcolor, R.color.fontcolor,
                R.color.fontcolor, R.color.fontcolor, R.color.fontcolor, R.color.white, R.color.white);
    }

    /**
     * A logged-in user gets a confirmation dialog; anyone else is sent straight to the login
     * screen.
     */
    private void logout(Activity activity) {
        if (islogin > 0) {
            //initialize alert Dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            //set title
            builder.setTitle("Logout");

            //set message
            builder.setMessage("Are you sure you want to logout ?");

            //positive yes button
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //delete the stored user and go back to the home screen
                    int status=appDatabaseController.userDetailsDao().getUserDetailsDeleteSuccess();
                    // Only a DAO result of exactly 1 moves to HomeScreen. Any other value leaves
                    // the user on this screen once the dialog closes.
                    if(status==1){
                        Intent intent = new Intent(assessment_dashboard.this, HomeScreen.class);
                        // With CLEAR_TOP and no NEW_TASK, an existing HomeScreen in this task is
                        // brought forward and the activities above it, this one included, are
                        // finished.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            });

            //negative no button
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //dismiss dialog
                    dialog.dismiss();
                }
            });
            // show() returns immediately; the rest of the flow happens in the button callbacks.
            builder.show();
        } else {
            Intent intent = new Intent(this, UserLogin.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    @Override
    protected void onPause() {
        // Closing the drawer on pause means the screen reappears with the drawer shut after
        // another activity is left.
        super.onPause();
        //close drawer
        closeDrawer(drawerLayout);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // This runs before onCreate, so the layout and every string loaded there already use the
        // saved language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, LocaleHelper.getLanguage(newBase)));
    }
}
