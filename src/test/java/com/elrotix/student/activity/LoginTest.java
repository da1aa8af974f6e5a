/*
 * Robolectric tests of the login screen. They drive it as a user does through AppHost and
 * Journeys, then check the screen shown, the saved user row and the Global fields that login
 * fills. The cases are a good M-PIN, a wrong one, field validation, an unregistered number, the
 * OTP path for a trainee with no M-PIN, and a restart with a saved user. The mobile number picks
 * which trainee the service data returns, so the expected names, roll numbers and PINs must match
 * that data.
 */
package com.elrotix.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.elrotix.student.Journeys;
import com.elrotix.student.R;
import com.elrotix.student.activity.until.Global;
import com.elrotix.student.controller.AppController;
import com.elrotix.student.dashboard.MainDashboardActivity;
import com.elrotix.student.db.AppDatabase;
import com.elrotix.student.ui.registration.SetPINActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void mpinLoginOpensTheTraineeHomeWithTheRollNumber() {
        Journeys.login("9876500001", "1234");
        // Login fills these static Global fields; the test reads them once the trainee home is
        // open.
        assertEquals("R20250001", Global.Rollnumber);
        assertEquals(1, Global.Batchalloted);
        // The saved user is keyed by this device's id, so the lookup goes through
        // AppController.getDeviceId of the current activity.
        assertEquals("Asha Demo", AppDatabase.getAppDatabase(AppHost.current()).userDetailsDao()
                .getUserDetailsByAndroidid(AppController.getDeviceId(AppHost.current())).getName());
    }

    @Test
    public void wrongMpinShowsTheErrorAndStoresNobody() {
        Journeys.typeLogin("9876500001", "9999");
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("Wrong mobile number or MPIN")));
        assertTrue(AppHost.current() instanceof UserLogin);
        // A failed login must keep UserLogin open and leave the user table empty.
        assertEquals(0, AppDatabase.getAppDatabase(AppHost.current()).userDetailsDao().getUserDetailsCount());
    }

    @Test
    public void emptyOrShortMobileAndMpinShowTheirErrors() {
        toLogin();
        // Each click checks one rule in turn: empty mobile, short mobile, then, once the number is
        // accepted, empty and short M-PIN.
        AppHost.click("cirLoginButton");
        assertEquals("Enter mobile number", error("txt_uname"));
        AppHost.type("txt_uname", "98765");
        AppHost.click("cirLoginButton");
        // "98765" has five digits, so the ten-digit check fails rather than the empty check.
        assertEquals("Enter a correct 10-digit mobile number", error("txt_uname"));
        AppHost.type("txt_uname", "9876500001");
        AppHost.click("cirLoginButton");
        // Two clicks are needed: as in Journeys.typeLogin, the first click with a valid number
        // leads to the M-PIN field, and the second submits it empty.
        AppHost.click("cirLoginButton");
        assertEquals("Enter MPIN", error("txt_pass"));
        AppHost.type("txt_pass", "12");
        AppHost.click("cirLoginButton");
        assertEquals("MPIN must be 4 digits", error("txt_pass"));
    }

    @Test
    public void unknownMobileIsToldItIsNotRegistered() {
        toLogin();
        AppHost.type("txt_uname", "9123456780");
        AppHost.click("cirLoginButton");
        assertEquals("This mobile number is not registered", ShadowToast.getTextOfLatestToast());
        // The M-PIN box stays hidden because the number never passed the first step.
        assertFalse(AppHost.current().findViewById(R.id.textInputMPIN).isShown());
    }

    @Test
    public void withoutMpinAResentOtpLeadsToANewMpinThatLogsIn() {
        toLogin();
        AppHost.type("txt_uname", "7654300004");
        AppHost.click("cirLoginButton");
        assertTrue(AppHost.texts().contains("You have no MPIN yet"));
        AppHost.click("confirm_button");
        AppHost.click("txt_resendotp");
        assertTrue(AppHost.texts().contains("(toast) OTP sent"));
        String otp = StubService.lastOtp("7654300004");
        // Picks a code that surely differs from the real OTP: 1111 when the real one is 0000,
        // otherwise 0000, so the wrong-code path runs before the right one.
        typeOtp(otp.equals("0000") ? "1111" : "0000");
        assertTrue(AppHost.texts().contains("Please Try Again."));
        typeOtp(otp);
        assertTrue(AppHost.current() instanceof SetPINActivity);
        // These four taps set the M-PIN that is typed as 1357 below.
        for (String digit : new String[] {"pinone", "pinthree", "pinfive", "pinsaven"}) {
            AppHost.click(digit);
        }
        // After the PIN is set the app is back on UserLogin, so the number must be entered again.
        assertTrue(AppHost.current() instanceof UserLogin);
        AppHost.type("txt_uname", "7654300004");
        AppHost.click("cirLoginButton");
        AppHost.type("txt_pass", "1357");
        AppHost.click("cirLoginButton");
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("Login successful")));
        AppHost.click("confirm_button");
        assertTrue(AppHost.waitFor(() -> AppHost.current() instanceof MainDashboardActivity));
        assertEquals("Deepa Placeholder", AppDatabase.getAppDatabase(AppHost.current()).userDetailsDao()
                .getUserDetailsByAndroidid(AppController.getDeviceId(AppHost.current())).getName());
    }

    @Test
    public void aNewStartWithAStoredUserRestoresTheSession() {
        Journeys.login("9876500002", "2345");
        // The saved user row should take the new start straight to the trainee home and refill the
        // Global fields.
        AppHost.restart();
        assertTrue(AppHost.waitFor(() -> AppHost.current() instanceof MainDashboardActivity));
        assertEquals("R20250002", Global.Rollnumber);
        assertEquals(1, Global.Batchalloted);
    }

    /**
     * Follows the same drawer path as Journeys.typeLogin but stops before any field is typed.
     */
    private static void toLogin() {
        Journeys.toPublicHome();
        AppHost.tap("Menu");
        AppHost.click("ll_logout");
    }

    private static String error(String field) {
        // String.valueOf turns a missing error into the text "null", so a failing assert prints
        // that instead of throwing.
        return String.valueOf(AppHost.<EditText>view(field).getError());
    }

    private static void typeOtp(String otp) {
        // Types one digit into each of inputCode1 to inputCode4; otp must have at least four
        // characters or substring throws.
        for (int i = 0; i < 4; i++) {
            AppHost.type("inputCode" + (i + 1), otp.substring(i, i + 1));
        }
        AppHost.click("btn_next");
    }
}
