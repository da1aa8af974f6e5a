/*
 * Shows one course's details and its running entries (district and VTP name per row), both fetched
 * by POSTing the course code to a web service. onCreate recovers the code from the launching
 * intent or from saved state, then binds each RecyclerView to an adapter over a list field. When a
 * network is up, it starts two AsyncTasks in parallel. Each task downloads and parses a JSON array
 * on a background thread, then on the main thread refills its list field and refreshes its
 * adapter. The running-list task also decides whether the error panel with its retry button shows.
 */
package com.elrotix.student.ui.registration;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.elrotix.student.R;
import com.elrotix.student.ui.registration.adapter.CourseFullDetails_Adapter;
import com.elrotix.student.ui.registration.adapter.RunnningCourseFullDetails_Adapter;
import com.elrotix.student.ui.registration.model.CourseDetailslist;
import com.elrotix.student.ui.registration.model.RunningCourselist;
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
import org.json.JSONObject;

public class CourseMoreDetailsActivity extends AppCompatActivity {
    RecyclerView course_view;
    private CourseFullDetails_Adapter madapter;
    /**
     * Refilled in place by LoadAllcoursedetailsTask; the field always holds the same list object,
     * the one handed to madapter.
     */
    private ArrayList<CourseDetailslist> mCourseList = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Comes from the launching intent's extras or from saved state; it stays null when the intent
     * has no extras, and it is sent to both services unchanged.
     */
    String course_code;

    LottieAnimationView animationView;

    RecyclerView runningcourse_vtp_view;
    private LinearLayout Linear_error_msg;
    private Button retry_button;
    private RunnningCourseFullDetails_Adapter mRunningcourseadapter;
    private ArrayList<RunningCourselist> mRunningCourseList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_more_details);
        // A null bundle means a fresh start, so the code comes from the intent; on recreation it
        // comes from the value onSaveInstanceState stored under the same key.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                course_code = null;
            } else {
                course_code = extras.getString("course_code");
            }
        } else {
            course_code = (String) savedInstanceState.getSerializable("course_code");
        }
        animationView=findViewById(R.id.animationView);
        course_view = findViewById(R.id.course_view);
        Linear_error_msg = findViewById(R.id.Linear_error_msg);
        retry_button = findViewById(R.id.retry_button);

        layoutManager = new LinearLayoutManager(this);
        course_view.setHasFixedSize(true);
        course_view.setLayoutManager(layoutManager);
        madapter = new CourseFullDetails_Adapter(mCourseList, CourseMoreDetailsActivity.this);
        course_view.setAdapter(madapter);


        // Running course code

        runningcourse_vtp_view = findViewById(R.id.runningcourse_vtp_view);
        // A fresh LinearLayoutManager is needed because one instance cannot be attached to two
        // RecyclerViews; the field now points at this second one, while course_view keeps the
        // first.
        layoutManager = new LinearLayoutManager(this);
        runningcourse_vtp_view.setHasFixedSize(true);
        runningcourse_vtp_view.setLayoutManager(layoutManager);
        mRunningcourseadapter = new RunnningCourseFullDetails_Adapter(mRunningCourseList, CourseMoreDetailsActivity.this);
        runningcourse_vtp_view.setAdapter(mRunningcourseadapter);



        // Both requests run at once on the thread pool rather than one after another on
        // AsyncTask's default serial executor, so either may finish first.
        if (isNetworkAvailable()) {
            new LoadAllcoursedetailsTask(course_code).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new LoadAllRunningcoursedetailsTask(course_code).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else if(isNetworkAvailable()==false){
            Toast.makeText(this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
            // The error panel's retry button loads the running list once the network is back.
            Linear_error_msg.setVisibility(View.VISIBLE);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.home_coursedetail);
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_bloack_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setSubtitleTextAppearance(getApplicationContext(), R.style.styleA);//style the toolbar title and subtitles
        toolbar.setTitleTextAppearance(getApplicationContext(), R.style.styleA);//style the toolbar title and subtitles
        toolbar.setTitleTextColor(Color.WHITE);

        // Each tap with a network starts a new running-list task, even while an earlier one is
        // still loading; the course details are not requested again here.
        retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    new LoadAllRunningcoursedetailsTask(course_code).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else if (isNetworkAvailable() == false) {
                    Toast.makeText(CourseMoreDetailsActivity.this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that onCreate reads back, so a recreated activity, for example
        // after rotation, loads the same course.
        outState.putSerializable("course_code", course_code);
    }

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission and returns null when no
        // network is active, which is treated here as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * As a non-static inner class, the task reads and writes the activity's fields (animationView,
     * mCourseList, madapter) directly; its own courses list stays null until a reply body has
     * parsed as a JSON array.
     */
    private final class LoadAllcoursedetailsTask extends AsyncTask<Void, Void, Boolean> {
        private String coursecode;
        int srno=1;
        private ArrayList<CourseDetailslist> courses;

        LoadAllcoursedetailsTask(String coursecode)
        {
            this.coursecode=coursecode;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            // Runs on the main thread before the request starts; it only plays the animation
            // shared with the other task and never makes it visible again once a task has set it
            // to GONE.
            animationView.playAnimation();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                OkHttpClient client = new OkHttpClient();
                // Limits the client to HTTP/1.1 so HTTP/2 is not negotiated; OkHttp requires this
                // list to include HTTP_1_1.
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                // The service receives the course code as i_coursecode and a key read from string
                // resources as datacss.
                RequestBody formBody = new FormEncodingBuilder()
                        .add("i_coursecode", coursecode)
                        .add("datacss",getString(R.string.servicrapi_key))

                        .build();
                Request request = new Request.Builder()
                        .url("https://service.example/AppService/Service.asmx/Student_Getcoursedetails_coursecode")

                        .post(formBody)
                        .build();

                // execute() blocks until the reply arrives, which is why it runs here on the
                // background thread; a network failure throws IOException, and the task returns
                // false.
                Response response = client.newCall(request).execute();
                String jsonData = response.body().string();
                // The body must be a JSON array: an object or an error page throws JSONException
                // before courses is created, so onPostExecute leaves mCourseList as it was.
                JSONArray jsonArray = new JSONArray(jsonData);


                JSONObject jsonObject;
                // The rows go into a new list held by the task, which onPostExecute puts in
                // mCourseList on the main thread. A failure partway through leaves only the items
                // added up to that point.
                courses = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);

                    srno = i + 1;
                    // getString throws JSONException if any of the nine keys is missing, and it
                    // turns numbers into their text form, so a course_code of 101 becomes "101".
                    CourseDetailslist item = new CourseDetailslist(jsonObject.getString("course_code"),
                            jsonObject.getString("course_name"),
                            jsonObject.getString("QPfile"),
                            jsonObject.getString("ModelCurriculum"),
                            jsonObject.getString("theroydurationhours"),
                            jsonObject.getString("labdurationhours"),
                            jsonObject.getString("totaldurationhours"),
                            jsonObject.getString("sector_code"), jsonObject.getString("sector_name"));

                    courses.add(item);
                }
                // The status is checked only after parsing, and onPostExecute goes by courses
                // rather than this Boolean, so a non-200 reply whose body is still a JSON array is
                // shown like a 200 one.
                if(response.code() == 200){
                    return true;
                }else{
                    return false;
                }

            } catch (IOException e) {
                return false;
            } catch (JSONException e) {
                return false;
            }

        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            animationView.cancelAnimation();
            animationView.setVisibility(View.GONE);
            // courses is null when the request or the array parse failed; the old rows then stay,
            // and on a first load the list stays empty.
            if (courses != null) {
                mCourseList.clear();
                mCourseList.addAll(courses);
            }
            // Setting the same adapter again and clearing the recycled view pool make every
            // visible row be built from new holders instead of reused ones.
            course_view.setAdapter(madapter);
            course_view.getRecycledViewPool().clear();
            madapter.notifyDataSetChanged();
        }

    }

    private final class LoadAllRunningcoursedetailsTask extends AsyncTask<Void, Void, Boolean> {
        private String coursecode;
        int srno=1;
        private ArrayList<RunningCourselist> running;

        LoadAllRunningcoursedetailsTask(String coursecode)
        {
            this.coursecode=coursecode;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            animationView.playAnimation();

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                // Same form as the details task, except that the code goes under the name
                // i_course.
                RequestBody formBody = new FormEncodingBuilder()
                        .add("i_course", coursecode)
                        .add("datacss",getString(R.string.servicrapi_key))
                        .build();
                Request request = new Request.Builder()
                        .url("https://service.example/AppService/Service.asmx/Student_Getrunniningvtpdetails_course")

                        .post(formBody)
                        .build();

                Response response = client.newCall(request).execute();
                String jsonData = response.body().string();
                JSONArray jsonArray = new JSONArray(jsonData);

                JSONObject jsonObject;
                // A new list, as in the details task, so a failure partway through leaves a
                // partial list.
                running = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);

                    // srno numbers rows from 1 in reply order, so the third element (i = 2) gets
                    // 3, and that number is stored in the row.
                    srno = i + 1;
                    RunningCourselist item = new RunningCourselist(srno,
                            jsonObject.getString("dist_code"),
                            jsonObject.getString("dist_name"),
                            jsonObject.getString("vtp_name"));

                    running.add(item);
                }
                if (response.code() == 200) {
                    return true;
                } else {
                    return false;
                }


            } catch (IOException e) {
                return false;
            } catch (JSONException e) {
                return false;
            }

        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Whichever of the two tasks finishes first hides the shared animation, even while the
            // other is still loading.
            animationView.cancelAnimation();
            animationView.setVisibility(View.GONE);

            if (running != null) {
                mRunningCourseList.clear();
                mRunningCourseList.addAll(running);
            }
            runningcourse_vtp_view.setAdapter(mRunningcourseadapter);
            runningcourse_vtp_view.getRecycledViewPool().clear();
            mRunningcourseadapter.notifyDataSetChanged();

            // The panel shows whenever the list ends up empty: a reply of [] clears the list and
            // shows the panel, while a failed request with 4 rows kept from an earlier load hides
            // it.
            if (mRunningCourseList.size() > 0) {
                Linear_error_msg.setVisibility(View.GONE);

            } else {

                Linear_error_msg.setVisibility(View.VISIBLE);
            }
        }

    }

}
