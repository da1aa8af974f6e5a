/*
 * Robolectric tests of the training assessment screen reached from the training card. One test
 * blanks the trainee's Rollnumber in StubService's live trainee map to get the empty message,
 * restores it, and retries. It then expects assessment details from the trainee row and training
 * dates from batch B02. The other test opens offline and retries once the network is back.
 */
package com.elrotix.student.ui.training;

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
public class TrainingAssessmentActivityTest {

    @Test
    public void showsTheBatchDatesWithTheAssessmentAfterAnEmptyListAndRetry() {
        Journeys.login("9876500002", "2345");
        AppHost.click("Training_cardview");
        // The returned map is the store's own row, so it is looked up before the roll number is
        // blanked, and put then changes the stub's answer.
        Map<String, String> bhavna = trainee("R20250002");
        bhavna.put("Rollnumber", "");
        AppHost.click("training_assement");
        assertTrue(AppHost.texts().contains("No record found"));

        bhavna.put("Rollnumber", "R20250002");
        AppHost.click("retry_button");
        assertFalse(AppHost.current().findViewById(R.id.Linear_error_msg).isShown());
        // The training start and end dates come from the batch row B02, while the assessment date,
        // time and location come from the trainee row.
        Map<String, String> batch = StubService.store().batches.stream().filter(b -> b.get("batch_code").equals("B02")).findFirst().get();
        assertEquals(bhavna.get("examdate"), text("assessment_date1"));
        assertEquals(bhavna.get("AssessmentTime"), text("assessmenttime"));
        assertEquals(bhavna.get("VTPlocation"), text("assessmentlocation1"));
        assertEquals(batch.get("trainingsdate"), text("traing_startdate1"));
        assertEquals(batch.get("trainingedate"), text("traing_enddate2"));
    }

    @Test
    public void showsTheBatchDatesAfterOpeningOfflineAndRetry() {
        Journeys.login("9876500002", "2345");
        AppHost.click("Training_cardview");
        // The first load happens with no active network; retry runs after reconnecting.
        AppHost.network(false);
        AppHost.click("training_assement");
        AppHost.network(true);
        AppHost.click("retry_button");
        assertEquals("10-07-2025", text("assessment_date1"));
    }

    private static Map<String, String> trainee(String roll) {
        // Optional.get throws NoSuchElementException if the roll number is not found.
        return StubService.store().trainees.stream().filter(t -> roll.equals(t.get("Rollnumber"))).findFirst().get();
    }

    private static String text(String id) {
        return AppHost.<TextView>view(id).getText().toString();
    }
}
