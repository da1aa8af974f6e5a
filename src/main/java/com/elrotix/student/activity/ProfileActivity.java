/*
 * Reads the user row saved for this device from the Room database and fills the profile screen
 * with it, decoding the stored Base64 photo into a bitmap. attachBaseContext runs before onCreate
 * and wraps the base context in the saved language, so the layout inflated later takes its strings
 * in that language. onCreate then either sends the user to UserLogin and ends, or inflates the
 * layout and fills each field from the row.
 */
package com.elrotix.student.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elrotix.student.R;
import com.elrotix.student.activity.model.UserStatus;
import com.elrotix.student.controller.AppController;
import com.elrotix.student.db.AppDatabase;
import com.elrotix.student.onboard.LocaleHelper;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Shows the user stored on this device at login: photo, name, father's name, mobile, sector,
 * course and district. With no stored user it opens the login screen instead.
 */
public class ProfileActivity extends AppCompatActivity {

    private AppDatabase appDatabaseController;
    private UserStatus userDetailsDB;
    private CircleImageView profile_photo;
    private TextView profile_name, profile_fname, profile_mobile, profile_sector, profile_course, profile_district;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The user is looked up by this device's id, as the dashboards do.
        appDatabaseController = AppDatabase.getAppDatabase(this);
        userDetailsDB = appDatabaseController.userDetailsDao()
                .getUserDetailsByAndroidid(AppController.getDeviceId(
                        this));

        // With no row, nobody is logged in on this device. finish plus return end onCreate before
        // setContentView, so no view is inflated and nothing below reads the null row.
        if (userDetailsDB == null) {
            Intent intent = new Intent(ProfileActivity.this, UserLogin.class);
            startActivity(intent);
            finish();
            return;
        }

        setContentView(R.layout.activity_profile);
        profile_photo = findViewById(R.id.profile_photo);
        profile_name = findViewById(R.id.profile_name);
        profile_fname = findViewById(R.id.profile_fname);
        profile_mobile = findViewById(R.id.profile_mobile);
        profile_sector = findViewById(R.id.profile_sector);
        profile_course = findViewById(R.id.profile_course);
        profile_district = findViewById(R.id.profile_district);

        // Each column is copied as stored, and a null column leaves its TextView empty.
        profile_name.setText(userDetailsDB.getName());
        profile_fname.setText(userDetailsDB.getFName());
        profile_mobile.setText(userDetailsDB.getMobileno());
        profile_sector.setText(userDetailsDB.getSector());
        profile_course.setText(userDetailsDB.getCourse());
        profile_district.setText(userDetailsDB.getDistrict());

        // DEFAULT decoding accepts the line breaks that a standard Base64 encoder may insert into
        // the photo text.
        byte[] decodedString =
                Base64.decode(userDetailsDB.getPhoto(), Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are in no image format it can read, and the
        // circle view then shows no picture.
        Bitmap decodedByte =
                BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        profile_photo.setImageBitmap(decodedByte);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language has to be applied here rather than in onCreate, because an activity's
        // resources come from the base context it is attached with.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, LocaleHelper.getLanguage(newBase)));
    }
}
