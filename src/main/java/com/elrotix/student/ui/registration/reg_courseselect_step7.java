/*
 * Runs the seventh registration screen. Here the student picks a sector, a course in that sector
 * and a Yes/No migrant answer, then moves on to step 8. On start a background task fetches the
 * sectors, and each sector selection starts a second task that fetches that sector's courses. Both
 * tasks refill static lists that back the spinner adapters. Spinner listeners copy the chosen
 * codes into fields, the validators check that no spinner is left on its placeholder row, and
 * openStep8 copies those fields into the shared Registration values before starting the next
 * screen.
 */
package com.elrotix.student.ui.registration;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.elrotix.student.R;
import com.elrotix.student.ui.registration.model.Migrantlist;
import com.elrotix.student.ui.registration.model.RegCourseList;
import com.elrotix.student.ui.registration.model.Sectorlist;
import com.elrotix.student.ui.registration.utility.Registration;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

public class reg_courseselect_step7 extends AppCompatActivity {
    private Button btnnext, btnprevious;
    public CardView cv;
    public HorizontalScrollView horizontalScrollView;
    private Spinner ddl_sector, ddl_coursename, ddl_district1;
    /**
     * These lists and their adapters are static, so every instance of this activity shares them.
     * onCreate builds new adapters over the same lists, and each task's onPostExecute refills its
     * list in place.
     */
    public static final ArrayList<Sectorlist> mSectorList = new ArrayList<>();
    public static ArrayAdapter<Sectorlist> ad_sector;
    public static final ArrayList<RegCourseList> mCourseList = new ArrayList<>();
    public static ArrayAdapter<RegCourseList> ad_course;
    /**
     * These hold the codes of the current sector and course rows. Both stay null until the first
     * selection event, and openStep8 reads them.
     */
    String sector_id, course_id;
    /**
     * This holds the code of the chosen migrant row and stays null until that spinner reports a
     * selection. openStep8 stores it in two Registration fields.
     */
    private String migrant_code;
    ArrayList<Migrantlist> mMigrantlist = new ArrayList<Migrantlist>();
    public static ArrayAdapter<Migrantlist> ad_Migrant;
    TextView coursecode,coursecodelbl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_courseselect_step7);
        ddl_sector = (Spinner) findViewById(R.id.ddl_sector);
        coursecode = findViewById(R.id.coursecode);
        coursecodelbl = findViewById(R.id.coursecodelbl);
        ad_sector = new ArrayAdapter<Sectorlist>(this, R.layout.color_spinner, mSectorList);
        ad_sector.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddl_sector.setAdapter(ad_sector);
        ddl_sector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The row is read through the spinner's current position rather than the
                // callback's argument. Position 0 is the placeholder with an empty code, so
                // selecting it still starts a course request with an empty sector value.
                Sectorlist cit = ad_sector.getItem(ddl_sector.getSelectedItemPosition());
                sector_id = cit.getSector_code();
                if (isNetworkAvailable()) {
                    new Getcoursedetailswithsector(sector_id).execute();
                } else if (!isNetworkAvailable()) {
                    Toast.makeText(reg_courseselect_step7.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        ddl_coursename = (Spinner) findViewById(R.id.ddl_coursename);
        ad_course = new ArrayAdapter<RegCourseList>(this, R.layout.color_spinner, mCourseList);
        ad_course.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddl_coursename.setAdapter(ad_course);
        ddl_coursename.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                RegCourseList cit = ad_course.getItem(ddl_coursename.getSelectedItemPosition());
                course_id = cit.getCourse_code();
                // The placeholder course row has an empty code, so choosing it clears the code
                // label.
                coursecode.setText(course_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        ddl_district1 = (Spinner) findViewById(R.id.ddl_district1);
        // Position 0 is a placeholder that validatedistrict1 rejects. The list is an instance
        // field built in each onCreate, so rows do not pile up across instances.
        mMigrantlist.add(new Migrantlist("0", "---चुने ---"));
        mMigrantlist.add(new Migrantlist("Y", "Yes"));
        mMigrantlist.add(new Migrantlist("N", "No"));
        ad_Migrant = new ArrayAdapter<Migrantlist>(this, R.layout.color_spinner, mMigrantlist);
        ad_Migrant.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddl_district1.setAdapter(ad_Migrant);
        ddl_district1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Migrantlist cit = ad_Migrant.getItem(ddl_district1.getSelectedItemPosition());
                migrant_code = cit.getIs_yes();

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btnnext = (Button) findViewById(R.id.btn_bdnext);
        btnprevious = (Button) findViewById(R.id.btn_bdprev);
        btnprevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStep6();
            }
        });


        // Sectors are requested once per onCreate. Without a network, the static lists keep
        // whatever an earlier instance loaded, since nothing clears them here.
        if (isNetworkAvailable()) {
            new GetSectorTask().execute();

        } else if (!isNetworkAvailable()) {
            Toast.makeText(this, "Network Not Available", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * This runs on every focus gain or loss. It scrolls the step strip to the step-7 card's
     * laid-out left and top offsets so that card is in view.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        cv = (CardView) findViewById(R.id.r_step7);
        int x = cv.getLeft();
        int y = cv.getTop();
        horizontalScrollView.scrollTo(x, y);
    }

    /**
     * Returns true only when there is an active network that reports itself connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Returns false on the placeholder row and marks it with red text and an error; any other row
     * clears the error. The cast relies on the selected view from the color_spinner layout being a
     * TextView.
     */
    private Boolean validatesector() {
        // No position: the list is empty (it failed to load), so there is no row to choose or mark.
        if (ddl_sector.getSelectedItemPosition() == AdapterView.INVALID_POSITION) return false;
        if (ddl_sector.getSelectedItemPosition() == 0) {
            TextView errorText = (TextView) ddl_sector.getSelectedView();
            errorText.setTextColor(Color.RED);
            errorText.setError("Your Error Message here");
            return false;
        }
        TextView errorText = (TextView) ddl_sector.getSelectedView();
        errorText.setError(null);
        return true;
    }
    private Boolean validatecourse() {
        if (ddl_coursename.getSelectedItemPosition() == AdapterView.INVALID_POSITION) return false;
        if (ddl_coursename.getSelectedItemPosition() == 0) {
            TextView errorText = (TextView) ddl_coursename.getSelectedView();
            errorText.setTextColor(Color.RED);
            errorText.setError("Your Error Message here");

            return false;
        }
        TextView errorText = (TextView) ddl_coursename.getSelectedView();
        errorText.setError(null);
        return true;
    }
    /**
     * This is the same check as the other two validators but without the empty-list guard; this
     * spinner's list always holds the three rows built in onCreate.
     */
    private Boolean validatedistrict1() {
        if (ddl_district1.getSelectedItemPosition() == 0) {
            TextView errorText = (TextView) ddl_district1.getSelectedView();
            errorText.setTextColor(Color.RED);//just to highlight that this is an error
            errorText.setError("Your Error Message here");
            return false;
        }
        TextView errorText = (TextView) ddl_district1.getSelectedView();
        errorText.setError(null);        return true;
    }

    /**
     * The non-short-circuit | runs all three validators, so every spinner still on its placeholder
     * is marked in one pass, not only the first one.
     */
    public void openstep8(View view) {
        if (!validatesector() | !validatecourse() | !validatedistrict1()) {
            return;
        }
        openStep8();
    }


    /**
     * This method does no validation itself; openstep8 validates before calling it. The same
     * migrant code is written to both migrant fields.
     */
    public void openStep8() {
        Registration.selectioncoursesector = sector_id;
        Registration.selectwithcourse = course_id;
        Registration.migrantcorse = migrant_code;
        Registration.Is_Trained_Out_Dist = migrant_code;
        // This activity is not finished, so it stays on the back stack under step 8.
        Intent int_step8 = new Intent(reg_courseselect_step7.this, reg_oldtraining_step8.class);
        startActivity(int_step8);
    }


    /**
     * Step 6 is started as a new activity instead of finishing this one, so each Previous press
     * adds another entry to the back stack.
     */
    public void openStep6() {
        Intent int_step6 = new Intent(reg_courseselect_step7.this, reg_workexp_step6.class);
        startActivity(int_step6);
    }


    /**
     * The task posts the key string resource as the datacss form field. It turns the returned JSON
     * array of sector_code and sector_name objects into rows, with the placeholder placed first at
     * position 0.
     */
    private final class GetSectorTask extends AsyncTask<Void, Void, Integer> {
        private ArrayList<Sectorlist> rows;

        private ProgressDialog mProgressDialog;

        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = ProgressDialog.show(reg_courseselect_step7.this, null, "Please wait...");
        }

        protected Integer doInBackground(Void... args) {
            try {

                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                RequestBody formBody = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.example/AppService/Service.asmx/Student_Getsector")
                        .post(formBody)
                        .build();
                // This call blocks until the response arrives, which is acceptable here only
                // because doInBackground runs off the main thread.
                Response response = client.newCall(request).execute();
                final String result = response.body().string();
                // The new list is started before parsing, so a JSON error leaves it empty or holding
                // only the rows added before the failure.
                rows = new ArrayList<>();

                JSONArray json = new JSONArray(result);
                rows.add(new Sectorlist("", "---चुने ---"));

                for (int i = 0; i < json.length(); i++) {
                    rows.add(new Sectorlist(json.getJSONObject(i).getString("sector_code"), json.getJSONObject(i).getString("sector_name")));
                }

                // The method returns the HTTP status, null on an I/O error, and 401 when the body
                // is not the expected JSON. Any status code is accepted as long as the body
                // parses.
                return response.code();
            } catch (IOException e) {
                return null;
            } catch (JSONException e) {
                return 401;
            }

        }

        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // The dialog is dismissed whether or not loading succeeded.
            mProgressDialog.dismiss();
            // rows stays null when the I/O error happens before it is assigned, so the previous
            // sectors are kept.
            if (rows != null) {
                mSectorList.clear();
                mSectorList.addAll(rows);
            }
            // The adapter wraps mSectorList itself, so it has to be told that the list was
            // refilled.
            ad_sector.notifyDataSetChanged();
        }
    }

    /**
     * This task follows the same request and parse pattern as GetSectorTask but also posts the
     * chosen sector code as sector_val. Each course row also carries its QPfile and
     * ModelCurriculum values.
     */
    private final class Getcoursedetailswithsector extends AsyncTask<Void, Void, Integer> {
        private ArrayList<RegCourseList> rows;

        private ProgressDialog mProgressDialog;
        String id;

        Getcoursedetailswithsector(String sectorid) {
            this.id = sectorid;
        }

        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = ProgressDialog.show(reg_courseselect_step7.this, null, "Please wait...");
        }

        protected Integer doInBackground(Void... args) {
            try {

                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                RequestBody formBody = new FormEncodingBuilder()
                        .add("sector_val", id)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.example/AppService/Service.asmx/Student_Getcoursedetailswithsector")
                        .post(formBody)
                        .build();
                Response response = client.newCall(request).execute();
                final String result = response.body().string();
                // A new list is started before parsing, so switching sector never mixes courses from the
                // previous sector; a JSON error leaves a partial or empty list.
                rows = new ArrayList<>();

                JSONArray json = new JSONArray(result);
                rows.add(new RegCourseList("", "---चुने ---", "", ""));

                for (int i = 0; i < json.length(); i++) {
                    rows.add(new RegCourseList(json.getJSONObject(i).getString("course_code"), json.getJSONObject(i).getString("course_name"), json.getJSONObject(i).getString("QPfile"), json.getJSONObject(i).getString("ModelCurriculum")));
                }
                return response.code();
            } catch (IOException e) {
                return null;
            } catch (JSONException e) {
                return 401;
            }
        }

        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            mProgressDialog.dismiss();
            // As with sectors, an I/O error before rows is assigned keeps the previous course list
            // on screen.
            if (rows != null) {
                mCourseList.clear();
                mCourseList.addAll(rows);
            }
            ad_course.notifyDataSetChanged();
            // The same position in a new list fires no selection event, so its new row is taken here.
            if (ddl_coursename.getSelectedItemPosition() > 0 && ddl_coursename.getSelectedItemPosition() < mCourseList.size()) {
                ddl_coursename.getOnItemSelectedListener().onItemSelected(ddl_coursename, ddl_coursename.getSelectedView(),
                        ddl_coursename.getSelectedItemPosition(), ddl_coursename.getSelectedItemId());
            }
        }
    }
}
