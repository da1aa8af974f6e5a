package com.elrotix.student;

import static org.junit.Assert.assertTrue;

import com.elrotix.student.dashboard.Dashboard;
import com.elrotix.student.dashboard.DashboardHome;
import com.elrotix.student.dashboard.MainDashboardActivity;
import com.elrotix.student.dashboard.placement_dashboard;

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

    /** A trainee logged in, on the placement dashboard through the trainee home's placement card. */
    public static void toPlacement(String mobile, String pin) {
        login(mobile, pin);
        AppHost.click("placememt_cardview");
        assertTrue(AppHost.current() instanceof placement_dashboard);
    }

    /** On the placement entry: placed "Yes" by the given medium, the job's fields typed in, then Submit. */
    public static void reportPlacement(String medium, String employer, String salary, String joining) {
        AppHost.click("text_is_placement");
        AppHost.type("edit_text", "Yes");
        AppHost.pick("District_list_view", "Yes");
        AppHost.click("text_is_self_or_rojgarmela");
        AppHost.type("edit_text", medium);
        AppHost.pick("District_list_view", medium);
        AppHost.pick("ddl_employment", "Private");
        AppHost.type("orgnametxt", employer);
        AppHost.type("txtorgaddress", "5 Mill Road, Nadipur");
        AppHost.pick("ddl_employee_emptype", "Regular");
        AppHost.type("txtmonthlysalary", salary);
        AppHost.type("txtyearlyincome", String.valueOf(Integer.parseInt(salary) * 12));
        AppHost.date("txtappointmentdate", joining);
        AppHost.tap("Submit");
    }

    /** A trainee logged in, on the registration dashboard through the trainee home's registration card. */
    public static void toRegistration(String mobile, String pin) {
        login(mobile, pin);
        AppHost.click("batch_status_Card");
        assertTrue(AppHost.current() instanceof Dashboard);
    }
}
