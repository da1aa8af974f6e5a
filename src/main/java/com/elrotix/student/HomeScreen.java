package com.elrotix.student;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elrotix.student.activity.UserLogin;
import com.elrotix.student.activity.model.UserStatus;
import com.elrotix.student.controller.AppController;
import com.elrotix.student.dashboard.DashboardHome;
import com.elrotix.student.db.AppDatabase;

/**
 * Landing point after onboarding and after logout. It shows nothing itself: with a user stored for
 * this device it opens UserLogin, otherwise the public DashboardHome, and then closes.
 */
public class HomeScreen extends AppCompatActivity {

    private AppDatabase appDatabaseController;
    private UserStatus userDetailsDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appDatabaseController = AppDatabase.getAppDatabase(this);
        userDetailsDB = appDatabaseController.userDetailsDao()
                .getUserDetailsByAndroidid(AppController.getDeviceId(
                        this));

        if (userDetailsDB != null) {
            Intent intent = new Intent(HomeScreen.this, UserLogin.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(HomeScreen.this, DashboardHome.class);
            startActivity(intent);
        }
        finish();
    }
}
