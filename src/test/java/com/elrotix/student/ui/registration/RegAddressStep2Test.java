/*
 * Walks the address step of registration. District, block, then either city and ward or panchayat
 * and village lists each load after the choice above them. This happens for the first address and
 * for a second address, which is either copied with temp_issame or filled in after tempnotsame. On
 * next the picks end up as codes in the static Registration fields, which the tests read after
 * reaching the education step.
 */
package com.elrotix.student.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.elrotix.student.ui.registration.utility.Registration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class RegAddressStep2Test {

    /** The rows a spinner offers after its prompt row. */
    private static List<String> choices(String spinnerId) {
        Spinner s = AppHost.view(spinnerId);
        List<String> out = new ArrayList<>();
        // Starting at index 1 skips the prompt row, so a spinner holding only the prompt gives an
        // empty list.
        for (int i = 1; i < s.getCount(); i++) {
            out.add(String.valueOf(s.getItemAtPosition(i)));
        }
        return out;
    }

    @Test
    public void urbanListsFollowTheChoiceAboveAndTheSameSecondAddressIsCopied() {
        RegistrationSteps.toStep2();
        assertEquals(List.of("Nadipur", "Parvatgarh", "Vanshala"), choices("ddl_district"));
        AppHost.type("permanentaddress_edttxt", "7 Fort Lane");
        AppHost.pick("ddl_district", "Nadipur");
        AppHost.pick("ddl_block", "Nadipur West");
        AppHost.pick("ddl_district", "Parvatgarh"); // the block list keeps its position: Parvatgarh South
        // Nadipur West was the second block of Nadipur, so the kept position lands on the second
        // Parvatgarh block, whose code 1022 is expected below.
        assertEquals(List.of("Parvatgarh North", "Parvatgarh South"), choices("ddl_block"));
        AppHost.click("rural_radio");
        assertEquals(List.of("Parvatgarh Nagar Palika", "Sonpur Nagar Panchayat"), choices("ddl_city"));
        AppHost.pick("ddl_city", "Sonpur");
        assertEquals(2, choices("ddl_ward").size());
        AppHost.pick("ddl_ward", "Ward 2");
        AppHost.type("pincode_edttxt", "491001");
        AppHost.type("state_edttxt", "Chhattisgarh");
        AppHost.click("temp_issame");
        RegistrationSteps.next();

        assertTrue(RegistrationSteps.on(reg_education_step3.class));
        // Traced through: Parvatgarh is 102, its South block 1022, Sonpur 51022 and its Ward 2
        // 5102202. U is stored for the city path reached via rural_radio, and temp_issame copies
        // all of these plus the address line typed first.
        assertEquals(List.of("U", "102", "1022", "51022", "5102202", "491001"), List.of(Registration.ruralndurban_edttxt,
                Registration.district_edttxt, Registration.block_edttxt, Registration.city_name, Registration.ward_name, Registration.pincode));
        assertEquals(List.of("7 Fort Lane", "U", "102", "1022", "51022", "5102202", "491001"), List.of(Registration.tempary_address,
                Registration.tempruralurban, Registration.tempdistrict, Registration.tempblock, Registration.tempcity,
                Registration.tempward, Registration.tempincode));
    }

    @Test
    public void ruralFirstAddressWithADifferentUrbanSecondOneGoesOn() {
        RegistrationSteps.toStep2();
        List<Map<String, String>> districts = StubService.store().districts;
        // With the district list null, the rotation makes the screen load again and get nothing,
        // so next must keep the applicant on step 2.
        StubService.store().districts = null; // the district list fails to load
        AppHost.rotate();
        AppHost.type("permanentaddress_edttxt", "House 4, Main Lane");
        RegistrationSteps.next();
        assertTrue(RegistrationSteps.on(reg_address_step2.class));
        StubService.store().districts = districts;
        AppHost.rotate();
        AppHost.pick("ddl_district", "Nadipur");
        AppHost.pick("ddl_block", "Nadipur West");
        AppHost.click("gramin_radio");
        assertEquals(List.of("Chandpur", "Dhaneli"), choices("ddl_panchayat"));
        AppHost.pick("ddl_panchayat", "Dhaneli");
        assertEquals(List.of("Dhaneli Khurd", "Dhaneli Kalan"), choices("ddl_gram"));
        AppHost.pick("ddl_gram", "Dhaneli Kalan");
        AppHost.type("pincode_edttxt", "490010");
        AppHost.type("state_edttxt", "Chhattisgarh");
        AppHost.click("tempnotsame");
        AppHost.type("tempary_address", "Hostel 2, College Road");
        AppHost.pick("ddl_district2", "Parvatgarh");
        AppHost.pick("ddl_block2", "Parvatgarh North");
        AppHost.click("tempurban_radiobtn");
        AppHost.pick("ddl_city2", "Parvatgarh Nagar Palika");
        AppHost.pick("ddl_ward2", "Ward 1");
        // Toggling to same and back keeps the second-address picks, so only the ward is chosen
        // again. The expected tempblock 1021 and tempward 5102102 come from Parvatgarh North and
        // Ward 2.
        AppHost.click("temp_issame");
        AppHost.click("tempnotsame");
        AppHost.pick("ddl_ward2", "Ward 2");
        AppHost.type("tempstate_edttxt", "Chhattisgarh");
        AppHost.type("temppincode", "491002");
        RegistrationSteps.next();

        assertTrue(RegistrationSteps.on(reg_education_step3.class));
        // The rural first address stores R and the village code 101222 from Dhaneli Kalan; no city
        // or ward is checked on this path.
        assertEquals(List.of("R", "101", "1012", "101222"), List.of(Registration.ruralndurban_edttxt,
                Registration.district_edttxt, Registration.block_edttxt, Registration.village_name));
        assertEquals(List.of("Hostel 2, College Road", "U", "102", "1021", "51021", "5102102", "491002"), List.of(
                Registration.tempary_address, Registration.tempruralurban, Registration.tempdistrict, Registration.tempblock,
                Registration.tempcity, Registration.tempward, Registration.tempincode));
    }
}
