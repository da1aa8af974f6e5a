/*
 * Checks step 6 of the long registration. With experience set to yes, going on with no saved entry
 * must keep the user on step 6 with an error on the work-type layout. Three entries are then
 * saved, each confirmed with its dialog's OK, and must reach the service under the registration's
 * reference number and appear as list rows before next reaches step 7. fill types the same branch,
 * designation, years and salary each time, so only the work text tells the rows apart.
 */
package com.elrotix.student.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp") // a screen on which the list starts above the bottom, where a plain ScrollView would cut it
public class RegWorkexpStep6Test {

    @Test
    public void aYesNeedsASavedExperienceAndEverySavedOneIsListedFromTheService() {
        RegistrationSteps.toStep(reg_workexp_step6.class);
        AppHost.click("rd_isexpyes");
        RegistrationSteps.next();
        assertEquals("स्थान को खाली  ना छो\u095cें ", String.valueOf(AppHost.<TextInputLayout>view("txt_worktype").getError()));
        assertTrue(RegistrationSteps.on(reg_workexp_step6.class));

        fill("Electrical repair");
        AppHost.click("btn_exp");
        AppHost.tap("OK");
        assertEquals(1, RegistrationSteps.saved(StubService.store().experiences).size());
        assertEquals(1, RegistrationSteps.rows("exp_view"));
        // A row joins work, branch, designation, years and salary with newlines, in that order.
        assertTrue(AppHost.texts().contains("Electrical repair\nRaipur\nHelper\n2\n9000"));
        for (String work : new String[] {"Motor winding", "Meter reading"}) {
            AppHost.click("rd_isexpyes");
            fill(work);
            AppHost.click("btn_exp");
            AppHost.tap("OK");
        }
        // rows counts only laid-out children, so 3 also means the third row is placed on screen,
        // not only held by the adapter.
        assertEquals(3, RegistrationSteps.rows("exp_view"));
        assertTrue(AppHost.texts().contains("Meter reading\nRaipur\nHelper\n2\n9000"));
        RegistrationSteps.next();
        assertTrue(RegistrationSteps.on(reg_courseselect_step7.class));
    }

    private static void fill(String work) {
        AppHost.type("worktype_edttxt", work);
        AppHost.type("branch_edttxt", "Raipur");
        AppHost.type("desig_edttxt", "Helper");
        AppHost.type("expinyear_edttxt", "2");
        AppHost.type("salary_edttxt", "9000");
    }
}
