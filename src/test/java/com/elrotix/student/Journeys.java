package com.elrotix.student;

import static org.junit.Assert.assertTrue;

import com.elrotix.student.dashboard.DashboardHome;
import com.elrotix.student.dashboard.MainDashboardActivity;

import stubhost.AppHost;

/** Steps from the app's start that many tests share, done as the user does them. */
public final class Journeys {
    private Journeys() {
    }

    /** First start: English, the slides skipped, up to the public home. */
    public static void toPublicHome() {
        AppHost.start();
        AppHost.click("chkEnglish");
        AppHost.tap("Continue");
        AppHost.click("tv_skip");
        AppHost.click("btn_get_started");
        assertTrue(AppHost.current() instanceof DashboardHome);
    }

    /** From the public home's drawer to the login screen, then mobile and M-PIN. */
    public static void typeLogin(String mobile, String pin) {
        toPublicHome();
        AppHost.tap("Menu");
        AppHost.click("ll_logout");
        AppHost.type("txt_uname", mobile);
        AppHost.click("cirLoginButton");
        AppHost.type("txt_pass", pin);
        AppHost.click("cirLoginButton");
    }

    /** A trainee logged in with the M-PIN, on the trainee home. */
    public static void login(String mobile, String pin) {
        typeLogin(mobile, pin);
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("Login successful")));
        AppHost.click("confirm_button");
        assertTrue(AppHost.waitFor(() -> AppHost.current() instanceof MainDashboardActivity));
    }
}
