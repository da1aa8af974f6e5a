/*
 * Shows a placement dashboard whose cards open placement screens, with a side drawer menu and a
 * language toggle. onCreate reads the local database once: the count of stored user rows sets
 * islogin, and the row for this device id fills the header name, the drawer greeting and the
 * photo. Most cards check islogin first and then the global batch flag, which must equal 1, before
 * launching; failing either check leads to the login screen or an error dialog. The toggle saves
 * the chosen language, sets the locale and recreates the activity, and attachBaseContext applies
 * the saved language on every creation.
 */
package com.elrotix.student.dashboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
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
import com.elrotix.student.ui.placement.PlacementEntryActivity;
import com.elrotix.student.ui.placementsupport.feedback_main;
import com.elrotix.student.ui.placement.PlacementOpportunityActivity;
import com.elrotix.student.ui.placement.RojgarMelaActivity;
import com.elrotix.student.ui.placement.SchemeGuidelines_placementActivity;
import com.elrotix.student.ui.placement.model.PlacementOppdoclist;
import com.elrotix.student.ui.placementsupport.Current_EMP_Status_Activity;
import com.elrotix.student.ui.placementsupport.UpSkilling_certificate_Activity;
import com.elrotix.student.ui.registration.MapsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class placement_dashboard extends AppCompatActivity {

    DrawerLayout drawerLayout;
    /**
     * Drawer menu rows; each pairs by position with a TextView on the next line, and both groups
     * are recolored together through changeLayoutColor and changeTextViewColor in this same order.
     */
    LinearLayout ll_vtplist, ll_availiablecourse, ll_schemeguideline, ll_dcaguideline, ll_complain, ll_profile, ll_logout;
    TextView tv_vtplist, tv_availiablecourse, tv_schemeguideline, tv_dcaguideline, tv_complain, tv_profile, tv_logout, tv_headername;
    /**
     * Dashboard cards; onCreate looks up the ones it uses and gives each its own click handler.
     */
    CardView rojgarmela_card, placement_opp_card, placement_entry_card, currentemployer_card, upskilling_card, feedback_card, selfemployement, selfguideline_card, reg_rojgarSangi;
    private CircleImageView img_user;
    private TextView txt_userid, txt_user_name;
    ImageView imageButton,profileButton;
    /**
     * Language tag that is stored together with language code 2 when the toggle switches to it.
     */
    private String mLanguageCode = "hi";
    /**
     * Language tag that is stored together with language code 1 when the toggle switches to it.
     */
    private String enLanguageCode = "en";
    /**
     * Number of user rows in the local database, assigned only in onCreate; any value above 0
     * counts as logged in, so a login finished on another screen takes effect here only after
     * onCreate runs again.
     */
    private int islogin;
    private ArrayList<PlacementOppdoclist> mPlacementOpplist = new ArrayList<>();
    private AppDatabase appDatabaseController;
    /**
     * User row matched by this device's id; its name and photo are read only when islogin is above
     * 0.
     */
    private UserStatus userDetailsDB;
    private Context context;
    /**
     * Reads login state before binding views, because the card handlers, findviews and the header
     * all depend on islogin and userDetailsDB.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_placement_dashboard);

        context=this;
        appDatabaseController = AppDatabase.getAppDatabase(this);
        islogin = appDatabaseController.userDetailsDao().getUserDetailsCount();
        String deviceId = AppController.getDeviceId(this);
        userDetailsDB = appDatabaseController.userDetailsDao().getUserDetailsByAndroidid(deviceId);

        placement_opp_card = findViewById(R.id.placement_opp_card);
        placement_opp_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in a fixed order: login, then the batch flag, then the network, and
                // only this card checks the network. For example, islogin 1 with the flag at 0
                // shows the error dialog, and islogin 0 always opens the login screen.
                if (islogin > 0) {
                    if (Global.Batchalloted == 1) {
                        if (isNetworkAvailable()) {
                            Intent intent = new Intent(placement_dashboard.this, PlacementOpportunityActivity.class);
                            // CLEAR_TOP means that if the target screen is already in the task,
                            // the screens above it are finished instead of a second copy being
                            // stacked.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);


                        } else if (!isNetworkAvailable()) {
                            Toast.makeText(placement_dashboard.this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Error dialog whose title is the batch status string and whose body is
                        // empty.
                        new SweetAlertDialog(placement_dashboard.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getResources().getString(R.string.batch_status))
                                .setContentText("")
                                .show();

                    }

                } else {

                    // Not logged in: the login screen opens whatever the batch flag holds.
                    Intent intent = new Intent(placement_dashboard.this, UserLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }


            }
        });

        rojgarmela_card = findViewById(R.id.rojgarmela_card);
        rojgarmela_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This card opens its screen without a login or batch check.
                Intent intent = new Intent(placement_dashboard.this, RojgarMelaActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        placement_entry_card = findViewById(R.id.placement_entry_card);
        placement_entry_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same login and batch gate as the opportunity card, but with no network check.
                if (islogin > 0) {
                    if (Global.Batchalloted == 1) {
                        Intent intent = new Intent(placement_dashboard.this, PlacementEntryActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        new SweetAlertDialog(placement_dashboard.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getResources().getString(R.string.batch_status))
                                .setContentText("")
                                .show();
                    }
                } else {
                    Intent intent = new Intent(placement_dashboard.this, UserLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

            }
        });

        currentemployer_card = findViewById(R.id.currentemployer_card);
        currentemployer_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (islogin > 0) {
                    if (Global.Batchalloted == 1) {
                        Intent intent = new Intent(placement_dashboard.this, Current_EMP_Status_Activity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        new SweetAlertDialog(placement_dashboard.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getResources().getString(R.string.batch_status))
                                .setContentText("")
                                .show();
                    }
                } else {
                    Intent intent = new Intent(placement_dashboard.this, UserLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

            }
        });

        upskilling_card = findViewById(R.id.upskilling_card);
        upskilling_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (islogin > 0) {
                    if (Global.Batchalloted == 1) {
                        Intent intent = new Intent(placement_dashboard.this, UpSkilling_certificate_Activity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        new SweetAlertDialog(placement_dashboard.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getResources().getString(R.string.batch_status))
                                .setContentText("")
                                .show();

                    }
                } else {

                    Intent intent = new Intent(placement_dashboard.this, UserLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }
            }
        });

        feedback_card = findViewById(R.id.feedback_card);
        feedback_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (islogin > 0) {
                    if (Global.Batchalloted == 1) {
                        Intent intent = new Intent(placement_dashboard.this, feedback_main.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        new SweetAlertDialog(placement_dashboard.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getResources().getString(R.string.batch_status))
                                .setContentText("")
                                .show();

                    }
                } else {

                    Intent intent = new Intent(placement_dashboard.this, UserLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }
            }
        });
        selfguideline_card = findViewById(R.id.selfguideline_card);
        selfguideline_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guidelines open for any user, logged in or not.
                Intent intent = new Intent(placement_dashboard.this, SchemeGuidelines_placementActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        reg_rojgarSangi = findViewById(R.id.reg_rojgarSangi);
        reg_rojgarSangi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Launch the companion app if installed, otherwise open its Play Store page
                String packageName = "com.elrotix.rojgarsangi";
                PackageManager packageManager=getPackageManager();
                // Stays null when the lookup throws, so null below means the package is not
                // installed.
                ApplicationInfo applicationInfo=null;
                try
                {
                     // A flags value of 0 asks for no extra metadata; the call throws
                     // NameNotFoundException when the package is absent.
                     applicationInfo = packageManager.getApplicationInfo(packageName, 0);

                }catch (PackageManager.NameNotFoundException e)
                {
                    e.printStackTrace();
                }
                if (applicationInfo==null)
                {
                    // Opens the store listing through ACTION_VIEW, handled by whichever installed
                    // app accepts the web address.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                else
                {
                    // Asks the package manager for the installed app's main launch intent.
                    Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                    startActivity(intent);
                }

            }
        });


        profileButton = findViewById(R.id.profileButton);
        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
                // set.
                Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        imageButton = findViewById(R.id.imageButton);

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Current saved language row, or null when none has been saved yet.
                Language mLanguage = appDatabaseController.languageDao().getLanguageDetailsByRole();


                // Stored code 2 switches to code 1 with the tag "en". mLanguage is non-null inside
                // this branch, so the existing row is updated.
                if (mLanguage != null && mLanguage.getLanguageCode() == 2) {

                    Language language = new Language();
                    language.setLanguageCode(1);
                    language.setLanguage(enLanguageCode);
                    if (mLanguage != null) {
                        appDatabaseController.languageDao().updateLanguagebyqueryDetailsItem(1, enLanguageCode, mLanguage.getId());
                    } else {
                        appDatabaseController.languageDao().insertIntoLanguageDetailsItem(language);
                    }

                    LocaleHelper.setLocale(placement_dashboard.this, enLanguageCode);
                    // Recreating runs attachBaseContext again, so every string on this screen
                    // reloads in the new locale.
                    recreate();

                } else if (mLanguage == null || mLanguage.getLanguageCode() == 1) {

                    Language language = new Language();
                    language.setLanguageCode(2);
                    language.setLanguage(mLanguageCode);

                    if (mLanguage != null) {
                        appDatabaseController.languageDao().updateLanguagebyqueryDetailsItem(2, mLanguageCode, mLanguage.getId());
                    } else {
                        appDatabaseController.languageDao().insertIntoLanguageDetailsItem(language);
                    }

                    LocaleHelper.setLocale(placement_dashboard.this, mLanguageCode);
                    recreate();
                }


            }
        });



        // Must run after islogin and userDetailsDB are set, since findviews reads both.
        findviews();

        tv_headername=findViewById(R.id.tv_headername);
        // The header shows the user's name only when logged in; otherwise it keeps the layout's
        // default text.
        if (islogin>0)
        tv_headername.setText(userDetailsDB.getName());

        txt_user_name=findViewById(R.id.txt_user_name);
        txt_user_name.setText(R.string.dashboard_placement);
        // Resets every drawer row to a white background with fontcolor text, so no item starts
        // highlighted.
        changeLayoutColor(ll_vtplist, ll_availiablecourse, ll_schemeguideline, ll_dcaguideline, ll_complain, ll_profile, ll_logout,
                R.color.white, R.color.white, R.color.white, R.color.white, R.color.white, R.color.white,
                R.color.white);
        changeTextViewColor(tv_vtplist, tv_availiablecourse, tv_schemeguideline, tv_dcaguideline, tv_complain, tv_profile, tv_logout,
                R.color.fontcolor, R.color.fontcolor, R.color.fontcolor, R.color.fontcolor, R.color.fontcolor, R.color.fontcolor,
                R.color.fontcolor);

    }

    /**
     * Returns true when the package manager finds package info for the given package name, and
     * false on NameNotFoundException.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * True only when there is an active network that reports itself connected; with no active
     * network, for example in airplane mode, getActiveNetworkInfo returns null and the result is
     * false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Binds the drawer views. The last row reads as logout or login depending on islogin, and the
     * greeting and photo are filled only for a logged-in user.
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
        if (islogin > 0)
            tv_logout.setText(R.string.menu_Logout);
        else
            tv_logout.setText(R.string.menu_login);

        txt_userid = findViewById(R.id.txt_userid);
        img_user = findViewById(R.id.img_user);


        if (islogin > 0) {
            txt_userid.setText("Hi, " + userDetailsDB.getName());
            // The photo is kept as a Base64 string. It is decoded to bytes and then to a bitmap,
            // and decodeByteArray returns null when the bytes are not an image, which clears the
            // view.
            byte[] decodedString = Base64.decode(userDetailsDB.getPhoto(), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            img_user.setImageBitmap(decodedByte);
        }

    }

    /**
     * Applies color resource N to layout N by position, resolving each resource id through
     * getColor; seven layouts and seven colors are required.
     */
    public void changeLayoutColor(LinearLayout l1, LinearLayout l2, LinearLayout l3, LinearLayout l4, LinearLayout l5, LinearLayout l6, LinearLayout l7, int color1, int color2, int color3, int color4, int color5, int color6, int color7) {
        l1.setBackgroundColor(getColor(color1));
        l2.setBackgroundColor(getColor(color2));
        l3.setBackgroundColor(getColor(color3));
        l4.setBackgroundColor(getColor(color4));
        l5.setBackgroundColor(getColor(color5));
        l6.setBackgroundColor(getColor(color6));
        l7.setBackgroundColor(getColor(color7));
    }

    /**
     * Same positional pairing as changeLayoutColor, but sets text colors.
     */
    public void changeTextViewColor(TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, TextView t6, TextView t7, int color1, int color2, int color3, int color4, int color5, int color6, int color7) {
        t1.setTextColor(getColor(color1));
        t2.setTextColor(getColor(color2));
        t3.setTextColor(getColor(color3));
        t4.setTextColor(getColor(color4));
        t5.setTextColor(getColor(color5));
        t6.setTextColor(getColor(color6));
        t7.setTextColor(getColor(color7));
    }

    /**
     * Has the single View parameter that layout onClick attributes require; it opens the drawer
     * from the start edge.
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
     * Closes the drawer only when it is open at the start edge, so calling it while closed does
     * nothing.
     */
    private static void closeDrawer(DrawerLayout drawerLayout) {

        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Drawer navigation items start their screens with NEW_TASK only, without CLEAR_TOP.
     */
    public void ClickVTPHome(View view) {
        Intent intent = new Intent(this, MapsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void ClickCourseHome(View view) {
        Intent intent = new Intent(this, CourseDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void ClickSchemeGuideline(View view) {
        // Opens a guideline PDF with ACTION_VIEW, which needs some installed app that can handle
        // the address.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://guidelines.example/Global/NEW_Guideline_MMKVY.pdf"));
        startActivity(intent);
    }

    public void ClickDCAGuideline(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://guidelines.example/Global/DCA_Guideline.pdf"));
        startActivity(intent);
    }

    public void ClickComplain(View view) {
        Intent intent = new Intent(this, ComplainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void ClickProfile(View view) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * logout only shows a dialog, so the recoloring below runs right away, before the user
     * answers.
     */
    public void ClickLogout(View view) {
        logout(this);
        changeLayoutColor(ll_vtplist, ll_availiablecourse, ll_schemeguideline, ll_dcaguideline, ll_complain, ll_profile, ll_logout,
                R.color.white, R.color.white, R.color.white, R.color.white, R.color.white, R.color.white,
                R.color.white);
        changeTextViewColor(tv_vtplist, tv_availiablecourse, tv_schemeguideline, tv_dcaguideline, tv_complain, tv_profile, tv_logout,
                R.color.fontcolor, R.color.fontcolor, R.color.fontcolor, R.color.fontcolor, R.color.fontcolor, R.color.white,
                R.color.white);
    }

    /**
     * A logged-in user gets a confirmation dialog; anyone else is sent straight to the login
     * screen.
     */
    private void logout(final Activity activity) {
        if (islogin > 0) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Logout");
            builder.setMessage("Are you sure you want to logout ?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The result of the delete call decides the next step: only a value of 1 goes
                    // to the home screen, and any other value leaves the user here with the dialog
                    // closed.
                    int deletesuccess = appDatabaseController.userDetailsDao().getUserDetailsDeleteSuccess();
                    if (deletesuccess == 1) {
                        Intent intent = new Intent(placement_dashboard.this, HomeScreen.class);
                        // CLEAR_TOP finishes the screens above an existing home screen in the
                        // task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                }
            });

            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // No keeps the user logged in and only closes the dialog.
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
     * Starts the given activity class from the given activity with NEW_TASK set.
     */
    private static void redirectActivity(Activity activity, Class aClass) {
        Intent intent = new Intent(activity, aClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the drawer whenever the screen is paused, so it is shut when the user comes back.
        closeDrawer(drawerLayout);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the saved language before any resources load, so strings
        // resolve in the chosen locale; this is why recreate is enough after a toggle.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, LocaleHelper.getLanguage(newBase)));
    }


}
