/*
 * Screen that only shows the activity_psychometric_test layout and has no behavior of its own.
 */
package com.elrotix.student.ui.counseling.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elrotix.student.R;

public class Psychometric_test extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psychometric_test);

    }
}
