/*
 * Tests the course choice step. The sector spinner comes from the service, and a picked sector
 * loads its courses. The picked course shows its code and is stored, together with the
 * out-of-district answer, when the step is left.
 */
package com.elrotix.student.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import com.elrotix.student.ui.registration.utility.Registration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class RegCourseselectStep7Test {

    @Test
    public void theCoursesOfTheChosenSectorComeFromTheService() {
        RegistrationSteps.toStep(reg_courseselect_step7.class);
        List<Map<String, String>> sectors = StubService.store().sectors;
        StubService.store().sectors = null; // the sector list fails to load
        // The rotation reloads the now-null sector list, so next stays here. After the store is
        // restored, a second rotation fills the spinner with the sectors plus a prompt row.
        AppHost.rotate();
        RegistrationSteps.next();
        assertTrue(RegistrationSteps.on(reg_courseselect_step7.class));
        StubService.store().sectors = sectors;
        AppHost.rotate();
        assertEquals(StubService.store().sectors.size() + 1, AppHost.<Spinner>view("ddl_sector").getCount());
        RegistrationSteps.next();
        assertTrue(RegistrationSteps.on(reg_courseselect_step7.class));

        AppHost.pick("ddl_sector", "Apparel");
        assertEquals(3, AppHost.<Spinner>view("ddl_coursename").getCount());
        AppHost.pick("ddl_coursename", "Hand Embroiderer");
        assertEquals("C202", AppHost.<TextView>view("coursecode").getText().toString());
        AppHost.pick("ddl_sector", "Electronics"); // its list keeps the course spinner's position: Solar Panel
        // Kept at the same position, the course now resolves to C302, which is also the code saved
        // below.
        assertEquals("C302", AppHost.<TextView>view("coursecode").getText().toString());
        // Yes on this spinner is stored as Y in Is_Trained_Out_Dist.
        AppHost.pick("ddl_district1", "Yes");
        RegistrationSteps.next();
        assertTrue(RegistrationSteps.on(reg_oldtraining_step8.class));
        assertEquals("C302", Registration.selectwithcourse);
        assertEquals("Y", Registration.Is_Trained_Out_Dist);
    }
}
