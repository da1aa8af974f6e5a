/*
 * Checks step 4 of the long registration: RegistrationSteps drives steps 1 to 3 with fixed data. A
 * technical qualification is then entered with a pass-out year one past the current year, which
 * must raise the field error and store nothing. With the current year it must be saved under the
 * registration's reference number, listed, and let the user reach step 5.
 */
package com.elrotix.student.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class RegTechqualiStep4Test {

    @Test
    public void aQualificationPassedUpToThisYearIsSavedAndListedFromTheService() {
        // Read from the clock at run time, so the accepted upper bound follows the calendar and
        // year + 1 is just past it.
        int year = LocalDate.now().getYear();
        RegistrationSteps.toStep(reg_techquali_step4.class);
        AppHost.type("qualificationname_edttxt", "ITI");
        AppHost.type("branchname", "Electrician");
        AppHost.type("duration_edttxt", "2 years");
        AppHost.type("univercityname", "NCVT");
        AppHost.type("passoutyear", String.valueOf(year + 1));
        AppHost.type("percentage", "72");
        AppHost.click("btn_teceduadd");
        assertEquals("1950 से " + year + " के बीच होना चाहिए ", String.valueOf(AppHost.<EditText>view("passoutyear").getError()));
        assertEquals(0, RegistrationSteps.saved(StubService.store().technicalRows).size());

        AppHost.type("passoutyear", String.valueOf(year));
        AppHost.click("btn_teceduadd");
        AppHost.tap("OK");
        assertEquals(1, RegistrationSteps.saved(StubService.store().technicalRows).size());
        assertEquals(1, RegistrationSteps.rows("technicaleducationlist_view"));
        // The row text runs name, branch, university, duration, year, which is not the order the
        // fields were typed.
        assertTrue(AppHost.texts().contains("ITI\nElectrician\nNCVT\n2 years\n" + year));

        RegistrationSteps.next();
        assertTrue(RegistrationSteps.on(reg_coursedone_step5.class));
    }
}
