/*
 * Collects a permanent address and, when the user says it differs, a second address through chains
 * of dropdowns filled from a remote form-post service, then copies the chosen values into static
 * fields of Registration and opens the next step. onCreate gives each spinner a listener that
 * stores the selected row's code and, if a network is connected, starts an AsyncTask for the next
 * level: district to block, block to city and panchayat, city to ward, panchayat to village. Each
 * task posts on a worker thread, swaps its static list contents on the UI thread and refreshes the
 * adapter. gotostep3 runs the validators and calls openStep3 only when all pass.
 */
package com.elrotix.student.ui.registration;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.elrotix.student.R;
import com.elrotix.student.ui.registration.model.Blocklist;
import com.elrotix.student.ui.registration.model.Citylist;
import com.elrotix.student.ui.registration.model.Districtlist;
import com.elrotix.student.ui.registration.model.Panchayatlist;
import com.elrotix.student.ui.registration.model.Villagelist;
import com.elrotix.student.ui.registration.model.Wardlist;
import com.elrotix.student.ui.registration.utility.Registration;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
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

/**
 * Fields come in two parallel sets: the unsuffixed spinners, lists and ids serve the permanent
 * address, and those ending in 2 or starting with temp serve the second address, which openStep3
 * reads only when the same-address choice is not "Y".
 */
public class reg_address_step2 extends AppCompatActivity {


    private Button btnnext;
    private Button btnprevious;
    TextView txt_panchayat, txt_gram1, txt_city, txt_ward;
    /**
     * Holds "Y" when temp_issame is checked, "N" when tempnotsame is checked and "" otherwise; the
     * second-address validators for address, district, block, residence type and pincode only do
     * work on "N", and openStep3 copies the permanent values into the temporary fields on "Y".
     */
    String tempaddressStatus = "";
    TextInputEditText state_edttxt,permanentaddress_edttxt,pincode_edttxt;
    /**
     * Each holds "U", "R" or "". The city and ward validators only look at their spinners on "U"
     * and the panchayat and village validators only on "R", so while the value is "" all four pass
     * without checking anything.
     */
    String temp_isRuralorUrban = "",isRuralorUrban = "";
    RadioButton temp_issame,tempnotsame;
    TextInputLayout tempaddress_lbl;
    RadioButton tempurban_radiobtn,temprural_radiobtn;
    TextView txt_dist2,txt_block2,txt_city2,txt_ward2,txt_panchayat2,txt_gram2;
    TextInputLayout temppincode_lbl; TextInputLayout temptxt_statename;
    /**
     * All of these are found in onCreate. The listeners that show and hide them only run after
     * onCreate has assigned every one of them, because a RadioGroup callback can only fire on a
     * later user action.
     */
    private Spinner  ddl_city, ddl_ward, ddl_panchayat, ddl_gram, ddl_district2,ddl_city2, ddl_ward2, ddl_panchayat2,
            ddl_gram2,ddl_block2;

    public CardView cv;
    public HorizontalScrollView horizontalScrollView;



    private RadioGroup rg_niwasi;
    RadioGroup isapermanent_temp_radiogrop,temp_rubanrural_radiogroup;

    private TextView tv_niwasi;
    private TextInputLayout txt_permaaddress, txt_pincode;
    RadioButton gramin_radio, rural_radio, radioButton,tempurbanruralButton,addressradioButton;
    /**
     * Codes of the rows last chosen in each spinner, copied from the row object by the selection
     * listeners. The placeholder row carries an empty code, so choosing it puts "" back. A value
     * is kept after its spinner is hidden, for example city_id after switching to rural, and
     * openStep3 passes every one of them on unchanged.
     */
    String city_id = "", ward_id = "", panchayat_id = "", village_id = "", district_id = "", block_id = "",
                        district_id2 = "", block_id2 = "", city_id2 = "", panchayat_id2 = "",
                        ward_id2 = "", village_id2 = "";
    /**
     * The adapter is rebuilt in every onCreate over the same static list, and the tasks reach it
     * through this static field to call notifyDataSetChanged.
     */
    public static ArrayAdapter<Districtlist> ad_district;
    private Spinner ddl_district;
    /**
     * The list object never changes, being final; tasks replace only its contents with clear and
     * addAll, so the adapter built over it keeps showing the current rows. Being static, it is
     * shared by every instance of this activity and keeps its rows after the activity ends.
     */
    public static final ArrayList<Districtlist> mDistrictList = new ArrayList<>();

    public static ArrayAdapter<Blocklist> ad_block;
    private Spinner ddl_block;
    public static final ArrayList<Blocklist> mBlockList = new ArrayList<>();

    public static ArrayAdapter<Citylist> ad_city;
    public static final ArrayList<Citylist> mCityList = new ArrayList<>();
    TextInputEditText temppincode,tempary_address;
    private TextInputEditText tempstate_edttxt;
    public static ArrayAdapter<Wardlist> ad_ward;
    public static final ArrayList<Wardlist> mWardList = new ArrayList<>();
    public static ArrayAdapter<Panchayatlist> ad_panchayat;
    public static final ArrayList<Panchayatlist> mPanchayatList = new ArrayList<>();

    public static ArrayAdapter<Villagelist> ad_Village;
    public static final ArrayList<Villagelist> mVillageList = new ArrayList<>();

    /**
     * Second-address counterparts of the lists and adapters above, filled by the tasks whose names
     * end in 2 and shown in the spinners whose names end in 2.
     */
    public static ArrayAdapter<Districtlist> ad_district2;
    public static final ArrayList<Districtlist> mDistrictList2 = new ArrayList<>();
    public static ArrayAdapter<Blocklist> ad_block2;
    public static final ArrayList<Blocklist> mBlockList2 = new ArrayList<>();
    public static ArrayAdapter<Citylist> ad_city2;
    public static final ArrayList<Citylist> mCityList2 = new ArrayList<>();
    public static ArrayAdapter<Wardlist> ad_ward2;
    public static final     ArrayList<Wardlist> mWardList2 = new ArrayList<>();
    public static ArrayAdapter<Panchayatlist> ad_panchayat2;
    public static final     ArrayList<Panchayatlist> mPanchayatList2 = new ArrayList<>();
    public static ArrayAdapter<Villagelist> ad_Village2;
    public static final     ArrayList<Villagelist> mVillageList2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById below; before it, those lookups have no
        // view tree to search and return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_address_step2);



        txt_panchayat = findViewById(R.id.txt_panchayat);
        txt_gram1 = findViewById(R.id.txt_gram1);
        temp_issame = findViewById(R.id.temp_issame);
        tempnotsame = findViewById(R.id.tempnotsame);
        tempaddress_lbl = findViewById(R.id.tempaddress_lbl);
        txt_dist2 = findViewById(R.id.txt_dist2);
        txt_block2 = findViewById(R.id.txt_block2);
        tempurban_radiobtn = findViewById(R.id.tempurban_radiobtn);
        temprural_radiobtn = findViewById(R.id.temprural_radiobtn);
        txt_city2 = findViewById(R.id.txt_city2);
        txt_ward2 = findViewById(R.id.txt_ward2);
        txt_panchayat2 = findViewById(R.id.txt_panchayat2);
        txt_gram2 = findViewById(R.id.txt_gram2);
        temppincode_lbl = findViewById(R.id.temppincode_lbl);
        temptxt_statename = findViewById(R.id.temptxt_statename);
        permanentaddress_edttxt = findViewById(R.id.permanentaddress_edttxt);
        pincode_edttxt = findViewById(R.id.pincode_edttxt);
        state_edttxt = findViewById(R.id.state_edttxt);
        ddl_district = (Spinner) findViewById(R.id.ddl_district);
        txt_city = findViewById(R.id.txt_city);
        txt_ward = findViewById(R.id.txt_ward);
        ddl_city = (Spinner) findViewById(R.id.ddl_city);
        ddl_ward = (Spinner) findViewById(R.id.ddl_ward);
        isapermanent_temp_radiogrop = findViewById(R.id.isapermanent_temp_radiogrop);
        rural_radio = (RadioButton) findViewById(R.id.rural_radio);
        gramin_radio = (RadioButton) findViewById(R.id.gramin_radio);
        tempary_address = findViewById(R.id.tempary_address);
        temp_rubanrural_radiogroup = findViewById(R.id.temp_rubanrural_radiogroup);
        tempstate_edttxt = findViewById(R.id.tempstate_edttxt);
        temppincode = findViewById(R.id.temppincode);
        txt_permaaddress = findViewById(R.id.txt_permaaddress);
        txt_pincode = findViewById(R.id.txt_pincode);


        // An ArrayAdapter built with only a layout resource needs that layout to be a single
        // TextView, and the validators rely on this when they cast getSelectedView to TextView to
        // mark an error.
        ad_district = new ArrayAdapter<>(this, R.layout.color_spinner, mDistrictList);
        ad_district.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddl_district.setAdapter(ad_district);
        ddl_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The row is taken from the spinner's current position, which equals the position
                // argument here. Choosing the placeholder row at index 0 sets district_id to ""
                // and still starts a block fetch with that empty code.
                Districtlist person = ad_district.getItem(ddl_district.getSelectedItemPosition());

                district_id = person.getDist_code();
                // Offline, only a toast appears: district_id already holds the new code but the
                // block list keeps the rows of the previous district until a later selection runs
                // with a network.
                if (isNetworkAvailable())
                {
                    new GetBlockTask(district_id).execute();


                } else if (!isNetworkAvailable()) {
                    Toast.makeText(reg_address_step2.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ddl_block = (Spinner) findViewById(R.id.ddl_block);
        ad_block = new ArrayAdapter<>(this, R.layout.color_spinner, mBlockList);
        ad_block.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddl_block.setAdapter(ad_block);
        ddl_block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a block starts two requests at once, each with its own progress
                // dialog. The city request is keyed by district_id alone and the panchayat request
                // by district and block, so both lists fill whichever residence type is chosen.
                Blocklist person2 = ad_block.getItem(ddl_block.getSelectedItemPosition());
                block_id = person2.getBlock_code();
                if (isNetworkAvailable()) {

                    new GetCityTask(district_id).execute();

                    new GetPanchyatTask(district_id, block_id).execute();


                } else if (!isNetworkAvailable()) {
                    Toast.makeText(reg_address_step2.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ad_city = new ArrayAdapter<>(this, R.layout.color_spinner, mCityList);
        ad_city.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddl_city.setAdapter(ad_city);
        ddl_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The city row gives city_id, which is the only key the ward request sends; the
                // district is not posted for wards.
                Citylist person1 = ad_city.getItem(ddl_city.getSelectedItemPosition());
                city_id = person1.getCity_code();
                if (isNetworkAvailable()) {

                    new GetWardTask(city_id).execute();


                } else if (!isNetworkAvailable()) {
                    Toast.makeText(reg_address_step2.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ad_ward = new ArrayAdapter<>(this, R.layout.color_spinner, mWardList);
        ad_ward.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddl_ward.setAdapter(ad_ward);
        ddl_ward.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Wardlist person1 = ad_ward.getItem(ddl_ward.getSelectedItemPosition());
                // Ward is the last level of the urban chain, so selecting one only records ward_id
                // and starts no request.
                ward_id = person1.getWard_code();


            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



        ddl_panchayat = (Spinner) findViewById(R.id.ddl_panchayat);
        ad_panchayat = new ArrayAdapter<>(this, R.layout.color_spinner, mPanchayatList);
        ad_panchayat.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddl_panchayat.setAdapter(ad_panchayat);
        ddl_panchayat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The panchayat fetch of villages below posts the district code together with this
                // panchayat code, so district_id must be current when a panchayat is chosen.
                Panchayatlist person1 = ad_panchayat.getItem(ddl_panchayat.getSelectedItemPosition());
                panchayat_id = person1.getP_code();

                if (isNetworkAvailable()) {

                    new GetVillageTask(district_id, panchayat_id).execute();

                } else if (!isNetworkAvailable()) {
                    Toast.makeText(reg_address_step2.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        ddl_gram = (Spinner) findViewById(R.id.ddl_gram);
        ad_Village = new ArrayAdapter<>(this, R.layout.color_spinner, mVillageList);
        ad_Village.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddl_gram.setAdapter(ad_Village);
        ddl_gram.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Villagelist person1 = ad_Village.getItem(ddl_gram.getSelectedItemPosition());
                // Village is the last level of the rural chain; the listener only records
                // village_id for openStep3.
                village_id = person1.getV_code();

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        rg_niwasi = (RadioGroup) findViewById(R.id.rg_niwasi);
        tv_niwasi = (TextView) findViewById(R.id.tv_niwasi);
        // Switching residence type only changes isRuralorUrban and which rows are shown; the ids
        // already chosen in the hidden spinners are not cleared, while the validators follow the
        // new value and skip the hidden pair.
        rg_niwasi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                if (rural_radio.isChecked()) {
                    // When rural_radio is checked the value becomes "U", the city and ward rows
                    // are shown, and the panchayat and village rows are set GONE, so they take no
                    // space in the layout.
                    isRuralorUrban = "U";
                    txt_city.setVisibility(View.VISIBLE);
                    ddl_city.setVisibility(View.VISIBLE);
                    txt_ward.setVisibility(View.VISIBLE);
                    ddl_ward.setVisibility(View.VISIBLE);
                    txt_panchayat.setVisibility(View.GONE);
                    ddl_panchayat.setVisibility(View.GONE);
                    txt_gram1.setVisibility(View.GONE);
                    ddl_gram.setVisibility(View.GONE);

                } else if (gramin_radio.isChecked()) {
                    // When gramin_radio is checked the value becomes "R" and the visible pair is
                    // the reverse of the branch above: panchayat and village shown, city and ward
                    // GONE.
                    isRuralorUrban = "R";
                    txt_city.setVisibility(View.GONE);
                    ddl_city.setVisibility(View.GONE);
                    txt_ward.setVisibility(View.GONE);
                    ddl_ward.setVisibility(View.GONE);
                    txt_panchayat.setVisibility(View.VISIBLE);
                    ddl_panchayat.setVisibility(View.VISIBLE);
                    txt_gram1.setVisibility(View.VISIBLE);
                    ddl_gram.setVisibility(View.VISIBLE);

                } else {
                    temp_isRuralorUrban = "";
                    txt_city2.setVisibility(View.GONE);
                    ddl_city2.setVisibility(View.GONE);
                    txt_ward2.setVisibility(View.GONE);
                    ddl_ward2.setVisibility(View.GONE);
                    txt_panchayat2.setVisibility(View.GONE);
                    ddl_panchayat2.setVisibility(View.GONE);
                    txt_gram2.setVisibility(View.GONE);
                    ddl_gram2.setVisibility(View.GONE);
                }
            }
        });


        // The second-address district spinner repeats the permanent chain with its own lists, ids
        // and tasks, so picking a row here never changes the permanent-address spinners.
        ddl_district2 = (Spinner) findViewById(R.id.ddl_district2);

        ad_district2 = new ArrayAdapter<>(this, R.layout.color_spinner, mDistrictList2);
        ad_district2.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddl_district2.setAdapter(ad_district2);
        ddl_district2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Districtlist person = ad_district2.getItem(ddl_district2.getSelectedItemPosition());

                district_id2 = person.getDist_code();
                if (isNetworkAvailable()) {

                    // GetBlockTask2 receives district_id2 when it is constructed, so a later
                    // change of that field does not alter the request already started.
                    new GetBlockTask2(district_id2).execute();


                } else if (!isNetworkAvailable()) {
                    Toast.makeText(reg_address_step2.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ddl_block2 = (Spinner) findViewById(R.id.ddl_block2);
        ad_block2 = new ArrayAdapter<>(this, R.layout.color_spinner, mBlockList2);
        ad_block2.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddl_block2.setAdapter(ad_block2);
        ddl_block2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Blocklist person2 = ad_block2.getItem(ddl_block2.getSelectedItemPosition());
                block_id2 = person2.getBlock_code();
                if (isNetworkAvailable()) {

                    // As in the permanent chain, the second-address city request is keyed by
                    // district_id2 only and the panchayat request by both district_id2 and
                    // block_id2.
                    new GetCityTask2(district_id2).execute();

                    new GetPanchyatTask2(district_id2, block_id2).execute();


                } else if (!isNetworkAvailable()) {
                    Toast.makeText(reg_address_step2.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ddl_city2 = (Spinner) findViewById(R.id.ddl_city2);

        ad_city2 = new ArrayAdapter<>(this, R.layout.color_spinner, mCityList2);
        ad_city2.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddl_city2.setAdapter(ad_city2);
        ddl_city2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Citylist person1 = ad_city2.getItem(ddl_city2.getSelectedItemPosition());
                city_id2 = person1.getCity_code();
                if (isNetworkAvailable()) {

                    new GetWardTask2(city_id2).execute();


                } else if (!isNetworkAvailable()) {
                    Toast.makeText(reg_address_step2.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ddl_ward2 = (Spinner) findViewById(R.id.ddl_ward2);

        ad_ward2 = new ArrayAdapter<>(this, R.layout.color_spinner, mWardList2);
        ad_ward2.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddl_ward2.setAdapter(ad_ward2);
        ddl_ward2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Wardlist person1 = ad_ward2.getItem(ddl_ward2.getSelectedItemPosition());
                // Records the second-address ward code; no request follows, since ward ends the
                // urban chain for this address.
                ward_id2 = person1.getWard_code();


            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



        ddl_panchayat2 = (Spinner) findViewById(R.id.ddl_panchayat2);

        ad_panchayat2 = new ArrayAdapter<>(this, R.layout.color_spinner, mPanchayatList2);
        ad_panchayat2.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddl_panchayat2.setAdapter(ad_panchayat2);
        ddl_panchayat2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Panchayatlist person1 = ad_panchayat2.getItem(ddl_panchayat2.getSelectedItemPosition());
                panchayat_id2 = person1.getP_code();

                if (isNetworkAvailable()) {

                    // Posts district_id2 with the new panchayat code so the village list for the
                    // second address loads.
                    new GetVillageTask2(district_id2, panchayat_id2).execute();

                } else if (!isNetworkAvailable()) {
                    Toast.makeText(reg_address_step2.this, "Network Not Available", Toast.LENGTH_SHORT).show();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        ddl_gram2 = (Spinner) findViewById(R.id.ddl_gram2);

        ad_Village2 = new ArrayAdapter<>(this, R.layout.color_spinner, mVillageList2);
        ad_Village2.setDropDownViewResource(R.layout.custom_spinner_layout);
        ddl_gram2.setAdapter(ad_Village2);
        ddl_gram2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Villagelist person1 = ad_Village2.getItem(ddl_gram2.getSelectedItemPosition());
                // Records the second-address village code, the end of its rural chain.
                village_id2 = person1.getV_code();

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Each change of the same-address choice sets tempaddressStatus and shows or hides the
        // whole second-address block together with its state and pincode inputs.
        isapermanent_temp_radiogrop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                if (temp_issame.isChecked()) {
                    // "Y" hides every second-address input, including the state and pincode
                    // layouts, because openStep3 fills the temporary fields from the permanent
                    // ones in this case.
                    tempaddressStatus = "Y";
                    tempaddress_lbl.setVisibility(View.GONE);
                    txt_dist2.setVisibility(View.GONE);
                    ddl_district2.setVisibility(View.GONE);
                    txt_block2.setVisibility(View.GONE);
                    ddl_block2.setVisibility(View.GONE);
                    temp_rubanrural_radiogroup.setVisibility(View.GONE);

                    txt_city2.setVisibility(View.GONE);
                    ddl_city2.setVisibility(View.GONE);
                    txt_ward2.setVisibility(View.GONE);
                    ddl_ward2.setVisibility(View.GONE);
                    txt_panchayat2.setVisibility(View.GONE);
                    ddl_panchayat2.setVisibility(View.GONE);
                    txt_gram2.setVisibility(View.GONE);
                    ddl_gram2.setVisibility(View.GONE);
                    temptxt_statename.setVisibility(View.GONE);
                    temppincode_lbl.setVisibility(View.GONE);

                } else if (tempnotsame.isChecked()) {
                    // "N" shows all second-address rows at once, both the city and ward pair and
                    // the panchayat and village pair; the urban/rural group below narrows them to
                    // one pair when its own choice changes.
                    tempaddressStatus = "N";
                    tempaddress_lbl.setVisibility(View.VISIBLE);
                    txt_dist2.setVisibility(View.VISIBLE);
                    ddl_district2.setVisibility(View.VISIBLE);
                    txt_block2.setVisibility(View.VISIBLE);
                    ddl_block2.setVisibility(View.VISIBLE);
                    temp_rubanrural_radiogroup.setVisibility(View.VISIBLE);

                    txt_city2.setVisibility(View.VISIBLE);
                    ddl_city2.setVisibility(View.VISIBLE);
                    txt_ward2.setVisibility(View.VISIBLE);
                    ddl_ward2.setVisibility(View.VISIBLE);
                    txt_panchayat2.setVisibility(View.VISIBLE);
                    ddl_panchayat2.setVisibility(View.VISIBLE);
                    txt_gram2.setVisibility(View.VISIBLE);
                    ddl_gram2.setVisibility(View.VISIBLE);
                    temptxt_statename.setVisibility(View.VISIBLE);
                    temppincode_lbl.setVisibility(View.VISIBLE);

                } else {
                    // With neither button checked the status goes back to "" and the
                    // second-address inputs are hidden, the same layout as for "Y".
                    tempaddressStatus = "";
                    tempaddress_lbl.setVisibility(View.GONE);
                    txt_dist2.setVisibility(View.GONE);
                    ddl_district2.setVisibility(View.GONE);
                    txt_block2.setVisibility(View.GONE);
                    ddl_block2.setVisibility(View.GONE);
                    temp_rubanrural_radiogroup.setVisibility(View.GONE);

                    txt_city2.setVisibility(View.GONE);
                    ddl_city2.setVisibility(View.GONE);
                    txt_ward2.setVisibility(View.GONE);
                    ddl_ward2.setVisibility(View.GONE);
                    txt_panchayat2.setVisibility(View.GONE);
                    ddl_panchayat2.setVisibility(View.GONE);
                    txt_gram2.setVisibility(View.GONE);
                    ddl_gram2.setVisibility(View.GONE);
                    temptxt_statename.setVisibility(View.GONE);
                    temppincode_lbl.setVisibility(View.GONE);
                }
            }
        });
        // Drives temp_isRuralorUrban, which decides whether validateTcity and validateTward or
        // validateTpanchayat and validateTgram check their spinners, and which pair of rows is
        // shown.
        temp_rubanrural_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                if (tempurban_radiobtn.isChecked()) {
                    temp_isRuralorUrban = "U";
                    txt_city2.setVisibility(View.VISIBLE);
                    ddl_city2.setVisibility(View.VISIBLE);
                    txt_ward2.setVisibility(View.VISIBLE);
                    ddl_ward2.setVisibility(View.VISIBLE);
                    txt_panchayat2.setVisibility(View.GONE);
                    ddl_panchayat2.setVisibility(View.GONE);
                    txt_gram2.setVisibility(View.GONE);
                    ddl_gram2.setVisibility(View.GONE);

                } else if (temprural_radiobtn.isChecked()) {
                    temp_isRuralorUrban = "R";
                    txt_city2.setVisibility(View.GONE);
                    ddl_city2.setVisibility(View.GONE);
                    txt_ward2.setVisibility(View.GONE);
                    ddl_ward2.setVisibility(View.GONE);
                    txt_panchayat2.setVisibility(View.VISIBLE);
                    ddl_panchayat2.setVisibility(View.VISIBLE);
                    txt_gram2.setVisibility(View.VISIBLE);
                    ddl_gram2.setVisibility(View.VISIBLE);

                } else {
                    // Cleared choice: temp_isRuralorUrban becomes "" so none of the four
                    // second-address locality validators will check anything, and all four rows
                    // are hidden.
                    temp_isRuralorUrban = "";
                    txt_city2.setVisibility(View.GONE);
                    ddl_city2.setVisibility(View.GONE);
                    txt_ward2.setVisibility(View.GONE);
                    ddl_ward2.setVisibility(View.GONE);
                    txt_panchayat2.setVisibility(View.GONE);
                    ddl_panchayat2.setVisibility(View.GONE);
                    txt_gram2.setVisibility(View.GONE);
                    ddl_gram2.setVisibility(View.GONE);
                }
            }
        });


        btnnext = findViewById(R.id.btn_bdnext);


        // Both district lists are fetched once when the activity is created, each task showing its
        // own progress dialog. Every later list is loaded only through the selection listeners,
        // starting from these district rows.
        if (isNetworkAvailable()) {
            new GetDistrictTask().execute();
            new GetDistrictTask2().execute();

        } else if (!isNetworkAvailable()) {
            Toast.makeText(reg_address_step2.this, "Network Not Available", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Reports whether the active network is connected; getActiveNetworkInfo returns null when
     * there is no default network, which gives false. A true result does not mean the server can
     * be reached: a request can still throw IOException, which leaves that spinner's list
     * unchanged.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Checks only that the permanent address text inside txt_permaaddress is non-empty; a single
     * space passes. The error is shown on the TextInputLayout and cleared with setError(null) once
     * text is present.
     */
    private Boolean validatepaddress() {
        if (txt_permaaddress.getEditText().getText().toString().isEmpty()) {
            txt_permaaddress.setError("\u0938\u094d\u0925\u093e\u0928 \u0915\u094b \u0916\u093e\u0932\u0940  \u0928\u093e \u091b\u094b\u095c\u0947\u0902 ");
            return false;
        } else {
            txt_permaaddress.setError(null);
            return true;
        }
    }
    /**
     * Index 0 is the placeholder row every task puts first, so it means nothing chosen. Example:
     * with rows [placeholder, A, B], position 0 turns the row text red, sets an error and returns
     * false, and position 2 clears the error and returns true.
     */
    private Boolean validatedist() {
        // No position: the list is empty (it failed to load), so there is no row to choose or mark.
        if (ddl_district.getSelectedItemPosition() == AdapterView.INVALID_POSITION) return false;
        if (ddl_district.getSelectedItemPosition() == 0) {
            TextView errorText = (TextView)ddl_district.getSelectedView();
            errorText.setTextColor(Color.RED);//just to highlight that this is an error
            errorText.setError("Your Error Message here");

            return false;
        } else {
            ((TextView) ddl_district.getSelectedView()).setError(null);
            return true;
        }
    }
    /**
     * Same check for the block spinner: the position must exist and must not be the placeholder at
     * 0.
     */
    private Boolean validateblock() {
        if (ddl_block.getSelectedItemPosition() == AdapterView.INVALID_POSITION) return false;
        if (ddl_block.getSelectedItemPosition() == 0) {
            TextView errorText = (TextView)ddl_block.getSelectedView();
            errorText.setTextColor(Color.RED);//just to highlight that this is an error
            errorText.setError("Your Error Message here");

            return false;
        } else {
            ((TextView) ddl_block.getSelectedView()).setError(null);
            return true;
        }
    }
    /**
     * Checks the city spinner only when isRuralorUrban is "U"; for "R" or "" it returns true
     * without looking, even if the hidden city spinner still sits on its placeholder.
     */
    private Boolean validatecity() {
        if (isRuralorUrban.equals("U")) {

            if (ddl_city.getSelectedItemPosition() == AdapterView.INVALID_POSITION) return false;
            if (ddl_city.getSelectedItemPosition() == 0) {
                TextView errorText = (TextView) ddl_city.getSelectedView();
                errorText.setTextColor(Color.RED);//just to highlight that this is an error
                errorText.setError("Your Error Message here");

                return false;
            } else {
                ((TextView) ddl_city.getSelectedView()).setError(null);
                return true;
            }
        } else {
            return true;
        }
    }
    /**
     * Like validatecity but for wards: checked only for "U", passing otherwise.
     */
    private Boolean validateward() {
        if (isRuralorUrban.equals("U")) {
            if (ddl_ward.getSelectedItemPosition() == AdapterView.INVALID_POSITION) return false;
            if (ddl_ward.getSelectedItemPosition() == 0) {
                TextView errorText = (TextView) ddl_ward.getSelectedView();
                errorText.setTextColor(Color.RED);//just to highlight that this is an error
                errorText.setError("Your Error Message here");

                return false;
            } else {
                ((TextView) ddl_ward.getSelectedView()).setError(null);
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Checked only when isRuralorUrban is "R"; an urban or unset choice passes without looking at
     * the panchayat spinner.
     */
    private Boolean validatepanchayat() {
        if (isRuralorUrban.equals("R")) {
            if (ddl_panchayat.getSelectedItemPosition() == AdapterView.INVALID_POSITION) return false;
            if (ddl_panchayat.getSelectedItemPosition() == 0) {
                TextView errorText = (TextView) ddl_panchayat.getSelectedView();
                errorText.setTextColor(Color.RED);//just to highlight that this is an error
                errorText.setError("Your Error Message here");

                return false;
            } else {
                ((TextView) ddl_panchayat.getSelectedView()).setError(null);
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Village counterpart of validatepanchayat, checked only for "R".
     */
    private Boolean validategram() {
        if (isRuralorUrban.equals("R")) {
            if (ddl_gram.getSelectedItemPosition() == AdapterView.INVALID_POSITION) return false;
            if (ddl_gram.getSelectedItemPosition() == 0) {
                TextView errorText = (TextView) ddl_gram.getSelectedView();
                errorText.setTextColor(Color.RED);//just to highlight that this is an error
                errorText.setError("Your Error Message here");

                return false;
            } else {
                ((TextView) ddl_gram.getSelectedView()).setError(null);
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Tests only that the pincode text is non-empty; it does not check length or digits, so any
     * single character passes.
     */
    private Boolean validatepincode() {
        if (txt_pincode.getEditText().getText().toString().isEmpty()) {
            txt_pincode.setError("\u0938\u094d\u0925\u093e\u0928 \u0915\u094b \u0916\u093e\u0932\u0940  \u0928\u093e \u091b\u094b\u095c\u0947\u0902 ");
            return false;
        } else {
            txt_pincode.setError(null);
            return true;
        }
    }

    /**
     * getCheckedRadioButtonId returns -1 when no button in the group is checked. The problem is
     * reported by a toast rather than on a field, and since gotostep3 runs every validator, it may
     * appear together with other toasts.
     */
    private Boolean validateniwasi() {
        if (rg_niwasi.getCheckedRadioButtonId() == -1) {
            Toast.makeText(getApplicationContext(), "अपने निवास का चयन करें ", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Requires a choice in the same-address group; without one, tempaddressStatus stays "" and
     * openStep3 could not tell which values to copy into the temporary fields.
     */
    private Boolean validatesameaddress() {
        if (isapermanent_temp_radiogrop.getCheckedRadioButtonId() == -1) {
            Toast.makeText(getApplicationContext(), "अपने स्थाई पता और अस्थाई पता का चयन करें ", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * Checked only when tempaddressStatus is "N", so for "Y" the hidden second-address text is
     * never required.
     */
    private Boolean validateTaddress() {
        if (tempaddressStatus.equals("N")) {
            if (tempaddress_lbl.getEditText().getText().toString().isEmpty()) {
                tempaddress_lbl.setError("\u0938\u094d\u0925\u093e\u0928 \u0915\u094b \u0916\u093e\u0932\u0940  \u0928\u093e \u091b\u094b\u095c\u0947\u0902 ");
                return false;
            } else {
                tempaddress_lbl.setError(null);
                return true;
            }
        } else {
            return true;
        }
    }
    /**
     * Checks the second-address district spinner only for "N", with the same placeholder-at-0 rule
     * as validatedist.
     */
    private Boolean validateTdist() {
        if (tempaddressStatus.equals("N")) {
            if (ddl_district2.getSelectedItemPosition() == AdapterView.INVALID_POSITION) return false;
            if (ddl_district2.getSelectedItemPosition() == 0) {
                TextView errorText = (TextView) ddl_district2.getSelectedView();
                errorText.setTextColor(Color.RED);//just to highlight that this is an error
                errorText.setError("Your Error Message here");

                return false;
            } else {
                ((TextView) ddl_district2.getSelectedView()).setError(null);
                return true;
            }
        } else {
            return true;
        }
    }
    /**
     * Second-address block check, active only when tempaddressStatus is "N".
     */
    private Boolean validateTblock() {
        if (tempaddressStatus.equals("N")) {
            if (ddl_block2.getSelectedItemPosition() == AdapterView.INVALID_POSITION) return false;
            if (ddl_block2.getSelectedItemPosition() == 0) {
                TextView errorText = (TextView) ddl_block2.getSelectedView();
                errorText.setTextColor(Color.RED);//just to highlight that this is an error
                errorText.setError("Your Error Message here");

                return false;
            } else {
                ((TextView) ddl_block2.getSelectedView()).setError(null);
                return true;
            }
        } else {
            return true;
        }
    }
    /**
     * For "N" requires a choice in the second-address urban/rural group; without it
     * temp_isRuralorUrban would be "" and the four second-address locality checks would all pass
     * without looking.
     */
    private Boolean validateTniwasi() {
        if (tempaddressStatus.equals("N")) {
            if (temp_rubanrural_radiogroup.getCheckedRadioButtonId() == -1) {
                Toast.makeText(getApplicationContext(), "अपने निवास का चयन करें ", Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        } else {
            return true;
        }
    }
    /**
     * Keyed on temp_isRuralorUrban, not on tempaddressStatus; gotostep3 calls it only when
     * tempnotsame is checked, so the urban check runs only for a differing address marked "U".
     */
    private Boolean validateTcity() {
        if (temp_isRuralorUrban.equals("U")) {
            if (ddl_city2.getSelectedItemPosition() == AdapterView.INVALID_POSITION) return false;
            if (ddl_city2.getSelectedItemPosition() == 0) {
                TextView errorText = (TextView) ddl_city2.getSelectedView();
                errorText.setTextColor(Color.RED);//just to highlight that this is an error
                errorText.setError("Your Error Message here");

                return false;
            } else {
                ((TextView) ddl_city2.getSelectedView()).setError(null);
                return true;
            }
        } else {
            return true;
        }
    }
    /**
     * Second-address ward check, active only when temp_isRuralorUrban is "U".
     */
    private Boolean validateTward() {
        if (temp_isRuralorUrban.equals("U")) {
            if (ddl_ward2.getSelectedItemPosition() == AdapterView.INVALID_POSITION) return false;
            if (ddl_ward2.getSelectedItemPosition() == 0) {
                TextView errorText = (TextView) ddl_ward2.getSelectedView();
                errorText.setTextColor(Color.RED);//just to highlight that this is an error
                errorText.setError("Your Error Message here");

                return false;
            } else {
                ((TextView) ddl_ward2.getSelectedView()).setError(null);
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Second-address panchayat check, active only when temp_isRuralorUrban is "R".
     */
    private Boolean validateTpanchayat() {
        if (temp_isRuralorUrban.equals("R")) {
            if (ddl_panchayat2.getSelectedItemPosition() == AdapterView.INVALID_POSITION) return false;
            if (ddl_panchayat2.getSelectedItemPosition() == 0) {
                TextView errorText = (TextView) ddl_panchayat2.getSelectedView();
                errorText.setTextColor(Color.RED);//just to highlight that this is an error
                errorText.setError("Your Error Message here");

                return false;
            } else {
                ((TextView) ddl_panchayat2.getSelectedView()).setError(null);
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Second-address village check, active only when temp_isRuralorUrban is "R".
     */
    private Boolean validateTgram() {
        if (temp_isRuralorUrban.equals("R")) {
            if (ddl_gram2.getSelectedItemPosition() == AdapterView.INVALID_POSITION) return false;
            if (ddl_gram2.getSelectedItemPosition() == 0) {
                TextView errorText = (TextView) ddl_gram2.getSelectedView();
                errorText.setTextColor(Color.RED);//just to highlight that this is an error
                errorText.setError("Your Error Message here");

                return false;
            } else {
                ((TextView) ddl_gram2.getSelectedView()).setError(null);
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * For "N" requires a non-empty second-address pincode; as with validatepincode, only emptiness
     * is tested.
     */
    private Boolean validateTpincode() {
        if (tempaddressStatus.equals("N")) {
            if (temppincode_lbl.getEditText().getText().toString().isEmpty()) {
                temppincode_lbl.setError("\u0938\u094d\u0925\u093e\u0928 \u0915\u094b \u0916\u093e\u0932\u0940  \u0928\u093e \u091b\u094b\u095c\u0947\u0902 ");
                return false;
            } else {
                temppincode_lbl.setError(null);
                return true;
            }
        } else {
            return true;
        }
    }
    public void gotostep3(View view) {
        // The boolean | operator evaluates every operand, so every validator runs and marks its
        // own field. Example: with an empty address and the block still on its placeholder, both
        // errors appear at once, whereas || would stop at the first false and leave the block
        // unmarked.
        if (!validatepaddress() | !validatedist() | !validateblock() | !validateniwasi() | !validatecity() |
            !validateward() | !validatepanchayat() | !validategram() | !validatepincode() | !validatesameaddress()) {
            return;
        }

            // The second set is validated only when the address differs; when it is the same,
            // openStep3 copies the permanent values and nothing in the second set needs checking.
            if (tempnotsame.isChecked()) {
                if (!validateTaddress() | !validateTdist() | !validateTblock() | !validateTniwasi() | !validateTcity() |
                    !validateTward() | !validateTpanchayat() | !validateTgram() | !validateTpincode()) {
                    return;
                }
            }


            // Reached only when every validator that ran returned true.
            openStep3();

    }

    /**
     * Copies the state into static fields of Registration, where later steps can read it after
     * this activity is left behind. The address, pincode and state are read from their edit texts
     * at this moment, not kept from earlier.
     */
    public void openStep3() {

        // Written as the fixed value "0" on every call, whatever the user entered.
        Registration.domacileincg = "0";
        Registration.permanent_edttxt = permanentaddress_edttxt.getText().toString();
        Registration.district_edttxt = district_id;
        Registration.block_edttxt = block_id;
        Registration.ruralndurban_edttxt = isRuralorUrban;
        Registration.city_name = city_id;
        Registration.ward_name = ward_id;
        Registration.panchayat_name = panchayat_id;
        Registration.village_name = village_id;
        Registration.pincode = pincode_edttxt.getText().toString();
        Registration.state_name = state_edttxt.getText().toString();
        Registration.isparmanentaddress = tempaddressStatus;

        // "Y" makes the temporary fields an exact copy of the permanent ones. Example: permanent
        // district code D with ward W gives tempdistrict D and tempward W, and the second-address
        // spinners are ignored even if rows were chosen there.
        if (tempaddressStatus.equals("Y")) {
            Registration.tempary_address = permanentaddress_edttxt.getText().toString();
            Registration.tempdistrict = district_id;
            Registration.tempblock = block_id;
            Registration.tempruralurban = isRuralorUrban;
            Registration.tempcity = city_id;
            Registration.tempward = ward_id;
            Registration.temppanchayat = panchayat_id;
            Registration.tempvillage = village_id;
            Registration.tempstate = state_edttxt.getText().toString();
            Registration.tempincode = pincode_edttxt.getText().toString();
        } else {

            // Any status other than "Y" takes the second-address ids and texts, including
            // temp_isRuralorUrban, as they stand at this moment.
            Registration.tempary_address = tempary_address.getText().toString();
            Registration.tempdistrict = district_id2;
            Registration.tempblock = block_id2;
            Registration.tempruralurban = temp_isRuralorUrban;
            Registration.tempcity = city_id2;
            Registration.tempward = ward_id2;
            Registration.temppanchayat = panchayat_id2;
            Registration.tempvillage = village_id2;
            Registration.tempstate = tempstate_edttxt.getText().toString();
            Registration.tempincode = temppincode.getText().toString();
        }

        // This activity is not finished, so it stays on the back stack with its selections when
        // step 3 opens.
        startActivity(new Intent(this, reg_education_step3.class));
    }

    /**
     * Starts the first registration step with a new Intent; this activity is left on the back
     * stack under it.
     */
    public void openStep1() {
        startActivity(new Intent(this, reg_basic_step1.class));
    }


    //dist
    private final class GetDistrictTask2 extends AsyncTask<Void, Void, Integer> {
        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask makes the worker thread's
         * writes visible to onPostExecute. It stays null if the call throws IOException before the
         * new list is made, which keeps the old entries.
         */
        private ArrayList<Districtlist> rows;
        /**
         * Each task holds its own dialog, so when two tasks run together two dialogs are open and
         * each task closes only its own.
         */
        private ProgressDialog mProgressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog is up before the request
            // starts.
            mProgressDialog = ProgressDialog.show(reg_address_step2.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... args) {
            try {
                // Setup client
                OkHttpClient client = new OkHttpClient();
                // Limits this client to HTTP/1.1; a new client is built for every request, so
                // nothing is shared between tasks.
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                // Post parameters
                RequestBody formBody = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))

                        .build();
                // The form body is posted with the string resource as the datacss field; execute
                // on the next line blocks the worker thread until the reply arrives or an
                // IOException is thrown.
                Request request = new Request.Builder()
                        .url("https://api.example/AppService/Service.asmx/Student_GetLGDDistList")
                        .post(formBody)
                        .build();

                // Get response from request
                Response response = client.newCall(request).execute();

                // The body is read whatever the status code; an error page that is not a JSON
                // array makes the JSONArray constructor throw, which leaves rows as a new empty
                // list.
                String textResponse = response.body().string();
                // New district List before parsing
                rows = new ArrayList<>();

                // Parse JSON
                JSONArray jArray = new JSONArray(textResponse);
                // The placeholder has an empty code and always sits at index 0, so real rows start
                // at 1. Example: a reply with 3 districts gives 4 rows, and the validators accept
                // only positions 1 to 3.
                rows.add(new Districtlist("", "---चुने ---"));
                for (int i = 0; i < jArray.length(); i++) {
                    // getString throws JSONException when an object lacks dist_code or dist_nm,
                    // ending the loop with the rows read so far already in the list.
                    rows.add(new Districtlist(jArray.getJSONObject(i).getString("dist_code"), jArray.getJSONObject(i).getString("dist_nm")));
                }

                // The returned Integer reaches onPostExecute, but the list update there depends
                // only on whether rows was created.
                return response.code();

            } catch (IOException e) {

                // Returning null here leaves rows null unless the failure came after the list was
                // created; reading the body can fail too, and that also happens before the new
                // list exists.
                return null;
            } catch (JSONException e) {
                // JSON parsing error
                return 401;
            }
        }

        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);
            // Dismisses the dialog first so it closes on failure as well as on success.
            mProgressDialog.dismiss();
            // A null rows means the request itself failed, and the shown list is kept as it was;
            // any non-null rows, even an empty one, replaces the old contents.
            if (rows != null) {
                mDistrictList2.clear();
                mDistrictList2.addAll(rows);
            }
            // The rows were read on the worker thread and go into the list here, on the UI thread;
            // the spinner only redraws them once this notification runs.
            ad_district2.notifyDataSetChanged();
        }
    }

    private final class GetDistrictTask extends AsyncTask<Void, Void, Integer> {
        private ArrayList<Districtlist> rows;
        private ProgressDialog mProgressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(reg_address_step2.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... args) {
            try {
                // Setup client
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                // Post parameters
                RequestBody formBody = new FormEncodingBuilder()
                        .add("datacss", getString(R.string.servicrapi_key))

                        .build();
                Request request = new Request.Builder()
                        .url("https://api.example/AppService/Service.asmx/Student_GetLGDDistList")
                        .post(formBody)
                        .build();

                // Get response from request
                Response response = client.newCall(request).execute();

                // A new list is started before the reply is parsed. If the body is not a JSON
                // array, the constructor on the next line throws and the list ends up empty with no
                // placeholder row. If an object in the array lacks a key, the placeholder and the
                // rows before that object are kept.
                String textResponse = response.body().string();
                // New district List before parsing
                rows = new ArrayList<>();

                // Parse JSON
                JSONArray jArray = new JSONArray(textResponse);
                rows.add(new Districtlist("", "---चुने ---"));
                for (int i = 0; i < jArray.length(); i++) {
                    rows.add(new Districtlist(jArray.getJSONObject(i).getString("dist_code"), jArray.getJSONObject(i).getString("dist_nm")));
                }

                return response.code();

            } catch (IOException e) {

                return null;
            } catch (JSONException e) {
                // JSON parsing error
                return 401;
            }
        }

        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);
            mProgressDialog.dismiss();
            if (rows != null) {
                mDistrictList.clear();
                mDistrictList.addAll(rows);
            }
            // This task does not call the selection listener by hand after the refresh; the
            // district list loads once in onCreate and the listener fires when the user picks a
            // row.
            ad_district.notifyDataSetChanged();
        }
    }

    //block
    private final class GetBlockTask2 extends AsyncTask<Void, Void, Integer> {
        private ArrayList<Blocklist> rows;
        String id = "";
        private ProgressDialog mProgressDialog;

        /**
         * The district code is captured when the task is made, so the post reflects the district
         * chosen at that moment.
         */
        GetBlockTask2(String districtid) {
            this.id = districtid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(reg_address_step2.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... args) {
            try {
                // Setup client
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                // Post parameters
                RequestBody formBody = new FormEncodingBuilder()
                        .add("i_dist", id)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();
                // The post carries the district as i_dist together with datacss.
                Request request = new Request.Builder()
                        .url("https://api.example/AppService/Service.asmx/Student_GetBlockdetails")
                        .post(formBody)
                        .build();

                // Get response from request
                Response response = client.newCall(request).execute();

                String textResponse = response.body().string();
                // New item List before parsing
                rows = new ArrayList<>();

                // Parse JSON
                JSONArray jArrayBlock = new JSONArray(textResponse);
                rows.add(new Blocklist("", "---चुने ---"));
                for (int i = 0; i < jArrayBlock.length(); i++) {
                    // Each row takes its code from Block_Code and its label from Block_Name; a
                    // missing key throws and stops the loop with the rows read so far.
                    rows.add(new Blocklist(jArrayBlock.getJSONObject(i).getString("Block_Code"), jArrayBlock.getJSONObject(i).getString("Block_Name")));
                }

                return response.code();

            } catch (IOException e) {

                return null;
            } catch (JSONException e) {
                // JSON parsing error
                return 401;
            }
        }

        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);
            mProgressDialog.dismiss();
            if (rows != null) {
                mBlockList2.clear();
                mBlockList2.addAll(rows);
            }
            ad_block2.notifyDataSetChanged();
            // The same position in a new list fires no selection event, so its new row is taken here.
            if (ddl_block2.getSelectedItemPosition() > 0 && ddl_block2.getSelectedItemPosition() < mBlockList2.size()) {
                // Example: block 2 is selected and a new block list of 5 rows arrives; position 2
                // stays, so the listener is called by hand, block_id2 becomes row 2's code in the
                // new list, and city and panchayat fetches start for it. With only 2 rows the
                // guard fails and nothing is called.
                ddl_block2.getOnItemSelectedListener().onItemSelected(ddl_block2, ddl_block2.getSelectedView(),
                        ddl_block2.getSelectedItemPosition(), ddl_block2.getSelectedItemId());
            }
        }
    }

    private final class GetBlockTask extends AsyncTask<Void, Void, Integer> {
        private ArrayList<Blocklist> rows;
        String id = "";
        private ProgressDialog mProgressDialog;

        /**
         * Stores the permanent-address district code given by the district listener; it is sent as
         * i_dist, as in GetBlockTask2.
         */
        GetBlockTask(String districtid) {
            this.id = districtid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(reg_address_step2.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... args) {
            try {
                // Setup client
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                // Post parameters
                RequestBody formBody = new FormEncodingBuilder()
                        .add("i_dist", id)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.example/AppService/Service.asmx/Student_GetBlockdetails")
                        .post(formBody)
                        .build();

                // Get response from request
                Response response = client.newCall(request).execute();

                String textResponse = response.body().string();
                // New item List before parsing
                rows = new ArrayList<>();

                // Parse JSON
                JSONArray jArrayBlock = new JSONArray(textResponse);
                rows.add(new Blocklist("", "---चुने ---"));
                for (int i = 0; i < jArrayBlock.length(); i++) {
                    // Same block keys as GetBlockTask2; only the target list differs, mBlockList
                    // instead of mBlockList2.
                    rows.add(new Blocklist(jArrayBlock.getJSONObject(i).getString("Block_Code"), jArrayBlock.getJSONObject(i).getString("Block_Name")));
                }

                return response.code();

            } catch (IOException e) {

                return null;
            } catch (JSONException e) {
                // JSON parsing error
                return 401;
            }
        }

        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);
            mProgressDialog.dismiss();
            if (rows != null) {
                mBlockList.clear();
                mBlockList.addAll(rows);
            }
            ad_block.notifyDataSetChanged();
            // The same position in a new list fires no selection event, so its new row is taken here.
            if (ddl_block.getSelectedItemPosition() > 0 && ddl_block.getSelectedItemPosition() < mBlockList.size()) {
                // Calling the listener updates block_id and starts city and panchayat fetches for
                // the row now at that position, as if the user had picked it; position 0, the
                // placeholder, is skipped by the guard.
                ddl_block.getOnItemSelectedListener().onItemSelected(ddl_block, ddl_block.getSelectedView(),
                        ddl_block.getSelectedItemPosition(), ddl_block.getSelectedItemId());
            }
        }
    }

    //City
    private final class GetCityTask2 extends AsyncTask<Void, Void, Integer> {
        private ArrayList<Citylist> rows;
        String id = "";
        private ProgressDialog mProgressDialog;

        /**
         * Despite the parameter name, the caller passes district_id2, and it is posted as
         * distcode; the block code is not part of the city request.
         */
        GetCityTask2(String districtid) {
            this.id = districtid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(reg_address_step2.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... args) {
            try {
                // Setup client
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                // Post parameters
                RequestBody formBody = new FormEncodingBuilder()
                        .add("distcode", id)
                        .add("datacss", getString(R.string.servicrapi_key))

                        .build();
                // Posts distcode and datacss; the reply must be a JSON array of objects with
                // city_code and City_Name.
                Request request = new Request.Builder()
                        .url("https://api.example/AppService/Service.asmx/Student_GetCitydetails")
                        .post(formBody)
                        .build();

                // Get response from request
                Response response = client.newCall(request).execute();

                String textResponse = response.body().string();
                // New item List before parsing
                rows = new ArrayList<>();

                // Parse JSON
                JSONArray jArrayBlock = new JSONArray(textResponse);
                rows.add(new Citylist("", "---चुने ---"));
                for (int i = 0; i < jArrayBlock.length(); i++) {
                    // City rows take their code from city_code and label from City_Name; the
                    // placeholder from the line above stays at index 0.
                    rows.add(new Citylist(jArrayBlock.getJSONObject(i).getString("city_code"), jArrayBlock.getJSONObject(i).getString("City_Name")));
                }

                return response.code();

            } catch (IOException e) {

                return null;
            } catch (JSONException e) {
                // JSON parsing error
                return 401;
            }
        }

        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);
            mProgressDialog.dismiss();
            if (rows != null) {
                mCityList2.clear();
                mCityList2.addAll(rows);
            }
            ad_city2.notifyDataSetChanged();
            // The same position in a new list fires no selection event, so its new row is taken here.
            if (ddl_city2.getSelectedItemPosition() > 0 && ddl_city2.getSelectedItemPosition() < mCityList2.size()) {
                // Re-firing the city listener sets city_id2 from the row now at that position and
                // starts a ward fetch for it.
                ddl_city2.getOnItemSelectedListener().onItemSelected(ddl_city2, ddl_city2.getSelectedView(),
                        ddl_city2.getSelectedItemPosition(), ddl_city2.getSelectedItemId());
            }
        }
    }
    private final class GetCityTask extends AsyncTask<Void, Void, Integer> {
        private ArrayList<Citylist> rows;
        String id = "";
        private ProgressDialog mProgressDialog;

        /**
         * Receives district_id from the block listener; the city list for the permanent address
         * depends on the district only.
         */
        GetCityTask(String districtid) {
            this.id = districtid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(reg_address_step2.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... args) {
            try {
                // Setup client
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                // Post parameters
                RequestBody formBody = new FormEncodingBuilder()
                        .add("distcode", id)
                        .add("datacss", getString(R.string.servicrapi_key))

                        .build();
                Request request = new Request.Builder()
                        .url("https://api.example/AppService/Service.asmx/Student_GetCitydetails")
                        .post(formBody)
                        .build();

                // Get response from request
                Response response = client.newCall(request).execute();

                String textResponse = response.body().string();
                // New item List before parsing
                rows = new ArrayList<>();

                // Parse JSON
                JSONArray jArrayBlock = new JSONArray(textResponse);
                rows.add(new Citylist("", "---चुने ---"));
                for (int i = 0; i < jArrayBlock.length(); i++) {
                    // Same parsing as GetCityTask2, written into mCityList instead.
                    rows.add(new Citylist(jArrayBlock.getJSONObject(i).getString("city_code"), jArrayBlock.getJSONObject(i).getString("City_Name")));
                }

                return response.code();

            } catch (IOException e) {

                return null;
            } catch (JSONException e) {
                // JSON parsing error
                return 401;
            }
        }

        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);
            mProgressDialog.dismiss();
            if (rows != null) {
                mCityList.clear();
                mCityList.addAll(rows);
            }
            ad_city.notifyDataSetChanged();
            // The same position in a new list fires no selection event, so its new row is taken here.
            if (ddl_city.getSelectedItemPosition() > 0 && ddl_city.getSelectedItemPosition() < mCityList.size()) {
                // Re-firing sets city_id and starts GetWardTask for the row now at that position,
                // so the ward list follows the new city list.
                ddl_city.getOnItemSelectedListener().onItemSelected(ddl_city, ddl_city.getSelectedView(),
                        ddl_city.getSelectedItemPosition(), ddl_city.getSelectedItemId());
            }
        }
    }

    //ward
    private final class GetWardTask2 extends AsyncTask<Void, Void, Integer> {
        private ArrayList<Wardlist> rows;
        String id = "";
        private ProgressDialog mProgressDialog;
        /**
         * The city code from the city listener is posted as citycode.
         */
        GetWardTask2(String cityid) {
            this.id = cityid;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(reg_address_step2.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... args) {
            try {
                // Setup client
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                // Post parameters
                RequestBody formBody = new FormEncodingBuilder()
                        .add("citycode", id)
                        .add("datacss", getString(R.string.servicrapi_key))

                        .build();
                Request request = new Request.Builder()
                        .url("https://api.example/AppService/Service.asmx/Student_GetWarddetails")
                        .post(formBody)
                        .build();

                // Get response from request
                Response response = client.newCall(request).execute();

                String textResponse = response.body().string();
                // New item List before parsing
                rows = new ArrayList<>();

                // Parse JSON
                JSONArray jArrayBlock = new JSONArray(textResponse);
                rows.add(new Wardlist("", "---चुने ---"));
                for (int i = 0; i < jArrayBlock.length(); i++) {
                    // Ward rows take ward_code and ward_Name; a reply of an empty array yields
                    // just the placeholder.
                    rows.add(new Wardlist(jArrayBlock.getJSONObject(i).getString("ward_code"), jArrayBlock.getJSONObject(i).getString("ward_Name")));
                }

                return response.code();

            } catch (IOException e) {

                return null;
            } catch (JSONException e) {
                // JSON parsing error
                return 401;
            }
        }
        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);
            mProgressDialog.dismiss();
            if (rows != null) {
                mWardList2.clear();
                mWardList2.addAll(rows);
            }
            ad_ward2.notifyDataSetChanged();
            // The same position in a new list fires no selection event, so its new row is taken here.
            if (ddl_ward2.getSelectedItemPosition() > 0 && ddl_ward2.getSelectedItemPosition() < mWardList2.size()) {
                // The ward listener only records an id, so this re-fire just updates ward_id2 to
                // the code of the row now at that position.
                ddl_ward2.getOnItemSelectedListener().onItemSelected(ddl_ward2, ddl_ward2.getSelectedView(),
                        ddl_ward2.getSelectedItemPosition(), ddl_ward2.getSelectedItemId());
            }
        }
    }
    private final class GetWardTask extends AsyncTask<Void, Void, Integer> {
        private ArrayList<Wardlist> rows;
        String id = "";
        private ProgressDialog mProgressDialog;
        /**
         * Receives city_id from the permanent-address city listener.
         */
        GetWardTask(String cityid) {
            this.id = cityid;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(reg_address_step2.this, null, "Please wait...");
        }

        @Override
        protected Integer doInBackground(Void... args) {
            try {
                // Setup client
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                // Post parameters
                RequestBody formBody = new FormEncodingBuilder()
                        .add("citycode", id)
                        .add("datacss", getString(R.string.servicrapi_key))

                        .build();
                Request request = new Request.Builder()
                        .url("https://api.example/AppService/Service.asmx/Student_GetWarddetails")
                        .post(formBody)
                        .build();

                // Get response from request
                Response response = client.newCall(request).execute();

                String textResponse = response.body().string();
                // New item List before parsing
                rows = new ArrayList<>();

                // Parse JSON
                JSONArray jArrayBlock = new JSONArray(textResponse);
                rows.add(new Wardlist("", "---चुने ---"));
                for (int i = 0; i < jArrayBlock.length(); i++) {
                    // Same parsing as GetWardTask2, into mWardList.
                    rows.add(new Wardlist(jArrayBlock.getJSONObject(i).getString("ward_code"), jArrayBlock.getJSONObject(i).getString("ward_Name")));
                }

                return response.code();

            } catch (IOException e) {

                return null;
            } catch (JSONException e) {
                // JSON parsing error
                return 401;
            }
        }
        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);
            mProgressDialog.dismiss();
            if (rows != null) {
                mWardList.clear();
                mWardList.addAll(rows);
            }
            ad_ward.notifyDataSetChanged();
            // The same position in a new list fires no selection event, so its new row is taken here.
            if (ddl_ward.getSelectedItemPosition() > 0 && ddl_ward.getSelectedItemPosition() < mWardList.size()) {
                // Re-firing only refreshes ward_id, since the ward listener starts no request.
                ddl_ward.getOnItemSelectedListener().onItemSelected(ddl_ward, ddl_ward.getSelectedView(),
                        ddl_ward.getSelectedItemPosition(), ddl_ward.getSelectedItemId());
            }
        }
    }

    //panchayat
    private final class GetPanchyatTask2 extends AsyncTask<Void, Void, Integer> {
        private ArrayList<Panchayatlist> rows;
        String districtid = "";
        String Blockid = "";
        private ProgressDialog mProgressDialog;
        /**
         * District and block codes are stored as given and posted as dist and block; the field
         * districtid shadows nothing outside, but these names differ from the outer district_id2
         * and block_id2 fields.
         */
        GetPanchyatTask2(String districtid, String Blockid) {
            this.districtid = districtid;
            this.Blockid = Blockid;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(reg_address_step2.this, null, "Please wait...");
        }
        @Override
        protected Integer doInBackground(Void... args) {
            try {
                // Setup client
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                // Post parameters
                RequestBody formBody = new FormEncodingBuilder()
                        .add("dist", districtid)
                        .add("block", Blockid)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.example/AppService/Service.asmx/Student_Getpanchyatdetails")
                        .post(formBody)
                        .build();

                // Get response from request
                Response response = client.newCall(request).execute();

                String textpanchyats2 = response.body().string();
                rows = new ArrayList<>();
                // Parse JSON
                JSONArray jArrayPanchyat = new JSONArray(textpanchyats2);
                rows.add(new Panchayatlist("", "---चुने ---"));
                for (int i = 0; i < jArrayPanchyat.length(); i++) {
                    // Panchayat rows take p_code and p_Name, after the placeholder at index 0.
                    rows.add(new Panchayatlist(jArrayPanchyat.getJSONObject(i).getString("p_code"), jArrayPanchyat.getJSONObject(i).getString("p_Name")));
                }
                return response.code();
            } catch (IOException e) {
                return null;
            } catch (JSONException e) {
                // JSON parsing error
                return 401;
            }
        }
        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);
            mProgressDialog.dismiss();
            if (rows != null) {
                mPanchayatList2.clear();
                mPanchayatList2.addAll(rows);
            }
            ad_panchayat2.notifyDataSetChanged();
            // The same position in a new list fires no selection event, so its new row is taken here.
            if (ddl_panchayat2.getSelectedItemPosition() > 0 && ddl_panchayat2.getSelectedItemPosition() < mPanchayatList2.size()) {
                // Re-firing sets panchayat_id2 and starts GetVillageTask2 for the row now at that
                // position, so the village list follows the refreshed panchayat list.
                ddl_panchayat2.getOnItemSelectedListener().onItemSelected(ddl_panchayat2, ddl_panchayat2.getSelectedView(),
                        ddl_panchayat2.getSelectedItemPosition(), ddl_panchayat2.getSelectedItemId());
            }
        }
    }
    private final class GetPanchyatTask extends AsyncTask<Void, Void, Integer> {
        private ArrayList<Panchayatlist> rows;
        String districtid = "";
        String Blockid = "";
        private ProgressDialog mProgressDialog;
        /**
         * Built by the block listener with district_id and block_id as they stand at that moment.
         */
        GetPanchyatTask(String districtid, String Blockid) {
            this.districtid = districtid;
            this.Blockid = Blockid;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(reg_address_step2.this, null, "Please wait...");
        }
        @Override
        protected Integer doInBackground(Void... args) {
            try {
                // Setup client
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                // Post parameters
                RequestBody formBody = new FormEncodingBuilder()
                        .add("dist", districtid)
                        .add("block", Blockid)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.example/AppService/Service.asmx/Student_Getpanchyatdetails")
                        .post(formBody)
                        .build();

                // Get response from request
                Response response = client.newCall(request).execute();

                String textpanchyats = response.body().string();
                rows = new ArrayList<>();
                // Parse JSON
                JSONArray jArrayPanchyat = new JSONArray(textpanchyats);
                rows.add(new Panchayatlist("", "---चुने ---"));
                for (int i = 0; i < jArrayPanchyat.length(); i++) {
                    // Same parsing as GetPanchyatTask2, into mPanchayatList.
                    rows.add(new Panchayatlist(jArrayPanchyat.getJSONObject(i).getString("p_code"), jArrayPanchyat.getJSONObject(i).getString("p_Name")));
                }
                return response.code();
            } catch (IOException e) {
                return null;
            } catch (JSONException e) {
                // JSON parsing error
                return 401;
            }
        }
        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);
            mProgressDialog.dismiss();
            if (rows != null) {
                mPanchayatList.clear();
                mPanchayatList.addAll(rows);
            }
            ad_panchayat.notifyDataSetChanged();
            // The same position in a new list fires no selection event, so its new row is taken here.
            if (ddl_panchayat.getSelectedItemPosition() > 0 && ddl_panchayat.getSelectedItemPosition() < mPanchayatList.size()) {
                // Re-firing sets panchayat_id and starts a village fetch keyed by district_id and
                // the new panchayat code.
                ddl_panchayat.getOnItemSelectedListener().onItemSelected(ddl_panchayat, ddl_panchayat.getSelectedView(),
                        ddl_panchayat.getSelectedItemPosition(), ddl_panchayat.getSelectedItemId());
            }
        }
    }

    //village
    private final class GetVillageTask2 extends AsyncTask<Void, Void, Integer> {
        private ArrayList<Villagelist> rows;
        String districtid = "";
        String panchayat_id = "";
        private ProgressDialog mProgressDialog;
        /**
         * Inside this task, panchayat_id names the task's own field, which hides the outer
         * panchayat_id field; the value posted is the one passed in here.
         */
        GetVillageTask2(String districtid, String panchayat_id) {
            this.districtid = districtid;
            this.panchayat_id = panchayat_id;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(reg_address_step2.this, null, "Please wait...");
        }
        @Override
        protected Integer doInBackground(Void... args) {
            try {
                // Setup client
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                // Post parameters
                RequestBody formBody = new FormEncodingBuilder()
                        .add("dist", districtid)
                        .add("panchayatdata", panchayat_id)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.example/AppService/Service.asmx/Student_GetVillagedetails")
                        .post(formBody)
                        .build();

                // Get response from request
                Response response = client.newCall(request).execute();

                String textvillages2 = response.body().string();
                rows = new ArrayList<>();
                // Parse JSON
                JSONArray jArrayvillage2 = new JSONArray(textvillages2);
                rows.add(new Villagelist("", "---चुने ---"));
                for (int i = 0; i < jArrayvillage2.length(); i++) {
                    // Village rows take v_code and v_Name; the request sent dist and
                    // panchayatdata.
                    rows.add(new Villagelist(jArrayvillage2.getJSONObject(i).getString("v_code"), jArrayvillage2.getJSONObject(i).getString("v_Name")));
                }
                return response.code();
            } catch (IOException e) {
                return null;
            } catch (JSONException e) {
                // JSON parsing error
                return 401;
            }
        }
        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);
            mProgressDialog.dismiss();
            if (rows != null) {
                mVillageList2.clear();
                mVillageList2.addAll(rows);
            }
            ad_Village2.notifyDataSetChanged();
            // The same position in a new list fires no selection event, so its new row is taken here.
            if (ddl_gram2.getSelectedItemPosition() > 0 && ddl_gram2.getSelectedItemPosition() < mVillageList2.size()) {
                // The village listener only records an id, so this re-fire just updates
                // village_id2.
                ddl_gram2.getOnItemSelectedListener().onItemSelected(ddl_gram2, ddl_gram2.getSelectedView(),
                        ddl_gram2.getSelectedItemPosition(), ddl_gram2.getSelectedItemId());
            }
        }
    }
    private final class GetVillageTask extends AsyncTask<Void, Void, Integer> {
        private ArrayList<Villagelist> rows;
        String districtid = "";
        String panchayat_id = "";
        private ProgressDialog mProgressDialog;
        /**
         * Receives district_id and the new panchayat code from the permanent-address panchayat
         * listener; as in GetVillageTask2, the task's own panchayat_id field hides the outer one.
         */
        GetVillageTask(String districtid, String panchayat_id) {
            this.districtid = districtid;
            this.panchayat_id = panchayat_id;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(reg_address_step2.this, null, "Please wait...");
        }
        @Override
        protected Integer doInBackground(Void... args) {
            try {
                // Setup client
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

                // Post parameters
                RequestBody formBody = new FormEncodingBuilder()
                        .add("dist", districtid)
                        .add("panchayatdata", panchayat_id)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.example/AppService/Service.asmx/Student_GetVillagedetails")
                        .post(formBody)
                        .build();

                // Get response from request
                Response response = client.newCall(request).execute();

                String textvillages = response.body().string();
                rows = new ArrayList<>();
                // Parse JSON
                JSONArray jArrayvillage = new JSONArray(textvillages);
                rows.add(new Villagelist("", "---चुने ---"));
                for (int i = 0; i < jArrayvillage.length(); i++) {
                    // Same parsing as GetVillageTask2, into mVillageList.
                    rows.add(new Villagelist(jArrayvillage.getJSONObject(i).getString("v_code"), jArrayvillage.getJSONObject(i).getString("v_Name")));
                }
                return response.code();
            } catch (IOException e) {
                return null;
            } catch (JSONException e) {
                // JSON parsing error
                return 401;
            }
        }
        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);
            mProgressDialog.dismiss();
            if (rows != null) {
                mVillageList.clear();
                mVillageList.addAll(rows);
            }
            ad_Village.notifyDataSetChanged();
            // The same position in a new list fires no selection event, so its new row is taken here.
            if (ddl_gram.getSelectedItemPosition() > 0 && ddl_gram.getSelectedItemPosition() < mVillageList.size()) {
                // Re-firing only refreshes village_id from the row now at that position; no
                // further request follows.
                ddl_gram.getOnItemSelectedListener().onItemSelected(ddl_gram, ddl_gram.getSelectedView(),
                        ddl_gram.getSelectedItemPosition(), ddl_gram.getSelectedItemId());
            }
        }
    }

}
