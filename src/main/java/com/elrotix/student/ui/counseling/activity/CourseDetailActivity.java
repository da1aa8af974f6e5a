/*
 * Lists courses fetched from a web service and lets the user narrow them by sector, course and
 * district through FilterActivity. Each load is a LoadAllCourseTask on the thread pool. It posts
 * the three filter values and parses the JSON reply into a list of its own off the main thread.
 * Its onPostExecute then copies that list into mCourseList1, which the adapter reads directly, and
 * refreshes the view and error panel. onStart runs an unfiltered load, with all three values
 * empty, unless the filtering flag shows the filter screen was just opened. In that case the
 * filtered load comes from onActivityResult, and the retry button repeats the unfiltered load.
 */
package com.elrotix.student.ui.counseling.activity;

import android.content.Context;
import android.content.Intent;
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
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.elrotix.student.R;
import com.elrotix.student.ui.counseling.activity.adapter.CourseSearchAdapter;
import com.elrotix.student.ui.registration.FilterActivity;
import com.elrotix.student.ui.registration.model.CourseDetailsFinallist;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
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

public class CourseDetailActivity extends AppCompatActivity {

    RecyclerView course_list_recycle;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Holds mCourseList1 by reference, so changes to that list show after notifyDataSetChanged
     * without handing the adapter a new list.
     */
    private CourseSearchAdapter madapter;
    /**
     * Filled and cleared only on the main thread, in clearData and onPostExecute; the background
     * work builds a separate list.
     */
    private ArrayList<CourseDetailsFinallist> mCourseList1 = new ArrayList<>();
    private CourseDetailsFinallist courseDetailsFinallist;

    SearchView search_course;
    private Context context;
    LottieAnimationView animationView;
    LinearLayout Linear_error_msg;
    Button retry_button;
    /**
     * Set when the filter screen is opened and cleared by the next onStart, which then skips its
     * unfiltered load. If the filter screen returns without any of the three extras, no load runs
     * at all and the list keeps what it showed before.
     */
    boolean filtering;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);




        this.context = this;

        Linear_error_msg = (LinearLayout) findViewById(R.id.Linear_error_msg);

        animationView = (LottieAnimationView) findViewById(R.id.animationView);
        retry_button = (Button) findViewById(R.id.retry_button);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent filterintent=new Intent(CourseDetailActivity.this, FilterActivity.class);
                filtering = true;
                // Request code 101 is the one onActivityResult checks for.
                startActivityForResult(filterintent, 101);
            }
        });

        //list
        course_list_recycle = (RecyclerView) findViewById(R.id.course_list_recycle);
        course_list_recycle.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        course_list_recycle.setLayoutManager(layoutManager);
        madapter = new CourseSearchAdapter(mCourseList1, this);
        course_list_recycle.setAdapter(madapter);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.home_coursedetail);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_bloack_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setSubtitleTextAppearance(getApplicationContext(), R.style.styleA);
        toolbar.setTitleTextAppearance(getApplicationContext(), R.style.styleA);
        toolbar.setTitleTextColor(Color.WHITE);



        retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()){
                    String sector ="";
                    String coursename="";
                    String districtname="";
                    // Retry sends the same empty filters as onStart but does not clear the list
                    // first, so old entries stay until the reply arrives.
                    new LoadAllCourseTask(sector,coursename,districtname).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else if ( !isNetworkAvailable() ) {
                    Toast.makeText(CourseDetailActivity.this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Coming back from FilterActivity only the filtered load from onActivityResult runs, so the
        // filter is what stays.
        if (filtering) {
            filtering = false;
            return;
        }
        if (isNetworkAvailable()){
            String sector ="";
            String coursename="";
            String districtname="";
            new LoadAllCourseTask(sector,coursename,districtname).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // Clearing after queuing the task cannot lose the new results: onPostExecute runs
            // later on this same main thread, so it cannot refill the list before this line. If
            // the load then fails, the list stays empty and the error panel shows.
            clearData();
        }else if ( !isNetworkAvailable() ) {
            Toast.makeText(CourseDetailActivity.this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
        }

    }

    public void clearData() {
        mCourseList1.clear();
        madapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; only the presence of data and of its extras decides
        // whether a load starts.
        if (requestCode == 101) {
            if (data != null) {
                // A filtered load starts only if at least one of the three extras is present; any
                // that is absent goes out as an empty string, as in the unfiltered load.
                if (data.hasExtra("sector_id") || data.hasExtra("course_id") || data.hasExtra("district_id")) {
                    Bundle filters = data.getExtras();
                    new LoadAllCourseTask(filters.getString("sector_id", ""), filters.getString("course_id", ""), filters.getString("district_id", "")).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

            }


        }
    }

    /**
     * True only when there is an active network that reports itself connected;
     * getActiveNetworkInfo returns null when there is none.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Fetches courses for the given sector, course and district into a list of its own in the
     * background, then puts them in mCourseList1 and refreshes the list and error panel on the
     * main thread.
     */
    private final class LoadAllCourseTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Numbered from 1 by array position, so the third element of the reply gets srno 3.
         */
        private int srno = 1;
        /**
         * Stays null unless the reply parses as a JSON array; onPostExecute takes null to mean
         * keep the current list.
         */
        private ArrayList<CourseDetailsFinallist> courses;

        private String courseid,sectorid,district_id;

        LoadAllCourseTask(String sectorid, String courseid,String district_id) {

            this.sectorid = sectorid;
            this.courseid = courseid;
            this.district_id = district_id;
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
                // Limits the client to HTTP/1.1.
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody formBody = new FormEncodingBuilder()
                        .add("i_sector", sectorid)
                        .add("i_course",courseid)
                        .add("i_dist",district_id)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();
                Request request = new Request.Builder()
                        .url("https://skills-portal.example/AppService/Service.asmx/Student_Getcoursedetails_coursesectordist")
                        .post(formBody)
                        .build();
                Response response = client.newCall(request).execute();
                // The body is read and parsed whatever the status code, so a non-200 reply that is
                // a JSON array still fills courses.
                String resp = response.body().string();
                JSONArray jsonArray = new JSONArray(resp);
                // The new list is made only after the body has parsed as an array, so a network
                // error or non-array reply leaves the previous entries in place.
                courses = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A missing key throws JSONException and ends the loop. The entries added
                    // before it stay in courses and are still shown, while this method returns
                    // false.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    srno=i+1;

                    courses.add(new CourseDetailsFinallist(srno,
                    jsonObject.getString("course_code"),
                    jsonObject.getString("course_name"),
                    jsonObject.getString("sector_code"),
                    jsonObject.getString("sector_name")));
                }
                // onPostExecute ignores this result and goes only by whether courses was set.
                return response.code() == 200;

            } catch (IOException | JSONException e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            animationView.cancelAnimation();
            animationView.setVisibility(View.GONE);
            if (courses != null) {
                mCourseList1.clear();
                mCourseList1.addAll(courses);
            }
            // Setting the adapter again and clearing the recycled view pool makes every row be
            // created and bound afresh rather than reused.
            course_list_recycle.setAdapter(madapter);
            course_list_recycle.getRecycledViewPool().clear();
            madapter.notifyDataSetChanged();
            // The error panel shows whenever the list ends up empty. That happens when the reply
            // was an empty array, or when the load failed with nothing shown before.
            if (mCourseList1.size()>0){
                Linear_error_msg.setVisibility(View.GONE);
            }else {
                Linear_error_msg.setVisibility(View.VISIBLE);
            }
        }

    }


}
