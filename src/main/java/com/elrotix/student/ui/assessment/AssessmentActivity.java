/*
 * Shows the student's assessments (exam date, time and place) fetched from a web service by roll
 * number. onCreate binds a RecyclerView to AssessmentListOnly, sets up the toolbar and starts
 * LoadAllGetAssessmentdetailTask when a network is up; otherwise it shows an error panel whose
 * retry button starts the task later. The task posts the roll number and an API key as a form on a
 * background thread and parses the JSON array reply into its own rows list. Its onPostExecute, on
 * the UI thread, copies those rows into the shared list, refreshes the adapter and shows or hides
 * the error panel by whether the list is empty. onCreate also reads a user count and the user
 * stored for this device id from the local database.
 */
package com.elrotix.student.ui.assessment;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.elrotix.student.activity.model.UserStatus;
import com.elrotix.student.activity.until.Global;
import com.elrotix.student.controller.AppController;
import com.elrotix.student.db.AppDatabase;
import com.elrotix.student.ui.assessment.adapter.AssessmentOnlyList_Adapter;
import com.elrotix.student.ui.assessment.model.AssessmentOnlylist;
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

public class AssessmentActivity extends AppCompatActivity {
    RecyclerView assessmentlist_view;
    /**
     * Backing list shared with the adapter; its contents come from the last task whose reply
     * parsed far enough to create a rows list.
     */
    private ArrayList<AssessmentOnlylist> AssessmentListOnly = new ArrayList<>();
    private AssessmentOnlyList_Adapter madapter;
    private RecyclerView.LayoutManager layoutManager;
    private AppDatabase appDatabaseController;
    private Context context;
    private int islogin;
    private UserStatus userDetailsDB;
    LottieAnimationView animationView;
    private LinearLayout Linear_error_msg;
    private Button retry_button;
    ArrayList<String> arrayListTraing = new ArrayList<String>();
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment);
        context = AssessmentActivity.this;
        appDatabaseController = AppDatabase.getAppDatabase(this);
        // Both database reads run synchronously inside onCreate; the user record is looked up by
        // this device's id from AppController.
        islogin = appDatabaseController.userDetailsDao().getUserDetailsCount();
        userDetailsDB = appDatabaseController.userDetailsDao().getUserDetailsByAndroidid(AppController.getDeviceId(this));

        animationView = findViewById(R.id.animationView);
        assessmentlist_view = findViewById(R.id.assessmentlist_view);
        Linear_error_msg = findViewById(R.id.Linear_error_msg);
        retry_button = findViewById(R.id.retry_button);
        // Item changes never resize the RecyclerView itself, so it can skip measuring itself again
        // on each update.
        assessmentlist_view.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        assessmentlist_view.setLayoutManager(layoutManager);
        // The adapter is bound to AssessmentListOnly itself, so the task refills that same list in
        // place on the UI thread and notifies the adapter afterwards.
        madapter = new AssessmentOnlyList_Adapter(AssessmentListOnly, this);
        assessmentlist_view.setAdapter(madapter);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.dashboard_assessment);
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

        // Global.Rollnumber is read when the task is built, so the roll number must be set before
        // this screen opens.
        if (isNetworkAvailable()) {
           new LoadAllGetAssessmentdetailTask(Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (!isNetworkAvailable()) {
            Toast.makeText(this,getResources().getString(R.string.networknotavalible),Toast.LENGTH_SHORT).show();
            // The error panel's retry button loads the list once the network is back.
            Linear_error_msg.setVisibility(View.VISIBLE);
        }

        // Each tap while online starts a new task; several taps run in parallel on the thread
        // pool, and whichever finishes last sets the list.
        retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    new AssessmentActivity.LoadAllGetAssessmentdetailTask(Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else if (!isNetworkAvailable()) {
                    Toast.makeText(AssessmentActivity.this,getResources().getString(R.string.networknotavalible),Toast.LENGTH_SHORT).show();
                    return;
                }

            }
        });
    }


    /**
     * True only when a default network exists and reports connected; it does not check that the
     * service answers, so a connected but unreachable network still ends in IOException.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Keeps its own rows list so the background thread never touches the adapter's list;
     * onPostExecute decides what to show from the list size, not from the returned boolean.
     */
    private final class LoadAllGetAssessmentdetailTask extends AsyncTask<Void, Void, Boolean> {
        private String rollno;
        private ArrayList<AssessmentOnlylist> rows;

        LoadAllGetAssessmentdetailTask(String rollno) {
            this.rollno = rollno;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            animationView.playAnimation();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean status = false;
            String url = "https://skills.example/AppService/Service.asmx/Student_GetAssessmentdetail";
            try {
                OkHttpClient client = new OkHttpClient();
                // Limits this client to HTTP/1.1.
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));


                // Form-encoded POST body: the roll number under i_Rollnumber and the API key
                // string resource under datacss.
                RequestBody body = new FormEncodingBuilder()
                        .add("i_Rollnumber", rollno)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();
                Request request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();
                Response responses = client.newCall(request).execute();

                // Reads the whole body into memory; a reply that is not a JSON array, such as an
                // error page or a JSON object, throws JSONException on the next line and leaves
                // rows null.
                String jsonResponse = responses.body().string();
                JSONArray array = new JSONArray(jsonResponse);
                rows = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    // Each element must carry examdate, AssessmentTime and VTPlocation; a missing
                    // key throws JSONException and ends the task with false, leaving only the rows
                    // read so far.
                    AssessmentOnlylist assessmentlist = new AssessmentOnlylist(object.getString("examdate"),object.getString("AssessmentTime"),object.getString("VTPlocation"));
                    rows.add(assessmentlist);
                }

                // The code is checked only after parsing, so a non-200 reply holding a valid array
                // still fills rows, which are shown, while the task returns false.
                switch (responses.code()) {
                    case 200:
                        status = true;
                        break;
                }
            } catch (IOException e) {
                status = false;
            } catch (JSONException e) {
                status = false;
            }
            return status;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            animationView.cancelAnimation();
            animationView.setVisibility(View.GONE);

            // The adapter's list changes only here, on the UI thread.
            if (rows != null) {
                AssessmentListOnly.clear();
                AssessmentListOnly.addAll(rows);
            }
            // Re-attaching the same adapter and clearing the recycled view pool drop cached item
            // views, so every row is bound again from the new list contents.
            assessmentlist_view.setAdapter(madapter);
            assessmentlist_view.getRecycledViewPool().clear();
            madapter.notifyDataSetChanged();

            // Example: a reply of [] gives zero rows and shows the error panel with its retry
            // button; a failed retry after three rows were loaded leaves rows null, keeps the
            // three rows and keeps the panel hidden.
            if (AssessmentListOnly.size() > 0) {
                Linear_error_msg.setVisibility(View.GONE);
            } else {
                Linear_error_msg.setVisibility(View.VISIBLE);
            }

        }
    }

}
