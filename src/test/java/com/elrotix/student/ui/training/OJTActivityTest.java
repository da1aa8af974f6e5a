/*
 * Robolectric tests of the on-the-job training screen reached from the training card. One test
 * blanks the trainee's Rollnumber in StubService's live map, sees the empty message, restores it,
 * and retries. It then expects the OJT start, OJT end and exam dates from that trainee row. The
 * other test opens the screen offline and retries once the network returns.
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
public class OJTActivityTest {

    @Test
    public void showsTheOjtAndExamDatesAfterAnEmptyListAndRetry() {
        Journeys.login("9876500001", "1234");
        AppHost.click("Training_cardview");
        // The store's live row is returned, so it must be fetched before its Rollnumber is
        // blanked.
        Map<String, String> asha = trainee("R20250001");
        asha.put("Rollnumber", "");
        AppHost.click("onjobtraining");
        assertTrue(AppHost.texts().contains("No record found"));

        asha.put("Rollnumber", "R20250001");
        AppHost.click("retry_button");
        assertFalse(AppHost.current().findViewById(R.id.Linear_error_msg).isShown());
        // The expected dates are read from the same trainee row that the stub serves.
        assertEquals(asha.get("ojtsdate"), text("ojtstartdate"));
        assertEquals(asha.get("ojtedate"), text("ojtenddate"));
        assertEquals(asha.get("examdate"), text("examdate"));
    }

    @Test
    public void showsTheOjtDatesAfterOpeningOfflineAndRetry() {
        Journeys.login("9876500001", "1234");
        AppHost.click("Training_cardview");
        AppHost.network(false);
        // With no active network, the first load fails, and the retry after reconnecting loads it.
        AppHost.click("onjobtraining");
        AppHost.network(true);
        AppHost.click("retry_button");
        assertEquals("07-04-2025", text("ojtstartdate"));
    }

    private static Map<String, String> trainee(String roll) {
        // Optional.get throws NoSuchElementException when no row matches.
        return StubService.store().trainees.stream().filter(t -> roll.equals(t.get("Rollnumber"))).findFirst().get();
    }

    private static String text(String id) {
        return AppHost.<TextView>view(id).getText().toString();
    }
}
