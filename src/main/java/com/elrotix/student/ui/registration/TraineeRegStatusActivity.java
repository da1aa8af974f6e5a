/*
 * Fetches a trainee's batch registration status from a web service and shows each batch as a row
 * in a list, or an error panel with a retry button when no rows are held. onCreate binds the
 * adapter to the activity's own list once, then starts LoadAllBatchTask, and each retry press
 * starts a fresh task with the current Global.Rollnumber. A task posts a form on a pool thread and
 * parses the JSON array into its own row list. On the main thread it then swaps those rows into
 * the shared list and refreshes the view.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.elrotix.student.R;
import com.elrotix.student.activity.until.Global;
import com.elrotix.student.ui.registration.adapter.BatchStatus_Adapter;
import com.elrotix.student.ui.registration.model.BatchStatuslist;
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

public class TraineeRegStatusActivity extends AppCompatActivity {

    LottieAnimationView animationView;
    LinearLayout Linear_error_msg;
    Button retry_button;
    RecyclerView batchstatus_list_recycle;
    private RecyclerView.LayoutManager layoutManager;
    private BatchStatus_Adapter madapter;
    /**
     * Shared with the adapter from onCreate onward; it is only ever cleared and refilled, never
     * replaced, so the adapter keeps seeing the current rows.
     */
    private ArrayList<BatchStatuslist> mBatchStatuslist = new ArrayList<BatchStatuslist>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainee_reg_status);

        animationView = findViewById(R.id.animationView);
        Linear_error_msg = findViewById(R.id.Linear_error_msg);
        retry_button = findViewById(R.id.retry_button);
        batchstatus_list_recycle = findViewById(R.id.batchstatus_list_recycle);
        batchstatus_list_recycle.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        batchstatus_list_recycle.setLayoutManager(layoutManager);
        madapter = new BatchStatus_Adapter(mBatchStatuslist, this);
        batchstatus_list_recycle.setAdapter(madapter);


        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.regbatchstatus);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_bloack_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar.setSubtitleTextAppearance(getApplicationContext(), R.style.styleA);
        toolbar.setTitleTextAppearance(getApplicationContext(), R.style.styleA);
        toolbar.setTitleTextColor(Color.WHITE);

        LoadAllBatchTask loadAllBatchTask = new LoadAllBatchTask(Global.Rollnumber);
        loadAllBatchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is built on each press because an AsyncTask instance can run only
                // once. On the thread pool several tasks can overlap, and whichever finishes last
                // decides the rows shown.
                LoadAllBatchTask loadAllBatchTask = new LoadAllBatchTask(Global.Rollnumber);
                loadAllBatchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        });
    }

    /**
     * True only when an active network exists and reports itself connected; a null active network
     * gives false.
     */
    public boolean isNetworkAvailable() {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private final class LoadAllBatchTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Captured when the task is built, so a later change to Global.Rollnumber does not affect
         * a request already running.
         */
        private String RollNo;
        private ArrayList<BatchStatuslist> rows;

        LoadAllBatchTask(String RollNo) {
            this.RollNo = RollNo;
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
                // Limits the client to HTTP/1.1 so no newer protocol is negotiated.
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody body = new FormEncodingBuilder()
                        .add("i_Rollnumber", RollNo)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();
                Request request = new Request.Builder().url("https://service-host.example/AppService/Service.asmx/Student_GetBatchstatusdetails").post(body).build();
                Response response = client.newCall(request).execute();
                // Reads the whole body as one string; the parse below expects it to be a JSON
                // array at top level.
                String responseData = response.body().string();
                JSONArray jsonArray_data = new JSONArray(responseData);
                // The rows go into the task's own new list, which onPostExecute puts in place of
                // the shown ones, so a retry does not append a second copy of every row. If
                // parsing fails partway, the list keeps only the rows added before the failure.
                rows = new ArrayList<>();
                for (int i = 0; i < jsonArray_data.length(); i++) {
                    JSONObject jsonObject = jsonArray_data.getJSONObject(i);
                    rows.add(new BatchStatuslist(
                            jsonObject.getString("vtpname"),
                            jsonObject.getString("coursename"),
                            jsonObject.getString("training_time_f"),
                            jsonObject.getString("batchstartdate"),
                            jsonObject.getString("batchenddate")
                    ));
                }
                // Parsing runs before the status check, so a non-200 reply whose body is a valid
                // array still fills rows even though false is returned.
                return response.code() == 200;
            } catch (IOException | JSONException ignored) {
            }
            // Reached on any network or JSON failure; rows stays null if the failure came before
            // the list was created.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            animationView.cancelAnimation();
            animationView.setVisibility(View.GONE);
            // A null rows leaves the previous list untouched, so a failed retry keeps showing the
            // last good rows. The Boolean result is not read here.
            if (rows != null) {
                mBatchStatuslist.clear();
                mBatchStatuslist.addAll(rows);
            }
            batchstatus_list_recycle.setAdapter(madapter);
            // Clearing the pool stops row views built for the old data from being reused after the
            // refresh.
            batchstatus_list_recycle.getRecycledViewPool().clear();
            madapter.notifyDataSetChanged();
            // Whether the error panel shows depends only on the row count. For example, a first
            // load that fails leaves 0 rows and shows the panel, and a retry that parses 3 rows
            // hides it.
            if (mBatchStatuslist.size() > 0) {
                Linear_error_msg.setVisibility(View.GONE);
            } else {
                Linear_error_msg.setVisibility(View.VISIBLE);
            }
        }
    }
}
