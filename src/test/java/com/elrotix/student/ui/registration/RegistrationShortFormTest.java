/*
 * Exercises the short registration form through its screens and the stub service. Each test
 * reaches the form with toShortForm, which verifies MOBILE by OTP and sets PIN as its new M-PIN;
 * most then fill the personal fields with fillPersonal and submit. Outcomes are read back from the
 * stub store, where trainee() finds the row sent for MOBILE, so null proves nothing was sent. uid
 * and photo build the values the app is expected to produce: the hashed Aadhaar and the pictures
 * handed back as camera and gallery results.
 */
package com.elrotix.student.ui.registration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elrotix.student.Journeys;
import com.elrotix.student.R;
import com.elrotix.student.activity.UserLogin;
import com.elrotix.student.dashboard.DashboardHome;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import stubhost.AppHost;
import stubservice.StubService;

@RunWith(RobolectricTestRunner.class)
public class RegistrationShortFormTest {

    private static final String MOBILE = "9123400011";
    private static final String PIN = "2468";
    private static final String AADHAAR = "234567890124";
    private static final String REQUIRED = "This field is required";

    @Test
    public void newTraineeRegistersCourseFirstWithPhotoFromCameraThenGalleryAndLogsInWithTheNewMpin() throws Exception {
        toShortForm();
        fillPersonal(AADHAAR);
        AppHost.click("text_allcourse");
        // Picking a course must also fill the sector caption with that course's sector.
        AppHost.pick("District_list_view", "Sewing");
        assertEquals("Apparel", text("text_sector"));
        AppHost.click("btn_pictureimg");
        AppHost.pick("select_dialog_listview", "Take Photo");
        // Answers the camera request with a 200 by 200 picture; the gallery answer below replaces
        // it, so the stored image must be the gallery's.
        AppHost.answer(Activity.RESULT_OK, new Intent().setData(photo(200, 200)));
        assertNotNull(AppHost.<ImageView>view("img_upload").getDrawable());
        AppHost.click("btn_pictureimg");
        AppHost.pick("select_dialog_listview", "Choose from Gallery");
        AppHost.answer(Activity.RESULT_OK, new Intent().setData(photo(120, 80)));
        // The 120 by 80 gallery picture comes out 80 wide, its shorter side.
        assertEquals(80, AppHost.<ImageView>view("img_upload").getDrawable().getIntrinsicWidth());
        AppHost.click("chk_iagree");
        AppHost.click("btn_next");
        // The submit goes through the stub service, so the test waits for the success text instead
        // of asserting right after the click.
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("Registration completed successfully")));

        Map<String, String> t = trainee();
        // Codes expected for fillPersonal's choices: Parvatgarh as 102, female as F, Other
        // Backward as 2, no disability as N, 12th as 4, Sewing as sector S02 with course C201, and
        // not trained before as N.
        assertEquals(Arrays.asList("102", "Kiran Test", "Mohan Test", "F", "2001-06-15", "2", "N", "4", "S02", "C201", "N"),
                Arrays.asList(t.get("dist"), t.get("candidatename"), t.get("candidatefname"), t.get("gender"), t.get("dob"),
                        t.get("category"), t.get("isphy_Hand"), t.get("edu"), t.get("skillSector"), t.get("skillCourse"),
                        t.get("isoldskillcertified")));
        assertEquals(uid(AADHAAR), t.get("uid"));
        byte[] png = Base64.getDecoder().decode(t.get("cand_img"));
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        // In a PNG the IHDR width starts at byte 16, after the 8-byte signature and the chunk's
        // 4-byte length and 4-byte type; ByteBuffer reads it big-endian by default.
        assertEquals("the gallery's picture, cropped square", 80, ByteBuffer.wrap(png, 16, 4).getInt());

        AppHost.click("confirm_button");
        assertTrue(AppHost.current() instanceof UserLogin);
        AppHost.type("txt_uname", MOBILE);
        // The same button is pressed twice, once after the mobile and once after the M-PIN; PIN is
        // accepted because toShortForm set it.
        AppHost.click("cirLoginButton");
        AppHost.type("txt_pass", PIN);
        AppHost.click("cirLoginButton");
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("Login successful")));
    }

    @Test
    public void sectorFirstModeSendsThePickedSectorAndItsCourse() {
        toShortForm();
        fillPersonal(AADHAAR);
        // Switches to sector-first mode, whose captions end in 1; Electronics and Solar must be
        // sent as S03 and C302.
        AppHost.click("changelayout");
        AppHost.click("text_sector1");
        AppHost.pick("District_list_view", "Electronics");
        AppHost.click("text_allcourse1");
        AppHost.pick("District_list_view", "Solar");
        AppHost.click("chk_iagree");
        AppHost.click("btn_next");
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("Registration completed successfully")));
        assertEquals("S03", trainee().get("skillSector"));
        assertEquals("C302", trainee().get("skillCourse"));
    }

    @Test
    public void turnedWhileOfflineTheFormStillSendsOnceTheNetworkIsBack() {
        toShortForm();
        // The activity is rebuilt by the rotation while offline; the form must still submit once
        // the network is back.
        AppHost.network(false);
        AppHost.rotate();
        AppHost.network(true);
        fillPersonal(AADHAAR);
        AppHost.click("text_allcourse");
        AppHost.pick("District_list_view", "Sewing");
        AppHost.click("chk_iagree");
        AppHost.click("btn_next");
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("Registration completed successfully")));
    }

    @Test
    public void courseFirstModeKeepsASectorPickedFirstAndStillNeedsTheCourse() {
        toShortForm();
        fillPersonal(AADHAAR);
        AppHost.click("text_sector");
        AppHost.pick("District_list_view", "Apparel");
        assertEquals("Apparel", text("text_sector"));
        AppHost.click("chk_iagree");
        AppHost.click("btn_next");
        // A sector picked on its own stays shown, but without a course the caption gets the
        // required error and nothing is sent.
        assertEquals(REQUIRED, String.valueOf(AppHost.<TextView>view("text_allcourse").getError()));
        assertNull(trainee());
    }

    @Test
    public void aadhaarBorderAndCheckDecideWhetherTheRegistrationIsSent() {
        toShortForm();
        fillPersonal("23456789012");
        // Eleven digits leave the default border, so no verdict shows before the twelfth digit;
        // comparing ConstantState checks which border resource is set.
        assertSame(border(R.drawable.default_option_border_bg), AppHost.view("adhar_edttxt").getBackground().getConstantState());
        // Differs from AADHAAR only in the last digit, so the rejection comes from the number's
        // check, not its length.
        AppHost.type("adhar_edttxt", "234567890123");
        assertSame(border(R.drawable.wrong_option_border_bg), AppHost.view("adhar_edttxt").getBackground().getConstantState());
        assertEquals("Invalid Aadhaar number", String.valueOf(AppHost.<TextInputLayout>view("txt_adhaarno").getError()));
        AppHost.click("text_allcourse");
        AppHost.pick("District_list_view", "Sewing");
        AppHost.click("chk_iagree");
        AppHost.click("btn_next");
        // With the wrong border showing, the submit must send nothing though the rest of the form
        // is complete.
        assertNull(trainee());

        AppHost.type("adhar_edttxt", AADHAAR);
        assertSame(border(R.drawable.correct_option_border_bg), AppHost.view("adhar_edttxt").getBackground().getConstantState());
        assertNull(AppHost.<TextInputLayout>view("txt_adhaarno").getError());
        // the service already holds this Aadhaar's hash for another trainee
        StubService.store().trainees.get(0).put("uid", uid(AADHAAR));
        // The duplicate is matched on the hashed uid, so the service answers already registered
        // and no row is added for MOBILE.
        AppHost.click("btn_next");
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("You are already registered")));
        assertNull(trainee());
    }

    @Test
    public void emptyFieldsNoGenderNoDeclarationAndAgeOutOfRangeShowTheirMessages() {
        toShortForm();
        AppHost.click("rd_oldtrno");
        AppHost.click("btn_next");
        for (String layout : new String[] {"txt_canname", "txt_fathername", "txt_dob", "txt_adhaarno"}) {
            assertEquals(layout, REQUIRED, String.valueOf(AppHost.<TextInputLayout>view(layout).getError()));
        }
        for (String caption : new String[] {"text_district", "text_Examinationname", "text_allcourse"}) {
            assertEquals(caption, REQUIRED, String.valueOf(AppHost.<TextView>view(caption).getError()));
        }
        assertTrue(ShadowToast.showedToast("Please select your gender"));
        assertTrue(ShadowToast.showedToast("Please tick the self-declaration box"));

        // Ten years back gives an age under 15; the field is emptied after the error, so a
        // rejected date never stays in the form.
        AppHost.date("dob_edttxt", (LocalDate.now().getYear() - 10) + "-01-01");
        assertEquals("Age must be between 15 and 44 years", String.valueOf(AppHost.<TextInputLayout>view("txt_dob").getError()));
        assertEquals("", text("dob_edttxt"));
        AppHost.date("dob_edttxt", (LocalDate.now().getYear() + 1) + "-01-01");
        assertEquals("Date of birth cannot be after today", String.valueOf(AppHost.<TextInputLayout>view("txt_dob").getError()));
        assertEquals("", text("dob_edttxt"));
        assertNull(trainee());
    }

    @Test
    public void upskillingRequestIsStoredOnceAndARepeatIsAlreadyRegistered() {
        toShortForm();
        AppHost.click("rd_oldtryes");
        AppHost.pick("ddl_schemeSelect", "Other");
        AppHost.type("applicant_coursename_edttxt", "Tally Accounting");
        AppHost.click("btn_submit");
        // Choosing Other makes the scheme-name field required, which shows on the first submit.
        assertEquals(REQUIRED, String.valueOf(AppHost.<TextInputLayout>view("txt_schemename").getError()));
        AppHost.type("applicant_schemename_edttxt", "State Apprenticeship");
        AppHost.click("btn_submit");
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("Saved successfully")));
        AppHost.click("confirm_button");
        // After an upskilling request the confirm leads to DashboardHome, unlike the login screen
        // a full registration leads to.
        assertTrue(AppHost.current() instanceof DashboardHome);
        assertEquals(1, StubService.store().upskillings.size());
        Map<String, String> u = StubService.store().upskillings.get(0);
        assertEquals(Arrays.asList(MOBILE, "State Apprenticeship", "Tally Accounting"),
                Arrays.asList(u.get("mobile"), u.get("SchemeName"), u.get("CourseName")));

        // the mobile now has its M-PIN, so the registration start asks for it instead of an OTP
        AppHost.click("User_Registration_cardview");
        AppHost.type("mobile_edttxt", MOBILE);
        AppHost.click("btn_next");
        keyPin();
        AppHost.click("rd_oldtryes");
        // the screen made again lists each scheme once
        assertEquals(5, AppHost.<Spinner>view("ddl_schemeSelect").getCount());
        AppHost.pick("ddl_schemeSelect", "PMKVY");
        AppHost.type("applicant_coursename_edttxt", "Welding");
        AppHost.click("btn_submit");
        // A second request from the same mobile is refused even for another scheme and course, and
        // the store still holds one.
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("You are already registered")));
        assertEquals(1, StubService.store().upskillings.size());
    }

    /** Public home → registration card → the OTP the service sent → a new M-PIN → the short form. */
    private static void toShortForm() {
        Journeys.toPublicHome();
        AppHost.click("User_Registration_cardview");
        AppHost.type("mobile_edttxt", MOBILE);
        AppHost.click("btn_next");
        // Read from the stub service as the message would bring it; it needs at least 4 characters
        // or substring throws.
        String otp = StubService.lastOtp(MOBILE);
        for (int i = 0; i < 4; i++) {
            // One character per box: i = 0 types the OTP's first character into inputCode1,
            // through to inputCode4.
            AppHost.type("inputCode" + (i + 1), otp.substring(i, i + 1));
        }
        AppHost.click("btn_next");
        keyPin();
        assertTrue(AppHost.current() instanceof RegistrationShortForm);
    }

    private static void keyPin() {
        String[] keys = {"pin_zero", "pinone", "pintwo", "pinthree", "pinfour", "pinfive", "pinsix", "pinsaven", "pineight", "pin_nine"};
        for (char digit : PIN.toCharArray()) {
            // Indexed by digit value: for 2468, '2' - '0' = 2 picks pintwo, then pinfour, pinsix
            // and pineight.
            AppHost.click(keys[digit - '0']);
        }
    }

    /** "Not trained before", then everything but the course, the photo and the declaration. */
    private static void fillPersonal(String aadhaar) {
        AppHost.click("rd_oldtrno");
        AppHost.type("applicant_name_edttxt", "Kiran Test");
        AppHost.click("text_district");
        AppHost.pick("District_list_view", "Parvatgarh");
        AppHost.type("fathername_edtxt", "Mohan Test");
        AppHost.click("rb_female");
        AppHost.date("dob_edttxt", "2001-06-15");
        AppHost.pick("ddl_caste", "Other Backward");
        AppHost.pick("ddl_dissablity", "No");
        AppHost.type("adhar_edttxt", aadhaar);
        AppHost.click("text_Examinationname");
        AppHost.pick("District_list_view", "12th");
    }

    private static Map<String, String> trainee() {
        // The first trainee whose entermobile is MOBILE, or null if none; calling MOBILE.equals
        // copes with rows that lack the key.
        return StubService.store().trainees.stream().filter(t -> MOBILE.equals(t.get("entermobile"))).findFirst().orElse(null);
    }

    private static String text(String idName) {
        return AppHost.<TextView>view(idName).getText().toString();
    }

    private static Drawable.ConstantState border(int drawable) {
        return ContextCompat.getDrawable(AppHost.current(), drawable).getConstantState();
    }

    private static String uid(String aadhaar) {
        // Rebuilds the expected value with the form's own static methods: hex of getSHA over the
        // R.string.make text followed by the hex of getSHA over the Aadhaar.
        try {
            String salt = RuntimeEnvironment.getApplication().getString(R.string.make);
            return RegistrationShortForm.toHexString(RegistrationShortForm.getSHA(salt + RegistrationShortForm.toHexString(RegistrationShortForm.getSHA(aadhaar))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The picture the gallery hands back: a plain rectangle. */
    private static Uri photo(int width, int height) throws Exception {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(70, 130, 180));
        // Named by size, so the 200x200 camera file and the 120x80 gallery file do not overwrite
        // each other.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + width + "x" + height + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }
}
