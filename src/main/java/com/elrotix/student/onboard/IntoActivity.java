/*
 * Shows an onboarding slideshow once before the home screen. onCreate first asks the Room database
 * for an onboard record and, if one exists, starts HomeScreen and finishes. Otherwise it builds
 * five ScreenItem slides, shows them in a ViewPager with a TabLayout indicator, and lets Next, tab
 * selection or Skip reach the last slide. There the Next button and tabs are hidden and Get
 * Started appears. Get Started opens HomeScreen and saves the onboard record, so later launches
 * take the early exit.
 */
package com.elrotix.student.onboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.elrotix.student.HomeScreen;
import com.elrotix.student.R;
import com.elrotix.student.db.AppDatabase;
import com.elrotix.student.onboard.model.OnBoardEnter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class IntoActivity extends AppCompatActivity {

    //Variable
    TextView tv_skip;
    Button btn_get_started;
    Button btn_next;
    /**
     * Page index, refreshed from the pager at each Next click.
     */
    int position = 0;
    Animation btnAnim;
    private Context context;
    TabLayout tabLayout;
    //This  is slider content veriable
    private ViewPager screenPager;
    private IntroViewPagerAdapter introViewPagerAdapter;
    private AppDatabase appDatabaseController;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;
        appDatabaseController = AppDatabase.getAppDatabase(IntoActivity.this);
        if (restorePreData()) {
            Intent mainActivity = new Intent(getApplicationContext(), HomeScreen.class);
            startActivity(mainActivity);
            finish();
        }
        setContentView(R.layout.activity_into);

        // A zero resource id marks a missing description line, which the adapter hides; the
        // registration slide passes zero twice, so only one description shows.
        final List<ScreenItem> mList = new ArrayList<>();
        mList.add(new ScreenItem(R.string.dashboard_aboutscheme,R.string.onboard_info1, R.string.onboard_info2, 0, R.drawable.intro_reading));
        mList.add(new ScreenItem(R.string.dashboard_registration,R.string.onboard_registartion, 0, 0, R.drawable.intro_registration));
        mList.add(new ScreenItem(R.string.dashboard_training,R.string.onboard_training1, R.string.onboard_training2, R.string.onboard_training3, R.drawable.intro_training));
        mList.add(new ScreenItem(R.string.dashboard_assessment,R.string.onboard_assess_cert1, R.string.onboard_assess_cert2, R.string.onboard_assess_cert3, R.drawable.intro_certificate));
        mList.add(new ScreenItem(R.string.dashboard_placement,R.string.onboard_placement, R.string.onboard_placement2, R.string.onboard_placement3, R.drawable.intro_placement));

        tabLayout = findViewById(R.id.tabLayout);
        screenPager = findViewById(R.id.screen_viewpager);
        btn_next = findViewById(R.id.btn_next);
        btn_get_started = findViewById(R.id.btn_get_started);
        tv_skip = findViewById(R.id.tv_skip);

        btnAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_animation );

        // Setup View Pager
        introViewPagerAdapter = new IntroViewPagerAdapter(this, mList);
        screenPager.setAdapter(introViewPagerAdapter);

        //Setup TabLayout with view Page
        tabLayout.setupWithViewPager(screenPager);

        btn_next.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Reading the pager each time keeps position in step with swipes and tab taps,
                // which change the page without this listener.
                position = screenPager.getCurrentItem();
                if(position < mList.size()){
                    position++;
                    screenPager.setCurrentItem(position);
                }
                // With five slides, Next on index 3 moves to 4, which equals size minus 1, so the
                // last-screen controls appear.
                if (position == mList.size()-1) {
                    LoadLastScreen();
                }
            }
        });
        // Swiping or tapping to the last page selects its tab, so the last-screen controls also
        // appear without pressing Next.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition()== mList.size()-1) {
                    LoadLastScreen();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        btn_get_started.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent i = new Intent(IntoActivity.this, HomeScreen.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                // The record is saved before finish so that the next launch's restorePreData finds
                // it and skips the slides.
                savePrefsData();
                finish();
            }
        });
        tv_skip.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The slide count is one past the last index; ViewPager clamps it to the last
                // page, whose tab selection then shows Get Started.
                screenPager.setCurrentItem(mList.size());

            }
        });
    }

    /**
     * Returns true for any stored record; the record's flag value is not checked.
     */
    private boolean restorePreData () {
        OnBoardEnter isbordentered = appDatabaseController.onBorardDao().getOnBoardDetailsByRole();
        if ( isbordentered == null) {
            return false;
        }
        return true;
    }

    /**
     * Updates the record if one exists, otherwise inserts it; id keeps its default of 0 and the
     * flag is set to 1.
     */
    private void savePrefsData () {
        OnBoardEnter  onBoardEnter = new OnBoardEnter();
        onBoardEnter.setIsoneTImeEnter(1);
        if ( appDatabaseController.onBorardDao().getOnBoardDetailsByRole() != null) {
            appDatabaseController.onBorardDao().updateOnBoardDetailsItem(onBoardEnter);
        } else {
            appDatabaseController.onBorardDao().insertIntoOnBorardDetailsItem(onBoardEnter);
        }
    }



    //Show hide the indicator buttons


    private void  LoadLastScreen() {
        // Swaps the Next button and tab indicator for Get Started; no code here sets them back if
        // the user pages backward.
        btn_next.setVisibility(View.INVISIBLE);
        btn_get_started.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.INVISIBLE);
        btn_get_started.setAnimation(btnAnim);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved language through LocaleHelper before resources
        // load, so slide strings resolve in that language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, LocaleHelper.getLanguage(newBase)));
    }
}
