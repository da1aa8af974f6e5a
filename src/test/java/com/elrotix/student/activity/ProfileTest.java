/*
 * Checks that the profile screen opened from the trainee home shows the logged-in trainee's
 * details and photo.
 */
package com.elrotix.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrotix.student.Journeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubhost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void profileButtonShowsTheLoggedInTrainee() {
        Journeys.login("9876500001", "1234");
        AppHost.click("profileButton");
        assertTrue(AppHost.current() instanceof ProfileActivity);
        // The six fields are compared as one list, so a failure shows every mismatch at once.
        assertEquals(Arrays.asList("Asha Demo", "Ramesh Demo", "9876500001", "IT-ITeS", "Domestic Data Entry Operator", "Nadipur"),
                Arrays.asList(text("profile_name"), text("profile_fname"), text("profile_mobile"), text("profile_sector"),
                        text("profile_course"), text("profile_district")));
        // Checks that the photo was decoded into a bitmap 48 pixels wide and set on the view.
        assertEquals(48, ((BitmapDrawable) AppHost.<ImageView>view("profile_photo").getDrawable()).getBitmap().getWidth());
    }

    /**
     * Reads the text shown in the TextView with this id name.
     */
    private static String text(String id) {
        return AppHost.<TextView>view(id).getText().toString();
    }
}
