/*
 * Shows a student's training assessment list using two web requests run one after the other. The
 * first task posts the roll number from Global to the OJT detail service and keeps the training
 * start and end dates in arrayListTraing. Its onPostExecute then starts a second task, which
 * fetches the assessment rows and builds each one with the first pair of those dates.
 * arrayListTraing and AssessmentList are written only on the UI thread, in the tasks'
 * onPostExecute, and AssessmentList also backs the adapter. Starting with no network, or an empty
 * assessment result, shows the error panel, whose retry button reruns the whole chain.
 */
package com.elrotix.student.ui.training;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.elrotix.student.ui.training.adapter.AssessmentList_Adapter;
import com.elrotix.student.ui.training.model.Assessmentlist;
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

public class TrainingAssessmentActivity extends AppCompatActivity {

    LottieAnimationView animationView;
    RecyclerView assessmentlist_view;

    private Button retry_button;
    private LinearLayout Linear_error_msg;
    private RecyclerView.LayoutManager layoutManager;

    private AssessmentList_Adapter madapter;
    /**
     * Holds the rows the adapter shows. Only the assessment task replaces its contents.
     */
    private ArrayList<Assessmentlist> AssessmentList = new ArrayList();
    /**
     * Holds the training dates as a flat list, two entries per OJT object in reply order: even
     * indices are start dates and odd indices are end dates. For example, two objects give four
     * entries, but only indices 0 and 1 are ever read.
     */
    ArrayList<String> arrayListTraing = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_assessment);

        animationView = (LottieAnimationView) findViewById(R.id.animationView);
        assessmentlist_view = findViewById(R.id.assessmentlist_view);
        Linear_error_msg = (LinearLayout) findViewById(R.id.Linear_error_msg);
        retry_button = (Button) findViewById(R.id.retry_button);

        assessmentlist_view.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        assessmentlist_view.setLayoutManager(layoutManager);
        madapter = new AssessmentList_Adapter(AssessmentList, this);
        assessmentlist_view.setAdapter(madapter);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.training_trainingdate);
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



        // Starts only the date task here. The assessment task always follows from its
        // onPostExecute, so both requests run on every load, on the thread pool rather than the
        // serial executor.
        if (isNetworkAvailable()) {
            new LoadAllGetOJTdetailTask(Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (!isNetworkAvailable()) {
            Toast.makeText(TrainingAssessmentActivity.this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
            // The error panel's retry button loads the list once the network is back.
            Linear_error_msg.setVisibility(View.VISIBLE);
        }

        // A retry also runs both requests in order, because it starts the date task again.
        retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isNetworkAvailable()) {
                    new LoadAllGetOJTdetailTask(Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else if (!isNetworkAvailable()) {
                    Toast.makeText(TrainingAssessmentActivity.this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns true only when an active network exists and reports itself connected. A null active
     * network gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    // Loads the training dates first, then starts the assessment request that uses them.
    @SuppressLint("StaticFieldLeak")
    private final class LoadAllGetOJTdetailTask extends AsyncTask<Void, Void, Boolean> {

        private String rollno;
        private ArrayList<String> dates;

        LoadAllGetOJTdetailTask(String rollno) {
            this.rollno = rollno;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            animationView.playAnimation();
        }

        /**
         * Sends the same form as the assessment request (the roll number plus a key from the
         * string resources) to the OJT detail method. It reads only the two training date keys
         * from each object. A missing key or a non-array body throws JSONException and gives
         * false, and the flag is true only for HTTP 200 after a full parse.
         */
        @Override
        protected Boolean doInBackground(Void... params) {

            boolean verified;
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                RequestBody formBody = new FormEncodingBuilder()
                        .add("i_Rollnumber", rollno)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();

                Request request = new Request.Builder()
                        .url("https://api.example/AppService/Service.asmx/Student_GetOJTdetail")
                        .post(formBody)
                        .build();

                Response response = client.newCall(request).execute();
                String result = response.body().string();

                JSONArray arr = new JSONArray(result);
                // Made only after the body parsed as a JSON array, so a failed request keeps the
                // dates from the previous load.
                dates = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);

                    dates.add(obj.getString("trainingsdate"));
                    dates.add(obj.getString("trainingedate"));
                }

                verified = response.code() == 200;
            } catch (IOException | JSONException e) {
                verified = false;
            }
            return verified;
        }

        /**
         * Starts the assessment task even when this load failed. In that case the assessment rows
         * fall back to empty training dates, or to the dates kept from an earlier load.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            animationView.cancelAnimation();
            animationView.setVisibility(View.GONE);
            // The dates are copied before the next task starts, so its background step, which
            // reads arrayListTraing, sees this load's dates.
            if (dates != null) {
                arrayListTraing.clear();
                arrayListTraing.addAll(dates);
            }
            new LoadAllGetAssessmentdetailTask(rollno).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // Refreshes the list with whatever AssessmentList holds now, the previous rows or
            // none, until the assessment task replaces it. The error panel is left as it is here;
            // the assessment task sets it.
            assessmentlist_view.setAdapter(madapter);
            assessmentlist_view.getRecycledViewPool().clear();
            madapter.notifyDataSetChanged();


        }
    }

    /**
     * Fetches the assessment rows off the UI thread after the date task has filled
     * arrayListTraing, and publishes them in onPostExecute. rows stays null unless the body parses
     * as a JSON array.
     */
    @SuppressLint("StaticFieldLeak")
    private final class LoadAllGetAssessmentdetailTask extends AsyncTask<Void, Void, Boolean> {

        private String rollno;
        private ArrayList<Assessmentlist> rows;

        LoadAllGetAssessmentdetailTask(String rollno) {
            this.rollno = rollno;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            animationView.playAnimation();
        }

        /**
         * Each object must carry examdate, AssessmentTime and VTPlocation. The same training start
         * and end are copied into every row, and the last three constructor arguments are always
         * empty strings.
         */
        @Override
        protected Boolean doInBackground(Void... params) {

            boolean verified;
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                RequestBody formBody = new FormEncodingBuilder()
                        .add("i_Rollnumber", rollno)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();

                Request request = new Request.Builder()
                        .url("https://api.example/AppService/Service.asmx/Student_GetAssessmentdetail")
                        .post(formBody)
                        .build();

                Response response = client.newCall(request).execute();
                String result = response.body().string();

                JSONArray arr = new JSONArray(result);
                rows = new ArrayList<>();
                // Training dates may be missing when the OJT request failed or returned nothing.
                String trainingStart = arrayListTraing.size() > 1 ? arrayListTraing.get(0) : "";
                String trainingEnd = arrayListTraing.size() > 1 ? arrayListTraing.get(1) : "";
                // With arrayListTraing holding two entries, every row gets that start and end.
                // With zero entries, both are empty strings in every row.
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    rows.add(new Assessmentlist(obj.getString("examdate"), obj.getString("AssessmentTime"), obj.getString("VTPlocation"), trainingStart, trainingEnd,"","",""));
                }

                verified = response.code() == 200;
            } catch (IOException | JSONException e) {
                verified = false;
            }
            return verified;
        }

        /**
         * Three assessment objects replace AssessmentList with three rows and hide the error
         * panel. A reply of [] clears it and shows the panel. A failed request keeps the old rows,
         * and the panel shows only if there were none.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            animationView.cancelAnimation();
            animationView.setVisibility(View.GONE);
            // The adapter's list changes only here, on the UI thread.
            if (rows != null) {
                AssessmentList.clear();
                AssessmentList.addAll(rows);
            }
            // Reattaching the same adapter and clearing the recycled pool drops cached item views,
            // so every row is rebound from AssessmentList.
            assessmentlist_view.setAdapter(madapter);
            assessmentlist_view.getRecycledViewPool().clear();
            madapter.notifyDataSetChanged();

            if (AssessmentList.size() > 0) {
                Linear_error_msg.setVisibility(View.GONE);
            } else {
                Linear_error_msg.setVisibility(View.VISIBLE);
            }
        }
    }
}
