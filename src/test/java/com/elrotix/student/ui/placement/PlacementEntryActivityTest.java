/*
 * Tests the placement entry form opened from placement_entry_card after Journeys.toPlacement.
 * choose() drives the searchable pickers, and Journeys.reportPlacement fills in a placed answer.
 * lastSent() waits for the saved message, checks that exactly one entry was added to the store's
 * placements list, and returns that entry. The tests cover how a self placement's fields are sent,
 * the medium labels, a not-placed answer with empty job fields, and the checks that block sending.
 */
package com.elrotix.student.ui.placement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrotix.student.Journeys;
import com.elrotix.student.dashboard.placement_dashboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class PlacementEntryActivityTest {

    private static void open() {
        Journeys.toPlacement("9876500001", "1234");
        AppHost.click("placement_entry_card");
        assertTrue(AppHost.current() instanceof PlacementEntryActivity);
    }

    /** Picks a row of one of the searchable pickers, typing its text into the search box first. */
    private static void choose(String picker, String row) {
        // Opening the picker and typing into its search box narrows the list before the row is
        // picked from District_list_view, the list id these pickers use.
        AppHost.click(picker);
        AppHost.type("edit_text", row);
        AppHost.pick("District_list_view", row);
    }

    /**
     * The caller passes the size taken before acting, so the check proves exactly one entry was
     * added, and the last entry is the new one.
     */
    private static Map<String, String> lastSent(int before) {
        List<Map<String, String>> placements = StubService.store().placements;
        // The size is checked only after the saved message appears, since the entry is present by
        // then.
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("Saved successfully")));
        assertEquals(before + 1, placements.size());
        return placements.get(placements.size() - 1);
    }

    @Test
    public void placedBySelfIsStoredAndLeadsBackToTheDashboard() {
        open();
        int before = StubService.store().placements.size();
        Journeys.reportPlacement("Self", "Sample Works", "15000", "2025-07-01");
        Map<String, String> sent = lastSent(before);
        assertEquals("R20250001", sent.get("CanRollNo"));
        // Yes is sent as isYesNo 1, and not placed as 2.
        assertEquals("1", sent.get("isYesNo"));
        assertEquals("Self", sent.get("medium"));
        assertEquals("1", sent.get("EmpType"));
        assertEquals("1", sent.get("JobType"));
        assertEquals("Sample Works", sent.get("EmployerName"));
        // The monthly 15000 is sent as GrossSalary 180000, which is 15000 times 12.
        assertEquals("180000", sent.get("GrossSalary"));
        assertEquals("2025-07-01", sent.get("joiningdt"));
        assertEquals("Asha Demo", sent.get("CandidateName"));
        AppHost.click("confirm_button");
        assertTrue(AppHost.current() instanceof placement_dashboard);
    }

    @Test
    public void rojgarMelaAndVtpAreSentWithTheirLabels() {
        open();
        int before = StubService.store().placements.size();
        Journeys.reportPlacement("Rojgar Mela", "Fair Hire Co", "11000", "2025-08-05");
        assertEquals("Rojgar Mela", lastSent(before).get("medium"));
        AppHost.click("confirm_button");
        AppHost.click("placement_entry_card");
        Journeys.reportPlacement("VTP", "Centre Partner Ltd", "13000", "2025-09-01");
        // The second report adds another entry, hence the before + 1 baseline.
        assertEquals("VTP", lastSent(before + 1).get("medium"));
    }

    @Test
    public void notPlacedIsSentWithEmptyJobFields() {
        open();
        int before = StubService.store().placements.size();
        choose("text_is_placement", "No");
        AppHost.tap("Submit");
        Map<String, String> sent = lastSent(before);
        assertEquals("2", sent.get("isYesNo"));
        // For a not-placed answer, EmpType, EmployerName and joiningdt are sent as empty strings
        // rather than left out.
        assertEquals("", sent.get("EmpType"));
        assertEquals("", sent.get("EmployerName"));
        assertEquals("", sent.get("joiningdt"));
    }

    @Test
    public void checksStopTheSendUntilAnswered() {
        open();
        int before = StubService.store().placements.size();
        AppHost.tap("Submit");
        // Submitting with nothing answered shows the prompt to choose a placement answer.
        assertTrue(AppHost.texts().contains("आपका प्लेसमेंट की  जानकारी चुने"));
        choose("text_is_placement", "Yes");
        choose("text_is_self_or_rojgarmela", "Self");
        AppHost.tap("Submit");
        // split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of occurrences: five required-field errors after answering Yes and Self.
        assertEquals(5, AppHost.texts().split("This field is required", -1).length - 1);
        AppHost.settle();
        // settle runs first, so the unchanged count shows that nothing was sent.
        assertEquals(before, StubService.store().placements.size());
        assertTrue(AppHost.current() instanceof PlacementEntryActivity);
    }
}
