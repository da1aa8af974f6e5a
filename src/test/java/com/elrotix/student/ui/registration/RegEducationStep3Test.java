/*
 * Tests the education step. The exam names come from the service, each row is saved to it with OK
 * and then listed, and the pass-out year must lie between 1950 and the current year. With no rows
 * saved, next stays on the step; after two rows are saved it moves on.
 */
package com.elrotix.student.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class RegEducationStep3Test {

    @Test
    public void rowsPassedUpToThisYearAreSavedAndListedFromTheService() {
        // Read once, so the expected error message and the row text use the same year the screen
        // checks against.
        int year = LocalDate.now().getYear();
        RegistrationSteps.toStep3();
        List<Map<String, String>> educations = StubService.store().educations;
        StubService.store().educations = null; // the exam list fails to load
        AppHost.rotate();
        AppHost.click("btn_eduadd");
        assertTrue(RegistrationSteps.on(reg_education_step3.class));
        StubService.store().educations = educations;
        AppHost.rotate();
        RegistrationSteps.next();
        assertTrue(RegistrationSteps.on(reg_education_step3.class));

        AppHost.pick("ddl_examname", "12th pass");
        AppHost.type("passoutyear_edttxt", String.valueOf(year + 1));
        AppHost.type("boardname_edttxt", "CGBSE");
        AppHost.type("boardpercentage_edttxt", "78");
        AppHost.click("btn_eduadd");
        // year + 1 is the first value past the upper bound, so the error names the current year
        // and nothing is saved.
        assertEquals("1950 से " + year + " के बीच होना चाहिए ",
                String.valueOf(AppHost.<TextInputLayout>view("txt_examyear").getError()));
        assertEquals(0, RegistrationSteps.saved(StubService.store().educationRows).size());

        AppHost.type("passoutyear_edttxt", String.valueOf(year));
        AppHost.click("btn_eduadd");
        AppHost.tap("OK");
        RegistrationSteps.education("10th pass", "2019");
        assertEquals(2, RegistrationSteps.saved(StubService.store().educationRows).size());
        assertEquals(2, RegistrationSteps.rows("educationlist_view"));
        assertTrue(AppHost.texts().contains("12th pass\nCGBSE\n78\n" + year));
        // After the 12th and 10th rows are saved, the stored qualification code is 3.
        assertEquals("3", Registration.qualificationcode);

        RegistrationSteps.next();
        assertTrue(RegistrationSteps.on(reg_techquali_step4.class));
    }
}
