/*
 * Tests of the registration dashboard. Its cards and drawer rows must open their screens, the
 * guideline rows must hand a PDF address to an outside app, a guest must be sent to login by the
 * gated cards, and a trainee without a batch must get a dialog instead of the ID card. opens
 * clicks, checks the exact screen class, then goes back and checks that the dashboard is shown
 * again, so each step starts from the same place.
 */
package com.elrotix.student.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrotix.student.Journeys;
import com.elrotix.student.activity.ProfileActivity;
import com.elrotix.student.activity.UserLogin;
import com.elrotix.student.ui.complain.ComplainActivity;
import com.elrotix.student.ui.counseling.activity.CourseDetailActivity;
import com.elrotix.student.ui.registration.MapsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void cardsAndDrawerRowsOpenTheirScreens() {
        Journeys.toRegistration("9876500001", "1234");
        opens("course_detail", CourseDetailActivity.class);
        opens("vtp_list_card", MapsActivity.class);
        AppHost.click("scheme_guideline");
        // lastExternal reads the newest intent in AppHost.external, so this check must come right
        // after the click.
        assertEquals("http://skills-portal.example/Global/NEW_Guideline_MMKVY.pdf", lastExternal());
        for (Object[] row : new Object[][] {{"ll_vtplist", MapsActivity.class}, {"ll_availiablecourse", CourseDetailActivity.class},
                {"ll_complain", ComplainActivity.class}, {"ll_profile", ProfileActivity.class}}) {
            // The drawer is reopened for every row in the table.
            AppHost.tap("Menu");
            opens((String) row[0], (Class<?>) row[1]);
        }
        AppHost.tap("Menu");
        AppHost.click("ll_dcaguideline");
        assertEquals("http://skills-portal.example/Global/DCA_Guideline.pdf", lastExternal());
    }

    @Test
    public void aGuestIsSentToLoginByTheStatusAndIdCardCards() {
        Journeys.toPublicHome();
        AppHost.tap("Menu");
        // ll_home must lead the guest to a Dashboard, the class that opens expects to come back
        // to.
        AppHost.click("ll_home");
        opens("registration_batch_staus", UserLogin.class);
        opens("idcard_cardview", UserLogin.class);
    }

    @Test
    public void withoutABatchTheIdCardCardShowsTheBatchDialog() {
        // This trainee has no batch; the placement and section tests use the same number for that
        // case.
        Journeys.toRegistration("8765400003", "3456");
        AppHost.click("idcard_cardview");
        assertTrue(AppHost.texts().contains("Your batch has not been created yet"));
        assertTrue(AppHost.current() instanceof Dashboard);
    }

    private static void opens(String card, Class<?> screen) {
        AppHost.click(card);
        // This compares the exact class rather than using instanceof, so a subclass would fail.
        assertEquals(screen, AppHost.current().getClass());
        AppHost.back();
        assertTrue(AppHost.current() instanceof Dashboard);
    }

    private static String lastExternal() {
        // If no outside intent was recorded, the index is -1 and get throws.
        return AppHost.external.get(AppHost.external.size() - 1).getDataString();
    }
}
