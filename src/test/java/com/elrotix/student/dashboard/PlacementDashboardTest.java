/*
 * Tests how the placement dashboard gates its cards. For a guest, the guideline card opens, the
 * app-store card hands out a link and the placement entry card goes to login. For a logged-in
 * trainee with no batch, each of four cards shows the batch error and the dashboard stays open.
 */
package com.elrotix.student.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrotix.student.Journeys;
import com.elrotix.student.activity.UserLogin;
import com.elrotix.student.ui.placement.SchemeGuidelines_placementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PlacementDashboardTest {

    @Test
    public void loggedOutTheGatedCardsAskForLoginAndTheOpenOnesOpen() {
        Journeys.toPublicHome();
        AppHost.tap("Menu");
        AppHost.click("ll_placement");
        AppHost.click("selfguideline_card");
        assertTrue(AppHost.current() instanceof SchemeGuidelines_placementActivity);
        AppHost.back();
        // back has returned to the placement dashboard, so this card and the next are clicked
        // there.
        AppHost.click("reg_rojgarSangi");
        assertEquals("https://play.google.com/store/apps/details?id=com.elrotix.rojgarsangi",
                AppHost.external.get(AppHost.external.size() - 1).getDataString());
        AppHost.click("placement_entry_card");
        assertTrue(AppHost.current() instanceof UserLogin);
    }

    @Test
    public void withoutABatchTheGatedCardsShowTheBatchError() {
        Journeys.toPlacement("8765400003", "3456");
        for (String card : new String[] {"placement_entry_card", "currentemployer_card", "upskilling_card", "feedback_card"}) {
            AppHost.click(card);
            assertTrue(AppHost.texts().contains("Your batch has not been created yet"));
            assertTrue(AppHost.current() instanceof placement_dashboard);
            // Closes the dialog so the next card is clicked on the dashboard itself.
            AppHost.click("confirm_button");
        }
    }
}
