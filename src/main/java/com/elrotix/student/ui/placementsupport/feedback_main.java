/*
 * Drives a screen with a navigation drawer: it colours the drawer rows and routes the public
 * Click* handlers, which take a View as layout onClick handlers do. changeLayoutColor and
 * changeTextViewColor apply eight colour ids to eight views position by position; onCreate
 * highlights the seventh row and logout highlights the eighth. Dashboard items start their screen
 * with the current task cleared, counseling is added on top of this screen, feedback recreates
 * this screen, and logout ends the process after confirmation. onPause closes the drawer.
 */
package com.elrotix.student.ui.placementsupport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.elrotix.student.R;
import com.elrotix.student.dashboard.Dashboard;
import com.elrotix.student.dashboard.assessment_dashboard;
import com.elrotix.student.dashboard.certification_dashboard;
import com.elrotix.student.dashboard.placement_dashboard;
import com.elrotix.student.dashboard.training_dashboard;
import com.elrotix.student.ui.counseling.activity.RegisterForOneToOneCounselling;

public class feedback_main extends AppCompatActivity {

    LinearLayout ll_home;
    LinearLayout ll_tarining;
    LinearLayout ll_Assessment;
    LinearLayout ll_Certification;
    LinearLayout ll_plsupport;
    LinearLayout ll_counceling;
    LinearLayout ll_feedback;
    LinearLayout ll_placement;
    LinearLayout ll_logout;

    //Button
    Button home_btn;

    //DrawerLayout
    DrawerLayout drawerLayout;

    TextView tv_home;
    TextView tv_tarining;
    TextView tv_Assessment;
    TextView tv_Certification;
    TextView tv_plsupport;
    TextView tv_counceling;
    TextView tv_feedback;
    TextView tv_placement;
    TextView tv_logout;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_main);

        findviews();


        // Only the seventh pair (ll_logout and tv_logout) gets maincolor1 with white text; all
        // other rows get a white background and fontcolor text.
        changeLayoutColor(ll_home, ll_tarining, ll_Assessment, ll_Certification, ll_placement, ll_feedback, ll_logout, ll_counceling,
                R.color.white, R.color.white, R.color.white, R.color.white, R.color.white, R.color.white, R.color.maincolor1, R.color.white);

        changeTextViewColor(tv_home, tv_tarining, tv_Assessment, tv_Certification, tv_placement, tv_feedback, tv_logout, tv_counceling,
                R.color.fontcolor, R.color.fontcolor, R.color.fontcolor, R.color.fontcolor, R.color.fontcolor, R.color.fontcolor, R.color.white, R.color.fontcolor);

    }

    public void findviews() {

        //Assign Variable
        drawerLayout = findViewById(R.id.drawer_layout);


        ll_counceling = findViewById(R.id.ll_counceling);
        ll_home = findViewById(R.id.ll_home);
        ll_tarining = findViewById(R.id.ll_tarining);
        ll_Assessment = findViewById(R.id.ll_Assessment);
        ll_Certification = findViewById(R.id.ll_Certification);
        ll_placement = findViewById(R.id.ll_placement);
        ll_feedback = findViewById(R.id.ll_feedback);

        ll_logout = findViewById(R.id.ll_logout);



        tv_counceling = findViewById(R.id.tv_counceling);
        tv_home = findViewById(R.id.tv_home);
        tv_tarining = findViewById(R.id.tv_tarining);
        tv_Assessment = findViewById(R.id.tv_Assessment);
        tv_Certification = findViewById(R.id.tv_Certification);
        tv_placement = findViewById(R.id.tv_placement);
        tv_feedback = findViewById(R.id.tv_feedback);
        tv_logout = findViewById(R.id.tv_logout);
    }

    /**
     * View i gets colour id ci, resolved through getColor(int), which needs API 23 or later. Each
     * view is used directly, so all eight must have been found by findviews.
     */
    public void changeLayoutColor(LinearLayout l1, LinearLayout l2, LinearLayout l3, LinearLayout l4, LinearLayout l5, LinearLayout l6, LinearLayout l7, LinearLayout l8, int c1, int c2, int c3, int c4, int c5, int c6, int c7, int c8) {
        //Drawer menu
        l1.setBackgroundColor(getColor(c1));
        l2.setBackgroundColor(getColor(c2));
        l3.setBackgroundColor(getColor(c3));
        l4.setBackgroundColor(getColor(c4));
        l5.setBackgroundColor(getColor(c5));
        l6.setBackgroundColor(getColor(c6));
        l7.setBackgroundColor(getColor(c7));
        l8.setBackgroundColor(getColor(c8));//counceling
    }

    public void changeTextViewColor(TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, TextView t6, TextView t7, TextView t8, int c1, int c2, int c3, int c4, int c5, int c6, int c7, int c8) {
        //Drawer menu
        t1.setTextColor(getColor(c1));
        t2.setTextColor(getColor(c2));
        t3.setTextColor(getColor(c3));
        t4.setTextColor(getColor(c4));
        t5.setTextColor(getColor(c5));
        t6.setTextColor(getColor(c6));
        t7.setTextColor(getColor(c7));
        //counceling
        t8.setTextColor(getColor(c8));
    }
    /**
     * Opens the drawer from the start edge; ClickLogo below closes it.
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
     * Acts only when the start drawer is currently open.
     */
    private static void closeDrawer(DrawerLayout drawerLayout) {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    public void ClickHome(View view) {
        Intent intent = new Intent(this, Dashboard.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, this screen included, so
        // pressing back from the dashboard does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void ClickTraining(View view) {
        Intent intent = new Intent(this, training_dashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void ClickAssessment(View view) {
        Intent intent = new Intent(this, assessment_dashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void ClickCertification(View view) {
        Intent intent = new Intent(this, certification_dashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void ClickPlacement(View view) {
        Intent intent = new Intent(this, placement_dashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void ClickFeedback(View view) {
        // Rebuilding this activity runs onCreate again, which restores the starting row colours.
        recreate();
    }

    public void ClickLogout(View view ) {

        // logout only shows the dialog and returns at once, so the highlighting below is applied
        // while the dialog is still open, whatever the answer. The eighth pair (the counseling
        // row) gets the highlight.
        logout(this);
        changeLayoutColor(ll_home, ll_tarining, ll_Assessment, ll_Certification, ll_placement, ll_feedback, ll_logout, ll_counceling,
                R.color.white, R.color.white, R.color.white, R.color.white, R.color.white, R.color.white, R.color.white, R.color.maincolor1);

        changeTextViewColor(tv_home, tv_tarining, tv_Assessment, tv_Certification, tv_placement, tv_feedback, tv_logout, tv_counceling,
                R.color.fontcolor, R.color.fontcolor, R.color.fontcolor, R.color.fontcolor, R.color.fontcolor, R.color.fontcolor, R.color.fontcolor, R.color.white);
    }

    private static void logout(final Activity activity) {

        //create alert dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        //set title
        builder.setTitle("Logout");
        //set message
        builder.setMessage("Are you sure you want to logout ?");
        //yes button
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Finish Activity
                activity.finishAffinity();
                //Exit App
                System.exit(0);
            }
        });

        //No button
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //dismiss dialog
                dialog.dismiss();
            }
        });
        //show dialog
        builder.show();

    }

    /**
     * Sets only NEW_TASK, not CLEAR_TASK, so unlike the dashboard items the current screen stays
     * in place underneath the new one.
     */
    private static void redirectActivity(Activity activity, Class aclass) {
        //initialize Intent
        Intent intent=new Intent(activity, aclass);
        //Set Flag
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //start activity
        activity.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //Close Drawer
        closeDrawer(drawerLayout);
    }

    public void ClickCounseling(View view) {
        redirectActivity(this, RegisterForOneToOneCounselling.class);
    }


    private static final String TAG = "emoji";
}
