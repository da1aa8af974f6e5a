/*
 * Tests open the assessment schedule after login and check that its empty and offline states
 * recover through retry_button. Trainee records in StubService.store() are live maps the service
 * reads. Blanking a roll number makes the lookup find nothing, and restoring it before the retry
 * brings back the record whose exam date, time and location must fill the three fields.
 */
package com.elrotix.student.ui.assessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elrotix.student.Journeys;
import com.elrotix.student.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class AssessmentActivityTest {

    @Test
    public void showsTheAssessmentScheduleAfterAnEmptyListAndRetry() {
        Journeys.login("9876500001", "1234");
        AppHost.click("Assessment_Cardview");
        // Finds the record the logged-in trainee's schedule comes from, by roll R20250001; get()
        // fails the test if no such record exists.
        Map<String, String> asha = StubService.store().trainees.stream().filter(t -> "R20250001".equals(t.get("Rollnumber"))).findFirst().get();
        // Emptying the roll number before the card opens means no record matches, which gives the
        // "No record found" state.
        asha.put("Rollnumber", "");
        AppHost.click("assessment_card");
        assertTrue(AppHost.texts().contains("No record found"));

        asha.put("Rollnumber", "R20250001");
        AppHost.click("retry_button");
        assertFalse(AppHost.current().findViewById(R.id.Linear_error_msg).isShown());
        assertEquals(asha.get("examdate"), text("assessment_date1"));
        assertEquals(asha.get("AssessmentTime"), text("assessmenttime"));
        assertEquals(asha.get("VTPlocation"), text("assessmentlocation1"));
    }

    @Test
    public void showsTheAssessmentScheduleAfterOpeningOfflineAndRetry() {
        Journeys.login("9876500001", "1234");
        AppHost.click("Assessment_Cardview");
        // The network is off only for the card click, so the first load fails and the retry after
        // reconnecting succeeds with date 15-05-2025.
        AppHost.network(false);
        AppHost.click("assessment_card");
        AppHost.network(true);
        AppHost.click("retry_button");
        assertEquals("15-05-2025", text("assessment_date1"));
    }

    /**
     * Reads the shown text of a TextView found by its id name through AppHost.view.
     */
    private static String text(String id) {
        return AppHost.<TextView>view(id).getText().toString();
    }
}
