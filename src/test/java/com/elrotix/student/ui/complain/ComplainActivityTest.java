/*
 * Tests the complaint form opened from a dashboard drawer's ll_complain item. send() fills it
 * through fill(), submits, waits for the saved message, confirms, and expects to end on
 * MainDashboardActivity. The stored complaint map is then compared with what was typed. A
 * logged-in trainee's header greets them by name, while a guest's header shows the app name next
 * to a Login item. The third test checks each field's error text, that correcting some fields
 * clears only their errors, and that nothing is stored while any check still fails.
 */
package com.elrotix.student.ui.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elrotix.student.Journeys;
import com.elrotix.student.dashboard.MainDashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class ComplainActivityTest {

    /**
     * This is the error text the form sets on required fields left empty, and it is shared by
     * district, name and subject.
     */
    private static final String BLANK = "स्थान को खाली  ना छोड़ें ";

    @Test
    public void aTraineesComplaintIsStoredAndLeadsToTheTraineeHome() {
        Journeys.toRegistration("8765400003", "3456");
        // The address with capitals, a hyphen and a multi-part domain passes the email check and
        // is stored unchanged.
        send("8765400003", "chetan@Mail-2.example.co.in");
        // Map.of equality covers every key, so an extra or missing field in the stored complaint
        // fails the test; district Nadipur is stored as distid 101.
        assertEquals(Map.of("distid", "101", "name", "Chetan Example", "mobile", "8765400003",
                "email", "chetan@Mail-2.example.co.in", "subject", "The lab has no power backup"), StubService.store().complaints.get(0));
        assertEquals("Welcome: Chetan Example", text("tv_headername"));
    }

    @Test
    public void aGuestsComplaintLeadsToTheTraineeHomeWithoutAName() {
        // Without a login, the public home's drawer item ll_home is the starting point for send().
        Journeys.toPublicHome();
        AppHost.tap("Menu");
        AppHost.click("ll_home");
        send("9123456780", "guest@example.com");
        assertEquals(1, StubService.store().complaints.size());
        assertEquals("Login", ((TextView) AppHost.current().findViewById(com.elrotix.student.R.id.tv_logout)).getText().toString());
        assertEquals(AppHost.current().getString(com.elrotix.student.R.string.app_name), text("tv_headername"));
    }

    @Test
    public void theFormsChecksStopTheSending() {
        Journeys.toRegistration("9876500001", "1234");
        AppHost.tap("Menu");
        AppHost.click("ll_complain");
        AppHost.click("btnSubmit");
        assertEquals(BLANK, error("text_district"));
        assertEquals(BLANK, error("name_edttxt"));
        assertEquals("दस अंक का मोबाइल नंबर डालें  ", error("mobile_edttxt"));
        assertEquals("ईमेल आईडी  सही लिखें ", error("emailid_edttxt"));
        assertEquals(BLANK, error("subject_edttxt"));
        // A five-digit mobile and an address with no dot after the @ still fail their checks,
        // while district, name and subject now pass.
        fill("98765", "asha@example");
        AppHost.click("btnSubmit");
        assertNull(error("text_district"));
        assertNull(error("name_edttxt"));
        assertEquals("दस अंक का मोबाइल नंबर डालें  ", error("mobile_edttxt"));
        assertEquals("ईमेल आईडी  सही लिखें ", error("emailid_edttxt"));
        assertNull(error("subject_edttxt"));
        // With two checks still failing, nothing reaches the store and the form stays open.
        assertTrue(StubService.store().complaints.isEmpty());
        assertTrue(AppHost.current() instanceof ComplainActivity);
    }

    /** From a dashboard's drawer: the complaint form filled in and sent, the success confirmed. */
    private static void send(String mobile, String email) {
        AppHost.tap("Menu");
        AppHost.click("ll_complain");
        fill(mobile, email);
        AppHost.click("btnSubmit");
        // waitFor keeps polling, because the success message may appear only after the send
        // completes.
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("आपका शिकायत या सुझाव का डाटा सूरक्षित हो गया है")));
        AppHost.click("confirm_button");
        assertTrue(AppHost.current() instanceof MainDashboardActivity);
    }

    /**
     * Picks district Nadipur from District_list_view, then types the fixed name and subject along
     * with the given mobile and email.
     */
    private static void fill(String mobile, String email) {
        AppHost.click("text_district");
        AppHost.pick("District_list_view", "Nadipur");
        AppHost.type("name_edttxt", "Chetan Example");
        AppHost.type("mobile_edttxt", mobile);
        AppHost.type("emailid_edttxt", email);
        AppHost.type("subject_edttxt", "The lab has no power backup");
    }

    private static String text(String id) {
        return AppHost.<TextView>view(id).getText().toString();
    }

    /**
     * Returns a field's error text, or null when none is set, so asserting null shows that a check
     * has cleared.
     */
    private static String error(String id) {
        CharSequence error = AppHost.<TextView>view(id).getError();
        return error == null ? null : error.toString();
    }
}
