/*
 * Runs the last registration step, where the user takes or picks a photo, uploads it on its own,
 * and then submits the whole application built from the static fields of Registration that earlier
 * steps filled. The photo passes through verifyPermission, selectImage and onActivityResult, which
 * turn the picture into the Base64 JPEG held in encodedImage. The upload button sends that string
 * with Registration.refno through App_InsertStudent_insert_img. A status of "1" from that task
 * sets Registration.upladimagestatus, which SubmitForm needs, along with the ticked declaration
 * box, before it posts every registration field through App_Inserttrainee_insert. Both tasks post
 * form-encoded data over HTTP/1.1, reduce the outcome to an HTTP code, null or 401, and report it
 * in dialogs; a successful submission clears the Registration fields and opens the profile screen.
 */
package com.elrotix.student.ui.registration;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.andreseko.SweetAlert.SweetAlertDialog;
import com.elrotix.student.R;
import com.elrotix.student.ui.registration.utility.Registration;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the chosen photo across callbacks: selectImage starts a picker, onActivityResult receives
 * its result, and a later button press reads encodedImage, so these fields have to last as long as
 * the activity.
 */
public class reg_picupload_step9 extends AppCompatActivity {
    private static final String TAG = "reg_picupload_step9";
    /**
     * Request code for the permission prompt only; the camera and the gallery use request codes 1
     * and 2 in startActivityForResult.
     */
    private static final int REQUEST_CODE = 100;
    public HorizontalScrollView horizontalScrollView;
    ImageView img_upload;
    Button btn_pictureimg;
    /**
     * Base64 JPEG of the current photo, written by encodeImage on both the camera and the gallery
     * path; it stays null until one of them returns, which the upload button checks.
     */
    String encodedImage;
    /**
     * Full-size bitmap from the gallery path only; the camera path decodes into a local of the
     * same name and leaves this field as it was.
     */
    Bitmap bm = null;
    private Button btn_uploadimg, btnprevious;
    private String Document_img1 = "";
    public CardView cv;
    /**
     * Absolute path of the temp file given to the camera app; onActivityResult decodes it when
     * request 1 comes back.
     */
    private String CurrentPhotoPath;
    /**
     * Self-declaration box; SubmitForm goes no further unless validateDecleration finds it ticked.
     */
    private CheckBox chk_iagree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_picupload_step9);

        btn_pictureimg = findViewById(R.id.btn_pictureimg);

        btn_uploadimg = findViewById(R.id.btn_uploadimg);

        btn_uploadimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An upload needs a photo first: encodedImage must be non-null and non-empty, so
                // pressing the button before any picker has returned only shows the prompt in the
                // else branch.
                if (encodedImage != null && encodedImage.length() != 0 && !encodedImage.isEmpty()) {

                    if (isNetworkAvailable()) {
                        // Sends the photo under the reference number that earlier steps stored in
                        // Registration.refno, so the server can tie the image to the application
                        // that SubmitForm posts later.
                        App_InsertStudent_insert_img student = new App_InsertStudent_insert_img(
                                encodedImage,
                                Registration.refno
                        );
                        student.execute();

                    } else if (!isNetworkAvailable()) {
                        Toast.makeText(reg_picupload_step9.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    Toast.makeText(reg_picupload_step9.this, "हितग्राही का फोटो चयन करें", Toast.LENGTH_LONG).show();
                }

            }
        });


        btn_pictureimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload button is shown before any permission check runs, so it stays visible
                // even if the user then refuses or cancels.
                btn_uploadimg.setVisibility(View.VISIBLE);
                verifyPermission();
            }
        });
        img_upload = findViewById(R.id.img_upload);
        btnprevious = findViewById(R.id.btn_bdprev);
        btnprevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStep8();
            }
        });
        chk_iagree = findViewById(R.id.chk_iagree);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, whether focus is gained or lost; by the time the window has
        // focus, layout has run, so getLeft and getTop return real positions instead of zero.
        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        cv = findViewById(R.id.r_step9);

        // Scroll to the top-left 'x' position of the CardView
        int scrollX = cv.getLeft();
        int scrollY = cv.getTop();
        horizontalScrollView.scrollTo(scrollX, scrollY);
    }

    /**
     * True only when there is an active network and it reports itself connected; with no active
     * network getActiveNetworkInfo returns null and this returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Opens the photo chooser at once when every needed permission is held, otherwise asks for
     * them; onRequestPermissionsResult calls back here, so the chooser opens from whichever path
     * finds them all granted.
     */
    private void verifyPermission() {
        Log.d(TAG, "verify permission :asking user for permission");

        String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        // From Android 13 the platform grants neither storage permission, and the photo needs none
        // (the camera writes to the app's own folder, the gallery hands over a Uri), so there the
        // camera's stands in for all three.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Arrays.fill(permission, Manifest.permission.CAMERA);
        }
        // The three checks read fixed slots 0 to 2, so the array has to keep exactly three
        // entries; from Android 13 on, all three slots hold the camera permission and the check
        // repeats it.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permission[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), permission[1]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), permission[2]) == PackageManager.PERMISSION_GRANTED) {
            selectImage();
        } else {
            // The user's answer arrives asynchronously in onRequestPermissionsResult; nothing here
            // waits for it.
            ActivityCompat.requestPermissions(this, permission, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Called whatever the user answered. The chooser opens only once all the permissions are
        // granted; a refusal (or a cancelled request, which has no results) ends here, as asking
        // again at once would loop.
        boolean granted = grantResults.length > 0;
        // Example: results {GRANTED, DENIED, GRANTED} leave granted false after the second entry,
        // and it stays false whatever follows.
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            // Re-entering verifyPermission, rather than calling selectImage directly, checks all
            // three permissions again, so the chooser opens only when the platform reports them
            // held.
            verifyPermission();
        }

    }

    /**
     * Shows a three-item dialog; the camera and gallery items each start a separate activity whose
     * result comes back in onActivityResult under request code 1 or 2.
     */
    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Items are matched by their label text, so renaming an entry in options also
                // needs the same text changed in its branch, or that item silently does nothing.
                if (options[item].equals("Take Photo")) {
                    File picturesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    try {
                        // Creates an empty file with a unique name under the app's own external
                        // Pictures folder, which the camera app then fills.
                        File imageFile = File.createTempFile("photo", ".jpg", picturesDir);
                        CurrentPhotoPath = imageFile.getAbsolutePath();

                        // The authority string has to match a FileProvider declared for the app,
                        // or getUriForFile throws IllegalArgumentException.
                        Uri imageUri = FileProvider.getUriForFile(reg_picupload_step9.this,
                                "com.elrotix.student.fileprovider", imageFile);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // With EXTRA_OUTPUT set, the camera app writes the full-size image into
                        // the file rather than returning data in the result Intent, which is why
                        // onActivityResult reads CurrentPhotoPath instead of the Intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, 1);
                    } catch (IOException e) {
                        // If the temp file cannot be created, the stack trace is printed and no
                        // camera opens.
                        e.printStackTrace();
                    }
                } else if (options[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, 2);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker leaves the shown image and
        // encodedImage as they were before.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // Load image using BitmapFactory
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                // Decodes the full-size file the camera wrote; this local bm shadows the field, so
                // the field keeps any earlier gallery bitmap.
                Bitmap bm = BitmapFactory.decodeFile(CurrentPhotoPath);

                // Resize bitmap
                Bitmap resizedBitmap = getResizedBitmap(bm, 100);

                // Set resized image into ImageView
                img_upload.setImageBitmap(resizedBitmap);
                // Scales the longest side down to 100 pixels first; for example a 4000 by 3000
                // shot becomes 100 by 75. BitMapToString then fills Document_img1 as PNG, while
                // the string sent by the upload button comes from encodeImage on the next line.
                BitMapToString(resizedBitmap);
                // The camera photo is encoded at JPEG quality 50 from the 100-pixel bitmap, so it
                // is far smaller than a gallery upload, which keeps full resolution.
                encodeImage(resizedBitmap, 50);

                // Save resized image to external storage
                String path = Environment.getExternalStorageDirectory() + File.separator + "Phoenix" +
                        File.separator + "default";
                // Names the saved copy after the current time in milliseconds; encoding has
                // already finished, so a failed save leaves the upload string in place.
                String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
                File file = new File(path, fileName);

                OutputStream fOutStream;
                try {
                    fOutStream = new FileOutputStream(file);
                    // Quality 85 applies only to the saved copy, not to the quality 50 string that
                    // gets uploaded.
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, fOutStream);
                    fOutStream.flush();
                    fOutStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // Any failure while saving, including a missing folder, ends with a printed
                    // stack trace and nothing else.
                    e.printStackTrace();
                }
            } else if (requestCode == 2) {
                onSelectFromGalleryResult(data);
            }
        }
    }


    /**
     * Unlike the camera path, the gallery image is neither resized nor saved; its file size on
     * disk only chooses how hard the full bitmap is compressed.
     */
    private void onSelectFromGalleryResult(Intent data) {
        try {
            // Reads the whole picture through the content resolver from the returned Uri, so a
            // very large photo is held in memory at full size.
            bm = (MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData()));
            img_upload.setImageBitmap(bm);

            int compressionLevel = 40;
            // When no file path can be found, getRealPathFromURI returns "Not found"; a File with
            // that name has length 0, so the compression level stays at 40.
            File originalImage = new File(getRealPathFromURI(this, data.getData()));
            // Size in kilobytes by integer division: 5,242,880 bytes gives 5120, which falls in
            // the 4000 to 6000 band below and picks level 10.
            long originalSize = originalImage.length() / 1024;

            // Adjust compression level based on original image size
            if (originalSize > 4000 && originalSize < 6000) {
                // Both bounds are strict, so sizes of exactly 4000 or 6000 KB, and sizes of 9000
                // KB or more, keep level 40; 7000 KB picks level 5.
                compressionLevel = 10;
            } else if (originalSize > 6000 && originalSize < 9000) {
                compressionLevel = 5;
            }

            Log.d(TAG, "original size = " + originalSize + " kb  " + originalImage);
            // Compression level is the JPEG quality: lower numbers give smaller, coarser images
            // for the larger files.
            encodeImage(bm, compressionLevel);
        } catch (IOException e) {
            // Any failure here leaves encodedImage as before, so the upload button sends the
            // previous photo, or shows its prompt if there was none.
            Log.d(TAG, "IOException in onSelectFromGalleryResult: " + e);
        } catch (Exception e) {
            Log.d(TAG, "Exception in onSelectFromGalleryResult: " + e);
            e.printStackTrace();
        }
    }


    /**
     * Looks up the file path in the MediaStore DATA column of the first row; it returns the string
     * "Not found" instead of null, so callers can build a File without a null check.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        String filePath = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        // A provider can return a null cursor or an empty one; both skip the lookup and end with
        // "Not found".
        Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return filePath == null ? "Not found" : filePath;
    }

    private String imageToString(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        byte[] imageByte = outputStream.toByteArray();
        Document_img1 = Base64.encodeToString(imageByte, Base64.DEFAULT);
        return Document_img1;
    }

    /**
     * Writes the JPEG at the given quality (0 to 100) and stores its Base64 form; DEFAULT mode
     * breaks the text into lines, and form encoding escapes those line breaks when the string is
     * sent.
     */
    private void encodeImage(Bitmap bm, int compressionLevel) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, compressionLevel, baos);
        byte[] imageBytes = baos.toByteArray();
        encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * PNG is lossless, so the quality argument 60 does not change the output; the camera path
     * calls this but does not use the returned string.
     */
    public String BitMapToString(Bitmap userImage1) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        userImage1.compress(Bitmap.CompressFormat.PNG, 60, baos);
        byte[] b = baos.toByteArray();
        Document_img1 = Base64.encodeToString(b, Base64.DEFAULT);

        return Document_img1;
    }

    /**
     * Scales so the longer side equals maxSize and keeps the aspect ratio; smaller images are
     * scaled up to that size the same way.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();
        float bitmapRatio = (float) width / (float) height;

        // A square image has ratio 1 and takes the else branch, giving maxSize by maxSize.
        if (bitmapRatio > 1) {
            width = maxSize;
            // The cast truncates: 4000 by 3000 gives ratio 1.333, so 100 divided by 1.333 yields a
            // height of 75.
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            // Portrait example: 1000 by 3000 has ratio 0.333, so width is 100 times 0.333,
            // truncated to 33.
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Returns false and shows the tick-the-box prompt while the declaration box is empty;
     * SubmitForm stops on false.
     */
    private Boolean validateDecleration() {
        if (chk_iagree.isChecked()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "आत्म घोषणा चेक बॉक्स पर टिक", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Takes a View, the signature Android expects for a handler named in a layout's onClick
     * attribute. Submission needs the declaration box ticked and a finished photo upload, which
     * shows as Registration.upladimagestatus being "1".
     */
    public void SubmitForm(View view) {

        if (!validateDecleration()) {
            return;
        }
        // Upload state lives in the static Registration field, not in this activity, so it is set
        // by App_InsertStudent_insert_img and reset after a successful submission.
        if (!(Registration.upladimagestatus.equals("1")))
            Toast.makeText(this, "हितग्राही का फोटो चयन करें", Toast.LENGTH_LONG).show();

        if (Registration.upladimagestatus.equals("1")) {
            if (isNetworkAvailable()) {
                // Arguments are positional and must follow the constructor's parameter order; for
                // example district_edttxt fills both currentdistrict (15th) and Requested_Dist
                // (35th), and block_edttxt fills both currentblock (17th) and current_block
                // (47th).
                App_Inserttrainee_insert student = new App_Inserttrainee_insert(
                        Registration.fname_edttxt,
                        Registration.fathername_edttxt,
                        Registration.mothername_edttext,
                        Registration.mobile_edttxt,
                        Registration.email_edttxt,
                        Registration.dob_edttxt,
                        Registration.gender_radio_box,
                        Registration.rational_edttxt,
                        Registration.belowgaribi_edttxt,
                        Registration.caste_edttxt,
                        Registration.eligibility_edttxt,
                        Registration.permanent_edttxt,
                        Registration.city_name,
                        Registration.pincode,
                        Registration.district_edttxt,
                        Registration.state_name,
                        Registration.block_edttxt,
                        Registration.village_name,
                        Registration.city_name,
                        Registration.ward_name,
                        Registration.tempary_address,
                        Registration.tempcity,
                        Registration.tempincode,
                        Registration.tempdistrict,
                        Registration.tempstate,
                        Registration.tempward,
                        Registration.tempblock,
                        Registration.tempvillage,
                        Registration.adharno_edttxt,
                        Registration.rojgar_edttxt,
                        Registration.ruralndurban_edttxt,

                        Registration.IsDCA,
                        Registration.selectwithcourse,
                        Registration.qualificationcode,
                        Registration.district_edttxt,
                        Registration.domacileincg,
                        Registration.marital_edttxt,
                        Registration.department_edttxt,
                        Registration.language_edttxt,
                        Registration.telephone_edttxt, //string
                        Registration.applicantbussiness_edttxt, //string
                        Registration.familybussinessname_edttxt,
                        Registration.familyincome_edttxt,
                        Registration.Is_Trained_Out_Dist,
                        Registration.refno,
                        Registration.tempruralurban,
                        Registration.block_edttxt,
                        Registration.tempblock,
                        Registration.is_Residential
                );
                student.execute();
            } else if (!isNetworkAvailable()) {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_SHORT).show();
                return;
            }
        } else
            Toast.makeText(this, "हितग्राही का फोटो चयन करें", Toast.LENGTH_LONG).show();
    }

    /**
     * Starts a new step 8 screen on top of this one; this activity is not finished.
     */
    public void openStep8() {
        Intent intent_step8 = new Intent(this, reg_oldtraining_step8.class);
        startActivity(intent_step8);
    }

    /**
     * Posts the complete application in the background and reports the result on the main thread;
     * it relies on the photo having been uploaded first under the same reference number.
     */
    private final class App_Inserttrainee_insert extends AsyncTask<Void, Void, Integer> {
        private ProgressDialog mProgressDialog;
        /**
         * Each field holds one form value given to the constructor; ApplyStatus and userid are
         * written in doInBackground and read in onPostExecute, which AsyncTask runs after the
         * background work completes.
         */
        private String fname, fathername, mothername, mobileno, emailid, dob, gender, religion, rashancard, category;
        private String physicallyHandicapped, currentaddess, currentcityname, currentpincode, currentdistrict, currentstate, currentblock, currentvillage, currentcity, currentward,
                paddress, pcity, ppincode, pdistrct, pstate, pward, pblock, pvillage;
        private String empRegNO, ApplyStatus, curbanrural, isdca, uniqueid, coursecode, qualificationcode, Requested_Dist;
        private String domacileincg, maritalstatus, departmentname, language, telephoneno, applicsntoccupation;
        private String familyoccupation, annualincome, Is_Trained_Out_Dist;
        private String presentblock, is_Resi;

        private String refrenceno;
        private String userid;

        private String urbanrural_p;
        private String current_block;


        App_Inserttrainee_insert(String fname, String fathername, String mothername, String mobileno, String emailid, String dob, String gender, String religion,
                                 String rashancard, String category, String physicallyHandicapped, String currentaddess, String currentcityname, String currentpincode, String currentdistrict,
                                 String currentstate, String currentblock, String currentvillage, String currentcity, String currentward, String paddress, String pcity,
                                 String ppincode, String pdistrct, String pstate, String pward, String pblock, String pvillage, String uniqueid, String empRegNO, String curbanrural,
                                 String isdca, String coursecode, String qualificationcode, String Requested_Dist, String domacileincg, String maritalstatus, String departmentname,
                                 String language, String telephoneno, String applicsntoccupation, String familyoccupation, String annualincome, String Is_Trained_Out_Dist,
                                 String refrenceno, String urbanrural, String current_block, String presentblock, String is_Resi) {
            this.fname = fname;
            this.fathername = fathername;
            this.refrenceno = refrenceno;
            this.mothername = mothername;
            this.mobileno = mobileno;
            this.emailid = emailid;
            this.dob = dob;
            this.gender = gender;
            this.religion = religion;
            this.rashancard = rashancard;
            this.category = category;
            this.physicallyHandicapped = physicallyHandicapped;
            this.currentaddess = currentaddess;
            this.currentcityname = currentcityname;
            this.currentpincode = currentpincode;
            this.currentdistrict = currentdistrict;
            this.currentstate = currentstate;
            this.currentblock = currentblock;
            this.currentvillage = currentvillage;
            this.currentcity = currentcity;
            this.currentward = currentward;
            this.paddress = paddress;
            this.pcity = pcity;
            this.ppincode = ppincode;
            this.pdistrct = pdistrct;
            this.pstate = pstate;
            this.pward = pward;
            this.pblock = pblock;
            this.pvillage = pvillage;
            this.empRegNO = empRegNO;
            this.curbanrural = curbanrural;
            this.isdca = isdca;
            this.uniqueid = uniqueid;
            this.coursecode = coursecode;
            this.qualificationcode = qualificationcode;
            this.Requested_Dist = Requested_Dist;
            this.domacileincg = domacileincg;
            this.maritalstatus = maritalstatus;
            this.departmentname = departmentname;
            this.language = language;
            this.telephoneno = telephoneno;
            this.applicsntoccupation = applicsntoccupation;
            this.familyoccupation = familyoccupation;
            this.annualincome = annualincome;
            this.Is_Trained_Out_Dist = Is_Trained_Out_Dist;
            this.urbanrural_p = urbanrural;
            this.current_block = current_block;
            this.presentblock = presentblock;
            this.is_Resi = is_Resi;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A progress dialog blocks the screen until onPostExecute dismisses it.
            this.mProgressDialog = ProgressDialog.show(reg_picupload_step9.this, null, "Please wait...");

        }


        @Override
        protected Integer doInBackground(Void... voids) {

            try {
                // A fresh client per request, restricted to HTTP/1.1.
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                // Every request carries the datacss key from string resources; Sub_Category is
                // always sent empty, and CCity and City both carry currentcity.
                RequestBody body = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))


                        .add("candidateName", fname)
                        .add("FName", fathername)
                        .add("MName", mothername)
                        .add("contactNo", mobileno)
                        .add("email", emailid)
                        .add("DOB", dob)
                        .add("gender", gender)
                        .add("Religion", religion)
                        .add("RashanCard", rashancard)
                        .add("category", category)
                        .add("Sub_Category", "")
                        .add("physicallyHandicapped", physicallyHandicapped)
                        .add("CAddressLine1", currentaddess)
                        .add("CCity", currentcity)
                        .add("CPINCode", currentpincode)
                        .add("CDistrict", currentdistrict)
                        .add("CState", currentstate)

                        .add("Block_Code", current_block)
                        .add("Village_Code", currentvillage)
                        .add("City", currentcity)
                        .add("Ward", currentward)
                        .add("PAddressLine1", paddress)
                        .add("PCity", pcity)
                        .add("PPINCode", ppincode)
                        .add("PDistrict", pdistrct)
                        .add("PState", pstate)
                        .add("PWard", pward)
                        .add("PBlock", pblock)
                        .add("PVillage", pvillage)
                        .add("uniqueID", uniqueid)
                        .add("empRegNO", empRegNO)
                        .add("urban_rural", curbanrural)
                        .add("courseCode", coursecode)
                        .add("IsDCA", isdca)
                        .add("Qulification", qualificationcode)
                        .add("Requested_Dist", Requested_Dist)
                        .add("CG_Domicile", domacileincg)
                        .add("Marital_Status", maritalstatus)
                        .add("Department", departmentname)
                        .add("languages", language)
                        .add("TelephoneNO", telephoneno)
                        .add("Occupation", applicsntoccupation)
                        .add("Family_Occupation", familyoccupation)
                        .add("Annual_Income", annualincome)
                        .add("Is_Trained_Out_Dist", Is_Trained_Out_Dist)
                        .add("urban_rural_Sec", urbanrural_p)
                        .add("isResi", is_Resi)
                        .add("block_main_c", current_block)
                        .add("block_main_p", presentblock)
                        .add("RefrenceNo", refrenceno)

                        .build();


                Request request1 = new Request.Builder()
                        .url("https://elrotix.cg.nic.in/AppService/Service.asmx/Student_Elrotix_trainee_insert")
                        .post(body)
                        .build();
                // Runs the blocking call on the background thread; a network failure or timeout
                // throws IOException and is turned into null below.
                Response response = client.newCall(request1).execute();
                // The body is parsed as JSON before the status code is checked, so a non-JSON body
                // with any code ends in the JSONException branch and returns 401.
                JSONObject jsonObject = new JSONObject(response.body().string());

                if (response.code() == 200) {
                    // Status and user ID are read only on 200; a missing key throws JSONException,
                    // which also returns 401.
                    ApplyStatus = jsonObject.getString("status");
                    userid = jsonObject.getString("userid");


                }
                // Any other code, such as 500 with a JSON body, reaches onPostExecute, where no
                // branch matches and only the progress dialog is closed.
                return response.code();

            } catch (IOException e) {
                return null;
            } catch (JSONException e) {
                return 401;
            }

        }

        @Override
        protected void onPostExecute(Integer response) {
            super.onPostExecute(response);
            // Null means the request never got a response, so the user is asked to try again.
            if (response == null) {
                new SweetAlertDialog(reg_picupload_step9.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Response late Try Again.")
                        .setContentText("")
                        .setConfirmText("")
                        .show();

            } else if (response == 200) {

                // ApplyStatus is always set when the code is 200, since a missing status key would
                // have given 401 instead.
                if (ApplyStatus.equals("1")) {
                    // The success title shows the reference number and the user ID returned by the
                    // server.
                    new SweetAlertDialog(reg_picupload_step9.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("आपका आवेदन जमा हो गया है आपका Refrence Number" + refrenceno + "एवं User ID " + userid + "है")
                            .setContentText("")
                            .setConfirmText("OK ")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    Intent intent_profile = new Intent(reg_picupload_step9.this, Registrationprofile.class);

                                    // Extras are copied from Registration here, before the fields
                                    // are blanked below, so the profile screen still receives the
                                    // values.
                                    intent_profile.putExtra("User_id", userid);
                                    intent_profile.putExtra("ref_no", refrenceno);
                                    intent_profile.putExtra("name", Registration.fname_edttxt);
                                    intent_profile.putExtra("mob", Registration.mobile_edttxt);
                                    intent_profile.putExtra("email", Registration.email_edttxt);
                                    intent_profile.putExtra("address", Registration.tempary_address);
                                    intent_profile.putExtra("dob", Registration.dob_edttxt);


                                    // CLEAR_TOP removes any activities above an existing profile
                                    // screen in the task, so back navigation does not return into
                                    // the registration steps.
                                    intent_profile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent_profile);

                                    // Blanks the shared registration state once the profile screen
                                    // has started, including upladimagestatus, so a new
                                    // application must upload its photo again before SubmitForm
                                    // will post.
                                    Registration.refno = "";
                                    Registration.fname_edttxt = "";
                                    Registration.fathername_edttxt = "";
                                    Registration.mothername_edttext = "";
                                    Registration.gender_radio_box = "";
                                    Registration.is_Residential = "";
                                    Registration.dob_edttxt = "";
                                    Registration.adharno_edttxt = "";
                                    Registration.telephone_edttxt = "";
                                    Registration.mobile_edttxt = "";
                                    Registration.email_edttxt = "";
                                    Registration.rojgar_edttxt = "";
                                    Registration.caste_edttxt = "";
                                    Registration.rational_edttxt = "";
                                    Registration.marital_edttxt = "";
                                    Registration.eligibility_edttxt = "";
                                    Registration.belowgaribi_edttxt = "";
                                    Registration.department_edttxt = "";
                                    Registration.applicantbussiness_edttxt = "";
                                    Registration.familybussinessname_edttxt = "";
                                    Registration.familyincome_edttxt = "";
                                    Registration.language_edttxt = "";
                                    Registration.domacileincg = "";
                                    Registration.IsDCA = "";
                                    Registration.permanent_edttxt = "";
                                    Registration.district_edttxt = "";
                                    Registration.block_edttxt = "";
                                    Registration.ruralndurban_edttxt = "";
                                    Registration.city_name = "";
                                    Registration.ward_name = "";
                                    Registration.panchayat_name = "";
                                    Registration.village_name = "";
                                    Registration.pincode = "";
                                    Registration.state_name = "";
                                    Registration.isparmanentaddress = "";
                                    Registration.tempary_address = "";
                                    Registration.tempdistrict = "";
                                    Registration.tempblock = "";
                                    Registration.tempruralurban = "";
                                    Registration.tempcity = "";
                                    Registration.tempward = "";
                                    Registration.temppanchayat = "";
                                    Registration.tempvillage = "";
                                    Registration.tempstate = "";
                                    Registration.tempincode = "";
                                    Registration.qualificationcode = "";
                                    Registration.filleducation = "";
                                    Registration.selectioncoursesector = "";
                                    Registration.selectwithcourse = "";
                                    Registration.migrantcorse = "";
                                    Registration.Is_Trained_Out_Dist = "";

                                    Registration.upladimagestatus = "";
                                    Registration.fillCourseDone = "";
                                    Registration.fillworkdone = "";
                                    Registration.filloldtraining = "";


                                }
                            })

                            .show();
                } else {
                    // Any status other than "1" shows a failure dialog and keeps all Registration
                    // fields, so the user can submit again.
                    new SweetAlertDialog(reg_picupload_step9.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("आपका आवेदन जमा नहीं हुआ है ")
                            .setContentText("")
                            .show();
                }
            } else if (response == 401) {
                // 401 covers both a real HTTP 401 and a response whose body could not be parsed or
                // lacked a key.
                Toast.makeText(reg_picupload_step9.this, "Some Thing Wrong Try Again ", Toast.LENGTH_SHORT).show();
            }
            // Dismissed in every branch, including codes matched by none of them.
            this.mProgressDialog.dismiss();
        }
    }

    /**
     * Uploads the encoded photo on its own request; its only lasting effect is setting
     * Registration.upladimagestatus, which SubmitForm checks.
     */
    private final class App_InsertStudent_insert_img extends AsyncTask<Void, Void, Integer> {
        private ProgressDialog mProgressDialog;
        private String stringimage;
        private String refrenceno;
        private String ApplyStatus;

        App_InsertStudent_insert_img(String stringimage, String refrenceno) {
            this.stringimage = stringimage;
            this.refrenceno = refrenceno;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.mProgressDialog = ProgressDialog.show(reg_picupload_step9.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... voids) {

            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                // Sends a fixed filename "abc", the Base64 photo and the reference number, behind
                // the same datacss key as the application request.
                RequestBody body = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))


                        .add("filename", "abc")
                        .add("Photo", stringimage)
                        .add("RefrenceNo", refrenceno)

                        .build();


                Request request1 = new Request.Builder()
                        .url("https://elrotix.cg.nic.in/AppService/Service.asmx/Student_insert_img")
                        .post(body)
                        .build();
                Response response = client.newCall(request1).execute();
                // Parsed before the code is checked, so a non-JSON body returns 401 from the catch
                // below.
                JSONObject jsonObject = new JSONObject(response.body().string());

                if (response.code() == 200) {
                    ApplyStatus = jsonObject.getString("status");

                }
                // The caller maps null, 200 and 401 to messages; other codes only close the
                // progress dialog.
                return response.code();

            } catch (IOException e) {
                return null;
            } catch (JSONException e) {
                return 401;
            }

        }

        @Override
        protected void onPostExecute(Integer response) {
            super.onPostExecute(response);
            if (response == null) {
                new SweetAlertDialog(reg_picupload_step9.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Response late Try Again.")
                        .setContentText("")
                        .setConfirmText("")
                        .show();

            } else if (response == 200) {

                if (ApplyStatus.equals("1")) {

                    // Only a status of "1" is stored, so a failed upload leaves any earlier value
                    // in Registration.upladimagestatus.
                    Registration.upladimagestatus = ApplyStatus;
                    new SweetAlertDialog(reg_picupload_step9.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Image Upload Successfull")
                            .setContentText("")
                            .setConfirmText("OK ")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            })

                            .show();
                } else {
                    // Shown when the server answers 200 with a status other than "1"; the user can
                    // press upload again.
                    new SweetAlertDialog(reg_picupload_step9.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Message Not sent Successfully.")
                            .setContentText("Something went wrong!")
                            .show();

                }
            } else if (response == 401) {
                Toast.makeText(reg_picupload_step9.this, "Some Thing Wrong Try Again ", Toast.LENGTH_SHORT).show();
            }
            // Closing the progress dialog last keeps the screen blocked until the message for the
            // result is on screen.
            this.mProgressDialog.dismiss();
        }
    }
}
