/*
 * Shows a student's attendance figures in a list fetched from a web service for the roll number
 * held in a global field. onCreate wires the list to an adapter over a shared list and sets up the
 * toolbar. It then starts a background task when a network is connected; otherwise it shows a
 * toast and the error panel. The task parses a JSON array into rows off the UI thread, copies them
 * into the shared list in onPostExecute, and shows or hides the error panel depending on whether
 * rows exist.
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
import com.elrotix.student.ui.training.adapter.AttendanceList_Adapter;
import com.elrotix.student.ui.training.model.Attendancelist;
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

public class AttendanceActivity extends AppCompatActivity {

    LottieAnimationView animationView;
    RecyclerView attendancelist_view;
    private LinearLayout Linear_error_msg;
    private Button retry_button;
    /**
     * The adapter receives this same list instance. The task clears and refills it in place on the
     * UI thread, so the adapter sees new rows without being rebuilt.
     */
    private ArrayList<Attendancelist> AttendanceList = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private AttendanceList_Adapter madapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);

        animationView=findViewById(R.id.animationView);
        attendancelist_view = (RecyclerView) findViewById(R.id.attendancelist_view);
        Linear_error_msg=(LinearLayout) findViewById(R.id.Linear_error_msg);
        retry_button=(Button)findViewById(R.id.retry_button);
        attendancelist_view.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(AttendanceActivity.this);
        attendancelist_view.setLayoutManager(layoutManager);
        // The adapter is built once over the shared list before any data arrives, so it starts
        // empty.
        madapter = new AttendanceList_Adapter(AttendanceList,AttendanceActivity.this);
        attendancelist_view.setAdapter(madapter);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.training_attendance);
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

        // Connectivity is checked before the task starts, so with no connection no request is made
        // and the list stays empty.
        if (isNetworkAvailable()) {
            // The thread pool executor lets this task run alongside other AsyncTasks instead of
            // queueing behind them on the default serial executor.
            new LoadAllGetAttendetailsTask(Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (!isNetworkAvailable()) {
            Toast.makeText(this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
            // The error panel's retry button loads the list once the network is back.
            Linear_error_msg.setVisibility(View.VISIBLE);
        }

        // Retry repeats the connectivity check at tap time and starts a fresh task; a tap while
        // offline only shows the toast and leaves the error panel visible.
        retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isNetworkAvailable()) {
                    new LoadAllGetAttendetailsTask(Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else if (!isNetworkAvailable()) {
                    Toast.makeText(AttendanceActivity.this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * True only when an active network exists and reports connected; null network info, as when
     * there is no network, gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Each instance fetches once for the roll number given at construction. rows stays null unless
     * the body parsed as a JSON array, and that tells onPostExecute whether to replace the list.
     */
    private final class LoadAllGetAttendetailsTask extends AsyncTask<Void, Void, Boolean> {

        private String rollno;
        private ArrayList<Attendancelist> rows;

        LoadAllGetAttendetailsTask(String rollno) {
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
                // The roll number goes under i_rollnumber, and a key from string resources goes
                // under datacss, both as form fields.
                RequestBody postBody = new FormEncodingBuilder()
                        .add("i_rollnumber", rollno)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();

                Request request_json = new Request.Builder()
                        .url( "https://api.example/AppService/Service.asmx/Student_GetAttendetails")
                        .post(postBody)
                        .build();

                Response response_json = client.newCall(request_json).execute();
                String jsonData_json = response_json.body().string();
                // The body must be a top-level JSON array; an object or an error page throws
                // JSONException here, and the task returns false.
                JSONArray Jarray_json = new JSONArray(jsonData_json);
                // The new list is made only after the body parsed as an array. A network or
                // top-level parse failure keeps the earlier rows, while a failure partway through
                // the loop leaves a partial list.
                rows = new ArrayList<>();
                for (int i = 0; i < Jarray_json.length(); i++) {
                    JSONObject Jasonobject_json = Jarray_json.getJSONObject(i);

                    // Each element must carry totaldays and atten; if either is absent, getString
                    // throws and the loop ends early.
                    rows.add(new Attendancelist(Jasonobject_json.getString("totaldays"),Jasonobject_json.getString("atten")));
                }
                // True only for status 200, checked after parsing; onPostExecute ignores this
                // value and decides by row count.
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
                AttendanceList.clear();
                AttendanceList.addAll(rows);
            }
            // Setting the same adapter again and clearing the recycled view pool make the list
            // bind every row from scratch instead of reusing old views.
            attendancelist_view.setAdapter(madapter);
            attendancelist_view.getRecycledViewPool().clear();
            madapter.notifyDataSetChanged();

            // The panel shows whenever the list is empty after the load, whether the request
            // failed or returned an empty array; a 200 response of [] on a first load therefore
            // shows it.
            if (AttendanceList.size()>0){
                Linear_error_msg.setVisibility(View.GONE);
            }else {
                Linear_error_msg.setVisibility(View.VISIBLE);
            }

        }
    }
}
