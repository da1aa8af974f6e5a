/*
 * Tests the trainee home: the training-stage animation picked from the service data, the welcome
 * line and photo, the language button on it and on each section dashboard, and logout. The
 * language choice is kept in the Language table, and storedLanguage reads its code back: the tests
 * expect 2 after a switch to Hindi and 1 after a switch to English. logout taps Yes on the
 * confirmation, which ends on the public home.
 */
package com.elrotix.student.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrotix.student.Journeys;
import com.elrotix.student.db.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class TraineeHomeTest {

    @Test
    public void showsTheTraineeAndTheTrainingStageTheServiceGives() {
        Journeys.login("9876500002", "2345");
        // For this trainee animationView2 becomes visible, and the other four must not be VISIBLE,
        // whether hidden or gone.
        assertTrue(AppHost.waitFor(() -> AppHost.view("animationView2").getVisibility() == View.VISIBLE));
        for (String other : new String[] {"animationView1", "animationView3", "animationView4", "animationView5"}) {
            // The ids are found by name at run time because the loop holds names, not R.id values.
            assertNotEquals(View.VISIBLE, AppHost.current().findViewById(AppHost.current().getResources()
                    .getIdentifier(other, "id", AppHost.current().getPackageName())).getVisibility());
        }
        assertEquals("Welcome: Bhavna Sample", AppHost.<TextView>view("tv_headername").getText().toString());
        assertEquals(48, ((BitmapDrawable) AppHost.<ImageView>view("image_user").getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void languageButtonSwitchesTheScreenBothWaysAndStoresTheChoice() {
        Journeys.login("9876500001", "1234");
        AppHost.click("imageButton");
        // After the first click a Hindi label is on screen and the stored code is 2; the second
        // click brings back the English "Training" label and code 1.
        assertTrue(AppHost.texts().contains("प्रशिक्षण"));
        assertEquals(2, storedLanguage());
        AppHost.click("imageButton");
        assertTrue(AppHost.texts().contains("Training"));
        assertEquals(1, storedLanguage());
    }

    @Test
    public void languageButtonOfEachDashboardWorksWithNoLanguageStored() {
        Journeys.login("9876500001", "1234");
        // Runs the no-language check on the trainee home, on each section dashboard and on the
        // public home after logout.
        switchesFromNoLanguage();
        for (String card : new String[] {"batch_status_Card", "Training_cardview", "Assessment_Cardview",
                "certificate_cardview", "placememt_cardview"}) {
            AppHost.click(card);
            switchesFromNoLanguage();
            AppHost.back();
        }
        logout();
        assertTrue(AppHost.current() instanceof DashboardHome);
        switchesFromNoLanguage();
    }

    @Test
    public void confirmedLogoutDeletesTheUserAndOpensThePublicHome() {
        Journeys.login("8765400003", "3456");
        logout();
        assertTrue(AppHost.current() instanceof DashboardHome);
        // Logout removes the saved user, so no user row is left.
        assertEquals(0, AppDatabase.getAppDatabase(AppHost.current()).userDetailsDao().getUserDetailsCount());
    }

    private static void logout() {
        AppHost.tap("Menu");
        AppHost.click("ll_logout");
        // Logout asks for confirmation, and only after Yes is the user deleted.
        AppHost.tap("Yes");
    }

    /** With the stored language removed (as after onboarding with no box ticked), the button switches to Hindi and back. */
    private static void switchesFromNoLanguage() {
        // Deletes every Language row with plain SQL, going around the DAO, to reach the state
        // where nothing is stored.
        AppDatabase.getAppDatabase(AppHost.current()).getOpenHelper().getWritableDatabase().execSQL("delete from Language");
        AppHost.click("imageButton");
        // The current activity's resources must use the Hindi locale; the message is the activity,
        // so a failure shows which dashboard it was.
        assertEquals(AppHost.current().toString(), "hi", AppHost.current().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(2, storedLanguage());
        AppHost.click("imageButton");
        // On the way back only the locale is checked, not the stored code.
        assertEquals("en", AppHost.current().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    private static int storedLanguage() {
        return AppDatabase.getAppDatabase(AppHost.current()).languageDao().getLanguageDetailsByRole().getLanguageCode();
    }
}
