/*
 * Tests the available-course list opened from the public home card and its filter screen. The list
 * must hold one row per course in the store, each with a course name and sector, and "#n" ids
 * address the nth row. The fab opens FilterActivity, whose sector, course and district spinners
 * take effect on apply. The tests show that the picks survive a rotation and that changing the
 * sector after choosing a course resets the course spinner, so only the new sector is sent.
 */
package com.elrotix.student.ui.counseling.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.Journeys;
import com.elrotix.student.ui.registration.FilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    @Test
    public void listsEveryCourseWithItsSector() {
        Journeys.toPublicHome();
        AppHost.click("availiableCourse_cardview");
        // The row count equals the store's course count, so no course is dropped or repeated.
        assertEquals(StubService.store().courses.size(), AppHost.<RecyclerView>view("course_list_recycle").getAdapter().getItemCount());
        assertEquals("Domestic Data Entry Operator", AppHost.<TextView>view("course_name").getText().toString());
        assertEquals("IT-ITeS", AppHost.<TextView>view("sector_code").getText().toString());
        // "#3" reads the third row's views, while unsuffixed ids read the first row.
        assertEquals("Sewing Machine Operator", AppHost.<TextView>view("course_name#3").getText().toString());
        assertEquals("Apparel", AppHost.<TextView>view("sector_code#3").getText().toString());
    }

    @Test
    public void theFiltersResultIsWhatStaysAfterTheReturn() {
        Journeys.toPublicHome();
        AppHost.click("availiableCourse_cardview");
        AppHost.click("fab");
        assertTrue(AppHost.current() instanceof FilterActivity);
        AppHost.pick("ddl_sector", "Apparel");
        AppHost.pick("ddl_course", "Hand Embroiderer");
        AppHost.pick("ddl_district", "Parvatgarh");
        // the device turns: the picks stay
        AppHost.rotate();
        AppHost.click("apply");
        assertTrue(AppHost.current() instanceof CourseDetailActivity);
        // settle lets the filtered reload finish before counting; Apparel, Hand Embroiderer and
        // Parvatgarh together leave one course.
        AppHost.settle();
        assertEquals(1, AppHost.<RecyclerView>view("course_list_recycle").getAdapter().getItemCount());
        assertEquals("Hand Embroiderer", AppHost.<TextView>view("course_name").getText().toString());
        assertEquals("Apparel", AppHost.<TextView>view("sector_code").getText().toString());
    }

    @Test
    public void anotherSectorAfterACourseSendsOnlyTheNewSector() {
        Journeys.toPublicHome();
        AppHost.click("availiableCourse_cardview");
        AppHost.click("fab");
        AppHost.pick("ddl_sector", "Apparel");
        AppHost.pick("ddl_course", "Hand Embroiderer");
        AppHost.pick("ddl_district", "Parvatgarh");
        AppHost.pick("ddl_sector", "Electronics");
        // Picking a new sector resets the course spinner to its "Select Course" prompt.
        assertTrue(AppHost.<Spinner>view("ddl_course").getSelectedItem().toString().contains("Select Course"));
        AppHost.click("apply");
        // With only the sector filter sent, both Electronics courses are listed, and the second
        // row shows Electronics as its sector.
        assertEquals(2, AppHost.<RecyclerView>view("course_list_recycle").getAdapter().getItemCount());
        assertEquals("Electronics", AppHost.<TextView>view("sector_code#2").getText().toString());
    }
}
