/*
 * Shows VTP locations for a chosen district both as a scrolling list and as markers on a Google
 * map. onStart fetches the districts into the shared static mDistrictList. Tapping text_district
 * opens a filterable dialog over that list, and picking a row stores its code in dist_code and
 * starts LoadAllVTPLocationTask. That task posts the code to the service and parses the JSON array
 * into VTPGeoLocation rows. Back on the main thread it swaps them into mvtp_List, refreshes the
 * adapter, toggles the empty-state layout and redraws the markers. Loads also start when the map
 * is ready and from the retry button, both using the current dist_code, and each finished load
 * draws on mMap, so onMapReady must have run first.
 */
package com.elrotix.student.ui.registration;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.elrotix.student.R;
import com.elrotix.student.ui.registration.adapter.VTPLocationAdapter;
import com.elrotix.student.ui.registration.model.Districtlist;
import com.elrotix.student.ui.registration.model.VTPGeoLocation;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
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
 * Implements OnMapReadyCallback so that getMapAsync in onCreate hands the map back through
 * onMapReady.
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Null until onMapReady runs; the onPostExecute of every location load clears it and draws on
     * it.
     */
    private GoogleMap mMap;
    RecyclerView recycle_vtp_list;
    private VTPLocationAdapter madapter;
    /**
     * Field used as the marker loop index in LoadAllVTPLocationTask.onPostExecute; the marker
     * click listener reads this same field when a marker is tapped.
     */
    int i ;
    private RecyclerView.LayoutManager layoutManager;
        LinearLayout Linear_error_msg;
    LottieAnimationView animationView;
    LatLng NewCastle;
    Marker mymarker;
    LatLng Tomwarth;
    TextView text_district;
    /**
     * Rebuilt each time the district dialog opens, wrapping mDistrictList.
     */
    public static ArrayAdapter<Districtlist> ad_district;
    /**
     * Static, so the contents outlive this activity instance; GetDistrictTask clears and refills
     * it on a background thread on each onStart.
     */
    public static final ArrayList<Districtlist> mDistrictList = new ArrayList<>();
    ArrayList<LatLng> arrayList = new ArrayList<LatLng>();
    /**
     * madapter is built over this list; loads clear and refill it in place on the main thread and
     * then notify the adapter.
     */
    private ArrayList<VTPGeoLocation> mvtp_List = new ArrayList<>();

    SearchView search_vtp_location;
Dialog dialog ;
 Button retry_button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        animationView = findViewById(R.id.animationView);

        text_district=(TextView)findViewById(R.id.text_district);
        text_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built on every tap, listing mDistrictList as GetDistrictTask
                // last filled it, placeholder row included.
                dialog = new Dialog(MapsActivity.this);
                dialog.setContentView(R.layout.dialog_searchable_spinner);
                // Size in pixels for the dialog window; the transparent background lets the
                // layout's own shape show through.
                dialog.getWindow().setLayout(1250,1200);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                EditText editText = dialog.findViewById(R.id.edit_text);
                ListView listView = dialog.findViewById(R.id.District_list_view);
                // A fresh adapter each time, so a filter typed in an earlier dialog does not carry
                // over.
                ad_district = new ArrayAdapter<Districtlist>(MapsActivity.this, R.layout.color_spinner, mDistrictList);
                listView.setAdapter(ad_district);
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count
                    ) {
                        // ArrayAdapter filtering runs asynchronously, matches against each item's
                        // toString text and then shows only the matching rows.
                        ad_district.getFilter().filter(s);
                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // getItem reads from the filtered rows, so position matches the row the
                        // user sees even while a filter is active.
                        text_district.setText(ad_district.getItem(position).getDist_name());

                        // Choosing the placeholder row stores its empty code, which is then sent
                        // to the service as is.
                        dist_code =ad_district.getItem(position).getDist_code();

                        // THREAD_POOL_EXECUTOR lets this load run alongside GetDistrictTask
                        // instead of queueing behind it on the serial executor.
                        new LoadAllVTPLocationTask(dist_code).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        dialog.dismiss();
                    }
                });
            }
        });

        recycle_vtp_list=(RecyclerView)findViewById(R.id.recycle_vtp_list);
        retry_button = (Button) findViewById(R.id.retry_button);
        Linear_error_msg = (LinearLayout) findViewById(R.id.Linear_error_msg);
        recycle_vtp_list.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recycle_vtp_list.setLayoutManager(layoutManager);
        madapter = new VTPLocationAdapter(mvtp_List, this);
        recycle_vtp_list.setAdapter(madapter);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map comes back later through onMapReady, which also starts the first location load.
        mapFragment.getMapAsync(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.vtplist);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_bloack_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //on click of the back button action
                onBackPressed();
            }
        });
        toolbar.setSubtitleTextAppearance(this.getApplicationContext(), R.style.styleA);
        toolbar.setTitleTextAppearance(this.getApplicationContext(), R.style.styleA);
        toolbar.setTitleTextColor(Color.WHITE);

        // Retries the load for the last chosen district; before any choice, that is the empty
        // initial code.
        retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    new LoadAllVTPLocationTask(dist_code).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else if (!isNetworkAvailable()) {
                    Toast.makeText(MapsActivity.this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen, so the districts are
        // fetched again each time.
        new GetDistrictTask().execute();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Fixed starting point labelled Patan; the camera stays here until a location load moves
        // it.
        LatLng patan = new LatLng(21.0362609, 81.5349484);
        mMap.addMarker(new MarkerOptions().position(patan).title("Patan"));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(patan));
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.setTrafficEnabled(true);
        // Zoom 8 is the floor, so the user cannot zoom out further.
        mMap.setMinZoomPreference(8);
        if (isNetworkAvailable()) {
            new LoadAllVTPLocationTask(dist_code).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (!isNetworkAvailable()) {
            Toast.makeText(MapsActivity.this, getResources().getString(R.string.networknotavalible), Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * True only when an active network exists and reports itself connected; a null network gives
     * false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Code of the chosen district, empty until a row is picked; every load trigger reads it.
     */
    String dist_code="";

    /**
     * Fetches the VTP rows for one district off the main thread, then updates the list, the
     * empty-state layout and the map on the main thread.
     */
    private final class LoadAllVTPLocationTask extends AsyncTask<Void, Void, Boolean> {
        private String districtcode;
        /**
         * 1-based serial for each row, e.g. the JSON element at index 0 gets sno 1.
         */
        int sno =1;
        /**
         * Stays null if the request fails before parsing starts; onPostExecute then keeps the
         * previous rows.
         */
        private ArrayList<VTPGeoLocation> vtps;
        LoadAllVTPLocationTask(String districtcode) {
            this.districtcode = districtcode;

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
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody requestBody = new FormEncodingBuilder()

                        .add("datacss", getString(R.string.servicrapi_key))
                        .add("i_dist", districtcode)
                        .build();
                final Request request = new Request.Builder()
                        .url("https://service.example/AppService/Service.asmx/Student_GetVTPlist")
                        .post(requestBody)
                        .build();

                final Response response = client.newCall(request).execute();
                final String responseString = response.body().string();
                // The body must be a JSON array of VTP objects; a missing key makes getString
                // throw JSONException, leaving vtps with only the rows read so far.
                JSONArray results = new JSONArray(responseString);
                vtps = new ArrayList<>();
                for (int i = 0; i < results.length(); i++) {
                    JSONObject result = results.getJSONObject(i);
                    sno=i+1;
                    VTPGeoLocation data = new VTPGeoLocation(
                            sno, result.getString("vtp_code"),
                            result.getString("vtp_name"),result.getString("vtp_address"),result.getString("vtp_lat"),result.getString("vtp_long"),result.getString("vtp_mobile"),result.getString("vtp_Type"),result.getString("vtp_Filepath"));
                    vtps.add(data);


                }
                // True only for HTTP 200, but onPostExecute looks at vtps rather than this flag,
                // so rows parsed from another status are still shown.
                return response.code() == 200;
            } catch (IOException ignored) {

            } catch (JSONException ignored) {

            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            {


                animationView.cancelAnimation();
                animationView.setVisibility(View.GONE);
                // Null vtps keeps the earlier rows, which are redrawn below; an empty array clears
                // them.
                if (vtps != null) {
                    mvtp_List.clear();
                    mvtp_List.addAll(vtps);
                }
                // Setting the adapter again and clearing the recycled pool makes every row view
                // bind anew instead of being reused.
                recycle_vtp_list.setAdapter(madapter);
                recycle_vtp_list.getRecycledViewPool().clear();
                madapter.notifyDataSetChanged();

                // The error layout doubles as the empty state and shows whenever no rows are held,
                // whether the district had none or no load has produced any.
                if (mvtp_List.size() > 0) {
                    Linear_error_msg.setVisibility(View.GONE);
                } else {
                    Linear_error_msg.setVisibility(View.VISIBLE);
                }

                // The map shows only this load's VTPs, not those of an earlier district.
                mMap.clear();
                for ( i = 0; i < mvtp_List.size(); i++) {

                    // Positions come from the row's latitude and longitude strings, parsed as
                    // floats.
                    float latitude = Float.parseFloat(mvtp_List.get(i).getVtp_latitude());
                    float longitude = Float.parseFloat(mvtp_List.get(i).getVtp_longitude());
                   LatLng vtpPosition = new LatLng(latitude, longitude);


                     // The snippet's + "" turns a null address into the text null.
                     mymarker=mMap.addMarker(new MarkerOptions()
                             .position(vtpPosition)
                             .draggable(true)
                             .visible(true)

                             .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker))
                             .title(mvtp_List.get(i).getVtp_name())
                             .snippet(mvtp_List.get(i).getVtp_address() + ""));

                    // A Google map shows one info window at a time, so after the loop the last
                    // marker's window stays open.
                    mymarker.showInfoWindow();
                    // Each call starts a new animation at zoom 10, so the camera ends on the last
                    // row's position.
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(vtpPosition, 10));
                    // setOnMarkerClickListener replaces any earlier listener, so after the loop
                    // one listener handles taps on all markers.
                    mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {


                        @Override
                        public boolean onMarkerClick(Marker marker) {

                            try {


                                View views = getLayoutInflater().inflate(R.layout.popup_menu_list, null);
                                (((TextView) views.findViewById(R.id.addressTxt))).setText((mvtp_List.get(i).getVtp_address()));
                                (((TextView) views.findViewById(R.id.mobileTxt))).setText((mvtp_List.get(i).getVtp_address()));
                                (((TextView) views.findViewById(R.id.nameTxt))).setText((mvtp_List.get(i).getVtp_name()));





                            }
                            catch (Exception e)
                            {
                                // Any failure while filling the popup is printed to standard
                                // output, and the tap is still handled.
                                System.out.print(e.getMessage());
                            }
                            // Returning false keeps the map's default tap handling: centring on
                            // the marker and opening its info window.
                            return false;
                        }
                    });


                }

            }


        }
    }

    /**
     * Fetches every district into the shared mDistrictList behind a modal progress dialog.
     */
    private final class GetDistrictTask extends AsyncTask<Void, Void, Integer> {

        private ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(MapsActivity.this, null, "Please wait...");

        }

        @Override
        protected Integer doInBackground(Void... params) {

            try {


                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
                RequestBody requestBody = new FormEncodingBuilder()

                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();
                final Request request = new Request.Builder()
                        .url("https://service.example/AppService/Service.asmx/Student_GetLGDDistList")
                        .post(requestBody)
                        .build();

                final Response response = client.newCall(request).execute();
                int status = response.code();
                final String responseString = response.body().string();

                // Cleared only after the body is read, so an IOException keeps the old list, while
                // a later JSON failure leaves it partly filled or empty.
                mDistrictList.clear();

                JSONArray results = new JSONArray(responseString);
                // placeholder entry shown first in the district list
                final Districtlist placeholderDistrict = new Districtlist(
                        "",
                        getResources().getString(R.string.selectdistrictname));
                // Placeholder with an empty code, always row 0 of a freshly filled list.
                mDistrictList.add(placeholderDistrict);
                for (int i = 0; i < results.length(); i++) {
                    JSONObject result = results.getJSONObject(i);
                    final Districtlist district = new Districtlist(
                            result.getString("dist_code"),
                            result.getString("dist_nm"));
                    mDistrictList.add(district);

                }
                // The HTTP status is returned even when it is not 200; the parsed rows stay either
                // way.
                return status;
            } catch (IOException ignored) {

            } catch (JSONException e) {

                // 401 marks a body that would not parse; a network failure ends in null instead.
                return 401;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Integer status) {
            super.onPostExecute(status);

            // The returned status is not shown; only the progress dialog closes.
            mProgressDialog.dismiss();
        }
    }


}
