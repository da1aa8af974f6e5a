/*
 * Tests the up-skilling question behind upskilling_card. answer() opens the card, picks an option,
 * and submits with btn_bdnext. option1 stores one record keyed by the trainee's mobile, and
 * confirming returns to placement_dashboard. option2 only shows a message and stores nothing. A
 * second option1 from the same trainee gets "Data already exists" and still leaves one record.
 */
package com.elrotix.student.ui.placementsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrotix.student.Journeys;
import com.elrotix.student.dashboard.placement_dashboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class UpSkilling_certificate_ActivityTest {

    private static void answer(String option) {
        AppHost.click("upskilling_card");
        AppHost.click(option);
        AppHost.click("btn_bdnext");
    }

    @Test
    public void yesIsStoredForTheTraineesMobileAndLeadsBackToTheDashboard() {
        Journeys.toPlacement("9876500001", "1234");
        answer("option1");
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("Saved successfully")));
        assertEquals(1, StubService.store().upskillings.size());
        assertEquals("9876500001", StubService.store().upskillings.get(0).get("mobile"));
        AppHost.click("confirm_button");
        assertTrue(AppHost.current() instanceof placement_dashboard);
    }

    @Test
    public void aSecondYesFindsItStoredAndNoSendsNothing() {
        Journeys.toPlacement("9876500002", "2345");
        answer("option2");
        // settle runs before the count, so a delayed send would still be counted.
        assertTrue(AppHost.texts().contains("आपने UP- Skilling नही करने का विकल्प चुना है"));
        AppHost.settle();
        assertEquals(0, StubService.store().upskillings.size());
        // Going back leaves the message so the card can be opened again.
        AppHost.back();
        answer("option1");
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("Saved successfully")));
        AppHost.click("confirm_button");
        answer("option1");
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("Data already exists")));
        assertEquals(1, StubService.store().upskillings.size());
    }
}
