/*
 * Shows a student's on-the-job training record as a list. The activity checks connectivity, then a
 * background task posts the roll number from Global to a web service. The task parses the JSON
 * array reply into OJTlist rows and hands them to the RecyclerView adapter. The task's
 * onPostExecute is the only writer of mOJTList, which the adapter also reads. Starting with no
 * network, or a reply that leaves the list empty, shows the error panel, whose retry button starts
 * a fresh task.
 */
package com.elrotix.student.ui.training;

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
import com.elrotix.student.ui.training.adapter.OJTList_Adapter;
import com.elrotix.student.ui.training.model.OJTlist;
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

public class OJTActivity extends AppCompatActivity {

    LottieAnimationView animationView;
    RecyclerView ojtlist_view;

    private Button retry_button;
    private LinearLayout Linear_error_msg;
    private RecyclerView.LayoutManager layoutManager;

    private OJTList_Adapter madapter;
    /**
     * Holds the rows the adapter shows. It stays empty until a load returns at least one row, and
     * while it is empty the error panel stays visible.
     */
    private ArrayList<OJTlist> mOJTList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_j_t);

        animationView = (LottieAnimationView) findViewById(R.id.animationView);
        ojtlist_view = findViewById(R.id.ojtlist_view);
        Linear_error_msg = (LinearLayout) findViewById(R.id.Linear_error_msg);
        retry_button = (Button) findViewById(R.id.retry_button);

        // Declares that adapter changes do not alter the RecyclerView's own size, so updates need
        // not re-measure it.
        ojtlist_view.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        ojtlist_view.setLayoutManager(layoutManager);
        // The adapter is built on mOJTList itself, so the task refills this same list in place on
        // the UI thread and notifyDataSetChanged is enough to show the new rows.
        madapter = new OJTList_Adapter(mOJTList, this);
        ojtlist_view.setAdapter(madapter);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.training_ojt);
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


        // Runs on the shared thread pool rather than the default serial executor, so this load
        // does not queue behind other AsyncTasks.
        if (isNetworkAvailable()) {
            new LoadAllGetOJTdetailTask(Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (!isNetworkAvailable()) {
            Toast.makeText(OJTActivity.this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
            // The error panel's retry button loads the list once the network is back.
            Linear_error_msg.setVisibility(View.VISIBLE);
        }

        // Each tap with a connection builds a new task, since an AsyncTask instance can be
        // executed only once. The load that finishes last is the one that sets the list.
        retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isNetworkAvailable()) {
                    new LoadAllGetOJTdetailTask(Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else if (!isNetworkAvailable()) {
                    Toast.makeText(OJTActivity.this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Returns true only when an active network exists and reports itself connected. A null active
     * network, as in airplane mode, gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Reaches the activity's views and list directly as a non-static inner class. rows belongs to
     * each instance, so every retry starts with rows null.
     */
    private final class LoadAllGetOJTdetailTask extends AsyncTask<Void, Void, Boolean> {

        private String rollno;
        private ArrayList<OJTlist> rows;

        LoadAllGetOJTdetailTask(String rollno) {
            this.rollno = rollno;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            animationView.playAnimation();
        }

        /**
         * Posts the roll number and a key from the string resources as a form, then reads the
         * whole body as a JSON array. Each object needs seven string keys. rows is created only
         * once the body parses, so a network error or a non-array body leaves it null. The
         * returned flag is true only for HTTP 200 after a full parse, but rows is filled from any
         * parsed array whatever the status.
         */
        @Override
        protected Boolean doInBackground(Void... params) {

            boolean verified;
            try {
                OkHttpClient client = new OkHttpClient();
                // Restricts the client to HTTP/1.1, so it never negotiates HTTP/2 with the server.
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
                rows = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);

                    rows.add(new OJTlist(obj.getString("trainingsdate"),obj.getString("trainingedate"),obj.getString("ojtsdate"),obj.getString("ojtedate"),obj.getString("examdate"),obj.getString("empName"),obj.getString("empAdd")));
                }

                verified = response.code() == 200;
            } catch (IOException | JSONException e) {
                verified = false;
            }
            return verified;
        }

        /**
         * A reply of two objects gives rows of size 2, which replace mOJTList and hide the error
         * panel. A reply of [] clears mOJTList and shows the panel. A failed request leaves rows
         * null, so the previous rows stay, and the panel shows only if there were none.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            animationView.cancelAnimation();
            animationView.setVisibility(View.GONE);
            // The adapter's list changes only here, on the UI thread.
            if (rows != null) {
                mOJTList.clear();
                mOJTList.addAll(rows);
            }
            // Reattaching the same adapter and clearing the recycled pool makes the RecyclerView
            // drop its cached item views, so every row is rebound from mOJTList.
            ojtlist_view.setAdapter(madapter);
            ojtlist_view.getRecycledViewPool().clear();
            madapter.notifyDataSetChanged();

            if (mOJTList.size() > 0) {
                Linear_error_msg.setVisibility(View.GONE);
            } else {
                Linear_error_msg.setVisibility(View.VISIBLE);
            }
        }
    }
}
