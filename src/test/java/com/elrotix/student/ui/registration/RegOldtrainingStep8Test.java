/*
 * Tests the old-training step. A yes answer opens sector, course, district, VTP, result,
 * certificate and date pickers, and saving sends one row to the StubService, which is then listed
 * by its names. An end date before the start date is refused with an error and saves nothing.
 */
package com.elrotix.student.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class RegOldtrainingStep8Test {

    @Test
    public void aYesSavesTheTrainingAtAVtpOfTheDistrictListedWithItsNames() {
        RegistrationSteps.toStep(reg_oldtraining_step8.class);
        AppHost.click("rd_oldtryes");
        AppHost.pick("ddl_sector", "Apparel");
        AppHost.pick("ddl_coursename", "Hand Embroiderer");
        AppHost.pick("ddl_sector", "Electronics"); // the course list keeps its position: Solar Panel
        AppHost.pick("ddl_dist", "Nadipur");
        AppHost.pick("ddl_vtp", "Sunrise");
        // Sunrise was second in Nadipur, so the kept position picks Hilltop; the 3 entries are the
        // two Parvatgarh VTPs and a prompt row.
        AppHost.pick("ddl_dist", "Parvatgarh"); // the VTP list keeps its position: Hilltop
        assertEquals(3, AppHost.<Spinner>view("ddl_vtp").getCount());
        AppHost.pick("ddl_result", "अनुत्तीर्ण");
        AppHost.pick("ddl_certify", "No");
        AppHost.date("fromdate", "2023-06-01");
        AppHost.date("todate", "2023-02-01");
        AppHost.click("btn_oldtraining");
        assertEquals("प्रशिक्षण समाप्त प्रशिक्षण प्रारंभ से ब\u095cा नही होना चाहिए ",
                String.valueOf(AppHost.<TextInputLayout>view("txt_trendate").getError()));
        assertEquals(0, RegistrationSteps.saved(StubService.store().oldTrainings).size());

        AppHost.date("fromdate", "2022-11-01");
        AppHost.click("btn_oldtraining");
        AppHost.tap("OK");
        Map<String, String> row = RegistrationSteps.saved(StubService.store().oldTrainings).get(0);
        // The saved row holds codes, not names: S03 and C302 for the sector and course, 102 and
        // V04 for the district and VTP, the dates as picked, then Fail and N.
        assertEquals("S03 C302 102 V04 2022-11-01 2023-02-01 Fail N", String.join(" ", row.get("i_sector"), row.get("i_course"),
                row.get("i_DistCode"), row.get("i_VTP"), row.get("i_Training_Start"), row.get("i_Training_End"),
                row.get("i_Result"), row.get("i_Is_Certificat")));
        assertEquals(1, RegistrationSteps.rows("cssdaskill_view"));
        assertTrue(AppHost.texts().contains("Electronics\nSolar Panel Installation Technician\nParvatgarh\nHilltop Private Vocational Academy\nFail"));

        // With one training already saved, a failed sector load and a save pressed with nothing
        // picked still let next reach step 9.
        StubService.store().sectors = null; // the sector list fails to load
        AppHost.rotate();
        AppHost.click("rd_oldtryes");
        AppHost.click("btn_oldtraining");
        RegistrationSteps.next();
        assertTrue(RegistrationSteps.on(reg_picupload_step9.class));
    }
}
