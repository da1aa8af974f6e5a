/*
 * Shows the student's employment entries as a vertical list, fetched from a remote service by the
 * roll number held in Global. onCreate binds an adapter to the shared mPlacementEntry_List. If a
 * network is up it starts a background load, otherwise it shows the error panel, and the retry
 * button repeats that load. The background task builds its rows off the main thread, and
 * onPostExecute swaps them into the shared list and shows or hides the error panel depending on
 * whether the list ends up empty. A separate button opens PlacementEntryActivity.
 */
package com.elrotix.student.ui.placementsupport;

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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.R;
import com.elrotix.student.activity.until.Global;
import com.elrotix.student.ui.placement.PlacementEntryActivity;
import com.elrotix.student.ui.placementsupport.adapter.PlacementEntryList;
import com.elrotix.student.ui.placementsupport.adapter.PlacementEntry_Adapter;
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

public class Current_EMP_Status_Activity extends AppCompatActivity {

    RecyclerView placementEntryview;
    private PlacementEntry_Adapter madapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Handed to the adapter once in onCreate and afterwards only cleared and refilled in place by
     * onPostExecute, so the field is never reassigned and the reference given to the adapter stays
     * the one that gets updated.
     */
    private ArrayList<PlacementEntryList> mPlacementEntry_List = new ArrayList<>();
    Button btn_changenext;
    private LinearLayout Linear_error_msg;
    private Button retry_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current__e_m_p__status_);


        //Initialize Components
        placementEntryview = findViewById(R.id.placementEntryview);

        Linear_error_msg = findViewById(R.id.Linear_error_msg);
        retry_button = findViewById(R.id.retry_button);

        //Layout manager
        placementEntryview.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        placementEntryview.setLayoutManager(layoutManager);

        // The adapter is built while the list is still empty; rows only arrive later, when a load
        // task finishes.
        madapter = new PlacementEntry_Adapter(mPlacementEntry_List, this);
        placementEntryview.setAdapter(madapter);

        btn_changenext = findViewById(R.id.btn_changenext);

        btn_changenext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(Current_EMP_Status_Activity.this, PlacementEntryActivity.class);
                // With CLEAR_TOP, if PlacementEntryActivity is already in the back stack, the
                // activities above it are finished and it is brought forward instead of a second
                // copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                Current_EMP_Status_Activity.this.startActivity(intent);

            }
        });


        // The load starts only when a connection is reported. THREAD_POOL_EXECUTOR lets this task
        // run in parallel with other AsyncTasks instead of queueing behind them on the default
        // serial executor.
        if (isNetworkAvailable()) {
            new LoadAllPlacementEntryTask(Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (!isNetworkAvailable()) {
            Toast.makeText(this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
            // The error panel's retry button loads the list once the network is back.
            Linear_error_msg.setVisibility(View.VISIBLE);
        }


        /* Retry Button */
        retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    // Each tap starts a fresh task with the current Global.Rollnumber. The error
                    // panel stays as it is until a finished load refills the list.
                    new LoadAllPlacementEntryTask(Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else if (!isNetworkAvailable()) {
                    Toast.makeText(Current_EMP_Status_Activity.this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
                }
            }
        });


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.placementsupp_empstatus);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_bloack_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Current_EMP_Status_Activity.this.onBackPressed();
            }
        });
        toolbar.setSubtitleTextAppearance(getApplicationContext(), R.style.styleA);
        toolbar.setTitleTextAppearance(getApplicationContext(), R.style.styleA);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null active
     * network counts as offline. It does not test whether the service itself is reachable.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }


    /**
     * Fetches and parses the entries in the background. rows stays null unless the reply parsed as
     * a JSON array, and onPostExecute reads null as "keep the current list".
     */
    private final class LoadAllPlacementEntryTask extends AsyncTask<Void, Void, Boolean> {
        private String rollnumber;
        private ArrayList<PlacementEntryList> rows;

        public LoadAllPlacementEntryTask(String rollnumber) {
            this.rollnumber = rollnumber;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean success;
            try {
                OkHttpClient client = new OkHttpClient();
                // Restricts the client to HTTP/1.1, so no HTTP/2 is negotiated with the server.
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                // The form carries the roll number given to the constructor and a key string read
                // from the app resources.
                RequestBody body = new FormEncodingBuilder()
                        .add("i_Rollnumber", rollnumber)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.example/AppService/Service.asmx/Student_GetPlacementdetail").post(body)
                        .build();
                Response response = client.newCall(request).execute();
                // Reads the whole body into memory; a read failure here throws IOException and
                // leads to the false result below.
                String jsonData = response.body().string();
                // The body must be a top-level JSON array. An object or a non-JSON page throws
                // JSONException here, before the rows start, so the previous entries stay.
                JSONArray jsonArray = new JSONArray(jsonData);
                // The rows start only after the array parsed. Entries from an earlier load are
                // dropped only once a readable reply has arrived.
                rows = new ArrayList<>();

                // Every element must be an object with all five keys. A missing key throws
                // JSONException partway through, which leaves rows non-null and partly filled. For
                // example, with three elements where the second lacks JoiningDate, rows holds one
                // entry, success is false, and onPostExecute still shows that single entry.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);

                    rows.add(new PlacementEntryList(obj.getString("emptype"), obj.getString("EmployerName"),
                            obj.getString("JobType"), obj.getString("PerMonthSalary"), obj.getString("JoiningDate")));
                }
                // Evaluated only after parsing, so a non-200 reply whose body is still a JSON
                // array has already filled rows.
                success = response.code() == 200;
            } catch (IOException | JSONException e) {
                success = false;
            }
            return success;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // rows is null when the request failed or the body was not an array; in that case the
            // entries shown before are kept unchanged.
            if (rows != null) {
                mPlacementEntry_List.clear();
                mPlacementEntry_List.addAll(rows);
            }
            // Setting the adapter again and clearing the recycled view pool throws away cached row
            // views, so every visible row is rebound from the refilled list.
            placementEntryview.setAdapter(madapter);
            placementEntryview.getRecycledViewPool().clear();
            madapter.notifyDataSetChanged();
            // The panel is shown whenever the list is empty, which covers both an empty array
            // reply and a failed first load with no earlier entries.
            if (mPlacementEntry_List.size() > 0) {
                //Entries found, hide the no data panel
                Linear_error_msg.setVisibility(View.GONE);
            } else {
                //If Not then show Panel box of no data found
                Linear_error_msg.setVisibility(View.VISIBLE);
            }
        }
    }

}
