/*
 * Drives the public course details screen through the app host. From the public home it opens an
 * available course card and then the model-curriculum link. It checks the course fields, the first
 * VTP row and the count of VTPs running the course against the StubService data. The first test
 * also clicks the four link buttons, reads the external intents they fire in click order, and then
 * rotates the device. The second test opens the screen with the network off and expects the retry
 * button to fetch the VTP list once the network is back.
 */
package com.elrotix.student.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.Journeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class CourseMoreDetailsActivityTest {

    /**
     * Finds a TextView by its id name and returns its text as a plain String, so assertions
     * compare content rather than CharSequence objects.
     */
    private static String text(String id) {
        return AppHost.<TextView>view(id).getText().toString();
    }

    @Test
    public void showsTheCourseTheVtpsRunningItAndItsLinks() {
        Journeys.toPublicHome();
        AppHost.click("availiableCourse_cardview");
        AppHost.click("course_model_curriculum");
        assertTrue(AppHost.current() instanceof CourseMoreDetailsActivity);
        assertEquals("C101", text("course_code"));
        assertEquals("Domestic Data Entry Operator", text("course_name"));
        assertEquals("IT-ITeS", text("sector_name_edit"));
        assertEquals("120", text("theory_durationhrs"));
        assertEquals("180", text("lab_durationhrs"));
        assertEquals("300", text("total_durationhrs"));
        assertEquals("1", text("sno"));
        assertEquals("Nadipur", text("districtname"));
        assertEquals("Nadipur Government Skill Centre", text("vtpname"));
        // C101 runs at V01 and V02; at V03 it is offered but not running
        assertEquals(2, AppHost.<RecyclerView>view("runningcourse_vtp_view").getAdapter().getItemCount());

        // Four clicks give four intents: index 0 is the QP PDF, 1 the curriculum PDF, 2 the
        // YouTube search and 3 the web search, so this click order fixes the indexes checked
        // below.
        AppHost.click("course_qpfile");
        AppHost.click("course_model_curriculum");
        AppHost.click("youtube_search");
        AppHost.click("google_search");
        assertEquals("http://skills-portal.example/Global/QP/C101.pdf", AppHost.external.get(0).getDataString());
        assertEquals("http://skills-portal.example/Global/Curriculum/C101.pdf", AppHost.external.get(1).getDataString());
        Intent youtube = AppHost.external.get(2);
        assertEquals(Intent.ACTION_SEARCH, youtube.getAction());
        assertEquals("com.google.android.youtube", youtube.getPackage());
        assertEquals("Domestic Data Entry Operator", youtube.getStringExtra("query"));
        Intent web = AppHost.external.get(3);
        assertEquals(Intent.ACTION_WEB_SEARCH, web.getAction());
        assertEquals("Domestic Data Entry Operator", web.getStringExtra(SearchManager.QUERY));

        // the device turns: the same course loads again
        AppHost.rotate();
        assertEquals("C101", text("course_code"));
        assertEquals("Nadipur Government Skill Centre", text("vtpname"));
    }

    @Test
    public void openedOfflineItHasItsToolbarAndTheRetryLoadsTheVtpsOnceOnline() {
        Journeys.toPublicHome();
        AppHost.click("availiableCourse_cardview");
        // The network goes off after the card is opened but before the details screen starts, so
        // only the details load fails while the toolbar title still shows.
        AppHost.network(false);
        AppHost.click("course_model_curriculum");
        assertTrue(AppHost.current() instanceof CourseMoreDetailsActivity);
        assertTrue(AppHost.texts().contains("Course Details"));
        AppHost.network(true);
        AppHost.click("retry_button");
        assertEquals(2, AppHost.<RecyclerView>view("runningcourse_vtp_view").getAdapter().getItemCount());
    }
}
