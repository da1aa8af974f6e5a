/*
 * Robolectric tests of the course details screen reached from the training card after
 * Journeys.login. The first test blanks the trainee's Rollnumber in StubService's live trainee map
 * to get the empty message, restores it, and retries. It then compares the shown fields with
 * course C301 from the store. The second test opens the screen offline and recovers with retry.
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
public class CourseDetailsActivityTest {

    @Test
    public void showsTheCourseOfTheTraineesBatchAfterAnEmptyListAndRetry() {
        Journeys.login("9876500002", "2345");
        AppHost.click("Training_cardview");
        // The returned map is the store's live row, so put changes the stub's answer. The lookup
        // has to happen before the roll number is blanked.
        Map<String, String> bhavna = trainee("R20250002");
        bhavna.put("Rollnumber", "");
        AppHost.click("course_details_card");
        assertTrue(AppHost.texts().contains("No record found"));

        bhavna.put("Rollnumber", "R20250002");
        AppHost.click("retry_button");
        assertFalse(AppHost.current().findViewById(R.id.Linear_error_msg).isShown());
        // The expected values come from the store row for C301, so they track the stub's data
        // rather than literals.
        Map<String, String> course = StubService.store().courses.stream().filter(c -> c.get("course_code").equals("C301")).findFirst().get();
        assertEquals("C301", text("course_code"));
        assertEquals(course.get("course_name"), text("course_name"));
        // Store keys are used exactly as spelled, including theroydurationhours.
        assertEquals(course.get("theroydurationhours"), text("theory_durationhrs"));
        assertEquals(course.get("labdurationhours"), text("lab_durationhrs"));
        assertEquals(course.get("totaldurationhours"), text("total_durationhrs"));
    }

    @Test
    public void showsTheCourseAfterOpeningOfflineAndRetry() {
        Journeys.login("9876500002", "2345");
        AppHost.click("Training_cardview");
        // Offline only while the screen opens; retry runs with the network back on.
        AppHost.network(false);
        AppHost.click("course_details_card");
        AppHost.network(true);
        AppHost.click("retry_button");
        assertEquals("C301", text("course_code"));
    }

    private static Map<String, String> trainee(String roll) {
        // Optional.get throws NoSuchElementException if no trainee has this roll number.
        return StubService.store().trainees.stream().filter(t -> roll.equals(t.get("Rollnumber"))).findFirst().get();
    }

    private static String text(String id) {
        return AppHost.<TextView>view(id).getText().toString();
    }
}
