/*
 * Shows the student's assessment result and, for a passing result, lets the student fetch a
 * certificate. On open, LoadResultTask posts the roll number and reads a JSON array of results;
 * when the first entry equals a fixed pass text, the download and view buttons appear. The
 * download button runs LoadStudent_CheckIsCertifiedTask, which asks the service whether the
 * student is certified; for status "1" it builds the file URL, queues it with DownloadManager into
 * the public Downloads folder and shows a success dialog. The view button opens the system
 * downloads screen. A broadcast receiver listens for completed downloads and looks up the queued
 * one through the dm and enqueue fields, which the certification task sets.
 */
package com.elrotix.student.ui.certification;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.andreseko.SweetAlert.SweetAlertDialog;
import com.elrotix.student.R;
import com.elrotix.student.activity.until.Global;
import com.elrotix.student.ui.certification.model.CheckCertifiedlist;
import com.elrotix.student.ui.certification.model.Resultlist;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CertificateDownloadActivity extends AppCompatActivity {

    LottieAnimationView animationView;
    TextView lbl_result, txt_result;
    SharedPreferences sharedPreferences;
    Button btn_downloadResult, btn_view,btn_bdnext;
    ProgressBar progressBar;

    private ArrayList<Resultlist> mResultList = new ArrayList<>();
    private ArrayList<CheckCertifiedlist> mCheckCertifiedlistList = new ArrayList<>();

    /**
     * Id returned by the latest DownloadManager.enqueue call; zero until one is queued, and each
     * new download replaces it.
     */
    private long enqueue;
    /**
     * Set only by a successful certification check; the receiver tests it for null before
     * querying.
     */
    private DownloadManager dm;
    private BroadcastReceiver receiver;
    String url="http://www.africau.edu/images/default/sample.pdf";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_download);
        animationView = findViewById(R.id.animationView);
        lbl_result = findViewById(R.id.lbl_result);
        txt_result = findViewById(R.id.txt_result);
        btn_downloadResult = findViewById(R.id.btn_downloadResult);
        btn_view = findViewById(R.id.btn_view);

        // No connectivity check comes first; an offline device ends in IOException, a null result
        // and the warning dialog.
        new LoadResultTask(Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        btn_downloadResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Each tap sends a new check and, for status "1", queues another download, so
              // enqueue then holds only the newest id.
              new LoadStudent_CheckIsCertifiedTask(Global.Rollnumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Opens the system list of downloads rather than the certificate file itself.
                intent.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
                startActivity(intent);
            }
        });


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.certification_download);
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

        // Registered for every download completion on the device, not only this screen's, until
        // onDestroy unregisters it.
        registerReceiver(receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // dm is null until this screen has queued a certificate; a completion before that
                // is another download's.
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action) && dm != null) {
                    // The lookup below filters by enqueue, not by this extra, so each completion
                    // broadcast queries the newest download this screen queued.
                    long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,0);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(enqueue);
                    // moveToFirst is false when no row has that id, for example after the download
                    // was removed from the downloads list.
                    Cursor c = dm.query(query);
                    if (c.moveToFirst()) {
                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                            // Only a successful status reaches this point; COLUMN_LOCAL_URI holds
                            // the URI of the stored file, and its path is wrapped in a File.
                            String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                            Uri imageUri = Uri.parse(uriString);
                            File file = new File(imageUri.getPath());
                        }
                    }
                }
            }
        },new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate, which runs once for each instance of
        // this screen.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private final class LoadResultTask extends AsyncTask<Void, Void, Integer> {
        private String RollNo;
        LoadResultTask(String i_rollno) {
            this.RollNo = i_rollno;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            animationView.playAnimation();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            String url = "https://skills.example/AppService/Service.asmx/Student_GetAssessmentResult";
            try {
                OkHttpClient client = new OkHttpClient();
                // Limits this client to HTTP/1.1.
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));


                RequestBody body = new FormEncodingBuilder()
                        .add("i_rollno", RollNo)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();
                Request request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();
                Response responses = client.newCall(request).execute();

                String jsonResponse = responses.body().string();
                JSONArray array = new JSONArray(jsonResponse);
                // Cleared and refilled on the background thread; onPostExecute reads it only after
                // doInBackground returns, an order AsyncTask guarantees.
                mResultList.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    Resultlist resultlist = new Resultlist(object.getString("result"));
                    mResultList.add(resultlist);
                }

                // Parsing comes before the code is returned; for example a 500 reply with an HTML
                // body throws JSONException and returns 401, which shows the toast.
                return responses.code();
            } catch (IOException e) {
                // null marks a network failure, 401 a body that did not parse; a real HTTP 401
                // with an array body also returns 401.
                return null;
            } catch (JSONException e) {
                return 401;
            }
        }


        @Override
        protected void onPostExecute(final Integer success) {
            super.onPostExecute(success);
            // A screen destroyed meanwhile (turned or left) can show no dialog; a turned screen
            // loads the result anew.
            if (isDestroyed()) {
                return;
            }
            animationView.cancelAnimation();
            animationView.setVisibility(View.GONE);

            // Codes other than null, 200 and 401, and a 200 with no entry, change nothing on screen.
            if (success == null) {
                new SweetAlertDialog(CertificateDownloadActivity.this,SweetAlertDialog.WARNING_TYPE).setTitleText(getResources().getString(R.string.responselate)).setContentText("").setConfirmText("").show();
            } else if (success == 200 && mResultList.size() > 0) {
                // Only the first entry is read, and the comparison is exact, so any other text,
                // including one with extra spaces, takes the else branch and hides the buttons.
                if(mResultList.get(0).getResult().equals("उत्तीर्ण")) {
                    txt_result.setText(mResultList.get(0).getResult());
                    txt_result.setTextColor(ContextCompat.getColor(CertificateDownloadActivity.this, R.color.colorItem4Start));
                    btn_downloadResult.setVisibility(View.VISIBLE);
                    btn_view.setVisibility(View.VISIBLE);
                }
                else {
                    txt_result.setText(mResultList.get(0).getResult());
                    txt_result.setTextColor(ContextCompat.getColor(CertificateDownloadActivity.this, R.color.profilePrimaryDark));
                    // INVISIBLE rather than GONE, so the buttons keep their space in the layout.
                    btn_downloadResult.setVisibility(View.INVISIBLE);
                    btn_view.setVisibility(View.INVISIBLE);
                }
            } else if (success == 401) {
                Toast.makeText(CertificateDownloadActivity.this, getResources().getString(R.string.responselate), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private final class LoadStudent_CheckIsCertifiedTask extends AsyncTask<Void, Void, Integer> {
        private String Application_status;
        private String Application_url;
        private String RollNo;

        LoadStudent_CheckIsCertifiedTask(String i_rollno) {
            this.RollNo = i_rollno;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            animationView.playAnimation();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            String url = "https://skills.example/AppService/Service.asmx/Student_CheckIsCertified";
            try {
                OkHttpClient client = new OkHttpClient();
                client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));


                RequestBody body = new FormEncodingBuilder()
                        .add("rollnumber", RollNo)
                        .add("datacss", getString(R.string.servicrapi_key))
                        .build();
                Request request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();
                Response responses = client.newCall(request).execute();


                // The body is parsed as a JSON object before the code is checked; a non-200 reply
                // with a valid object returns its code, and onPostExecute acts on it only if it is
                // 401.
                JSONObject result = new JSONObject(responses.body().string());
                switch (responses.code()) {
                    case 200:
                        // On 200 both Url and status are required; a missing key throws
                        // JSONException, which returns 401 and shows the toast.
                        Application_url = result.getString("Url");
                        Application_status = result.getString("status");
                        break;
                }
                return responses.code();
            } catch (IOException e) {
                return null;
            } catch (JSONException e) {
                return 401;
            }
        }

        @Override
        protected void onPostExecute(final Integer success) {
            super.onPostExecute(success);
            // A screen destroyed meanwhile (turned or left) can show no dialog; on the turned
            // screen the download is tapped again.
            if (isDestroyed()) {
                return;
            }
            animationView.cancelAnimation();
            animationView.setVisibility(View.GONE);

            if (success == null) {
                new SweetAlertDialog(CertificateDownloadActivity.this,SweetAlertDialog.WARNING_TYPE).setTitleText(getResources().getString(R.string.responselate)).setContentText("").setConfirmText("").show();
            } else if (success == 200) {
                // getString coerces a JSON number, so both "1" and 1 in the reply match;
                // Application_status is set whenever the code is 200.
                if(Application_status.equals("1"))
                {
                    btn_downloadResult.setVisibility(View.VISIBLE);
                    btn_view.setVisibility(View.VISIBLE);
                    // Setting dm here also lets the receiver start acting on completion
                    // broadcasts.
                    dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    String siteurl=Application_url.substring(1);
                    String siteurl_new = "http://skills.example" + siteurl;
                    Uri uri = Uri.parse(siteurl_new);
                    // Saves to the public Downloads folder as Certificate_ plus the roll number
                    // plus .pdf, for example roll 12345 gives Certificate_12345.pdf.
                    DownloadManager.Request req = new DownloadManager.Request(uri).setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,"Certificate_"+RollNo+".pdf");
                    enqueue = dm.enqueue(req);

                    // Shown as soon as the download is queued, before DownloadManager has fetched
                    // the file.
                    new SweetAlertDialog(CertificateDownloadActivity.this,SweetAlertDialog.SUCCESS_TYPE).setTitleText("हितग्राहियो का  सर्टिफिकेट डाउनलोड  हो गया  है ").setContentText("").show();

                }
                else{
                    new SweetAlertDialog(CertificateDownloadActivity.this,SweetAlertDialog.ERROR_TYPE).setTitleText("हितग्राहियो का   सर्टिफिकेट साइन नही किया गया है या फिर आपके द्वारा दी गई जानकारी गलत है").setContentText("").show();
                    // The buttons stay hidden until a later result load or check shows them again.
                    btn_downloadResult.setVisibility(View.INVISIBLE);
                    btn_view.setVisibility(View.INVISIBLE);

                }
            } else if (success == 401) {
                Toast.makeText(CertificateDownloadActivity.this, getResources().getString(R.string.responselate), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
