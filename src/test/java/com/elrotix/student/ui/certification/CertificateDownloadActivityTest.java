/*
 * Tests the certificate screen reached through certificate_cardview and then download_Certi_card,
 * for several trainee outcomes. open() logs in and navigates, and result() reads txt_result. A
 * passed, certified trainee gets one DownloadManager request for a PDF named by roll number, a
 * success dialog, and a btn_view that opens the system downloads list. Passed-but-unsigned and
 * failed trainees get both buttons set INVISIBLE and no request. The last test checks the
 * ACTION_DOWNLOAD_COMPLETE receiver across an unrelated broadcast, a rotation and leaving the
 * screen.
 */
package com.elrotix.student.ui.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elrotix.student.Journeys;
import com.elrotix.student.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class CertificateDownloadActivityTest {

    @Test
    public void passedAndCertifiedQueuesTheCertificateAndShowsSuccess() {
        open("9876500001", "1234");
        assertEquals("उत्तीर्ण", result().getText().toString());
        AppHost.click("btn_downloadResult");
        assertTrue(AppHost.texts().contains("हितग्राहियो का सर्टिफिकेट डाउनलोड हो गया है"));
        // Robolectric's shadow DownloadManager records enqueued requests, so the count, source and
        // destination can be checked without a real download.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        // Both the source URI and the destination file name carry roll number R20250001; the
        // destination must end in /Download/Certificate_R20250001.pdf.
        assertEquals("http://skills.example/Global/Certificate/R20250001.pdf", request.getUri().toString());
        assertTrue(request.getDestination().toString().endsWith("/Download/Certificate_R20250001.pdf"));
        AppHost.click("confirm_button");
        AppHost.click("btn_view");
        // AppHost.external collects intents sent outside the app, and the most recent one must be
        // the downloads-list action.
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, AppHost.external.get(AppHost.external.size() - 1).getAction());
    }

    @Test
    public void passedButNotCertifiedShowsTheErrorAndHidesTheButtons() {
        open("9876500006", "4567");
        AppHost.click("btn_downloadResult");
        assertTrue(AppHost.texts().contains("हितग्राहियो का सर्टिफिकेट साइन नही किया गया है या फिर आपके द्वारा दी गई जानकारी गलत है"));
        // INVISIBLE rather than GONE is expected, so the hidden buttons still keep their space in
        // the layout.
        assertEquals(View.INVISIBLE, AppHost.current().findViewById(R.id.btn_downloadResult).getVisibility());
        assertEquals(View.INVISIBLE, AppHost.current().findViewById(R.id.btn_view).getVisibility());
        // The unsigned case enqueues nothing, so the shadow's request count stays at zero.
        assertEquals(0, shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void notPassedShowsTheResultWithoutTheButtons() {
        open("9876500002", "2345");
        assertEquals("अनुत्तीर्ण", result().getText().toString());
        // A failed result is shown in the profilePrimaryDark colour as well as with its text.
        assertEquals(ContextCompat.getColor(AppHost.current(), R.color.profilePrimaryDark), result().getCurrentTextColor());
        assertEquals(View.INVISIBLE, AppHost.current().findViewById(R.id.btn_downloadResult).getVisibility());
        assertEquals(View.INVISIBLE, AppHost.current().findViewById(R.id.btn_view).getVisibility());
    }

    @Test
    public void noResultYetLeavesTheScreenWithoutResultOrButtons() {
        Journeys.login("9876500002", "2345");
        // Blanking R20250002's roll number before the screen opens leaves no result row, so
        // txt_result stays empty.
        StubService.store().trainees.stream().filter(t -> "R20250002".equals(t.get("Rollnumber"))).findFirst().get().put("Rollnumber", "");
        AppHost.click("certificate_cardview");
        AppHost.click("download_Certi_card");
        assertEquals("", result().getText().toString());
        assertEquals(View.INVISIBLE, AppHost.current().findViewById(R.id.btn_downloadResult).getVisibility());
    }

    @Test
    public void anotherDownloadsCompletionIsIgnoredAndTheReceiverGoesWithTheScreen() {
        open("9876500006", "4567");
        // The broadcast carries id 7, a download this screen never enqueued, because this
        // trainee's request is refused; settle lets the receiver handle it before the rotation.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        AppHost.settle();
        // Rotation recreates the activity, and a count of exactly one afterwards shows that the
        // old receiver was removed when the new one registered.
        AppHost.rotate();
        assertEquals(1, downloadReceivers());
        // Going back closes the screen, after which no completion receiver should stay registered.
        AppHost.back();
        assertEquals(0, downloadReceivers());
    }

    /**
     * Counts the application's registered receivers whose filter includes
     * ACTION_DOWNLOAD_COMPLETE, using Robolectric's record of registrations.
     */
    private static long downloadReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).count();
    }

    /**
     * Logs in, opens the certificate screen through the two cards, and fails at once if that
     * screen is not on top.
     */
    private static void open(String mobile, String pin) {
        Journeys.login(mobile, pin);
        AppHost.click("certificate_cardview");
        AppHost.click("download_Certi_card");
        assertTrue(AppHost.current() instanceof CertificateDownloadActivity);
    }

    private static TextView result() {
        return AppHost.view("txt_result");
    }
}
