/*
 * Tests the one-to-one counselling form opened from the drawer's ll_counceling item. fill() sets
 * every field, with fixed values for all except name and mobile, and btn_bdnext submits. A saved
 * request appears in the store's counsellings list. From the public home the request is stored and
 * confirming opens reg_coursedone_step5. From the feedback screen, a nine-digit mobile is rejected
 * and nothing is stored until a ten-digit one is typed.
 */
package com.elrotix.student.ui.counseling.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrotix.student.Journeys;
import com.elrotix.student.ui.placementsupport.feedback_main;
import com.elrotix.student.ui.registration.reg_coursedone_step5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class RegisterForOneToOneCounsellingTest {

    /**
     * Fills every form field. The date goes through AppHost.date, the female radio is clicked, and
     * the two income-related fields get different values so their key mapping can be checked.
     */
    private static void fill(String name, String mobile) {
        AppHost.type("applicant_name_edttxt", name);
        AppHost.type("fathername_edtxt", "Ravi Kumar");
        AppHost.type("mothername_edttxt", "Sita Devi");
        AppHost.click("rb_female");
        AppHost.date("dob_edttxt", "2001-03-05");
        AppHost.type("present_address", "4 Lake Lane, Nadipur");
        AppHost.type("permanent_address", "9 Hill Road, Nadipur");
        AppHost.type("mobile_edttxt", mobile);
        AppHost.type("emailid_edttxt", "meena@Mail-2.example.co.in");
        AppHost.type("education_qualification", "12th");
        AppHost.type("skill_qualification", "Tailoring");
        AppHost.type("family_income_edttxt", "90000");
        AppHost.type("current_status", "Studying");
        AppHost.type("interest_area", "Garments");
        AppHost.type("work_area", "Nadipur");
        AppHost.type("work_outside", "Yes");
        AppHost.type("family_buss_edttxt", "Farming");
        AppHost.type("minimumsalary_edttxt", "10000");
        AppHost.type("otheriniformation_edttxt", "None");
    }

    @Test
    public void fromThePublicHomeTheRequestIsStoredThenStepFiveOpens() {
        Journeys.toPublicHome();
        AppHost.tap("Menu");
        AppHost.click("ll_counceling");
        fill("Meena Kumari", "9123456780");
        AppHost.click("btn_bdnext");
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("Save Successfull")));
        assertEquals(1, StubService.store().counsellings.size());
        Map<String, String> sent = StubService.store().counsellings.get(0);
        assertEquals("Meena Kumari", sent.get("name"));
        // Choosing rb_female is sent as gender "F".
        assertEquals("F", sent.get("gender"));
        assertEquals("2001-03-05", sent.get("dob"));
        assertEquals("9123456780", sent.get("mobileno"));
        // family_income_edttxt's 90000 is sent under familyincome, and family_buss_edttxt's
        // "Farming" under family_income; these two assertions pin down that key mapping.
        assertEquals("90000", sent.get("familyincome"));
        assertEquals("Farming", sent.get("family_income"));
        AppHost.click("confirm_button");
        assertTrue(AppHost.current() instanceof reg_coursedone_step5);
    }

    @Test
    public void fromTheFeedbackScreenTheChecksHoldItUntilTheMobileIsRight() {
        Journeys.toPublicHome();
        AppHost.tap("Menu");
        AppHost.tap("Feedback");
        assertTrue(AppHost.current() instanceof feedback_main);
        AppHost.tap("Menu");
        AppHost.click("ll_counceling");
        // The nine-digit 912345678 brings up the ten-digit mobile message.
        fill("Kavita Rao", "912345678");
        AppHost.click("btn_bdnext");
        assertTrue(AppHost.texts().contains("दस अंक का मोबाइल नंबर डालें"));
        // settle lets pending work finish, so the empty store shows that the rejected form sent
        // nothing.
        AppHost.settle();
        assertEquals(0, StubService.store().counsellings.size());
        // Retyping only the mobile is enough, because the other fields keep their earlier values.
        AppHost.type("mobile_edttxt", "9123456781");
        AppHost.click("btn_bdnext");
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("Save Successfull")));
        assertEquals("Kavita Rao", StubService.store().counsellings.get(0).get("name"));
    }
}
