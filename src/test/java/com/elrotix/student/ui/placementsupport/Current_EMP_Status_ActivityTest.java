/*
 * Tests the current employment status list opened from currentemployer_card. It shows stored
 * placements as lines of employer, salary and joining date. btn_changenext opens
 * PlacementEntryActivity, and a placement reported there appears next to the earlier one when the
 * list is reopened. Opened offline, the screen still shows its title, and retry loads the list.
 */
package com.elrotix.student.ui.placementsupport;

import static org.junit.Assert.assertTrue;

import com.elrotix.student.Journeys;
import com.elrotix.student.ui.placement.PlacementEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class Current_EMP_Status_ActivityTest {

    @Test
    public void listsTheStoredPlacementsWithOneJustReportedFromItsButton() {
        Journeys.toPlacement("9876500001", "1234");
        AppHost.click("currentemployer_card");
        assertTrue(AppHost.texts().contains("Example Data Services Pvt Ltd\n12000\n2025-06-02"));
        AppHost.click("btn_changenext");
        assertTrue(AppHost.current() instanceof PlacementEntryActivity);
        // The list later shows this entry's salary as the entered 15000, not the yearly 180000
        // that the entry form sends.
        Journeys.reportPlacement("Self", "Sample Works", "15000", "2025-07-01");
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("Saved successfully")));
        AppHost.click("confirm_button");
        AppHost.click("currentemployer_card");
        assertTrue(AppHost.current() instanceof Current_EMP_Status_Activity);
        String shown = AppHost.texts();
        // Both entries carry the same type label line, so the new one is listed in the same form
        // as the old.
        assertTrue(shown.contains("निजी\nExample Data Services Pvt Ltd\n12000\n2025-06-02"));
        assertTrue(shown.contains("निजी\nSample Works\n15000\n2025-07-01"));
    }

    @Test
    public void openedOfflineItHasItsTitleAndTheRetryLoadsOnceOnline() {
        Journeys.toPlacement("9876500001", "1234");
        AppHost.network(false);
        AppHost.click("currentemployer_card");
        assertTrue(AppHost.texts().contains("Current Employment Status"));
        AppHost.network(true);
        AppHost.click("retry_button");
        assertTrue(AppHost.texts().contains("Example Data Services Pvt Ltd\n12000\n2025-06-02"));
    }
}
