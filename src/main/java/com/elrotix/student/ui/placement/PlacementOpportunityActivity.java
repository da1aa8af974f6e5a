/*
 * Shows placement opportunities for the student whose roll number is in Global.Rollnumber. If the
 * network is up, onCreate starts one LoadAllPlacementOpportunityTask on the thread pool. Otherwise
 * it shows a toast and the error panel, whose retry button starts the load again. The task posts
 * the roll number with the service key and parses the JSON array into its own rows off the main
 * thread. Its onPostExecute then copies them into mPlacementOpportunitylist, which the adapter
 * reads directly, and refreshes the list and error panel.
 */
package com.elrotix.student.ui.placement;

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
import com.elrotix.student.activity.until.Global;
import com.elrotix.student.ui.placement.adapter.Placement_Adapter;
import com.elrotix.student.ui.placement.model.PlacementOpplist;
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

public class PlacementOpportunityActivity extends AppCompatActivity {
    RecyclerView Placement_opportunity_list;
    private RecyclerView.LayoutManager layoutManager;

    private Placement_Adapter placement_adapter;
    /**
     * Shared with placement_adapter by reference and changed only in onPostExecute on the main
     * thread.
     */
    private ArrayList<PlacementOpplist> mPlacementOpportunitylist = new ArrayList<>();

    LottieAnimationView animationView;
    LinearLayout Linear_error_msg;
    Button retry_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_placement_opportunity);

        Placement_opportunity_list = (RecyclerView) findViewById(R.id.Placement_opportunity_list);
        animationView = (LottieAnimationView) findViewById(R.id.animationView);
        Linear_error_msg = (LinearLayout) findViewById(R.id.Linear_error_msg);
        retry_button = (Button) findViewById(R.id.retry_button);


        Placement_opportunity_list.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        Placement_opportunity_list.setLayoutManager(layoutManager);
        placement_adapter = new Placement_Adapter(mPlacementOpportunitylist, this);
        Placement_opportunity_list.setAdapter(placement_adapter);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.training_placementopportunities);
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
            // Global.Rollnumber is read when the task is made, so each retry uses its value at
            // that moment.
            new LoadAllPlacementOpportunityTask(Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if ( !isNetworkAvailable() ) {
            Toast.makeText(PlacementOpportunityActivity.this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
            // The error panel's retry button loads the list once the network is back.
            Linear_error_msg.setVisibility(View.VISIBLE);
        }

        retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    new LoadAllPlacementOpportunityTask(Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else if ( !isNetworkAvailable() ) {
                    Toast.makeText(PlacementOpportunityActivity.this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
                }
            }
        });



    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }


    /**
     * Fetches placement opportunities for one roll number and parses them in the background, then
     * puts them in the shared list and refreshes the list and error panel on the main thread.
     */
    private final class LoadAllPlacementOpportunityTask extends AsyncTask<Void, Void, Boolean> {

        private String rollno;
        /**
         * Stays null unless the reply parses as a JSON array; a null here leaves the current list
         * untouched.
         */
        private ArrayList<PlacementOpplist> rows;


        LoadAllPlacementOpportunityTask(String rollno) {

            this.rollno = rollno;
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
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("i_Rollnumber", rollno)
                        .build();
                Request request = new Request.Builder()
                        .url("https://skills-portal.example/AppService/Service.asmx/Student_Getplacementdetail_VTPinsert")
                        .post(formBody)
                        .build();
                Response response = client.newCall(request).execute();
                // The body is read and parsed whatever the status code, so a non-200 reply that is
                // a JSON array still fills rows.
                String resp = response.body().string();
                JSONArray jsonArray = new JSONArray(resp);
                // The rows start only after the body has parsed as an array, so a failed request
                // leaves the previous entries shown.
                rows = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // A missing key throws JSONException and ends the loop. The rows added before
                    // it stay and are still shown, while this method returns false.
                    rows.add(new PlacementOpplist(
                            jsonObject.getString("EmployerName"),
                            jsonObject.getString("EmployerAddress"),
                            jsonObject.getString("course"),
                            jsonObject.getString("EmployerManpowerDemand")
                    ));
                }
                // onPostExecute ignores this result and goes only by whether rows was set.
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
            if (rows != null) {
                mPlacementOpportunitylist.clear();
                mPlacementOpportunitylist.addAll(rows);
            }
            // Setting the adapter again and clearing the recycled view pool makes every row be
            // created and bound afresh rather than reused.
            Placement_opportunity_list.setAdapter(placement_adapter);
            Placement_opportunity_list.getRecycledViewPool().clear();
            placement_adapter.notifyDataSetChanged();
            // The error panel shows whenever the list is empty, for example when the reply was an
            // empty array or the first load failed.
            if (mPlacementOpportunitylist.size() > 0) {
                Linear_error_msg.setVisibility(View.GONE);
            } else {
                Linear_error_msg.setVisibility(View.VISIBLE);
            }
        }

    }
}
