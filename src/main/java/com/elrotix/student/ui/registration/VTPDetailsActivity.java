/*
 * Shows the details screen for one VTP. The header values come from intent extras, or from saved
 * state after re-creation. Five background tasks each post the VTP code and the student's roll
 * number to a web service, parse a JSON array and refill one list that backs a RecyclerView. Each
 * task builds its rows off the main thread, swaps them into the activity's list in onPostExecute
 * and then sets that section's error panel, whose retry button reruns only that task. The
 * floor-plan link is gated on login and batch state; it fetches a layout address and opens it in a
 * viewer or an image dialog.
 */
package com.elrotix.student.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andreseko.SweetAlert.SweetAlertDialog;
import com.bumptech.glide.Glide;
import com.elrotix.student.R;
import com.elrotix.student.activity.UserLogin;
import com.elrotix.student.activity.until.Global;
import com.elrotix.student.db.AppDatabase;
import com.elrotix.student.ui.registration.adapter.VTP_Course_Adapter;
import com.elrotix.student.ui.registration.adapter.VTP_PlacementDone_Course_Adapter;
import com.elrotix.student.ui.registration.adapter.VTP_PlacementOpportunity_Course_Adapter;
import com.elrotix.student.ui.registration.adapter.VTP_Runing_Course_Adapter;
import com.elrotix.student.ui.registration.adapter.VTP_Trainer_wise_Course_Adapter;
import com.elrotix.student.ui.registration.model.Getcurrentplacement;
import com.elrotix.student.ui.registration.model.Getfloordetail_VTP;
import com.elrotix.student.ui.registration.model.VTP_Placement_Done_wise_LIST;
import com.elrotix.student.ui.registration.model.VTP_Runing_Course_LIST;
import com.elrotix.student.ui.registration.model.VTP_Trainer_wise_LIST;
import com.elrotix.student.ui.registration.model.vtpcourselist;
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

/**
 * Shared state splits by thread. The five section lists are changed only in onPostExecute on the
 * main thread, while mvtpFloorDetails_List is filled by the floor task from its worker thread and
 * read afterwards in its onPostExecute.
 */
public class VTPDetailsActivity extends AppCompatActivity {
    TextView vtp_name_edt,vtp_address_name,vtp_contactno_name,vtp_code_edt,vtp_type_name,floorplan;
    RecyclerView course_vtp_view,placement_opportunities_view;
    private RecyclerView course_runing_vtp_view,course_trainerwise_vtp_view,placement_done_vtp_view;
    ImageView vtp_front_image;
    /**
     * Scratch holder only. onCreate assigns a fresh LinearLayoutManager before each
     * setLayoutManager call, because RecyclerView refuses a LayoutManager that is already attached
     * to another view. Afterwards this field refers only to the last view's manager.
     */
    private RecyclerView.LayoutManager layoutManager;
    private VTP_Course_Adapter madapter;
    private VTP_Runing_Course_Adapter mruningadapter;
    private VTP_Trainer_wise_Course_Adapter mTraineradapter;
    private VTP_PlacementDone_Course_Adapter mPlacementDoneadapter;
    private VTP_PlacementOpportunity_Course_Adapter mOpportunityadapter;
    /**
     * The tasks refill these lists with clear() and addAll() rather than assigning new lists. This
     * keeps the instances handed to the adapters in onCreate as the ones whose contents change.
     */
    private ArrayList<vtpcourselist> mvtpcourse_List = new ArrayList<>();
    private ArrayList<VTP_Runing_Course_LIST> mvtpRuningcourse_List = new ArrayList<>();
    private ArrayList<VTP_Trainer_wise_LIST> mvtpTrainercourse_List = new ArrayList<>();
    private ArrayList<VTP_Placement_Done_wise_LIST> mvtpPlacementDone_List = new ArrayList<>();
    private ArrayList<Getcurrentplacement> mvtpCurrentOpportunity_List = new ArrayList<>();
    /**
     * Filled by the floor task, which reads only the first entry.
     */
    private ArrayList<Getfloordetail_VTP> mvtpFloorDetails_List = new ArrayList<>();
    /**
     * Header values from the launching intent. onSaveInstanceState writes them out under the same
     * keys so that a re-created activity can restore them without the intent.
     */
    String vtp_address,vtp_code,vtp_name,vtp_contactno,vtp_type,vtp_image;
    /**
     * One error panel per section. A load task shows its panel when its list ends up empty and
     * hides the panel otherwise.
     */
    private LinearLayout Linear_error_msg,Course_Running_Linear_error_msg,
            course_trinner_Linear_error_msg,
            Placement_Linear_error_msg,
            current_placement_Linear_error_msg;
    private Button retry_button,current_running_retry_button,
            trainner_retry_button,
            placement_retry_button,
            current_placement_retry_button;
    SharedPreferences sharedPreferences;
    private AppDatabase appDatabaseController;
    /**
     * Count of stored user detail rows. The floor-plan click treats any value above zero as logged
     * in.
     */
    private int islogin;
    private Context context;
    Bitmap bmp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v_t_p_details);
        context = this;
        appDatabaseController = AppDatabase.getAppDatabase(this);
        // The count is read only once here. Logging in elsewhere while this screen stays open does
        // not change the floor-plan gate until the activity is created again.
        islogin = appDatabaseController.userDetailsDao().getUserDetailsCount();
        vtp_name_edt=(TextView)findViewById(R.id.vtp_name_edt);
        vtp_address_name=(TextView)findViewById(R.id.vtp_address_name);
        vtp_contactno_name=(TextView)findViewById(R.id.vtp_contactno_name);
        vtp_code_edt=(TextView)findViewById(R.id.vtp_code_edt);
        vtp_type_name=(TextView)findViewById(R.id.vtp_type_name);
        course_vtp_view=(RecyclerView)findViewById(R.id.course_vtp_view);
        course_runing_vtp_view=(RecyclerView)findViewById(R.id.course_runing_vtp_view);
        course_trainerwise_vtp_view=(RecyclerView)findViewById(R.id.course_trainerwise_vtp_view);
        placement_done_vtp_view=(RecyclerView)findViewById(R.id.placement_done_vtp_view);
        placement_opportunities_view=(RecyclerView)findViewById(R.id.placement_opportunities_view);
        floorplan=(TextView) findViewById(R.id.floorplan);
        vtp_front_image=(ImageView) findViewById(R.id.vtp_front_image);

        Linear_error_msg = (LinearLayout) findViewById(R.id.Linear_error_msg);
        Course_Running_Linear_error_msg = (LinearLayout) findViewById(R.id.Course_Running_Linear_error_msg);
        course_trinner_Linear_error_msg = (LinearLayout) findViewById(R.id.course_trinner_Linear_error_msg);
        Placement_Linear_error_msg = (LinearLayout) findViewById(R.id.Placement_Linear_error_msg);
        current_placement_Linear_error_msg = (LinearLayout) findViewById(R.id.current_placement_Linear_error_msg);

        retry_button = (Button) findViewById(R.id.retry_button);
        current_running_retry_button = (Button) findViewById(R.id.current_running_retry_button);
        trainner_retry_button = (Button) findViewById(R.id.trainner_retry_button);
        placement_retry_button = (Button) findViewById(R.id.placement_retry_button);
        current_placement_retry_button = (Button) findViewById(R.id.current_placement_retry_button);

        // A null bundle means a fresh start, so the values come from the intent. Without extras,
        // all six stay null.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                vtp_address= null;
                vtp_code= null;
                vtp_name= null;
                vtp_contactno= null;
                vtp_type= null;
                vtp_image= null;
            } else {
                vtp_address= extras.getString("vtp_address");
                vtp_code= extras.getString("vtp_code");
                vtp_name= extras.getString("vtp_name");
                vtp_contactno= extras.getString("vtp_contactno");
                vtp_type= extras.getString("vtp_type");
                vtp_image= extras.getString("vtp_image");
            }
        } else {
            // Restored values come back through getSerializable and a String cast, matching how
            // onSaveInstanceState stored them with putSerializable.
            vtp_address= (String) savedInstanceState.getSerializable("vtp_address");
            vtp_code= (String) savedInstanceState.getSerializable("vtp_code");
            vtp_name= (String) savedInstanceState.getSerializable("vtp_name");
            vtp_contactno= (String) savedInstanceState.getSerializable("vtp_contactno");
            vtp_type= (String) savedInstanceState.getSerializable("vtp_type");
            vtp_image= (String) savedInstanceState.getSerializable("vtp_image");
        }
        // The click checks three things in order: login, then batch allotment, then network. Only
        // when all three pass does it start the floor task with the current vtp_code and
        // Global.Rollnumber.
        floorplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (islogin > 0) {
                    // Global.Batchalloted must be exactly 1. Any other value, including zero,
                    // leads to the error dialog instead of a request.
                    if (Global.Batchalloted==1){
                        if (isNetworkAvailable()) {
                            new LoadAllGetfloordetail_VTPTask(vtp_code,Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else if (!isNetworkAvailable()) {
                            Toast.makeText(VTPDetailsActivity.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }else {

                        // An error dialog with a fixed title and empty content is shown. No
                        // request is made.
                        new SweetAlertDialog(VTPDetailsActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("\"आपका बैच अभी नही बना  है\"")
                                .setContentText("")
                                .show();
                    }
                } else {
                    // Not logged in: the login screen starts with CLEAR_TOP and NEW_TASK. If a
                    // login activity already runs in the task, it is brought forward and the
                    // activities above it are finished.
                    Intent intent = new Intent(VTPDetailsActivity.this, UserLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

            }
        });

        // The header is filled straight from the fields read above, so it shows before any of the
        // network loads finish.
        vtp_name_edt.setText(vtp_name);
        vtp_address_name.setText(vtp_address);
        vtp_contactno_name.setText(vtp_contactno);
        vtp_code_edt.setText(vtp_code);
        // Only G and P are mapped, to Government and Private. Any other code falls through
        // unchanged; for example "X" is shown as "X".
        String vtp_type_text = vtp_type;
        if (vtp_type.equals("G")){
            vtp_type_text="Government";
        } else if (vtp_type.equals("P")){
            vtp_type_text="Private";
        }
        vtp_type_name.setText(vtp_type_text);

        // Each of the five lists gets its own manager and is bound to its adapter before any load
        // starts. A task that finishes later only has to refill the list and notify.
        course_vtp_view.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        course_vtp_view.setLayoutManager(layoutManager);
        madapter = new VTP_Course_Adapter(mvtpcourse_List, VTPDetailsActivity.this);
        course_vtp_view.setAdapter(madapter);

        course_runing_vtp_view.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        course_runing_vtp_view.setLayoutManager(layoutManager);
        mruningadapter = new VTP_Runing_Course_Adapter(mvtpRuningcourse_List, VTPDetailsActivity.this);
        course_runing_vtp_view.setAdapter(mruningadapter);

        course_trainerwise_vtp_view.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        course_trainerwise_vtp_view.setLayoutManager(layoutManager);
        mTraineradapter = new VTP_Trainer_wise_Course_Adapter(mvtpTrainercourse_List, VTPDetailsActivity.this);
        course_trainerwise_vtp_view.setAdapter(mTraineradapter);

        placement_done_vtp_view.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        placement_done_vtp_view.setLayoutManager(layoutManager);
        mPlacementDoneadapter = new VTP_PlacementDone_Course_Adapter(mvtpPlacementDone_List, VTPDetailsActivity.this);
        placement_done_vtp_view.setAdapter(mPlacementDoneadapter);

        layoutManager = new LinearLayoutManager(this);
        placement_opportunities_view.setLayoutManager(layoutManager);
        mOpportunityadapter = new VTP_PlacementOpportunity_Course_Adapter(mvtpCurrentOpportunity_List, VTPDetailsActivity.this);
        placement_opportunities_view.setAdapter(mOpportunityadapter);
        // Here the fixed-size flag is set after the adapter, unlike the other four sections. The
        // flag only tells RecyclerView that adapter changes do not alter the view's own size.
        placement_opportunities_view.setHasFixedSize(true);

        // All five loads start together on THREAD_POOL_EXECUTOR, so they run in parallel rather
        // than one after another on AsyncTask's default serial executor. Their onPostExecute calls
        // can arrive in any order, and each one touches only its own section.
        if (isNetworkAvailable()) {
            new LoadAllvtpcourseTask(vtp_code,Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new LoadAllvtpRuningcourseTask(vtp_code,Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new LoadAllvtpTrainerDetailTask(vtp_code,Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new LoadAllvtpPlacementDoneTask(vtp_code,Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new LoadAllCurrentPlacementTask(vtp_code,Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (!isNetworkAvailable()) {
            Toast.makeText(VTPDetailsActivity.this, "Network Not Available", Toast.LENGTH_SHORT).show();
            // Each section's error panel shows, so its retry button loads it once the network is back.
            Linear_error_msg.setVisibility(View.VISIBLE);
            Course_Running_Linear_error_msg.setVisibility(View.VISIBLE);
            course_trinner_Linear_error_msg.setVisibility(View.VISIBLE);
            Placement_Linear_error_msg.setVisibility(View.VISIBLE);
            current_placement_Linear_error_msg.setVisibility(View.VISIBLE);
        }
        // The first character of the stored path is dropped before the path is joined to the base
        // address. For a value "/img/a.jpg", the request goes to the base followed by "img/a.jpg".
        String vtp_image_uri=vtp_image.substring(1);
        // The same launcher drawable is shown while the image loads and also if loading fails.
        Glide.with(this).load("https://skills-portal.example/" + vtp_image_uri)
                .placeholder(R.drawable.ic_launcher_background)
                .error(R.drawable.ic_launcher_background)
                .into(vtp_front_image);

        // Each retry button reruns only its own section's task. With no network it shows a toast
        // and leaves the panel as it is.
        retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    new LoadAllvtpcourseTask(vtp_code,Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else if (!isNetworkAvailable()) {
                    Toast.makeText(VTPDetailsActivity.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });
        current_running_retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    new LoadAllvtpRuningcourseTask(vtp_code,Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else if (!isNetworkAvailable()) {
                    Toast.makeText(VTPDetailsActivity.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });
        trainner_retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    new LoadAllvtpTrainerDetailTask(vtp_code,Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else if (!isNetworkAvailable()) {
                    Toast.makeText(VTPDetailsActivity.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });
        placement_retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    new LoadAllvtpPlacementDoneTask(vtp_code,Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else if (!isNetworkAvailable()) {
                    Toast.makeText(VTPDetailsActivity.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });
        current_placement_retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    new LoadAllCurrentPlacementTask(vtp_code,Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else if (!isNetworkAvailable()) {
                    Toast.makeText(VTPDetailsActivity.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys and the putSerializable calls must stay matched with the getSerializable
        // reads and casts in onCreate, or restored header values come back null.
        outState.putSerializable("vtp_address", vtp_address);
        outState.putSerializable("vtp_code", vtp_code);
        outState.putSerializable("vtp_name", vtp_name);
        outState.putSerializable("vtp_contactno", vtp_contactno);
        outState.putSerializable("vtp_type", vtp_type);
        outState.putSerializable("vtp_image", vtp_image);
    }


    /**
     * Returns true only when an active network exists and reports itself connected.
     * getActiveNetworkInfo gives null when there is no default network, and that case yields
     * false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnected()) {
            isAvailable = true;

        }
        return isAvailable;
    }

    /**
     * Loads the course list. The task keeps the code and roll number it was given when it was
     * created, so later changes to Global.Rollnumber do not affect a request that has already
     * started.
     */
    private final class LoadAllvtpcourseTask extends AsyncTask<Void, Void, Boolean> {
        private String vtp_code;
        private String rollno;
        /**
         * A 1-based row number, rewritten for each element: element i gets sno i + 1, so the first
         * course is numbered 1.
         */
        int sno;
        /**
         * Stays null unless the response body parsed as a JSON array. onPostExecute treats null as
         * the sign to keep what is already shown.
         */
        private ArrayList<vtpcourselist> rows;
        public LoadAllvtpcourseTask(String vtp_code,String rollno) {
            this.vtp_code = vtp_code;
            this.rollno = rollno;

        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Posts a form with the VTP code, a key from string resources and the roll number, then
         * turns each array element into a row. I/O failures and malformed JSON both end in false.
         */
        protected Boolean doInBackground(final Void... params) {
            try {
                // A new client is built for every request, and it is limited to HTTP/1.1.
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody requestBody = new FormEncodingBuilder()
                        .add("VTP_val", vtp_code)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("i_rollno", rollno)
                        .build();
                Request request = new Request.Builder()
                        .url("https://skills-portal.example/AppService/Service.asmx/Student_Getcourselist_VTP")
                        .post(requestBody)
                        .build();

                // execute() blocks this worker thread until the response arrives, which is why the
                // call sits in doInBackground.
                Response response = client.newCall(request).execute();
                // string() reads the whole body into memory. A reply with any status is read and
                // parsed here, before the status check below.
                String jsonData = response.body().string();
                JSONArray jsonarray = new JSONArray(jsonData);
                // The task's new list is made only after the body has parsed as a JSON array, and
                // onPostExecute puts it in place of the shown rows. A body that is not an array
                // keeps the previous rows. A missing key inside the loop leaves only the rows read
                // before it. Either way a retry replaces the rows instead of appending to them.
                rows = new ArrayList<>();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    sno = i + 1;
                    vtpcourselist row = new vtpcourselist(sno, jsonobject.getString("courseCode"), jsonobject.getString("courseName"));
                    rows.add(row);
                }

                // The status check comes after the rows are built. A non-200 reply whose body is a
                // valid array still fills rows and is shown; only the returned flag differs.
                if (response.code() != 200) {
                    return false;
                }
            }
            catch (IOException | JSONException e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            super.onPostExecute(success);
            if (rows != null) {
                mvtpcourse_List.clear();
                mvtpcourse_List.addAll(rows);
            }
            // to refresh the list with updated data
            course_vtp_view.setAdapter(madapter);
            // Clearing the recycled view pool drops cached row views, so none built for the
            // previous data are reused.
            course_vtp_view.getRecycledViewPool().clear();
            madapter.notifyDataSetChanged();
            // An empty array from the server and a failed first load both leave the list empty, so
            // both show the panel with its retry button.
            if (mvtpcourse_List.size()>0){
                Linear_error_msg.setVisibility(View.GONE);
            }else {
                Linear_error_msg.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * Uses the same request and refresh sequence as the course list task, against the
     * running-course endpoint. Rows come from the courseCode and courseName keys and are numbered
     * from 1.
     */
    private final class LoadAllvtpRuningcourseTask extends AsyncTask<Void, Void, Boolean> {
        private String vtp_code;
        private String rollno;
        int sno;
        private ArrayList<VTP_Runing_Course_LIST> rows;
        public LoadAllvtpRuningcourseTask(String vtp_code,String rollno) {
            this.vtp_code = vtp_code;
            this.rollno = rollno;

        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(final Void... params) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody requestBody = new FormEncodingBuilder()
                        .add("VTP_val", vtp_code)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("i_rollno", rollno)
                        .build();
                Request request = new Request.Builder()
                        .url("https://skills-portal.example/AppService/Service.asmx/Student_Getrunningcourselist_VTP")
                        .post(requestBody)
                        .build();

                Response response = client.newCall(request).execute();
                String jsonData = response.body().string();
                JSONArray jsonarray = new JSONArray(jsonData);
                // As in the course task, rows exists only once the body is an array. A failed
                // parse keeps the running courses already on screen.
                rows = new ArrayList<>();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    sno = i + 1;
                    VTP_Runing_Course_LIST row = new VTP_Runing_Course_LIST(sno, jsonobject.getString("courseCode"), jsonobject.getString("courseName"));
                    rows.add(row);
                }

                if (response.code() != 200) {
                    return false;
                }
            }
            catch (IOException | JSONException e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            super.onPostExecute(success);
            // Replaces rather than appends, so a retry never shows a row twice.
            if (rows != null) {
                mvtpRuningcourse_List.clear();
                mvtpRuningcourse_List.addAll(rows);
            }
            // to refresh the list with updated data
            course_runing_vtp_view.setAdapter(mruningadapter);
            course_runing_vtp_view.getRecycledViewPool().clear();
            mruningadapter.notifyDataSetChanged();
            if (mvtpRuningcourse_List.size()>0){
                Course_Running_Linear_error_msg.setVisibility(View.GONE);
            }else {
                Course_Running_Linear_error_msg.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * Loads current placement opportunities. Unlike the other list tasks it assigns no serial
     * number, so each row holds just the three string fields.
     */
    private final class LoadAllCurrentPlacementTask extends AsyncTask<Void, Void, Boolean> {
        private String vtp_code;
        private String RollNo;
        private ArrayList<Getcurrentplacement> rows;
        public LoadAllCurrentPlacementTask(String vtp_code,String RollNo) {
            this.vtp_code = vtp_code;
            this.RollNo = RollNo;

        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(final Void... params) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody requestBody = new FormEncodingBuilder()
                        .add("VTP_val", vtp_code)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("i_rollno", RollNo)
                        .build();
                Request request = new Request.Builder()
                        .url("https://skills-portal.example/AppService/Service.asmx/Student_Getcurrentplacement_VTP")
                        .post(requestBody)
                        .build();

                Response response = client.newCall(request).execute();
                String jsonData = response.body().string();
                JSONArray jsonarray = new JSONArray(jsonData);
                rows = new ArrayList<>();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    // Each element must have Course, EmployerName and EmployerManpowerDemand. The
                    // first element missing one of them stops the loop with a JSONException,
                    // leaving only the rows added before it.
                    Getcurrentplacement row = new Getcurrentplacement(jsonobject.getString("Course"),
                            jsonobject.getString("EmployerName"), jsonobject.getString("EmployerManpowerDemand"));
                    rows.add(row);
                }

                if (response.code() != 200) {
                    return false;
                }
            }
            catch (IOException | JSONException e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            super.onPostExecute(success);
            if (rows != null) {
                mvtpCurrentOpportunity_List.clear();
                mvtpCurrentOpportunity_List.addAll(rows);
            }
            // to refresh the list with updated data
            placement_opportunities_view.setAdapter(mOpportunityadapter);
            placement_opportunities_view.getRecycledViewPool().clear();
            mOpportunityadapter.notifyDataSetChanged();
            if (mvtpCurrentOpportunity_List.size()>0){
                current_placement_Linear_error_msg.setVisibility(View.GONE);
            }else {
                current_placement_Linear_error_msg.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * Loads the course-wise trainer list. The key names must match the service output exactly,
     * including the underscored course_code and course_name next to TrainerName and Mobile.
     */
    private final class LoadAllvtpTrainerDetailTask extends AsyncTask<Void, Void, Boolean> {
        private String vtp_code;
        private String rollno;
        int sno;
        private ArrayList<VTP_Trainer_wise_LIST> rows;
        public LoadAllvtpTrainerDetailTask(String vtp_code,String rollno) {
            this.vtp_code = vtp_code;
            this.rollno = rollno;

        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(final Void... params) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody requestBody = new FormEncodingBuilder()
                        .add("VTP_val", vtp_code)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("i_rollno", rollno)
                        .build();
                Request request = new Request.Builder()
                        .url("https://skills-portal.example/AppService/Service.asmx/Student_Getcoursewisetrainerlist_VTP")
                        .post(requestBody)
                        .build();

                Response response = client.newCall(request).execute();
                String jsonData = response.body().string();
                JSONArray jsonarray = new JSONArray(jsonData);
                rows = new ArrayList<>();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    sno = i + 1;
                    // getString returns a number's text as well, so a numeric Mobile value is kept
                    // as a string.
                    VTP_Trainer_wise_LIST row = new VTP_Trainer_wise_LIST(sno, jsonobject.getString("course_code"),
                            jsonobject.getString("course_name"), jsonobject.getString("TrainerName"),jsonobject.getString("Mobile"));
                    rows.add(row);
                }

                if (response.code() != 200) {
                    return false;
                }
            }
            catch (IOException | JSONException e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            super.onPostExecute(success);
            if (rows != null) {
                mvtpTrainercourse_List.clear();
                mvtpTrainercourse_List.addAll(rows);
            }
            // to refresh the list with updated data
            course_trainerwise_vtp_view.setAdapter(mTraineradapter);
            course_trainerwise_vtp_view.getRecycledViewPool().clear();
            mTraineradapter.notifyDataSetChanged();
            if (mvtpTrainercourse_List.size()>0){
                course_trinner_Linear_error_msg.setVisibility(View.GONE);
            }else {
                course_trinner_Linear_error_msg.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * Loads completed placements per course. Each row takes coursecode, coursename, palacement and
     * trained and is numbered from 1, like the course lists.
     */
    private final class LoadAllvtpPlacementDoneTask extends AsyncTask<Void, Void, Boolean> {
        private String vtp_code;
        private String rollno;
        int sno;
        private ArrayList<VTP_Placement_Done_wise_LIST> rows;
        public LoadAllvtpPlacementDoneTask(String vtp_code,String rollno) {
            this.vtp_code = vtp_code;
            this.rollno = rollno;

        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(final Void... params) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody requestBody = new FormEncodingBuilder()
                        .add("VTP_val", vtp_code)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("i_rollno", rollno)
                        .build();
                Request request = new Request.Builder()
                        .url("https://skills-portal.example/AppService/Service.asmx/Student_GetplacementDone_VTP")
                        .post(requestBody)
                        .build();

                Response response = client.newCall(request).execute();
                String jsonData = response.body().string();
                JSONArray jsonarray = new JSONArray(jsonData);
                rows = new ArrayList<>();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    sno = i + 1;
                    VTP_Placement_Done_wise_LIST row = new VTP_Placement_Done_wise_LIST(sno, jsonobject.getString("coursecode"),
                            jsonobject.getString("coursename"), jsonobject.getString("palacement"),jsonobject.getString("trained"));
                    rows.add(row);
                }

                if (response.code() != 200) {
                    return false;
                }
            }
            catch (IOException | JSONException e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            super.onPostExecute(success);
            if (rows != null) {
                mvtpPlacementDone_List.clear();
                mvtpPlacementDone_List.addAll(rows);
            }
            // to refresh the list with updated data
            placement_done_vtp_view.setAdapter(mPlacementDoneadapter);
            placement_done_vtp_view.getRecycledViewPool().clear();
            mPlacementDoneadapter.notifyDataSetChanged();
            if (mvtpPlacementDone_List.size()>0){
                Placement_Linear_error_msg.setVisibility(View.GONE);
            }else {
                Placement_Linear_error_msg.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Fetches the building layout address for the floor-plan link. Unlike the list tasks, it
     * writes straight into the activity's mvtpFloorDetails_List from the worker thread, and
     * onPostExecute reads that list once the task ends.
     */
    private final class LoadAllGetfloordetail_VTPTask extends AsyncTask<Void, Void, Boolean> {
        private String vtp_code;
        private String rollno;
        public LoadAllGetfloordetail_VTPTask(String vtp_code,String rollno) {
            this.vtp_code = vtp_code;
            this.rollno = rollno;

        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(final Void... params) {
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody requestBody = new FormEncodingBuilder()
                        .add("i_rollno", rollno)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();
                Request request = new Request.Builder()
                        .url("https://skills-portal.example/AppService/Service.asmx/Student_Getfloordetail_VTP")
                        .post(requestBody)
                        .build();

                Response response = client.newCall(request).execute();
                String jsonData = response.body().string();
                JSONArray jsonarray = new JSONArray(jsonData);
                // The clear happens only after the body parsed as an array. A failed parse leaves
                // the entries from an earlier click, which onPostExecute then opens again.
                mvtpFloorDetails_List.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    Getfloordetail_VTP row = new Getfloordetail_VTP(jsonobject.getString("floor"));
                    mvtpFloorDetails_List.add(row);
                }

                if (response.code() != 200) {
                    return false;
                }
            }
            catch (IOException | JSONException e) {
                return false;
            }
            return true;
        }

        /**
         * success is not read here. An empty list after an empty or failed reply leads to nothing
         * at all, with no message shown.
         */
        @Override
        protected void onPostExecute(final Boolean success) {
            super.onPostExecute(success);
            // PDF layouts open in an external viewer, images in a dialog
            if (!mvtpFloorDetails_List.isEmpty()){
                // Only the first entry is used. As with the front image, the first character of
                // the stored path is dropped before it is joined to the base address.
                String uri = mvtpFloorDetails_List.get(0).getFloorurl().substring(1);
                // The suffix test is case-sensitive and covers only the all-capital and
                // all-lowercase forms. "plan.PDF" and "plan.pdf" open a view intent, while
                // "plan.Pdf" or "plan.jpg" go to the image dialog.
                if (mvtpFloorDetails_List.get(0).getFloorurl().endsWith("PDF")){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://skills-portal.example/" + uri));
                    startActivity(intent);
                } else if (mvtpFloorDetails_List.get(0).getFloorurl().endsWith("pdf")){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://skills-portal.example/" + uri));
                    startActivity(intent);
                }else {
                    // Any other suffix goes to Global.ImageDialog, together with a fixed title and
                    // the full address.
                    Global.ImageDialog(VTPDetailsActivity.this,"Building Layout","http://skills-portal.example/" + uri);
                }
            }

        }
    }
}
