/*
 * Lists the courses tied to the student's roll number, loaded from a web service into a
 * RecyclerView. onCreate binds an adapter to a list the activity owns and configures the toolbar.
 * It then either launches the loading task or, with no connection, shows a toast and the error
 * panel with its retry button. The task builds course rows from the JSON array in the background.
 * In onPostExecute it swaps them into the owned list, refreshes the adapter, and shows the error
 * panel when no rows remain.
 */
package com.elrotix.student.ui.training;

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
import com.elrotix.student.activity.until.Global;
import com.elrotix.student.ui.training.adapter.CourseDetails_Adapter;
import com.elrotix.student.ui.training.model.CourseList;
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

public class CourseDetailsActivity extends AppCompatActivity {

    LottieAnimationView animationView;
    RecyclerView course_view;
    private LinearLayout Linear_error_msg;
    private Button retry_button;
    /**
     * The adapter holds this same instance. The task refills it in place on the UI thread, so the
     * adapter never needs replacing.
     */
    private ArrayList<CourseList> mCourseList = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private CourseDetails_Adapter madapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details);

        animationView=findViewById(R.id.animationView);
        course_view = (RecyclerView) findViewById(R.id.course_view);
        Linear_error_msg=(LinearLayout) findViewById(R.id.Linear_error_msg);
        retry_button=(Button)findViewById(R.id.retry_button);
        course_view.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        course_view.setLayoutManager(layoutManager);
        // The adapter starts on the empty list and keeps that list for the activity's life, so
        // later loads change only its contents.
        madapter = new CourseDetails_Adapter(mCourseList, CourseDetailsActivity.this);
        course_view.setAdapter(madapter);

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
        toolbar.setSubtitleTextAppearance(getApplicationContext(), R.style.styleA);
        toolbar.setTitleTextAppearance(getApplicationContext(), R.style.styleA);
        toolbar.setTitleTextColor(Color.WHITE);

        if (isNetworkAvailable()) {
            // The roll number is read from the global field when the task is created; a later
            // change affects only tasks started after it.
            new LoadAllcoursedetailsTask(Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (!isNetworkAvailable()) {
            Toast.makeText(this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
            // The error panel's retry button loads the list once the network is back.
            Linear_error_msg.setVisibility(View.VISIBLE);
        }

        retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Connectivity is checked again at tap time instead of reusing the result from
                // onCreate.
                if (isNetworkAvailable()) {
                    new LoadAllcoursedetailsTask(Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else if (!isNetworkAvailable()) {
                    Toast.makeText(CourseDetailsActivity.this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * False when there is no active network or it is not connected; only then do onCreate and
     * retry skip the request.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * rows remains null when the request or top-level parse fails, and onPostExecute then leaves
     * the current list untouched.
     */
    private final class LoadAllcoursedetailsTask extends AsyncTask<Void, Void, Boolean> {

        private String rollno;
        private ArrayList<CourseList> rows;

        LoadAllcoursedetailsTask(String rollno) {
            this.rollno = rollno;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            animationView.playAnimation();
        }

        @Override
        protected Boolean doInBackground(Void... param) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                // The roll number goes under i_Rollnumber with a capital R, and the resource key
                // goes under datacss, both as form fields.
                RequestBody postBody = new FormEncodingBuilder()
                        .add("i_Rollnumber", rollno)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();

                Request request_json = new Request.Builder()
                        .url( "https://api.example/AppService/Service.asmx/Student_Getcoursedetails_rollnumber")
                        .post(postBody)
                        .build();

                Response response_json = client.newCall(request_json).execute();
                String jsonData_json = response_json.body().string();
                // A body that is not a JSON array throws here, before rows is created, so the task
                // returns false with rows still null.
                JSONArray Jarray_json = new JSONArray(jsonData_json);
                // The new list is made only after the body parses as an array. Earlier rows survive
                // network and top-level parse failures.
                rows = new ArrayList<>();
                for (int i = 0; i < Jarray_json.length(); i++) {
                    JSONObject Jasonobject_json = Jarray_json.getJSONObject(i);

                    // The loop index i is passed as the first argument, so rows receive 0, 1, 2 in
                    // array order. All seven named keys must be present; otherwise getString
                    // throws and the remaining elements are skipped.
                    rows.add(new CourseList(i,Jasonobject_json.getString("course_code"),Jasonobject_json.getString("course_name"),Jasonobject_json.getString("QPfile"),Jasonobject_json.getString("ModelCurriculum"),Jasonobject_json.getString("theroydurationhours"),Jasonobject_json.getString("labdurationhours"),Jasonobject_json.getString("totaldurationhours")));

                }
                // A non-200 status with a valid array body still fills rows, so those rows are
                // shown; this boolean alone does not decide the display.
                return response_json.code() == 200;

            } catch (IOException | JSONException e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            animationView.cancelAnimation();
            animationView.setVisibility(View.GONE);

            // The adapter's list changes only here, on the UI thread.
            if (rows != null) {
                mCourseList.clear();
                mCourseList.addAll(rows);
            }
            // Reattaching the adapter and clearing the pool force each visible row to be bound
            // anew from the refreshed list.
            course_view.setAdapter(madapter);
            course_view.getRecycledViewPool().clear();
            madapter.notifyDataSetChanged();

            // An array of three courses leaves three rows and hides the panel; an empty array, or
            // a failed first load, leaves zero rows and shows it.
            if (mCourseList.size()>0){
                Linear_error_msg.setVisibility(View.GONE);
            }else {
                Linear_error_msg.setVisibility(View.VISIBLE);
            }

        }
    }
}
