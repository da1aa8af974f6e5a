/*
 * Runs the app's main screen. onCreate reads, once, the number of stored user rows and the user
 * row for this device, and that count (islogin) decides whether cards and menu entries open
 * signed-in screens or send the user to UserLogin. Cards and drawer entries start other activities
 * or pass a PDF link to an outside viewer through ACTION_VIEW. The side drawer opens and closes
 * through public View-taking handlers and is closed again whenever the screen pauses. A language
 * button flips the stored language between English and Hindi and recreates the screen, and
 * attachBaseContext applies the saved locale before any view is built.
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
import com.elrotix.student.ui.complain.ComplainActivity;
import com.elrotix.student.ui.counseling.activity.CourseDetailActivity;
import com.elrotix.student.ui.registration.IDCardActivity;
import com.elrotix.student.ui.registration.MapsActivity;
import com.elrotix.student.ui.registration.TraineeBatchStatus;
import com.elrotix.student.ui.registration.TraineeRegStatusActivity;
import com.elrotix.student.ui.registration.reg_basic_step1;

import de.hdodenhof.circleimageview.CircleImageView;

public class Dashboard extends AppCompatActivity {
    private Context context;
    DrawerLayout drawerLayout;

    LinearLayout ll_vtplist, ll_availiablecourse, ll_schemeguideline, ll_dcaguideline, ll_complain,
            ll_logout;

    TextView tv_vtplist, tv_availiablecourse, tv_schemeguideline, tv_dcaguideline, tv_complain, tv_logout,
            tv_headername;
    TextView txt_userid;
    private TextView txt_user_name;

    CardView vtp_list_card, course_detail;
    CardView idcard_cardview;
    CardView registration_batch_staus;
    CardView scheme_guideline;


    
    /**
     * Room-style database handle used for both the user table and the language table; every query
     * below runs on the calling UI thread.
     */
    private AppDatabase appDatabaseController;
    /**
     * Row for this device's id; it is only read inside islogin > 0 checks.
     */
    private UserStatus userDetailsDB;
    private CircleImageView img_user;
    /**
     * Count of stored user rows, read once in onCreate and not refreshed later; every check in
     * this class treats any value above zero as signed in.
     */
    private int islogin;

    private TextView tv_profile;
    private LinearLayout ll_profile;
    /**
     * Paired with numeric language code 2 in the toggle, while enLanguageCode is paired with code
     * 1.
     */
    private String mLanguageCode = "hi";
    private String enLanguageCode = "en";

    ImageView profileButton, imageButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        context = this;

        appDatabaseController = AppDatabase.getAppDatabase(this);
        // The count must be read before findviews, which uses it to pick the menu label and to
        // decide whether to fill the greeting and photo.
        islogin = appDatabaseController.userDetailsDao().getUserDetailsCount();

        userDetailsDB = appDatabaseController.userDetailsDao()
                .getUserDetailsByAndroidid(AppController.getDeviceId(
                        this));

        scheme_guideline = findViewById(R.id.scheme_guideline);
        imageButton = findViewById(R.id.imageButton);
        // Opens a fixed guideline PDF in whatever app handles ACTION_VIEW for that link; no
        // activity of this app is involved.
        scheme_guideline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent viewIntent =
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://skills-portal.example/Global/" +
                                        "NEW_Guideline_MMKVY.pdf"));
                startActivity(viewIntent);
            }
        });

        course_detail = findViewById(R.id.course_detail);
        course_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, CourseDetailActivity.class);
                // NEW_TASK together with CLEAR_TOP means that if the target activity is already in
                // the task, the activities above it are finished instead of a second copy being
                // stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        vtp_list_card = findViewById(R.id.vtp_list_card);
        vtp_list_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, MapsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        registration_batch_staus = findViewById(R.id.registration_batch_staus);
        registration_batch_staus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing by two flags, for example islogin 0 goes to UserLogin, islogin 1 with
                // Global.Batchalloted 1 goes to TraineeRegStatusActivity, and islogin 1 with any
                // other Batchalloted value goes to TraineeBatchStatus.
                if (islogin > 0) {
                    if (Global.Batchalloted == 1) {
                        Intent intent = new Intent(Dashboard.this, TraineeRegStatusActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Dashboard.this, TraineeBatchStatus.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(Dashboard.this, UserLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        idcard_cardview = findViewById(R.id.idcard_cardview);
        idcard_cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (islogin > 0) {
                    // Same gate as the status card, but when Batchalloted is not 1 it stays on
                    // this screen and shows an error dialog whose title comes from
                    // R.string.batch_status and whose body is empty.
                    if (Global.Batchalloted == 1) {
                        Intent intent = new Intent(Dashboard.this, IDCardActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        SweetAlertDialog pDialog = new SweetAlertDialog(Dashboard.this, SweetAlertDialog.ERROR_TYPE);
                        pDialog
                                .setTitleText(getResources().getString(R.string.batch_status))
                                .setContentText("")
                                .show();
                    }
                } else {
                    Intent intent = new Intent(Dashboard.this, UserLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        profileButton = findViewById(R.id.profileButton);
        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on the application context rather than the activity;
                // FLAG_ACTIVITY_NEW_TASK is what lets startActivity work with that kind of
                // context.
                Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored language row decides the direction of the toggle, so each tap flips
                // between the two languages.
                Language languageDetails = appDatabaseController.languageDao()
                        .getLanguageDetailsByRole();
                // Code 2 switches to code 1 with "en", while no row or code 1 switches to code 2
                // with "hi"; a row holding any other code matches neither branch and the tap does
                // nothing.
                if (languageDetails != null && languageDetails.getLanguageCode() == 2) {

                    Language language = new Language();
                    language.setLanguageCode(1);
                    language.setLanguage(enLanguageCode);
                    // Check for Null Condition
                    if (languageDetails != null) {
                        // Rewrites the existing row in place by its id, so the table keeps a
                        // single language row instead of growing on each tap.
                        appDatabaseController.languageDao()
                                .updateLanguagebyqueryDetailsItem(1,
                                        enLanguageCode,
                                        languageDetails.getId());
                    } else {
                        appDatabaseController.languageDao()
                                .insertIntoLanguageDetailsItem(language);
                    }

                    // The locale is saved first and recreate then rebuilds the activity, so
                    // attachBaseContext and onCreate run again and every string is reloaded in the
                    // new language.
                    LocaleHelper.setLocale(Dashboard.this, enLanguageCode);
                    recreate();

                } else if (languageDetails == null || languageDetails.getLanguageCode() == 1) {

                    Language language = new Language();
                    language.setLanguageCode(2);
                    language.setLanguage(mLanguageCode);
                    // Check for Null Condition
                    if (languageDetails != null) {
                        // On the very first tap no row exists yet, so the else branch inserts one
                        // holding code 2 and "hi"; after that this update path is used.
                        appDatabaseController.languageDao()
                                .updateLanguagebyqueryDetailsItem(2,
                                        mLanguageCode,
                                        languageDetails.getId());
                    } else {
                        appDatabaseController.languageDao()
                                .insertIntoLanguageDetailsItem(language);
                    }
                    LocaleHelper.setLocale(Dashboard.this, mLanguageCode);
                    recreate();
                }
            }
        });

        // Must run after islogin and userDetailsDB are assigned, because findviews reads both.
        findviews();

        tv_headername = findViewById(R.id.tv_headername);

        // The header shows the stored user's name only when signed in; otherwise it keeps whatever
        // text the layout gives it.
        if(islogin > 0)
        tv_headername.setText(userDetailsDB.getName());

        txt_user_name = findViewById(R.id.txt_user_name);
        txt_user_name.setText(R.string.reg_status);

        // Starting state of the drawer: all seven rows get a white background and fontcolor text,
        // so no row appears selected.
        changeLayoutColor(ll_vtplist, ll_availiablecourse, ll_schemeguideline, ll_dcaguideline,
                ll_complain, ll_profile, ll_logout, R.color.white, R.color.white,
                R.color.white, R.color.white, R.color.white, R.color.white, R.color.white);
        changeTextViewColor(tv_vtplist, tv_availiablecourse, tv_schemeguideline, tv_dcaguideline,
                tv_complain, tv_profile, tv_logout, R.color.fontcolor, R.color.fontcolor, R.color.fontcolor,
                R.color.fontcolor, R.color.fontcolor, R.color.fontcolor, R.color.fontcolor);
    }



    /**
     * Binds the drawer's rows and labels to fields, chooses a logout or login label from islogin,
     * and for a signed-in user fills the greeting and turns the stored Base64 photo into a bitmap.
     */
    public void findviews() {

        drawerLayout = findViewById(R.id.drawer_layout);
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
        // One menu row serves both actions; ClickLogout later uses the same islogin test to either
        // confirm logout or open UserLogin.
        if(islogin > 0)
        tv_logout.setText(R.string.menu_Logout);
        else
        tv_logout.setText(R.string.menu_login);

        txt_userid = findViewById(R.id.txt_userid);
        img_user = findViewById(R.id.img_user);

        if(islogin > 0) {
            txt_userid.setText("Hi, " + userDetailsDB.getName());
            // The photo is kept as Base64 text in the user row; Base64.DEFAULT decodes it back to
            // the image bytes, which BitmapFactory then decodes into a Bitmap.
            byte[] decodedString =
                    Base64.decode(userDetailsDB.getPhoto(), Base64.DEFAULT);
            Bitmap decodedByte =
                    BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            img_user.setImageBitmap(decodedByte);
        }
    }

    /**
     * Takes seven layouts followed by seven color resource ids in the same order and pairs them by
     * position; getColor turns each resource id into an actual color value.
     */
    public void changeLayoutColor(LinearLayout ll_vtplist, LinearLayout ll_availiablecourse,
                                  LinearLayout ll_schemeguideline, LinearLayout ll_dcaguideline,
                                  LinearLayout ll_complain, LinearLayout ll_profile,
                                  LinearLayout ll_logout,
                                  int ll_vtplist_Color, int ll_availiablecourse_Color,
                                  int ll_schemeguideline_Color, int ll_dcaguideline_Color,
                                  int ll_complain_Color, int ll_profile_Color,
                                  int ll_logout_Color) {

        ll_vtplist.setBackgroundColor(getColor(ll_vtplist_Color));
        ll_availiablecourse.setBackgroundColor(getColor(ll_availiablecourse_Color));
        ll_schemeguideline.setBackgroundColor(getColor(ll_schemeguideline_Color));
        ll_dcaguideline.setBackgroundColor(getColor(ll_dcaguideline_Color));
        ll_complain.setBackgroundColor(getColor(ll_complain_Color));
        ll_profile.setBackgroundColor(getColor(ll_profile_Color));
        ll_logout.setBackgroundColor(getColor(ll_logout_Color));
    }

    /**
     * Same positional pairing as changeLayoutColor, but for the text color of the seven drawer
     * labels.
     */
    public void changeTextViewColor(TextView tv_vtplist, TextView tv_availiablecourse,
                                    TextView tv_schemeguideline, TextView tv_dcaguideline,
                                    TextView tv_complain, TextView tv_profile, TextView tv_logout,
                                    int tv_vtplist_Color, int tv_availiablecourse_Color,
                                    int tv_schemeguideline_Color, int tv_dcaguideline_Color,
                                    int tv_complain_Color, int tv_profile_Color, int tv_logout_Color
    ) {

        tv_vtplist.setTextColor(getColor(tv_vtplist_Color));
        tv_availiablecourse.setTextColor(getColor(tv_availiablecourse_Color));
        tv_schemeguideline.setTextColor(getColor(tv_schemeguideline_Color));
        tv_dcaguideline.setTextColor(getColor(tv_dcaguideline_Color));
        tv_complain.setTextColor(getColor(tv_complain_Color));
        tv_profile.setTextColor(getColor(tv_profile_Color));
        tv_logout.setTextColor(getColor(tv_logout_Color));
    }

    /**
     * Public and View-taking so it can be bound as a layout click handler; it opens the drawer
     * from the start edge.
     */
    public void ClickMenu(View view) {
        //Open drawer
        openDrawer(drawerLayout);
    }

    private static void openDrawer(DrawerLayout drawerLayout) {
        //Open drawer layout;
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void ClickLogo(View view) {
        //Close drawer
        closeDrawer(drawerLayout);
    }

    private static void closeDrawer(DrawerLayout drawerLayout) {
        //Close drawer layout
        //Check condition
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            //When drawer is open
            //Close drawer
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    public void ClickVTPHome(View view) {
        Intent intent = new Intent(this, MapsActivity.class);
        // Drawer entries use NEW_TASK alone, unlike the cards in onCreate, so an existing copy of
        // the target screen is not cleared from the stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void ClickCourseHome(View view) {
        Intent intent = new Intent(this, CourseDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Same PDF link as the scheme guideline card, reached from the drawer instead.
     */
    public void ClickSchemeGuideline(View view) {
        Intent viewIntent =
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://skills-portal.example/Global/NEW_Guideline_MMKVY.pdf"));
        startActivity(viewIntent);
    }

    public void ClickDCAGuideline(View view) {
        Intent viewIntent =
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://skills-portal.example/Global/DCA_Guideline.pdf"));
        startActivity(viewIntent);
    }

    public void ClickComplain(View view) {
        Intent intent = new Intent(this, ComplainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * logout only builds and shows a dialog, so the repaint below runs before the user answers it.
     */
    public void ClickLogout(View view) {
        logout(this);
        changeLayoutColor(ll_vtplist, ll_availiablecourse, ll_schemeguideline, ll_dcaguideline,
                ll_complain, ll_profile, ll_logout, R.color.white, R.color.white,
                R.color.white, R.color.white, R.color.white, R.color.white, R.color.white);
        // Unlike the onCreate call, the sixth text color, the profile label, is set to white here
        // while the other labels stay fontcolor.
        changeTextViewColor(tv_vtplist, tv_availiablecourse, tv_schemeguideline, tv_dcaguideline,
                tv_complain, tv_profile, tv_logout, R.color.fontcolor, R.color.fontcolor, R.color.fontcolor,
                R.color.fontcolor, R.color.fontcolor, R.color.white, R.color.fontcolor);
    }

    private void logout(final Activity activity) {
        // Signed-in users get a Yes/No confirmation, while others are sent straight to UserLogin.
        if (islogin > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Logout");
            builder.setMessage("Are you sure you want to logout ?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The DAO call returns an int, and only a result of exactly 1 leads to
                    // HomeScreen; any other result leaves the user on this screen with the dialog
                    // closed.
                    int deleted = appDatabaseController.userDetailsDao().getUserDetailsDeleteSuccess();

                    if (deleted == 1) {
                        Intent intent = new Intent(Dashboard.this, HomeScreen.class);
                        // CLEAR_TOP without NEW_TASK finishes the activities above an existing
                        // HomeScreen in this task; this screen's islogin is not updated.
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
            // Not signed in, so the logout row acts as a login entry.
            Intent intent = new Intent(this, UserLogin.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    /**
     * Closing the drawer on pause means the screen comes back with the drawer shut after any other
     * screen has been opened from it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //Close drawer
        closeDrawer(drawerLayout);
    }

    /**
     * These three handlers start their screens with no flags and without any islogin or
     * Batchalloted check.
     */
    public void openRegistration(View view) {
        startActivity(new Intent(this, reg_basic_step1.class));
    }

    public void ClickIdCard(View view) {
        startActivity(new Intent(this, IDCardActivity.class));
    }

    public void ClickProfile(View view) {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    /**
     * Runs before onCreate, wrapping the base context with the saved language so that
     * setContentView and every getString use that locale from the start.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base, LocaleHelper.getLanguage(base)));
    }
}
