/*
 * Tests the previous-skill step. A yes answer needs the skill details and a certificate choice,
 * and the step is left only after at least one skill has been saved to the service. Each save is
 * confirmed with OK, stored in the StubService store and shown as a list row whose text puts
 * skill, sector and course name on separate lines.
 */
package com.elrotix.student.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp") // a screen on which the list starts above the bottom, where a plain ScrollView would cut it
public class RegCoursedoneStep5Test {

    @Test
    public void aYesNeedsASavedSkillAndEverySavedSkillIsListedFromTheService() {
        RegistrationSteps.toStep(reg_coursedone_step5.class);
        RegistrationSteps.next();
        assertTrue(AppHost.texts().contains("विकल्प का चयन करें"));
        AppHost.click("rd_prevyes");
        fill("Wiring");
        RegistrationSteps.next();
        assertTrue(AppHost.texts().contains("प्रमाणपत्र का चयन करें"));
        AppHost.click("btn_prevtraining");
        // Pressing save before a certificate is chosen starts no request, so no progress message
        // appears.
        assertTrue(!AppHost.texts().contains("Please wait"));
        AppHost.click("rg_certificate_yes");
        RegistrationSteps.next();
        assertTrue(RegistrationSteps.on(reg_coursedone_step5.class));

        AppHost.click("btn_prevtraining");
        AppHost.tap("OK");
        assertEquals(1, RegistrationSteps.saved(StubService.store().gainedSkills).size());
        assertEquals(1, RegistrationSteps.rows("gainedskilllist_view"));
        assertTrue(AppHost.texts().contains("Wiring\nElectrical\nHouse wiring"));
        for (String skill : new String[] {"Plumbing", "Welding"}) {
            AppHost.click("rd_prevyes");
            fill(skill);
            AppHost.click("rg_certificate_yes");
            AppHost.click("btn_prevtraining");
            AppHost.tap("OK");
        }
        // The one earlier row plus the two saved in the loop gives three rows.
        assertEquals(3, RegistrationSteps.rows("gainedskilllist_view"));
        assertTrue(AppHost.texts().contains("Welding\nElectrical\nHouse wiring"));
        RegistrationSteps.next();
        assertTrue(RegistrationSteps.on(reg_workexp_step6.class));
    }

    /**
     * The sector, course and two option fields are the same each time; only the skill text
     * changes.
     */
    private static void fill(String skill) {
        AppHost.type("edttxt_skilldetail", skill);
        AppHost.type("sector_edttxt", "Electrical");
        AppHost.type("coursename_edttxt", "House wiring");
        AppHost.type("edttxt_option1", "Wiring houses");
        AppHost.type("edttxt_option2", "6 months");
    }
}
