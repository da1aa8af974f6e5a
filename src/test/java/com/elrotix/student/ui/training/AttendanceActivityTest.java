/*
 * Robolectric tests of the attendance screen opened from the training card after Journeys.login.
 * The first test blanks the trainee's Rollnumber in StubService's live trainee map, so the screen
 * first shows its empty message. It then restores the Rollnumber and presses retry. The second
 * test opens the screen offline and recovers through retry. Both read the figures shown on screen.
 */
package com.elrotix.student.ui.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ProgressBar;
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
public class AttendanceActivityTest {

    @Test
    public void showsTheFiguresComputedFromTheServiceDaysAfterAnEmptyListAndRetry() {
        Journeys.login("9876500001", "1234");
        AppHost.click("Training_cardview");
        // The map returned is the store's own row object, so put changes what the stub serves. It
        // must be looked up before blanking, because the lookup matches on Rollnumber.
        Map<String, String> asha = trainee("R20250001");
        asha.put("Rollnumber", "");
        AppHost.click("attendance_card");
        assertTrue(AppHost.texts().contains("No record found"));

        asha.put("Rollnumber", "R20250001");
        AppHost.click("retry_button");
        // After a successful retry, the error panel is no longer shown.
        assertFalse(AppHost.current().findViewById(R.id.Linear_error_msg).isShown());
        // 90 days, 72 present: 75 % of 90 is 67.5, so 68 days are needed
        assertEquals("Course Duration : 90  Days ", text("course_duration"));
        assertEquals("Minimum Attendance Required : 68  Days ", text("totalpercentreqire"));
        assertEquals("Total Present till Date : 72  Days ", text("totalpercenttilldate"));
        // 90 − 72 gives 18 absent days.
        assertEquals("Total Absent till Date : 18  Days ", text("totalabsenttilldate"));
        // 72 / 90 = 0.8, shown with two decimals as 80.00 and set on the progress bar as 80.
        assertEquals("80.00 % ", text("totalpercent"));
        assertEquals(80, AppHost.<ProgressBar>view("progressbar").getProgress());
    }

    @Test
    public void showsTheFiguresAfterOpeningOfflineAndRetry() {
        Journeys.login("9876500001", "1234");
        AppHost.click("Training_cardview");
        // The screen opens with no active network, and the network is restored before retry.
        AppHost.network(false);
        AppHost.click("attendance_card");
        AppHost.network(true);
        AppHost.click("retry_button");
        assertEquals("Course Duration : 90  Days ", text("course_duration"));
    }

    private static Map<String, String> trainee(String roll) {
        // Optional.get throws NoSuchElementException when no trainee has this roll number.
        return StubService.store().trainees.stream().filter(t -> roll.equals(t.get("Rollnumber"))).findFirst().get();
    }

    private static String text(String id) {
        return AppHost.<TextView>view(id).getText().toString();
    }
}
