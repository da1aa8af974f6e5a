package com.elrotix.student.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import com.elrotix.student.ui.registration.utility.Registration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class RegCourseselectStep7Test {

    @Test
    public void theCoursesOfTheChosenSectorComeFromTheService() {
        RegistrationSteps.toStep(reg_courseselect_step7.class);
        assertEquals(StubService.store().sectors.size() + 1, AppHost.<Spinner>view("ddl_sector").getCount());
        RegistrationSteps.next();
        assertTrue(RegistrationSteps.on(reg_courseselect_step7.class));

        AppHost.pick("ddl_sector", "Apparel");
        assertEquals(3, AppHost.<Spinner>view("ddl_coursename").getCount());
        AppHost.pick("ddl_coursename", "Hand Embroiderer");
        assertEquals("C202", AppHost.<TextView>view("coursecode").getText().toString());
        AppHost.pick("ddl_district1", "Yes");
        RegistrationSteps.next();
        assertTrue(RegistrationSteps.on(reg_oldtraining_step8.class));
        assertEquals("C202", Registration.selectwithcourse);
        assertEquals("Y", Registration.Is_Trained_Out_Dist);
    }
}
