/*
 * Shows the current batch status for the user stored on this device. onCreate looks up the stored
 * user record by device id, attaches the list to the adapter, and starts LoadAllBatchStatusTask
 * with that record's mobile number. The retry button starts a fresh task the same way. The task
 * posts the number to the batch status service and refills the shared mBatchStatuslist with at
 * most one entry. onPostExecute then refreshes the list and shows the error layout whenever the
 * list is empty.
 */
package com.elrotix.student.ui.registration;

import android.annotation.SuppressLint;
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
import com.elrotix.student.activity.model.UserStatus;
import com.elrotix.student.controller.AppController;
import com.elrotix.student.db.AppDatabase;
import com.elrotix.student.ui.registration.adapter.TraineeBatchStatus_Adapter;
import com.elrotix.student.ui.registration.model.TraineeBatchStatusList;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class TraineeBatchStatus extends AppCompatActivity {

    RecyclerView batchstatus_list_recycle;
    LinearLayout Linear_error_msg;
    Button retry_button;
    /**
     * Changed in place by the task and never reassigned. It holds either zero entries or one.
     */
    private ArrayList<TraineeBatchStatusList> mBatchStatuslist = new ArrayList<TraineeBatchStatusList>();
    private RecyclerView.LayoutManager layoutManager;
    private TraineeBatchStatus_Adapter madapter;
    LottieAnimationView animationView;
    private Context context;
    private AppDatabase appDatabaseController;
    private UserStatus userDetailsDB;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainee_batch_status);
        context = TraineeBatchStatus.this;
        appDatabaseController = AppDatabase.getAppDatabase(this);
        // The record is found by this device's id, and its mobile number is what every load sends.
        userDetailsDB = appDatabaseController.userDetailsDao().getUserDetailsByAndroidid(AppController.getDeviceId(this));
        animationView = findViewById(R.id.animationView);
        Linear_error_msg = findViewById(R.id.Linear_error_msg);
        retry_button = findViewById(R.id.retry_button);
        batchstatus_list_recycle = findViewById(R.id.batchstatus_list_recycle);
        // Tells RecyclerView that item changes never resize the list view itself.
        batchstatus_list_recycle.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        batchstatus_list_recycle.setLayoutManager(layoutManager);
        madapter = new TraineeBatchStatus_Adapter(mBatchStatuslist, this);
        batchstatus_list_recycle.setAdapter(madapter);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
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


        // Runs on the thread pool executor, so the task does not queue behind other AsyncTasks on
        // the default serial executor.
        new LoadAllBatchStatusTask(userDetailsDB.getMobileno()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates a new task on each tap, since an AsyncTask can run only once.
                new LoadAllBatchStatusTask(userDetailsDB.getMobileno()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return (ni != null && ni.isConnected());
    }

    @SuppressLint("StaticFieldLeak")
    private final class LoadAllBatchStatusTask extends AsyncTask<Void, Void, Boolean> {

        private String mobileno;

        LoadAllBatchStatusTask(String mobileno) {
            this.mobileno = mobileno;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            animationView.playAnimation();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            try {

                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                // The form carries the mobile number and the app key from resources.
                RequestBody formBody = new FormEncodingBuilder()
                        .add("mobile", mobileno)
                        .add("datacss", context.getString(R.string.servicrapi_key))
                        .build();

                Request requestCommand = new Request.Builder()
                        .url("https://service.example/AppService/Service.asmx/Student_StatusBatch")
                        .post(formBody)
                        .build();

                Response responseCommand = client.newCall(requestCommand).execute();


                String data = responseCommand.body().string();
                // The body must be a single JSON object. Anything else throws here, before the
                // clear below, so the list keeps whatever the last load left in it.
                JSONObject json = new JSONObject(data);


                // The list is cleared only after a successful parse, so any parsed reply empties
                // it, even one that is not a 200.
                mBatchStatuslist.clear();


                // Only a 200 reply adds an entry, built from its status string. A 200 reply
                // without a status key throws and returns false with the list already empty.
                if (responseCommand.code() == 200) {

                    mBatchStatuslist.add(new TraineeBatchStatusList(json.getString("status")));

                }


                return responseCommand.code() == 200;

            } catch (IOException | JSONException e) {
                return false;
            }

        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Stops and hides the animation once loading ends, whatever the outcome.
            animationView.cancelAnimation();
            animationView.setVisibility(View.GONE);
            // Setting the same adapter again and clearing the pool discards cached row views, so
            // every row rebinds from the updated list.
            batchstatus_list_recycle.setAdapter(madapter);
            batchstatus_list_recycle.getRecycledViewPool().clear();
            madapter.notifyDataSetChanged();
            // The error layout follows the list size, not the Boolean result. An empty list shows
            // it, and an entry left over from an earlier load hides it even when this load failed.
            if (mBatchStatuslist.size() > 0) {
                Linear_error_msg.setVisibility(View.GONE);
            } else {
                Linear_error_msg.setVisibility(View.VISIBLE);
            }

        }

    }
}
