/*
 * Tests the last registration step, photo upload and submit, and the acknowledgement screen that
 * follows. The helpers build a solid 200 by 200 picture, hand it back through the gallery or the
 * camera, read the single stored registration, and print chosen fields of it as key=value text.
 * The tests check three refusals: before the agreement box is ticked, before a photo is uploaded,
 * and for a mobile already registered. They then check the trainee row the service receives, the
 * photo stored under the reference number and the profile shown after OK.
 */
package com.elrotix.student.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.elrotix.student.dashboard.DashboardHome;
import com.elrotix.student.ui.registration.utility.Registration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class RegPicuploadStep9Test {

    private static Bitmap picture() {
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(70, 130, 180));
        return b;
    }

    /** The photo button, "Choose from Gallery", and the gallery hands back a picture. */
    private static void fromGallery() throws IOException {
        AppHost.click("btn_pictureimg");
        AppHost.pick("select_dialog_listview", "Choose from Gallery");
        // Index 0 assumes the gallery request is the first external intent of the test, which
        // holds on both paths that call this helper.
        assertEquals(Intent.ACTION_GET_CONTENT, AppHost.external.get(0).getAction());
        // The picture is written as a PNG into the app cache and returned as a file URI in the
        // result intent's data.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppHost.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private static String shown(String id) {
        return AppHost.<TextView>view(id).getText().toString();
    }

    private static Map<String, String> trainee() {
        List<Map<String, String>> registrations = StubService.store().registrations;
        // Fails unless exactly one registration was submitted, so a second submit in the same test
        // would break it.
        assertEquals(1, registrations.size());
        return registrations.get(0);
    }

    /**
     * Joins each key with its value as key=value, separated by single spaces; a missing key prints
     * null, so for a=1 and b absent the result is "a=1 b=null".
     */
    private static String values(Map<String, String> row, String... keys) {
        StringBuilder out = new StringBuilder();
        for (String key : keys) {
            out.append(key).append('=').append(row.get(key)).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void theSubmitWithAGalleryPhotoMakesTheTraineeAndPrintsTheAcknowledgement() throws IOException {
        RegistrationSteps.toStep(reg_picupload_step9.class);
        // Kept before submitting because a successful submit empties Registration.refno, as
        // checked further down.
        String refno = Registration.refno;
        // The first Submit comes before the agreement box is ticked and the second before a photo
        // is uploaded; each one only raises its message.
        AppHost.tap("Submit");
        assertTrue(AppHost.texts().contains("आत्म घोषणा चेक बॉक्स पर टिक"));
        AppHost.click("chk_iagree");
        AppHost.tap("Submit");
        assertTrue(AppHost.texts().contains("हितग्राही का फोटो चयन करें"));

        // from Android 13 on, the platform grants no storage permission
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The gallery path still works with both storage permissions denied.
        fromGallery();
        AppHost.click("btn_uploadimg");
        AppHost.tap("OK");
        // The upload alone stores the photo under the reference number, before any submit.
        assertTrue(StubService.store().photos.containsKey(refno));
        AppHost.tap("Submit");
        Map<String, String> trainee = trainee();
        String userid = trainee.get("userid");
        assertTrue(AppHost.texts().contains("आपका Refrence Number" + refno + "एवं User ID " + userid + "है"));
        // The first address is copied to the second, so PWard equals Ward and urban_rural_Sec is
        // U; the course code and residential answer come from the earlier steps.
        assertEquals("RefrenceNo=" + refno + " candidateName=Ravi Kumar contactNo=9123456780 gender=M category=2"
                        + " Religion=1 RashanCard=BPL urban_rural=U CDistrict=101 Block_Code=1011 City=51012 Ward=5101202"
                        + " PAddressLine1=12 Station Road PWard=5101202 urban_rural_Sec=U Qulification=4 courseCode=C101"
                        + " Is_Trained_Out_Dist=N isResi=1",
                values(trainee, "RefrenceNo", "candidateName", "contactNo", "gender", "category", "Religion",
                        "RashanCard", "urban_rural", "CDistrict", "Block_Code", "City", "Ward", "PAddressLine1", "PWard",
                        "urban_rural_Sec", "Qulification", "courseCode", "Is_Trained_Out_Dist", "isResi"));
        assertEquals(StubService.store().photos.get(refno), trainee.get("photo"));
        // The three saved lists sum to zero, since no gained skill, experience or old training was
        // entered on this path.
        assertEquals(0, RegistrationSteps.saved(StubService.store().gainedSkills).size()
                + RegistrationSteps.saved(StubService.store().experiences).size()
                + RegistrationSteps.saved(StubService.store().oldTrainings).size());

        AppHost.tap("OK");
        assertTrue(RegistrationSteps.on(Registrationprofile.class));
        assertEquals(List.of(refno, userid, "Ravi Kumar", "9123456780", "12 Station Road"),
                List.of(shown("edt_refno"), shown("userid"), shown("user_name"), shown("user_mobile"), shown("address")));
        // The static reference is cleared once the acknowledgement opens.
        assertEquals("", Registration.refno);
        AppHost.click("printpdf");
        assertTrue(AppHost.texts().contains("Back to home") && AppHost.texts().contains("Print"));
        // the device turns: the acknowledgement stays
        AppHost.rotate();
        assertEquals(List.of(refno, userid, "Ravi Kumar", "9123456780", "12 Station Road"),
                List.of(shown("edt_refno"), shown("userid"), shown("user_name"), shown("user_mobile"), shown("address")));
        AppHost.click("backHome");
        assertTrue(AppHost.current() instanceof DashboardHome);
    }

    @Test
    public void aMobileRegisteredAlreadyIsRefusedAndSaidSo() throws IOException {
        RegistrationSteps.toStep1();
        RegistrationSteps.personal();
        // The personal details are kept, but the mobile is replaced with one the StubService store
        // already holds as registered.
        AppHost.type("mobile_edttxt", "9876500001");
        AppHost.click("tca");
        AppHost.click("resi_no");
        RegistrationSteps.next();
        RegistrationSteps.urbanAddress();
        RegistrationSteps.next();
        RegistrationSteps.fromStep3To(reg_picupload_step9.class);
        fromGallery();
        AppHost.click("btn_uploadimg");
        AppHost.tap("OK");
        AppHost.click("chk_iagree");
        AppHost.tap("Submit");
        assertTrue(AppHost.texts().contains("आपका आवेदन जमा नहीं हुआ है"));
        // The refusal leaves the store without any registration row.
        assertEquals(0, StubService.store().registrations.size());
    }

    @Test
    public void aRuralDcaApplicantWithACameraPhotoAndAnotherSecondAddressIsRegistered() throws IOException {
        RegistrationSteps.toStep1();
        RegistrationSteps.personal();
        AppHost.click("dca");
        RegistrationSteps.next();
        AppHost.type("permanentaddress_edttxt", "House 4, Main Lane");
        AppHost.pick("ddl_district", "Parvatgarh");
        AppHost.pick("ddl_block", "Parvatgarh South");
        AppHost.click("gramin_radio");
        AppHost.pick("ddl_panchayat", "Harinagar");
        AppHost.pick("ddl_gram", "Harinagar Kalan");
        AppHost.type("pincode_edttxt", "491220");
        AppHost.type("state_edttxt", "Chhattisgarh");
        AppHost.click("tempnotsame");
        AppHost.type("tempary_address", "Hostel 2, College Road");
        AppHost.pick("ddl_district2", "Nadipur");
        AppHost.pick("ddl_block2", "Nadipur West");
        AppHost.click("temprural_radiobtn");
        AppHost.pick("ddl_panchayat2", "Chandpur");
        AppHost.pick("ddl_gram2", "Chandpur Khurd");
        AppHost.type("tempstate_edttxt", "Chhattisgarh");
        AppHost.type("temppincode", "490020");
        RegistrationSteps.next();
        RegistrationSteps.fromStep3To(reg_picupload_step9.class);

        // With the camera permission denied, the photo button asks for it, and the test answers
        // that request with every permission refused.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        AppHost.click("btn_pictureimg");
        Activity step9 = AppHost.current();
        ShadowActivity.PermissionsRequest asked = shadowOf(step9).getLastRequestedPermission();
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        step9.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused); // the user refuses
        // The same request object still being the last one shows that no new request was raised
        // after the refusal.
        assertSame(asked, shadowOf(step9).getLastRequestedPermission()); // and is not asked again at once
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppHost.click("btn_pictureimg");
        AppHost.pick("select_dialog_listview", "Take Photo");
        // The last recorded intent is the one the Take Photo choice fired.
        Intent capture = AppHost.external.get(AppHost.external.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        AppHost.takePicture(picture());
        AppHost.click("btn_uploadimg");
        AppHost.tap("OK");
        AppHost.click("chk_iagree");
        AppHost.tap("Submit");
        AppHost.tap("OK");

        assertTrue(RegistrationSteps.on(Registrationprofile.class));
        // The profile shows the second address here, the same value sent as PAddressLine1.
        assertEquals("Hostel 2, College Road", shown("address"));
        assertTrue(!trainee().get("photo").isEmpty());
        // The C fields hold the first address, rural Parvatgarh, and the P fields the second,
        // rural Nadipur. IsDCA is 1 after dca, and isResi is expected empty on this path.
        assertEquals("urban_rural=R CDistrict=102 Block_Code=1022 Village_Code=102222 urban_rural_Sec=R PDistrict=101"
                        + " PBlock=1012 PVillage=101211 PAddressLine1=Hostel 2, College Road IsDCA=1 isResi=",
                values(trainee(), "urban_rural", "CDistrict", "Block_Code", "Village_Code", "urban_rural_Sec", "PDistrict",
                        "PBlock", "PVillage", "PAddressLine1", "IsDCA", "isResi"));
    }
}
