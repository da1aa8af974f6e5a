/*
 * Shows the certification section of the student dashboard, with cards for certificate download
 * and feedback, a side drawer menu, and a button that toggles the app language. onCreate reads the
 * stored login count and user row once, binds the card and button listeners, then calls findviews
 * to bind the drawer views before resetting the menu colours. Certificate and feedback cards need
 * both a stored user and the shared Global.Batchalloted flag equal to 1; otherwise the user sees
 * an error alert or is sent to the login screen. The language toggle writes the choice to the
 * database and recreates the activity, so attachBaseContext applies the new locale.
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
import com.elrotix.student.ui.certification.CertificateDownloadActivity;
import com.elrotix.student.ui.placementsupport.feedback_main;
import com.elrotix.student.ui.complain.ComplainActivity;
import com.elrotix.student.ui.counseling.activity.CourseDetailActivity;
import com.elrotix.student.ui.registration.MapsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Activity behind the certification dashboard layout; every view field is filled by findViewById
 * in onCreate or findviews, so none can be used before onCreate runs.
 */
public class certification_dashboard extends AppCompatActivity {
    DrawerLayout drawerLayout;
    LinearLayout ll_vtplist, ll_availiablecourse, ll_schemeguideline, ll_dcaguideline, ll_complain, ll_logout,ll_profile;
    TextView tv_vtplist, tv_availiablecourse, tv_complain, tv_dcaguideline, tv_schemeguideline, tv_logout , tv_headername,tv_profile;
    TextView txt_user_name;
    CardView download_Certi_card, assessment_result_card, feedback_card, reapear_assessment;
    /**
     * Stored as language code 2 by the toggle; enLanguageCode below is stored as code 1.
     */
    private String mLanguageCode = "hi";
    private String enLanguageCode = "en";
    ImageView imageButton;
    private AppDatabase appDatabaseController;
    private Context context;
    private TextView txt_userid;
    private CircleImageView img_user;
    ImageView profileButton;
    UserStatus userDetailsDB;
    /**
     * Number of stored user rows; any value above 0 is treated as logged in throughout the class.
     */
    int islogin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_dashboard);


        context = this;
        appDatabaseController = AppDatabase.getAppDatabase(this);
        // Read only here, so a login or logout elsewhere is not seen until the activity is created
        // again, for example by recreate().
        islogin= appDatabaseController.userDetailsDao().getUserDetailsCount();
        // The user row is looked up by this device's id; its name and photo are used only when
        // islogin is above 0.
        userDetailsDB = appDatabaseController.userDetailsDao().getUserDetailsByAndroidid(AppController.getDeviceId(this));
        download_Certi_card = (CardView) findViewById(R.id.download_Certi_card);
        download_Certi_card.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Two gates in order: without a stored user the card opens the login screen, and
                // with one it still needs an allotted batch.
                if (islogin>0) {
                    // Global.Batchalloted is a static value shared across the app; only the exact
                    // value 1 counts as allotted, so 0 or any other number shows the error alert.
                    if (Global.Batchalloted==1){
                        Intent intent = new Intent(certification_dashboard.this,CertificateDownloadActivity.class);
                        // CLEAR_TOP removes activities above an existing instance of the target in
                        // the task, so the user returns to that instance instead of stacking a
                        // copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else {
                        // Error alert with only the batch status title and an empty body; the user
                        // stays on this screen.
                        new SweetAlertDialog(certification_dashboard.this,SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getResources().getString(R.string.batch_status))
                                .setContentText("")
                                .show();
                    }

                }else {

                    // Not logged in, so the card leads to login instead of the certificate screen.
                    Intent intent = new Intent(certification_dashboard.this, UserLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

            }
        });

        // Feedback card uses the same login and batch gates as the certificate card, only with a
        // different target screen.
        feedback_card = (CardView) findViewById(R.id.feedback_card);
        feedback_card.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (islogin>0) {
                    if (Global.Batchalloted==1){
                        Intent intent = new Intent(certification_dashboard.this, feedback_main.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else {
                        new SweetAlertDialog(certification_dashboard.this,SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getResources().getString(R.string.batch_status))
                                .setContentText("")
                                .show();
                    }
                }else{
                    Intent intent = new Intent(certification_dashboard.this, UserLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

        // The profile button opens the profile screen without checking islogin.
        profileButton = findViewById(R.id.profileButton);
        profileButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        imageButton = findViewById(R.id.imageButton);
        imageButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The saved language row decides the direction of the toggle, so each tap flips
                // between the two codes.
                Language languageDetailsByRole = appDatabaseController.languageDao().getLanguageDetailsByRole();

                // Code 2 is stored, so switch to code 1 with enLanguageCode.
                if (languageDetailsByRole != null && languageDetailsByRole.getLanguageCode() == 2) {

                    Language language = new Language();
                    language.setLanguageCode(1);
                    language.setLanguage(enLanguageCode);
                    if (languageDetailsByRole != null) {

                        // Updates the existing row in place by its id, so the table keeps a single
                        // language row.
                        appDatabaseController.languageDao().updateLanguagebyqueryDetailsItem(1, enLanguageCode, languageDetailsByRole.getId());
                    } else {
                        appDatabaseController.languageDao().insertIntoLanguageDetailsItem(language);
                    }

                    // The locale is saved through LocaleHelper first; recreate() then rebuilds the
                    // activity, and attachBaseContext picks up the new language.
                    LocaleHelper.setLocale(certification_dashboard.this, enLanguageCode);
                    recreate();
                } else if (languageDetailsByRole == null || languageDetailsByRole.getLanguageCode() == 1) {

                    // Reached when no row exists or code 1 is stored, and it switches to code 2.
                    // On a first tap with no saved row, a new row with code 2 and mLanguageCode is
                    // inserted.
                    Language language = new Language();
                    language.setLanguageCode(2);
                    language.setLanguage(mLanguageCode);
                    if (languageDetailsByRole != null) {

                        appDatabaseController.languageDao().updateLanguagebyqueryDetailsItem(2, mLanguageCode, languageDetailsByRole.getId());
                    } else {
                        appDatabaseController.languageDao().insertIntoLanguageDetailsItem(language);
                    }

                    LocaleHelper.setLocale(certification_dashboard.this, mLanguageCode);
                    recreate();
                }

            }
        });

        // menu


        findviews();
        // The header shows the user's name only when logged in; otherwise it keeps the text from
        // the layout.
        tv_headername=findViewById(R.id.tv_headername);
        if (islogin>0) {
            tv_headername.setText(userDetailsDB.getName());

        }
        txt_user_name = findViewById(R.id.txt_user_name);
        txt_user_name.setText(R.string.dashboard_certification);

        // navigation

        changeLayoutColor(ll_vtplist, ll_availiablecourse, ll_schemeguideline, ll_dcaguideline, ll_complain,ll_profile, ll_logout
                , R.color.white, R.color.white, R.color.white, R.color.white, R.color.white,R.color.white, R.color.white);

        // Resets every drawer row to a white background and fontcolor text. This needs findviews
        // to have run first, because the row and label fields are null until then.
        changeTextViewColor(tv_vtplist, tv_availiablecourse, tv_schemeguideline, tv_dcaguideline, tv_complain,tv_profile, tv_logout
                , R.color.fontcolor, R.color.fontcolor, R.color.fontcolor,
                R.color.fontcolor, R.color.fontcolor,R.color.fontcolor, R.color.fontcolor);

    }

    /**
     * Binds the drawer and its menu rows, then fills the logout label, greeting and photo from the
     * login state read in onCreate.
     */
    public void findviews() {



        drawerLayout = findViewById(R.id.drawer_layout);
        ll_vtplist=findViewById(R.id.ll_vtplist);
        tv_vtplist = findViewById(R.id.tv_vtplist);

        ll_availiablecourse = findViewById(R.id.ll_availiablecourse);
        tv_availiablecourse = findViewById(R.id.tv_availiablecourse);

        ll_schemeguideline = findViewById(R.id.ll_schemeguideline);
        tv_schemeguideline = findViewById(R.id.tv_schemeguideline);

        ll_dcaguideline = findViewById(R.id.ll_dcaguideline);
        tv_dcaguideline = findViewById(R.id.tv_dcaguideline);

        ll_complain = findViewById(R.id.ll_complain);
        tv_complain = findViewById(R.id.tv_complain);

        ll_logout = findViewById(R.id.ll_logout);

        ll_profile =findViewById(R.id.ll_profile);
        tv_profile = findViewById(R.id.tv_profile);

        tv_logout = findViewById(R.id.tv_logout);
        // The same menu row reads as logout or login, matching the two branches in logout().
        if (islogin>0) {
            tv_logout.setText(R.string.menu_Logout);
        }else {
            tv_logout.setText(R.string.menu_login);
        }


        txt_userid=findViewById(R.id.txt_userid);
        img_user=findViewById(R.id.img_user);
        if (islogin>0) {
            txt_userid.setText("Hi, "+ userDetailsDB.getName());
            // The photo is stored as a Base64 string; it is decoded to bytes and then to a Bitmap
            // for the round avatar.
            byte[] decodedString = Base64.decode(userDetailsDB.getPhoto(), Base64.DEFAULT);
            Bitmap decodedByte =
                    BitmapFactory.decodeByteArray(decodedString, 0,
                            decodedString.length);
            img_user.setImageBitmap(decodedByte);
        }
    }


    /**
     * Pairs each layout with the colour in the same position, so l1 gets c1 and l7 gets c7; the
     * ints are colour resource ids that getColor turns into colour values.
     */
    public void changeLayoutColor(LinearLayout l1, LinearLayout l2, LinearLayout l3, LinearLayout l4,
                                  LinearLayout l5,LinearLayout l6,LinearLayout l7, int c1, int c2, int c3, int c4, int c5,int c6, int c7) {
        l1.setBackgroundColor(getColor(c1));
        l2.setBackgroundColor(getColor(c2));
        l3.setBackgroundColor(getColor(c3));
        l4.setBackgroundColor(getColor(c4));
        l5.setBackgroundColor(getColor(c5));
        l6.setBackgroundColor(getColor(c6));
        l7.setBackgroundColor(getColor(c7));
    }

    /**
     * Same positional pairing as changeLayoutColor, but it sets text colours on the labels.
     */
    public void changeTextViewColor(TextView t1, TextView t2, TextView t3, TextView t4,
                                    TextView t5, TextView t6,TextView t7, int c1, int c2, int c3, int c4, int c5,int c6, int c7) {

        t1.setTextColor(getColor(c1));
        t2.setTextColor(getColor(c2));
        t3.setTextColor(getColor(c3));
        t4.setTextColor(getColor(c4));
        t5.setTextColor(getColor(c5));
        t6.setTextColor(getColor(c6));
        t7.setTextColor(getColor(c7));
    }

    /**
     * Takes a View so it can serve as a click handler for the menu icon; it opens the drawer from
     * the start edge.
     */
    public void ClickMenu(View view) {
        // open drawer
        openDrawer(drawerLayout);
    }

    private static void openDrawer(DrawerLayout drawerLayout) {
        // open drawer layout
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void ClickLogo(View view) {
        // close drawer
        closeDrawer(drawerLayout);
    }

    /**
     * Checks the drawer first so the close call is made only when the drawer is open.
     */
    private static void closeDrawer(DrawerLayout drawerLayout) {
        // Close drawer layout when it is open
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }

    }

    /**
     * Uses only NEW_TASK, without CLEAR_TOP, so each tap starts the screen again.
     */
    public void ClickVTPHome(View view) {
        Intent intent = new Intent(certification_dashboard.this, MapsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void ClickCourseHome(View view) {
        Intent intent = new Intent(certification_dashboard.this, CourseDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * ACTION_VIEW with the guideline document's address hands it to whatever app on the device can
     * open it.
     */
    public void ClickSchemeGuideline(View view) {

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.example/Global/NEW_Guideline_MMKVY.pdf"));
        startActivity(browserIntent);
    }

    /**
     * Same pattern as the scheme guideline, but for the DCA guideline document.
     */
    public void ClickDCAGuideline(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.example/Global/DCA_Guideline.pdf"));
        startActivity(browserIntent);
    }

    public void ClickComplain(View view) {
        Intent intent = new Intent(certification_dashboard.this, ComplainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void ClickProfile(View view) {
        Intent intent = new Intent(certification_dashboard.this, ProfileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Runs the login or logout flow first, then recolours the menu; this call passes white for the
     * profile and logout labels.
     */
    public void ClickLogout(View view) {
        logout(this);
        changeLayoutColor(ll_vtplist, ll_availiablecourse, ll_schemeguideline, ll_dcaguideline, ll_complain,ll_profile, ll_logout
                , R.color.white, R.color.white, R.color.white, R.color.white, R.color.white,R.color.white, R.color.white);

        changeTextViewColor(tv_vtplist, tv_availiablecourse, tv_schemeguideline, tv_dcaguideline, tv_complain,tv_profile, tv_logout
                , R.color.fontcolor, R.color.fontcolor, R.color.fontcolor,
                R.color.fontcolor, R.color.fontcolor,R.color.white, R.color.white);
    }

    /**
     * A logged-in user must confirm with Yes or No; a logged-out user goes straight to the login
     * screen.
     */
    private void logout(Activity activity) {
        if (islogin>0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Logout");
            builder.setMessage("Are you sure you want to logout ?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The home screen opens only when the delete query returns exactly 1; any
                    // other result closes the dialog and the user stays here.
                    if (appDatabaseController.userDetailsDao().getUserDetailsDeleteSuccess()==1) {
                        Intent intent = new Intent(certification_dashboard.this, HomeScreen.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Do nothing, but close the dialog
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
        else {
            // Here the logout row acts as a login entry, because its label was set to login in
            // findviews.
            Intent intent = new Intent(certification_dashboard.this, UserLogin.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Starts aClass from the given activity in a new task, with no extra data.
     */
    private static void redirectActivity(Activity activity, Class aClass) {
        //initialize an intent class
        Intent intent = new Intent(activity, aClass);
        //set flag
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }


    /**
     * Closing the drawer on pause means it is shut when the user comes back to this screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //close drawer
        closeDrawer(drawerLayout);
    }

    /**
     * Wraps the base context with the saved language before any resources load, so every string in
     * this activity uses the chosen locale.
     */
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.onAttach(context, LocaleHelper.getLanguage(context)));
    }


}
