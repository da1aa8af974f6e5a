/*
 * Shows a fixed guidelines screen from its layout, with a toolbar that has a title, white title
 * text and a back arrow, and loads no data.
 */
package com.elrotix.student.ui.placement;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elrotix.student.R;

public class SchemeGuidelines_placementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheme_guidelines_placement);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.schemeguideline);

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_bloack_24dp);
        // The back arrow calls onBackPressed, so it behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar.setSubtitleTextAppearance(getApplicationContext(), R.style.styleA);

        toolbar.setTitleTextAppearance(getApplicationContext(), R.style.styleA);
        // Called after setTitleTextAppearance so that the white color overrides whatever color the
        // style sets.
        toolbar.setTitleTextColor(Color.WHITE);
    }
}
