/*
 * Tests registration entry by mobile number from the public home. A new number gets an OTP, which
 * the test reads from the StubService after a resend and types digit by digit before choosing an
 * M-PIN. A number with an M-PIN goes to the PIN screen, and a registered number only gets a toast.
 * Both success paths end on the short form, opened with the mobile and the M-PIN as intent extras.
 */
package com.elrotix.student.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrotix.student.Journeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class RegOTPSendActivityTest {

    @Test
    public void newMobileVerifiesAResentOtpSetsAnMpinAndOpensTheShortForm() {
        send("9000011111");
        // the OTP reaches the phone alone, not the app
        assertEquals("", AppHost.current().getIntent().getStringExtra("OTP_code"));
        AppHost.click("txt_resendotp");
        assertTrue(AppHost.texts().contains("(toast) OTP sent"));
        String otp = StubService.lastOtp("9000011111");
        // The four digits go into inputCode1 to inputCode4, so the OTP is expected to be exactly
        // four characters long; a shorter one makes substring throw.
        for (int i = 0; i < 4; i++) {
            AppHost.type("inputCode" + (i + 1), otp.substring(i, i + 1));
        }
        AppHost.click("btn_next");
        keys("pintwo", "pinfour", "pinsix", "pineight");
        assertShortForm("9000011111", "2468");
    }

    @Test
    public void mobileWithAnMpinOpensTheShortFormOnlyWithTheRightOne() {
        send("9988700005");
        assertTrue(AppHost.current() instanceof PinVerificationActivity);
        // the service checks the M-PIN and never sends it
        assertEquals("", AppHost.current().getIntent().getStringExtra("pin_code"));
        keys("pinone", "pinone", "pinone", "pinone");
        assertTrue(AppHost.texts().contains("आपका M-PIN गलत है"));
        AppHost.click("confirm_button");
        // Four cancels clear the four wrong digits before 5678 is keyed in.
        keys("pin_cancel", "pin_cancel", "pin_cancel", "pin_cancel", "pinfive", "pinsix", "pinsaven", "pineight");
        assertShortForm("9988700005", "5678");
    }

    @Test
    public void registeredMobileIsToldItIsAlreadyRegistered() {
        send("9876500001");
        // The toast text is the only sign of the refusal, since the screen does not change.
        assertEquals("You are already registered", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.current() instanceof RegOTPSendActivity);
    }

    private static void send(String mobile) {
        Journeys.toPublicHome();
        AppHost.click("User_Registration_cardview");
        AppHost.type("mobile_edttxt", mobile);
        AppHost.click("btn_next");
    }

    /**
     * Presses the keypad buttons in the given order, one click each.
     */
    private static void keys(String... ids) {
        for (String id : ids) {
            AppHost.click(id);
        }
    }

    /** The short form opened with the mobile and the M-PIN under the keys it reads. */
    private static void assertShortForm(String mobile, String pin) {
        assertTrue(AppHost.current() instanceof RegistrationShortForm);
        assertEquals(mobile, AppHost.current().getIntent().getStringExtra("user_mob"));
        assertEquals(pin, AppHost.current().getIntent().getStringExtra("pin_code"));
    }
}
