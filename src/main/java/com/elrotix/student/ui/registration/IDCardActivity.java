/*
 * Shows the ID card entries for the roll number held in Global.Rollnumber as a RecyclerView list.
 * onCreate wires the list to its adapter and starts one background load, and a Lottie animation
 * plays while the load runs. On the main thread the loaded entries replace the contents of the
 * list the adapter was given. An error layout is shown when that list ends up empty.
 */
package com.elrotix.student.ui.registration;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.elrotix.student.R;
import com.elrotix.student.activity.until.Global;
import com.elrotix.student.ui.registration.adapter.IDCard_Adapter;
import com.elrotix.student.ui.registration.model.IDCardlist;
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

public class IDCardActivity extends AppCompatActivity{

    private RecyclerView.LayoutManager layoutManager;
    private IDCard_Adapter madapter;
    RecyclerView idcard_list_recycle;
    /**
     * Given to IDCard_Adapter in onCreate and afterwards only changed in place, never replaced.
     */
    private ArrayList<IDCardlist> mIDCardList;
    LinearLayout Linear_error_msg;
    private TextView txt_rollno;
    private ImageView img_barcode;
    LottieAnimationView animationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_d_card);
        mIDCardList = new ArrayList<>();

        animationView = (LottieAnimationView)findViewById(R.id.animationView);
        idcard_list_recycle = (RecyclerView)findViewById(R.id.idcard_list_recycle);
        Linear_error_msg = (LinearLayout)findViewById(R.id.Linear_error_msg);

        idcard_list_recycle.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        idcard_list_recycle.setLayoutManager(layoutManager);
        madapter = new IDCard_Adapter(mIDCardList, IDCardActivity.this);
        idcard_list_recycle.setAdapter(madapter);

        // Loaded once per onCreate. The roll number is read at this point and kept by the task.
        new LoadAllIDTask(Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.registration_idcard);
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
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        // otherwise check if we are connected
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Posts the roll number as "i_Rollnumber" together with the "datacss" resource value, and
     * parses the reply into IDCardlist entries.
     */
    private final class LoadAllIDTask extends AsyncTask<Void, Void, Boolean> {
        private String RollNo;
        private ArrayList<IDCardlist> cards;

        LoadAllIDTask(String rollnumber) {
            RollNo = rollnumber;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            animationView.playAnimation();
        }

        protected Boolean doInBackground(Void... voids) {
            try {

                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody formBody = new FormEncodingBuilder()
                        .add("i_Rollnumber",RollNo)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();
                Request request = new Request.Builder()
                        .url("https://service.example/AppService/Service.asmx/Student_GetIDCarddetails")
                        .post(formBody)
                        .build();

                Response response = client.newCall(request).execute();

                String jsonData = response.body().string();


                // The body must be a JSON array. The task's new list is made only after the array
                // parses, so a body that is not an array leaves the previous entries in place.
                JSONArray Jarray = new JSONArray(jsonData);

                // If a later object lacks one of the ten keys, getString throws, and cards keeps
                // only the entries before it, which onPostExecute still shows.
                cards = new ArrayList<>();
                for (int i = 0; i < Jarray.length(); i++) {
                    JSONObject object = Jarray.getJSONObject(i);
                    IDCardlist card = new IDCardlist(
                            object.getString("RollNo"),
                            object.getString("Name"),
                            object.getString("address"),
                            object.getString("Dateofbirth"),
                            object.getString("vtp_name"),
                            object.getString("coursename"),
                            object.getString("trainingsdate"),
                            object.getString("trainingedate"),
                            object.getString("photo"),
                            object.getString("Validdate"));
                    cards.add(card);
                }


                // True only for HTTP 200. onPostExecute does not read this value, so the list is
                // filled from cards whatever the status.
                return response.code() == 200;

            } catch (IOException | JSONException e) {
                // Both kinds of failure end here. cards stays null only when the failure came
                // before the array parsed.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            animationView.cancelAnimation();
            animationView.setVisibility(View.GONE);
            // A null cards keeps the previous entries; a non-null list, even an empty one,
            // replaces them.
            if (cards != null) {
                mIDCardList.clear();
                mIDCardList.addAll(cards);
            }
            // Reattaching the same adapter and clearing the recycled view pool drops cached item
            // views, so every row is bound again from the new data.
            idcard_list_recycle.setAdapter(madapter);
            idcard_list_recycle.getRecycledViewPool().clear();
            madapter.notifyDataSetChanged();
            // The error layout shows for any empty result, whether the load failed with no earlier
            // entries or the reply was an empty array.
            if(mIDCardList.size() > 0){
                Linear_error_msg.setVisibility(View.GONE);
            }else{
                Linear_error_msg.setVisibility(View.VISIBLE);
            }
        }
    }
}
