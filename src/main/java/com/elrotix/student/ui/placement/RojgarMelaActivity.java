/*
 * Loads a list of records from a web service and shows them in a RecyclerView. onCreate binds the
 * adapter to the shared mRojgarMelalist and sets up the toolbar. If the device is online it starts
 * LoadAllRojgarMelaTask; if not, it shows the error panel, whose retry button starts the same
 * task. The task plays the animation, posts the form request and parses the JSON array off the
 * main thread, then on the main thread refills the shared list, refreshes the adapter and shows
 * the error panel only when the list is empty.
 */
package com.elrotix.student.ui.placement;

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
import com.elrotix.student.ui.placement.adapter.RojgarMela_Adapter;
import com.elrotix.student.ui.placement.model.RojgarMelalist;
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

public class RojgarMelaActivity extends AppCompatActivity {
    private RecyclerView rojgarmelalist;
    /**
     * Passed to the adapter once in onCreate and later refilled in place with clear and addAll,
     * never reassigned, so the adapter and this field keep referring to the same list.
     */
    private ArrayList<RojgarMelalist> mRojgarMelalist=new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private RojgarMela_Adapter madapter;
    private LinearLayout Linear_error_msg;
    private Button retry_button;
    LottieAnimationView animationView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rojgar_mela);


        rojgarmelalist=(RecyclerView)findViewById(R.id.rojgarmelalist);
        animationView = findViewById(R.id.animationView);
        Linear_error_msg=(LinearLayout)findViewById(R.id.Linear_error_msg);
        retry_button=(Button)findViewById(R.id.retry_button);
        // Tells the RecyclerView that content changes do not alter its own size, so it can skip
        // relayout of itself when items change.
        rojgarmelalist.setHasFixedSize(true);
        layoutManager=new LinearLayoutManager(this);
        rojgarmelalist.setLayoutManager(layoutManager);
        madapter=new RojgarMela_Adapter(mRojgarMelalist,this);
        rojgarmelalist.setAdapter(madapter);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.placement_rojgarmela);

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

        if (isNetworkAvailable()) {

            final LoadAllRojgarMelaTask runner=new LoadAllRojgarMelaTask();
            // The thread pool executor lets the task run alongside other AsyncTasks instead of
            // queuing on the serial default; a retry pressed during a load starts a second task
            // with its own rows, and the one that finishes last sets the list.
            runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
        else if (!isNetworkAvailable())
        {
            Toast.makeText(this,"Network Not Available",Toast.LENGTH_SHORT).show();
            // The error panel's retry button loads the list once the network is back.
            Linear_error_msg.setVisibility(View.VISIBLE);
        }
        // Retry only starts a new load when a network is connected; hiding or showing the error
        // panel is left to onPostExecute.
        retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {

                    final LoadAllRojgarMelaTask runner=new LoadAllRojgarMelaTask();
                    runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


                }
                else if (!isNetworkAvailable())
                {
                    Toast.makeText(RojgarMelaActivity.this,"Network Not Available",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * True only when an active network exists and reports itself connected; with no active network
     * the info is null and the result is false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Posts the key, parses the JSON array into its own rows, which onPostExecute puts in
     * mRojgarMelalist, and reports the outcome as a Boolean.
     */
    private final class LoadAllRojgarMelaTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Null until doInBackground creates it; it stays null when the request or the array parse
         * fails first, and onPostExecute then keeps the previous list. If a later element fails to
         * parse, the rows already added are kept and shown.
         */
        private ArrayList<RojgarMelalist> rows;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground starts, so the animation is playing
            // for the whole request.
            animationView.playAnimation();

        }

        @Override
        protected Boolean doInBackground(Void... voids) {


            try {

                OkHttpClient client = new OkHttpClient();
                // Only HTTP/1.1 is offered, so the connection never negotiates HTTP/2.
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody formBody = new FormEncodingBuilder()
                        .add("datacss", RojgarMelaActivity.this.getString(R.string.servicrapi_key))
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.example/AppService/Service.asmx/Student_GetRojgarmeladetails")
                        .post(formBody)
                        .build();

                // execute blocks this background thread until the response arrives; a network
                // failure throws IOException and is caught below.
                Response response = client.newCall(request).execute();
                String responsevalue = response.body().string();
                // The body must be a top-level JSON array; an object or a non-JSON error page
                // throws JSONException before rows is created.
                JSONArray jsonarray = new JSONArray(responsevalue);
                // A new list, which replaces the earlier rows instead of appending to them.
                rows = new ArrayList<>();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobj = jsonarray.getJSONObject(i);
                    // Every element must have all five keys, since getString throws on a missing
                    // one; an array of two objects, for example, gives two rows in server order.
                    rows.add(new RojgarMelalist(jsonobj.getString("dist"),jsonobj.getString("block"),
                            jsonobj.getString("Address"),jsonobj.getString("RojgarmelaDate"),
                            jsonobj.getString("ContactNo")));

                }

                // The status is checked only after parsing, so a non-200 reply whose body is still
                // a JSON array has already filled rows.
                if (response.code() == 200) {
                    return true;
                } else {
                    return false;
                }


            } catch (IOException | JSONException e) {
                return false;

            }

        }
        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // The animation is stopped and hidden after every outcome, success or failure.
            animationView.cancelAnimation();
            animationView.setVisibility(View.GONE);
            if (rows != null) {
                mRojgarMelalist.clear();
                mRojgarMelalist.addAll(rows);
            }

            // Setting the same adapter again and clearing the recycled view pool makes every
            // visible row be bound again from fresh views.
            rojgarmelalist.setAdapter(madapter);
            rojgarmelalist.getRecycledViewPool().clear();
            madapter.notifyDataSetChanged();

            // The panel follows the list size: an empty array from the server gives zero rows and
            // shows it, as does a failed load when the list was already empty.
            if (mRojgarMelalist.size()>0)
            {
                Linear_error_msg.setVisibility(View.GONE);
            }

            else {
                Linear_error_msg.setVisibility(View.VISIBLE);
            }



        }
    }
}
