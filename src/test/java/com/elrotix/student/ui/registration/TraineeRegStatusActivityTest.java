/*
 * Checks that the registration-status screen shows the batch allotted to the trainee with mobile
 * 9876500002. The expected texts are rebuilt from the stub store: batch B02, its vtps row found by
 * vtp_code and its course row by course_code.
 */
package com.elrotix.student.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elrotix.student.Journeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class TraineeRegStatusActivityTest {

    @Test
    public void showsTheAllottedBatchTheServiceHolds() {
        Journeys.toRegistration("9876500002", "2345");
        AppHost.click("registration_batch_staus");
        assertTrue(AppHost.current() instanceof TraineeRegStatusActivity);
        Map<String, String> batch = find(StubService.store().batches, "batch_code", "B02");
        assertEquals(find(StubService.store().vtps, "vtp_code", batch.get("vtp_code")).get("vtp_name"), text("vtpname"));
        assertEquals(find(StubService.store().courses, "course_code", batch.get("course_code")).get("course_name"), text("coursename"));
        assertEquals(batch.get("training_time_f"), text("batchtime"));
        assertEquals(batch.get("batchstartdate"), text("batchstartdate"));
        assertEquals(batch.get("batchenddate"), text("batchenddate"));
    }

    private static Map<String, String> find(List<Map<String, String>> rows, String key, String value) {
        // Returns the first row whose key equals value; get throws NoSuchElementException when
        // none matches, failing the test, and value.equals copes with rows lacking the key.
        return rows.stream().filter(r -> value.equals(r.get(key))).findFirst().get();
    }

    private static String text(String id) {
        return AppHost.<TextView>view(id).getText().toString();
    }
}
