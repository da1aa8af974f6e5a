/*
 * Checks the trainee ID card screen against the StubService store: the trainee's name, roll number
 * and address, the validity dates of the batch the trainee belongs to, the photo bitmap, and a QR
 * code that must decode to the scan-info link for the roll number. Printing is followed only as
 * far as the log line the print manager writes on a host without a print service. A trainee
 * without a batch must see the error panel instead of the card.
 */
package com.elrotix.student.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrotix.student.Journeys;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class IDCardActivityTest {

    @Test
    public void showsTheCardWithPhotoAndQrCodeAndPrintsIt() throws Exception {
        Journeys.toRegistration("9876500001", "1234");
        AppHost.click("idcard_cardview");
        assertTrue(AppHost.current() instanceof IDCardActivity);
        // The first stored trainee and the first stored batch are used, and the batch_code
        // assertion ties the two together, so the validity dates below really belong to this
        // trainee.
        Map<String, String> trainee = StubService.store().trainees.get(0);
        assertEquals(trainee.get("candidatename"), text("txt_uname"));
        assertEquals(trainee.get("Rollnumber"), text("txt_rollno"));
        assertEquals(trainee.get("address"), text("txt_address"));
        Map<String, String> batch = StubService.store().batches.get(0);
        assertEquals(trainee.get("batch_code"), batch.get("batch_code"));
        assertEquals(batch.get("trainingsdate"), text("txt_validfrom"));
        assertEquals(batch.get("Validdate"), text("txt_validto"));
        assertEquals(48, bitmap("candi_image").getWidth());
        Bitmap qr = bitmap("img_barcode");
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // getPixels fills the array row by row with a stride equal to the width, which is the
        // layout RGBLuminanceSource expects, so ZXing can read the image back as a QR code.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("http://student-portal.example/Global/ScanInfoApp.aspx?RollNumber=R20250001", new QRCodeReader()
                .decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        AppHost.click("printpdf");
        // the job reaches the device's print service, which this host lacks (printing is the host's part)
        assertTrue(ShadowLog.getLogsForTag("PrintManager").stream().anyMatch(l -> l.msg.contains("android.software.print")));
        // the button is back for another print
        assertEquals(View.VISIBLE, AppHost.current().findViewById(com.elrotix.student.R.id.printpdf).getVisibility());
    }

    @Test
    public void withoutABatchTheHomesIdCardTileShowsTheEmptyPanel() {
        Journeys.login("8765400003", "3456");
        AppHost.click("idcard_cardview");
        assertTrue(AppHost.current() instanceof IDCardActivity);
        assertEquals(View.VISIBLE, AppHost.view("Linear_error_msg").getVisibility());
    }

    private static String text(String id) {
        return AppHost.<TextView>view(id).getText().toString();
    }

    /**
     * The cast assumes the ImageView holds a BitmapDrawable; any other drawable makes it throw a
     * ClassCastException.
     */
    private static Bitmap bitmap(String id) {
        return ((BitmapDrawable) AppHost.<ImageView>view(id).getDrawable()).getBitmap();
    }
}
