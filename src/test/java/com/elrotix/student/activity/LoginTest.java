package com.elrotix.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrotix.student.Journeys;
import com.elrotix.student.activity.until.Global;
import com.elrotix.student.controller.AppController;
import com.elrotix.student.db.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void mpinLoginOpensTheTraineeHomeWithTheRollNumber() {
        Journeys.login("9876500001", "1234");
        assertEquals("R20250001", Global.Rollnumber);
        assertEquals(1, Global.Batchalloted);
        assertEquals("Asha Demo", AppDatabase.getAppDatabase(AppHost.current()).userDetailsDao()
                .getUserDetailsByAndroidid(AppController.getDeviceId(AppHost.current())).getName());
    }

    @Test
    public void wrongMpinShowsTheErrorAndStoresNobody() {
        Journeys.typeLogin("9876500001", "9999");
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("Wrong mobile number or MPIN")));
        assertTrue(AppHost.current() instanceof UserLogin);
        assertEquals(0, AppDatabase.getAppDatabase(AppHost.current()).userDetailsDao().getUserDetailsCount());
    }
}
