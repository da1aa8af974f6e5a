/*
 * Tests the VTP list by district. From the public home it opens the VTP card, picks a district
 * from the list dialog, and checks the numbered rows and the map markers against the StubService
 * store. Row views after the first are addressed with a #n suffix on the id. The second test picks
 * a district with no VTPs, adds one to the store and expects the retry button to load it and hide
 * the empty panel.
 */
package com.elrotix.student.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.elrotix.student.Journeys;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    /**
     * Opens the district dialog and picks an entry by its visible name; every district change
     * after the first needs both steps.
     */
    private static void pickDistrict(String name) {
        AppHost.click("text_district");
        AppHost.pick("District_list_view", name);
    }

    /**
     * Reads the activity's private mMap field by reflection and returns its markers; f.get throws
     * IllegalArgumentException if the current activity is not a MapsActivity.
     */
    private static List<Marker> markers() throws ReflectiveOperationException {
        Field f = MapsActivity.class.getDeclaredField("mMap");
        f.setAccessible(true);
        return ((GoogleMap) f.get(AppHost.current())).getMarkers();
    }

    @Test
    public void aDistrictListsItsVtpsAndMarksEachOnTheMap() throws Exception {
        Journeys.toPublicHome();
        AppHost.click("vtplist_Card");
        AppHost.click("text_district");
        for (Map<String, String> d : StubService.store().districts) {
            assertTrue(AppHost.texts().contains(d.get("dist_nm")));
        }
        AppHost.pick("District_list_view", "Parvatgarh");
        assertEquals("Parvatgarh", AppHost.<TextView>view("text_district").getText().toString());
        assertEquals("1", AppHost.<TextView>view("vtp_sno").getText().toString());
        assertEquals("Parvatgarh Government Polytechnic Skill Centre", AppHost.<TextView>view("vtp_name").getText().toString());
        assertEquals("Government", AppHost.<TextView>view("vtp_Type").getText().toString());
        assertEquals("2", AppHost.<TextView>view("vtp_sno#2").getText().toString());
        assertEquals("Hilltop Private Vocational Academy", AppHost.<TextView>view("vtp_name#2").getText().toString());
        assertEquals("Private", AppHost.<TextView>view("vtp_Type#2").getText().toString());
        for (Map<String, String> v : StubService.store().vtps) {
            if (v.get("dist_code").equals("102")) {
                // Each VTP with district code 102 needs a marker with its name, address and
                // position. The position is compared with Float.parseFloat of the stored text, so
                // the expected value is that float widened to double, not the exact decimal.
                assertTrue(markers().stream().anyMatch(m -> m.getTitle().equals(v.get("vtp_name"))
                        && m.getSnippet().equals(v.get("vtp_address"))
                        && m.getPosition().latitude == Float.parseFloat(v.get("vtp_lat"))
                        && m.getPosition().longitude == Float.parseFloat(v.get("vtp_long"))));
            }
        }
        // another district: the map marks its VTPs only
        pickDistrict("Nadipur");
        // Comparing the exact list, in order, shows that picking Nadipur leaves only its two VTP
        // markers and none from Parvatgarh.
        assertEquals(List.of("Nadipur Government Skill Centre", "Sunrise Private Training Centre"),
                markers().stream().map(Marker::getTitle).toList());
    }

    @Test
    public void aDistrictWithoutVtpsShowsTheEmptyMessageAndRetryLoadsAgain() {
        Journeys.toPublicHome();
        AppHost.click("vtplist_Card");
        pickDistrict("Vanshala");
        assertTrue(AppHost.texts().contains("No record found"));
        // A copy of the first VTP moved to code 103 is enough to give Vanshala a row, and copying
        // leaves the stored original unchanged.
        Map<String, String> vtp = new HashMap<>(StubService.store().vtps.get(0));
        vtp.put("vtp_name", "Vanshala New Centre");
        vtp.put("dist_code", "103");
        StubService.store().vtps.add(vtp);
        AppHost.click("retry_button");
        assertEquals("Vanshala New Centre", AppHost.<TextView>view("vtp_name").getText().toString());
        assertEquals(View.GONE, AppHost.current().findViewById(com.elrotix.student.R.id.Linear_error_msg).getVisibility());
    }
}
