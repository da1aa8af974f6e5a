/*
 * Robolectric tests drive the first-run flow through AppHost: choose a language, continue to the
 * IntoActivity slides, then finish on DashboardHome. The first test checks that choosing Hindi
 * changes the app strings, the LocaleHelper language and the stored language row, and that a
 * restart opens the dashboard directly. The second shows that a restart right after choosing
 * English, before any slide, skips both the chooser and the slides.
 */
package com.elrotix.student.onboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrotix.student.R;
import com.elrotix.student.dashboard.DashboardHome;
import com.elrotix.student.db.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Test
    public void hindiAndTheSlidesLeadToThePublicHomeAndAreNotAskedAgain() {
        AppHost.start();
        AppHost.click("chk_Hindi");
        assertTrue(AppHost.texts().contains("हिन्दी"));
        AppHost.tap(AppHost.current().getString(R.string.btn_continue));
        assertTrue(AppHost.current() instanceof IntoActivity);
        // Four presses of btn_next move through the slides before btn_get_started is clicked, so a
        // change in the number of slides changes this loop.
        for (int page = 0; page < 4; page++) {
            AppHost.click("btn_next");
        }
        AppHost.click("btn_get_started");
        assertTrue(AppHost.current() instanceof DashboardHome);
        assertEquals(AppHost.current().getString(R.string.dashboardtitle), "डैशबोर्ड");
        assertEquals("hi", LocaleHelper.getLanguage(AppHost.current()));
        // The language row read back from the database carries code 2 after the Hindi choice.
        assertEquals(2, AppDatabase.getAppDatabase(AppHost.current()).languageDao().getLanguageDetailsByRole().getLanguageCode());

        // restart relaunches with the stored state, so the assertion below shows that neither the
        // chooser nor the slides return.
        AppHost.restart();
        assertTrue(AppHost.current() instanceof DashboardHome);
    }

    @Test
    public void aStoredLanguageSkipsTheChooserAndTheSlides() {
        AppHost.start();
        AppHost.click("chkEnglish");
        AppHost.tap("Continue");
        assertTrue(AppHost.current() instanceof IntoActivity);
        AppHost.restart();
        assertTrue(AppHost.current() instanceof DashboardHome);
    }
}
