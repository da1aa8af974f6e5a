/*
 * Tests two ways into feedback_main: the public home drawer's Feedback item and the placement
 * section's feedback_card. The first test also checks that feedback_main has its own drawer, whose
 * ll_placement item opens placement_dashboard.
 */
package com.elrotix.student.ui.placementsupport;

import static org.junit.Assert.assertTrue;

import com.elrotix.student.Journeys;
import com.elrotix.student.dashboard.placement_dashboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class FeedbackMainTest {

    @Test
    public void opensFromThePublicHomeAndItsDrawerNavigates() {
        Journeys.toPublicHome();
        AppHost.tap("Menu");
        AppHost.tap("Feedback");
        assertTrue(AppHost.current() instanceof feedback_main);
        // The feedback screen's own Menu is used here, showing that drawer navigation works from
        // it as well.
        AppHost.tap("Menu");
        AppHost.click("ll_placement");
        assertTrue(AppHost.current() instanceof placement_dashboard);
    }

    @Test
    public void opensFromTheSectionFeedbackCard() {
        Journeys.toPlacement("9876500001", "1234");
        AppHost.click("feedback_card");
        assertTrue(AppHost.current() instanceof feedback_main);
    }
}
