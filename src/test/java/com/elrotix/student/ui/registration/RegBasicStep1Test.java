/*
 * Tests the first registration step, basic details. The caste and religion spinners are filled
 * from the service, with a prompt row ahead of the items, and checks keep next from moving on. A
 * failed caste load leaves the spinner empty and blocks step 2 until a rotation loads it again.
 * Wrong date of birth, mobile, email and adhar values each set an error on their text layout, and
 * correct values carry the answers into the static Registration fields.
 */
package com.elrotix.student.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import com.elrotix.student.Journeys;
import com.elrotix.student.ui.registration.utility.Registration;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class RegBasicStep1Test {

    /**
     * String.valueOf turns a missing error into the text "null", so a comparison against a message
     * fails instead of throwing.
     */
    private static String error(String layoutId) {
        return String.valueOf(AppHost.<TextInputLayout>view(layoutId).getError());
    }

    @Test
    public void listsComeFromTheServiceAndTheChecksHoldBackStep2() {
        Journeys.toPublicHome();
        List<Map<String, String>> castes = StubService.store().castes;
        StubService.store().castes = null; // the caste list fails to load
        AppHost.click("registration_batch_staus");
        assertEquals(0, AppHost.<Spinner>view("ddl_caste").getCount());
        RegistrationSteps.next();
        assertTrue(RegistrationSteps.on(reg_basic_step1.class));
        StubService.store().castes = castes;
        AppHost.rotate();
        // The count is the list size plus one for the prompt row.
        assertEquals(StubService.store().castes.size() + 1, AppHost.<Spinner>view("ddl_caste").getCount());
        assertEquals(StubService.store().religions.size() + 1, AppHost.<Spinner>view("ddl_religion").getCount());

        RegistrationSteps.personal();
        RegistrationSteps.next();
        assertTrue(AppHost.texts().contains("TCA/DCA का चयन करें"));
        AppHost.click("tca");
        // A birth date fourteen years back is refused outright: the field stays empty, which then
        // also raises its empty-field error.
        AppHost.date("dob_edttxt", LocalDate.now().minusYears(14).toString());
        assertEquals("", AppHost.<TextView>view("dob_edttxt").getText().toString());
        AppHost.type("mobile_edttxt", "91234567");
        AppHost.type("emailid_edttxt", "ravi.kumar@example");
        AppHost.type("adhar_edttxt", "345678901239");
        RegistrationSteps.next();
        assertTrue(RegistrationSteps.on(reg_basic_step1.class));
        assertEquals("स्थान को खाली  ना छोड़ें ", error("txt_dob"));
        assertEquals("दस अंक का मोबाइल नंबर डालें  ", error("txt_mobileno"));
        assertEquals("ईमेल आईडी  सही लिखें ", error("txt_email"));
        assertEquals("आधार कार्ड का नंबर गलत है", error("txt_adhaarno"));
        assertTrue(AppHost.texts().contains("अपने आवासीय प्रशिक्षण का चयन करें"));

        AppHost.date("dob_edttxt", "2001-03-15");
        AppHost.type("mobile_edttxt", "9123456780");
        AppHost.type("emailid_edttxt", "ravi.kumar@mail.example-2.co.in");
        // This number differs from the refused one only in its last digit.
        AppHost.type("adhar_edttxt", "345678901238");
        AppHost.click("resi_yes");
        RegistrationSteps.next();
        assertTrue(RegistrationSteps.on(reg_address_step2.class));
        assertEquals("9123456780", Registration.mobile_edttxt);
        assertEquals("2001-03-15", Registration.dob_edttxt);
        assertEquals("2", Registration.caste_edttxt);
        assertEquals("1", Registration.rational_edttxt);
        assertEquals("BPL", Registration.belowgaribi_edttxt);
        assertEquals("1", Registration.is_Residential);
        // Only the length is checked, since the test does not fix the reference number's value.
        assertEquals(36, Registration.refno.length());
    }
}
