/*
 * Lets the user narrow a list by sector, course and district through three chained spinners, and
 * hands the chosen codes back to the activity that opened this screen. onStart fetches the
 * sectors. Choosing a sector fetches that sector's courses, and choosing a course fetches its
 * districts. Each fetch is a form POST whose JSON array becomes the spinner's list, behind a
 * placeholder entry with code "0". The lists and adapters are static, so they outlive one instance
 * of the screen, and the apply button returns the three recorded codes with result code 101.
 */
package com.elrotix.student.ui.registration;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.elrotix.student.R;
import com.elrotix.student.ui.registration.model.Districtlist;
import com.elrotix.student.ui.registration.model.Sectorlist;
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

public class FilterActivity extends AppCompatActivity {

    Spinner ddl_sector, ddl_course, ddl_district;
    Button apply;
    /**
     * Static and shared by every instance of this screen. Each task clears and refills the
     * matching list in place on the main thread, then notifies the adapter.
     */
    public static final ArrayList<Sectorlist> mSectorList = new ArrayList<>();
    public static final ArrayList<CourseListSectorWise> m_CourseList = new ArrayList<>();
    public static final ArrayList<Districtlist> m_DistrictList = new ArrayList<>();
    /**
     * Reassigned in onCreate, so a finishing task notifies the adapter of the newest instance,
     * which wraps the same static list.
     */
    public static ArrayAdapter<Sectorlist> ad_sector;
    public static ArrayAdapter<CourseListSectorWise> ad_course;
    public static ArrayAdapter<Districtlist> ad_district;

    /**
     * Codes of the current selections, set by the spinner listeners. They start empty, so a level
     * that never fires its listener is returned as an empty string.
     */
    private String Sector_id="";
    private String coursecode_id="";
    private String districtcode_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        ddl_sector = (Spinner)findViewById(R.id.ddl_sector);
        ad_sector = new ArrayAdapter<>(this, R.layout.color_spinner,mSectorList);
        ad_sector.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddl_sector.setAdapter(ad_sector);
        ddl_sector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                // Reads the item at the spinner's current position. The placeholder with code "0"
                // is not skipped, so choosing it still starts a course request for sector "0".
                Sectorlist sector = ad_sector.getItem(ddl_sector.getSelectedItemPosition());
                Sector_id = sector.getSector_code();
                // Each selection starts its own task and none is cancelled, so overlapping
                // responses are applied in the order they finish.
                new GetSectorWiseCorseTask(Sector_id).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        ddl_course = (Spinner)findViewById(R.id.ddl_course);
        ad_course = new ArrayAdapter<>(this, R.layout.color_spinner,m_CourseList);
        ad_course.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddl_course.setAdapter(ad_course);
        ddl_course.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                CourseListSectorWise course = ad_course.getItem(ddl_course.getSelectedItemPosition());
                coursecode_id = course.getCourse_code();
                // Second link of the chain: the district lookup uses the course code just
                // recorded.
                new GetCourseWiseDistrictTask(coursecode_id).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        ddl_district = (Spinner)findViewById(R.id.ddl_district);
        ad_district = new ArrayAdapter<>(this, R.layout.color_spinner,m_DistrictList);
        ad_district.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddl_district.setAdapter(ad_district);
        ddl_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                Districtlist district = ad_district.getItem(ddl_district.getSelectedItemPosition());
                // The last level only records its code; no request follows.
                districtcode_id = district.getDist_code();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        apply = (Button)findViewById(R.id.apply);
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A level left on its placeholder has code "0" and is sent as an empty string. For
                // example, sector "12" with course and district on their placeholders returns
                // "12", "" and "". These assignments change the fields themselves, so later reads
                // also see the empty string.
                if(Sector_id.equals("0") || Sector_id.equals(null)){
                    Sector_id="";
                }

                if(coursecode_id.equals("0") || coursecode_id.equals(null)){
                    coursecode_id="";
                }

                if(districtcode_id.equals("0") || districtcode_id.equals(null)){
                    districtcode_id="";
                }
                // The result intent carries only the three extras under the keys "sector_id",
                // "course_id" and "district_id".
                Intent i = new Intent();
                i.putExtra("sector_id", Sector_id);
                i.putExtra("course_id", coursecode_id);
                i.putExtra("district_id", districtcode_id);
                setResult(101, i);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only after creation, so coming back to this screen reloads the
        // sectors and replaces the static list.
        new GetSectorWiseTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Fetches the sector list. doInBackground only builds rows; the static list and its adapter
     * are touched only in onPostExecute, on the main thread.
     */
    private final class GetSectorWiseTask extends AsyncTask<Void, Void, Integer> {
        private ProgressDialog mProgressDialog;
        private ArrayList<Sectorlist> rows;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog stays up until onPostExecute dismisses it, so it covers the whole request
            // and parse.
            mProgressDialog = ProgressDialog.show(FilterActivity.this, null, "Please wait...");
        }

        protected Integer doInBackground(Void... voids) {
            try {

                OkHttpClient client = new OkHttpClient();
                // A new client is built for every request and limited to HTTP/1.1.
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                // The "datacss" form field carries a string resource value, and every request in
                // this file sends it.
                RequestBody formBody = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();
                Request request = new Request.Builder()
                        .url("https://service.example/AppService/Service.asmx/Student_Getsector")
                        .post(formBody)
                        .build();

                Response response = client.newCall(request).execute();

                String jsonData = response.body().string();
                // The task's new list is started before the body is parsed, and onPostExecute puts
                // it in place of mSectorList. If parsing fails, the list is empty, without even the
                // placeholder.
                rows = new ArrayList<>();

                JSONArray Jarray = new JSONArray(jsonData);
                // Placeholder at position 0 with code "0". getString throws JSONException on a
                // missing key, so a bad entry leaves rows with the placeholder and the entries
                // before it.
                rows.add(new Sectorlist("0",getResources().getString(R.string.choosesector)));
                for (int i = 0; i < Jarray.length(); i++) {
                    Sectorlist sector = new Sectorlist(Jarray.getJSONObject(i).getString("sector_code"),
                            Jarray.getJSONObject(i).getString("sector_name"));
                    rows.add(sector);
                }

                // The status code is not checked here, so a non-200 reply whose body still parses
                // as an array is shown like any other.
                return response.code();

            }  catch (IOException e) {
                // An IOException thrown before rows is assigned leaves rows null, and
                // onPostExecute then keeps the old list. onPostExecute never reads the returned
                // value.
                return null;
            } catch (JSONException e) {
                return 401;
            }
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            mProgressDialog.dismiss();
            // rows alone decides the update: null keeps the current list, and an empty list clears
            // it.
            if (rows != null) {
                mSectorList.clear();
                mSectorList.addAll(rows);
            }

            ad_sector.notifyDataSetChanged();

        }
    }

    /**
     * Fetches the courses of one sector, sent as "sector_val". The code is taken in the
     * constructor, so a later change to Sector_id does not affect a task that is already running.
     */
    private final class GetSectorWiseCorseTask extends AsyncTask<Void, Void, Integer> {
        private String Sector_code;
        private ProgressDialog mProgressDialog;
        private ArrayList<CourseListSectorWise> rows;

        GetSectorWiseCorseTask(String Sectorcode) {
            Sector_code = Sectorcode;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(FilterActivity.this, null, "Please wait...");
        }

        protected Integer doInBackground(Void... voids) {
            try {

                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody formBody = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("sector_val", Sector_code)
                        .build();
                Request request = new Request.Builder()
                        .url("https://service.example/AppService/Service.asmx/Student_Getcoursedetailswithsector")
                        .post(formBody)
                        .build();

                Response response = client.newCall(request).execute();

                String jsonData = response.body().string();
                rows = new ArrayList<>();

                JSONArray Jarray = new JSONArray(jsonData);
                // Placeholder with code "0" and empty strings for the other six fields, so it has
                // the same shape as a real course.
                rows.add(new CourseListSectorWise("0",getResources().getString(R.string.choosecourse),"","","","",""));
                for (int i = 0; i < Jarray.length(); i++) {
                    CourseListSectorWise course = new CourseListSectorWise(Jarray.getJSONObject(i).getString("course_code"),
                            Jarray.getJSONObject(i).getString("course_name"),
                            Jarray.getJSONObject(i).getString("QPfile"),
                            Jarray.getJSONObject(i).getString("ModelCurriculum"),
                            Jarray.getJSONObject(i).getString("theroydurationhours"),
                            Jarray.getJSONObject(i).getString("labdurationhours"),
                            Jarray.getJSONObject(i).getString("totaldurationhours"));
                    rows.add(course);
                }

                return response.code();

            }  catch (IOException e) {
                return null;
            } catch (JSONException e) {
                return 401;
            }
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            mProgressDialog.dismiss();
            if (rows != null) {
                m_CourseList.clear();
                m_CourseList.addAll(rows);
            }

            ad_course.notifyDataSetChanged();
            // A new sector's list can show another course at the old position and id, where the
            // listener does not fire again. The selection then goes back to the placeholder, so
            // the listener fires and the recorded code follows what is shown.
            int shown = ddl_course.getSelectedItemPosition();
            // For example, the user chooses course "C1" at position 2, and the next sector's list
            // puts "C7" at position 2. "C7" differs from coursecode_id "C1", so the spinner goes
            // to 0, the listener records "0", and a district request for "0" runs. The bounds
            // check keeps get() inside the new list.
            if (shown > 0 && shown < m_CourseList.size() && !m_CourseList.get(shown).getCourse_code().equals(coursecode_id)) {
                ddl_course.setSelection(0);
            }

        }
    }

    /**
     * Fetches the districts for one course code, sent as "i_coursecode". Its code is taken in the
     * constructor, like the course task's.
     */
    private final class GetCourseWiseDistrictTask extends AsyncTask<Void, Void, Integer> {
        private String course_code;
        private ProgressDialog mProgressDialog;
        private ArrayList<Districtlist> rows;

        GetCourseWiseDistrictTask(String course_code) {
            this.course_code = course_code;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(FilterActivity.this, null, "Please wait...");
        }

        protected Integer doInBackground(Void... voids) {
            try {

                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody formBody = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("i_coursecode", course_code)
                        .build();
                Request request = new Request.Builder()
                        .url("https://service.example/AppService/Service.asmx/Student_Getdistdetailsbaseoncoursedetail")
                        .post(formBody)
                        .build();

                Response response = client.newCall(request).execute();

                String jsonData = response.body().string();
                rows = new ArrayList<>();

                JSONArray Jarray = new JSONArray(jsonData);
                // Placeholder with code "0", which the apply button maps to an empty string.
                rows.add(new Districtlist("0",getResources().getString(R.string.choosedistrict)));
                for (int i = 0; i < Jarray.length(); i++) {
                    Districtlist district = new Districtlist(Jarray.getJSONObject(i).getString("dist_code"),
                            Jarray.getJSONObject(i).getString("dist_nm"));
                    rows.add(district);
                }

                return response.code();

            }  catch (IOException e) {
                return null;
            } catch (JSONException e) {
                return 401;
            }
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            mProgressDialog.dismiss();
            if (rows != null) {
                m_DistrictList.clear();
                m_DistrictList.addAll(rows);
            }

            ad_district.notifyDataSetChanged();
            // As with the courses, for a district list reloaded for another course.
            int shown = ddl_district.getSelectedItemPosition();
            // On a reset here, the listener only records "0"; unlike the course spinner, no
            // further request follows.
            if (shown > 0 && shown < m_DistrictList.size() && !m_DistrictList.get(shown).getDist_code().equals(districtcode_id)) {
                ddl_district.setSelection(0);
            }

        }
    }
}
