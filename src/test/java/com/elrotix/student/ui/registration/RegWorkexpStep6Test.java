package com.elrotix.student.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class RegWorkexpStep6Test {

    @Test
    public void aYesNeedsASavedExperienceWhichIsListedFromTheService() {
        RegistrationSteps.toStep(reg_workexp_step6.class);
        AppHost.click("rd_isexpyes");
        RegistrationSteps.next();
        assertEquals("स्थान को खाली  ना छो\u095cें ", String.valueOf(AppHost.<TextInputLayout>view("txt_worktype").getError()));
        assertTrue(RegistrationSteps.on(reg_workexp_step6.class));

        AppHost.type("worktype_edttxt", "Electrical repair");
        AppHost.type("branch_edttxt", "Raipur");
        AppHost.type("desig_edttxt", "Helper");
        AppHost.type("expinyear_edttxt", "2");
        AppHost.type("salary_edttxt", "9000");
        AppHost.click("btn_exp");
        AppHost.tap("OK");
        assertEquals(1, RegistrationSteps.saved(StubService.store().experiences).size());
        assertEquals(1, RegistrationSteps.rows("exp_view"));
        assertTrue(AppHost.texts().contains("Electrical repair\nRaipur\nHelper\n2\n9000"));
        RegistrationSteps.next();
        assertTrue(RegistrationSteps.on(reg_courseselect_step7.class));
    }
}
