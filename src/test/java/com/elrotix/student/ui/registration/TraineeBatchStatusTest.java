/*
 * Checks that the batch-status screen shows only the stage icon matching the trainee's batchstatus
 * in the stub store. The loop edits that trainee's row in place, opens the screen for the stored
 * value and then for 1 and 3, and goes back each time so the next open reads the new value.
 */
package com.elrotix.student.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.elrotix.student.Journeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class TraineeBatchStatusTest {

    private static final String[] ICONS = {"requestonprocess", "batch_process_in_progress", "batch_approve"};

    @Test
    public void showsTheIconOfTheRequestStageTheServiceHolds() {
        Journeys.toRegistration("8765400003", "3456");
        Map<String, String> trainee = StubService.store().trainees.stream()
                .filter(t -> t.get("entermobile").equals("8765400003")).findFirst().get();
        // Stage n maps to ICONS[n - 1]: for 3 only batch_approve must be visible and the others
        // invisible; each value must parse as an int.
        for (String stage : new String[] {trainee.get("batchstatus"), "1", "3"}) {
            trainee.put("batchstatus", stage);
            AppHost.click("registration_batch_staus");
            assertTrue(AppHost.current() instanceof TraineeBatchStatus);
            for (int i = 0; i < ICONS.length; i++) {
                assertEquals(stage + " " + ICONS[i], i + 1 == Integer.parseInt(stage) ? View.VISIBLE : View.INVISIBLE,
                        icon(ICONS[i]).getVisibility());
            }
            AppHost.back();
        }
    }

    private static View icon(String id) {
        Activity a = AppHost.current();
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }
}
