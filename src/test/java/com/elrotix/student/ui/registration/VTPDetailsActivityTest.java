/*
 * Robolectric tests of the VTP details screen, driven through AppHost, which performs each click
 * and then settles the main looper, background tasks and screen changes. A guest reaches the VTP
 * list from the public home card, and a trainee reaches it from the drawer after Journeys.login.
 * openVtp then picks a district and opens one row's details. The tests check the header fields,
 * the photo, the five lists against row counts from StubService's store, each list's empty and
 * retry paths, and what the floor plan button does for a guest, a trainee without a batch, and
 * trainees whose plan is a PDF or an image.
 */
package com.elrotix.student.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.Journeys;
import com.elrotix.student.activity.UserLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class VTPDetailsActivityTest {

    /** From the VTP list (already open): the district, then the VTP's row. */
    private static void openVtp(String district, String row) {
        // Precondition: the VTP list is the current screen. pick clicks the first district row
        // whose text contains the name. A row id such as "more_details#2" selects the second shown
        // view with that id, as AppHost.view counts them.
        AppHost.click("text_district");
        AppHost.pick("District_list_view", district);
        AppHost.click(row);
        assertTrue(AppHost.current() instanceof VTPDetailsActivity);
    }

    /** A trainee logged in, on the VTP list from the drawer, then the VTP's details. */
    private static void traineeOpensVtp(String mobile, String pin, String district) {
        // "Menu" has no id, so tap finds it by its text or content description and presses the
        // nearest clickable view around it.
        Journeys.login(mobile, pin);
        AppHost.tap("Menu");
        AppHost.click("ll_vtplist");
        // Always opens the first VTP row of the district, so each trainee's district must list the
        // wanted VTP first.
        openVtp(district, "more_details");
    }

    private static int rows(String list) {
        // The number of rows the RecyclerView's adapter holds, not the number of rows laid out on
        // screen.
        return AppHost.<RecyclerView>view(list).getAdapter().getItemCount();
    }

    /**
     * Counts store rows whose vtp_code equals the given code, so the expected list sizes follow
     * whatever data the stub holds.
     */
    private static long count(java.util.List<Map<String, String>> list, String vtp) {
        return list.stream().filter(r -> r.get("vtp_code").equals(vtp)).count();
    }

    @Test
    public void showsTheVtpItsPhotoAndItsFiveLists() {
        Journeys.toPublicHome();
        AppHost.click("vtplist_Card");
        // The second row under Nadipur is the VTP with code V02, which the assertions below
        // expect.
        openVtp("Nadipur", "more_details#2");
        assertEquals("Sunrise Private Training Centre", AppHost.<TextView>view("vtp_name_edt").getText().toString());
        assertEquals("14 Sample Road, Ramnagar, Nadipur", AppHost.<TextView>view("vtp_address_name").getText().toString());
        assertEquals("9000001102", AppHost.<TextView>view("vtp_contactno_name").getText().toString());
        assertEquals("V02", AppHost.<TextView>view("vtp_code_edt").getText().toString());
        assertEquals("Private", AppHost.<TextView>view("vtp_type_name").getText().toString());
        // waitFor settles repeatedly for up to 30 s until the front image holds a BitmapDrawable,
        // meaning the photo has been loaded.
        assertTrue(AppHost.waitFor(() -> AppHost.<ImageView>view("vtp_front_image").getDrawable() instanceof BitmapDrawable));

        assertEquals(count(StubService.store().offerings, "V02"), rows("course_vtp_view"));
        // The running-courses count is fixed at 2 rather than counted from the store.
        assertEquals(2, rows("course_runing_vtp_view"));
        assertEquals(count(StubService.store().trainers, "V02"), rows("course_trainerwise_vtp_view"));
        assertEquals(count(StubService.store().placementStats, "V02"), rows("placement_done_vtp_view"));
        assertEquals(count(StubService.store().openings, "V02"), rows("placement_opportunities_view"));
        // texts() joins every shown text, one per line, so each contains check can match anywhere
        // on the screen or in an open dialog.
        String shown = AppHost.texts();
        for (String s : new String[] {"Hand Embroiderer", "Trainer Neha Example", "Trainer Om Placeholder",
                "Sample Call Centre Pvt Ltd", "Placeholder Records Office"}) {
            assertTrue(s, shown.contains(s));
        }
        // No list may be showing its empty-list message.
        assertTrue(!shown.contains("No record found"));

        // the device turns: the VTP stays on the screen and its lists load again
        AppHost.rotate();
        // rotate recreates the top activity from its saved state, so the fields and lists must
        // come back after recreation.
        assertEquals("Sunrise Private Training Centre", AppHost.<TextView>view("vtp_name_edt").getText().toString());
        assertEquals("Private", AppHost.<TextView>view("vtp_type_name").getText().toString());
        assertEquals(2, rows("course_runing_vtp_view"));
    }

    @Test
    public void aVtpWithNothingShowsEachListsEmptyMessage() {
        Journeys.toPublicHome();
        // The first VTP row is copied so the stored original stays unchanged. The copy gets a code
        // that no offering, trainer, placement or opening row uses, so each list must come back
        // empty.
        Map<String, String> vtp = new HashMap<>(StubService.store().vtps.get(0));
        vtp.put("vtp_code", "V09");
        vtp.put("dist_code", "103");
        StubService.store().vtps.add(vtp);
        AppHost.click("vtplist_Card");
        // The test relies on dist_code 103 placing this VTP first under Vanshala.
        openVtp("Vanshala", "more_details");
        for (String panel : new String[] {"Linear_error_msg", "Course_Running_Linear_error_msg",
                "course_trinner_Linear_error_msg", "Placement_Linear_error_msg", "current_placement_Linear_error_msg"}) {
            assertEquals(panel, View.VISIBLE, AppHost.view(panel).getVisibility());
        }
    }

    @Test
    public void openedOfflineEachRetryLoadsItsListOnceOnline() {
        Journeys.toPublicHome();
        AppHost.click("vtplist_Card");
        AppHost.click("text_district");
        AppHost.pick("District_list_view", "Nadipur");
        // The network is off only for the click that opens the details screen, so every list's
        // first load fails. It is back on before any retry.
        AppHost.network(false);
        AppHost.click("more_details#2");
        AppHost.network(true);
        for (String retry : new String[] {"retry_button", "current_running_retry_button", "trainner_retry_button",
                "placement_retry_button", "current_placement_retry_button"}) {
            // Each click settles before the next one, so the five lists are reloaded one after
            // another.
            AppHost.click(retry);
        }
        // After the retries, the photo and all five lists must match the counts seen when the
        // screen opens online.
        assertTrue(AppHost.waitFor(() -> AppHost.<ImageView>view("vtp_front_image").getDrawable() instanceof BitmapDrawable));
        assertEquals(count(StubService.store().offerings, "V02"), rows("course_vtp_view"));
        assertEquals(2, rows("course_runing_vtp_view"));
        assertEquals(count(StubService.store().trainers, "V02"), rows("course_trainerwise_vtp_view"));
        assertEquals(count(StubService.store().placementStats, "V02"), rows("placement_done_vtp_view"));
        assertEquals(count(StubService.store().openings, "V02"), rows("placement_opportunities_view"));
    }

    @Test
    public void floorPlanSendsAGuestToLogin() {
        Journeys.toPublicHome();
        AppHost.click("vtplist_Card");
        openVtp("Nadipur", "more_details");
        AppHost.click("floorplan");
        // With no one logged in, the floor plan button must move the user to the login screen.
        assertTrue(AppHost.current() instanceof UserLogin);
    }

    @Test
    public void floorPlanTellsATraineeWithoutBatchThatTheBatchIsNotFormed() {
        traineeOpensVtp("8765400003", "3456", "Nadipur");
        AppHost.click("floorplan");
        // AppHost.texts() also includes the latest toast, so the message may appear either on
        // screen or as a toast.
        assertTrue(AppHost.texts().contains("आपका बैच अभी नही बना"));
        // No intent was sent to another app.
        assertTrue(AppHost.external.isEmpty());
    }

    @Test
    public void floorPlanPdfOpensInAViewer() {
        traineeOpensVtp("9876500001", "1234", "Nadipur");
        AppHost.click("floorplan");
        // The last intent AppHost recorded for another app.
        Intent viewer = AppHost.external.get(AppHost.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("http://skills-portal.example//Global/FloorPlan/B01_floor.pdf", viewer.getDataString());
    }

    @Test
    public void floorPlanImageShowsInTheImageDialog() {
        traineeOpensVtp("9876500002", "2345", "Parvatgarh");
        AppHost.click("floorplan");
        assertTrue(AppHost.texts().contains("Building Layout"));
        assertTrue(AppHost.external.isEmpty());
        // The image dialog is the latest dialog shown, and it is read from its own decor view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.waitFor(() -> image(dialog.getWindow().getDecorView()) instanceof BitmapDrawable));
    }

    /**
     * A depth-first search returning the first ImageView with any drawable, or null. If that first
     * drawable is not a bitmap, the waitFor condition stays false.
     */
    private static Object image(View v) {
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            return ((ImageView) v).getDrawable();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Object found = image(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
