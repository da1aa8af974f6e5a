/*
 * Checks that the public home's counts of VTPs, courses and trainees under training equal those
 * worked out from StubService.store().
 */
package com.elrotix.student.dashboard;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.elrotix.student.Journeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class PublicHomeTest {

    @Test
    public void showsTheCountsTheServiceComputes() {
        Journeys.toPublicHome();
        assertEquals(String.valueOf(StubService.store().vtps.size()), AppHost.<TextView>view("vtp_center").getText().toString());
        assertEquals(String.valueOf(StubService.store().courses.size()), AppHost.<TextView>view("availible_courses").getText().toString());
        // A trainee counts as under training when its Rollnumber is not empty; for example,
        // trainees with roll numbers R1, R2 and "" give 2.
        long underTraining = StubService.store().trainees.stream().filter(t -> !t.get("Rollnumber").isEmpty()).count();
        assertEquals(String.valueOf(underTraining), AppHost.<TextView>view("undertraining").getText().toString());
        AppHost.click("underTrainning_Cardview");
        // The detail view of the under-training card must show the same count.
        assertEquals(String.valueOf(underTraining), AppHost.<TextView>view("value").getText().toString());
    }
}
