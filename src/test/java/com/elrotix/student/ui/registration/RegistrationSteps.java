package com.elrotix.student.ui.registration;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.Journeys;
import com.elrotix.student.ui.registration.utility.Registration;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import stubhost.AppHost;

/** The long registration's steps from the public home, done as the user does them, for the step tests. */
final class RegistrationSteps {
    private RegistrationSteps() {
    }

    static void next() {
        AppHost.click("btn_bdnext");
    }

    static boolean on(Class<?> screen) {
        return screen.isInstance(AppHost.current());
    }

    /** The rows the service holds under the reference number of the registration in progress. */
    static List<Map<String, String>> saved(List<Map<String, String>> rows) {
        return rows.stream().filter(r -> Registration.refno.equals(r.get("RefrenceNo"))).toList();
    }

    static void toStep1() {
        Journeys.toPublicHome();
        AppHost.click("registration_batch_staus");
        assertTrue(on(reg_basic_step1.class));
    }

    /** Step 1 filled in, all but the TCA/DCA choice (not yet sent on). */
    static void personal() {
        AppHost.type("applicant_name_edttxt", "Ravi Kumar");
        AppHost.type("fathername_edtxt", "Mohan Kumar");
        AppHost.type("mothername_edttxt", "Sita Devi");
        AppHost.click("rb_male");
        AppHost.date("dob_edttxt", LocalDate.now().minusYears(22).toString());
        AppHost.type("adhar_edttxt", "345678901238");
        AppHost.type("mobile_edttxt", "9123456780");
        AppHost.type("emailid_edttxt", "ravi.kumar@example.com");
        AppHost.type("language_edttxt", "Hindi");
        AppHost.pick("ddl_caste", "Other Backward Class");
        AppHost.pick("ddl_religion", "Hindu");
        AppHost.pick("ddl_marritalstatus", "अविवाहित");
        AppHost.pick("ddl_dissablity", "No");
        AppHost.pick("ddl_povertyline", "गरीबी रेखा से नीचे");
    }

    /** Step 1 sent on by a TCA applicant who wants residential training. */
    static void toStep2() {
        toStep1();
        personal();
        AppHost.click("tca");
        AppHost.click("resi_yes");
        next();
        assertTrue(on(reg_address_step2.class));
    }

    /** Step 2 with an urban first address and the same second address. */
    static void urbanAddress() {
        AppHost.type("permanentaddress_edttxt", "12 Station Road");
        AppHost.pick("ddl_district", "Nadipur");
        AppHost.pick("ddl_block", "Nadipur East");
        AppHost.click("rural_radio");
        AppHost.pick("ddl_city", "Ramnagar Nagar Palika");
        AppHost.pick("ddl_ward", "Ward 2");
        AppHost.type("pincode_edttxt", "490001");
        AppHost.type("state_edttxt", "Chhattisgarh");
        AppHost.click("temp_issame");
    }

    static void toStep3() {
        toStep2();
        urbanAddress();
        next();
        assertTrue(on(reg_education_step3.class));
    }

    /** Step 3: one education row saved (its dialog confirmed). */
    static void education(String exam, String year) {
        AppHost.pick("ddl_examname", exam);
        AppHost.type("passoutyear_edttxt", year);
        AppHost.type("boardname_edttxt", "CGBSE");
        AppHost.type("boardpercentage_edttxt", "78");
        AppHost.click("btn_eduadd");
        AppHost.tap("OK");
    }

    /** From step 3 to step N: one education row, no technical row, "no" in steps 5, 6 and 8, course C101. */
    static void fromStep3To(Class<?> step) {
        education("12th pass", "2019");
        next();
        if (!on(step)) {
            next();
        }
        if (!on(step)) {
            AppHost.click("rd_prevno");
            next();
        }
        if (!on(step)) {
            AppHost.click("rd_isexpno");
            next();
        }
        if (!on(step)) {
            AppHost.pick("ddl_sector", "IT-ITeS");
            AppHost.pick("ddl_coursename", "Domestic Data Entry Operator");
            AppHost.pick("ddl_district1", "No");
            next();
        }
        if (!on(step)) {
            AppHost.click("rd_oldtrno");
            next();
        }
        assertTrue(on(step));
    }

    static void toStep(Class<?> step) {
        toStep3();
        fromStep3To(step);
    }

    /** The number of rows a list (RecyclerView) of the screen lays out, so shows on scrolling the screen. */
    static int rows(String recyclerId) {
        return AppHost.<RecyclerView>view(recyclerId).getChildCount();
    }
}
