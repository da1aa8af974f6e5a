/*
 * Tests the placement openings list reached through Training_cardview and then placement_opp_card
 * for trainee 9876500002. The first test empties the store's openings to get "No record found",
 * restores them, retries, and checks each row against the course C301 openings in store order. The
 * second shows that a screen rotated while offline still offers a retry that loads the rows once
 * the network is back.
 */
package com.elrotix.student.ui.placement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elrotix.student.Journeys;
import com.elrotix.student.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class PlacementOpportunityActivityTest {

    @Test
    public void showsTheOpeningsForTheTraineesCourseAfterAnEmptyListAndRetry() {
        Journeys.login("9876500002", "2345");
        AppHost.click("Training_cardview");
        // A copy is kept because clear() empties the live list the service reads.
        List<Map<String, String>> openings = new ArrayList<>(StubService.store().openings);
        StubService.store().openings.clear();
        AppHost.click("placement_opp_card");
        assertTrue(AppHost.texts().contains("No record found"));

        StubService.store().openings.addAll(openings);
        AppHost.click("retry_button");
        assertFalse(AppHost.current().findViewById(R.id.Linear_error_msg).isShown());
        // B02's course is C301, which two employers ask for
        List<Map<String, String>> forC301 = openings.stream().filter(o -> o.get("course_code").equals("C301")).toList();
        for (int i = 0; i < forC301.size(); i++) {
            assertEquals(forC301.get(i).get("EmployerName"), text("tv_employer_name#" + (i + 1)));
            assertEquals(forC301.get(i).get("EmployerAddress"), text("employer_address#" + (i + 1)));
            assertEquals("Field Technician Computing and Peripherals", text("course_name#" + (i + 1)));
            assertEquals(forC301.get(i).get("EmployerManpowerDemand"), text("manpower_demanded#" + (i + 1)));
        }
        // Without this count, an empty filter would pass the loop without checking anything.
        assertEquals(2, forC301.size());
    }

    @Test
    public void turnedWhileOfflineTheRetryLoadsThemOnceOnline() {
        Journeys.login("9876500002", "2345");
        AppHost.click("Training_cardview");
        AppHost.click("placement_opp_card");
        AppHost.network(false);
        // Rotating while offline recreates the screen, and its failed load still shows the error
        // with a retry button.
        AppHost.rotate();
        assertTrue(AppHost.texts().contains("No record found"));
        AppHost.network(true);
        AppHost.click("retry_button");
        // course_name#2 exists only if at least two rows loaded.
        assertEquals("Field Technician Computing and Peripherals", text("course_name#2"));
    }

    private static String text(String id) {
        return AppHost.<TextView>view(id).getText().toString();
    }
}
