/*
 * Shows one registration record that arrives as intent extras, and lets the user print it or
 * return to the dashboard. onCreate fills the fields from the extras on first launch, or from the
 * bundle written by onSaveInstanceState after a restart, then copies them into the text views.
 * Printing hides the button, draws the record layout into a bitmap with getBitmapFromView, and
 * hands that bitmap to PrintHelper.
 */
package com.elrotix.student.ui.registration;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.print.PrintHelper;

import com.elrotix.student.R;
import com.elrotix.student.dashboard.DashboardHome;

public class Registrationprofile extends AppCompatActivity {
    LinearLayout  final_layout;
    Bitmap printBitmap;
    TextView edt_refno,backHome;
    TextView userid,user_name,user_mobile,emailid,address,dob;
    Button printpdf;

    String User_id, ref_no;
    String  name, mob, email, txtaddress, txtdob;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registrationprofile);

        final_layout= findViewById(R.id.printidlayout);
        edt_refno = findViewById(R.id.edt_refno);
        userid= findViewById(R.id.userid);
        user_name= findViewById(R.id.user_name);
        user_mobile= findViewById(R.id.user_mobile);
        emailid= findViewById(R.id.emailid);
        address =findViewById(R.id.address);
        dob =  findViewById(R.id.dob);
        printpdf = findViewById(R.id.printpdf);
        backHome= findViewById(R.id.backHome);
        // A null bundle means a fresh start, so the values come from the intent. Otherwise they
        // come back from the saved state.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // With no extras every field is null, and setText(null) leaves each text view empty.
            if (extras == null) {
                User_id = null;
                ref_no = null;
                name = null;
                mob = null;
                email = null;
                txtaddress = null;
                txtdob = null;
            } else {
                User_id = extras.getString("User_id");
                ref_no = extras.getString("ref_no");
                name =extras.getString("name");
                mob = extras.getString("mob");
                email =extras.getString("email");
               txtaddress =extras.getString("address");
               txtdob =extras.getString("dob");
            }
        } else {
            // These casts hold because onSaveInstanceState stores every value as a String.
            User_id = (String) savedInstanceState.getSerializable("User_id");
            ref_no = (String) savedInstanceState.getSerializable("ref_no");
            name = (String) savedInstanceState.getSerializable("name");
            mob = (String) savedInstanceState.getSerializable("mob");
            email = (String) savedInstanceState.getSerializable("email");
            txtaddress = (String) savedInstanceState.getSerializable("address");
            txtdob = (String) savedInstanceState.getSerializable("dob");
        }

        edt_refno.setText(ref_no);
        userid.setText(User_id);
        user_name.setText(name);
        user_mobile.setText(mob);
        emailid.setText(email);
       address.setText(txtaddress);
       dob.setText(txtdob);
       printpdf.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The button is hidden only while the snapshot is drawn, so it is left out of the
               // printed image. A GONE child is skipped when its parent draws.
               printpdf.setVisibility(View.GONE);
               printBitmap = getBitmapFromView(final_layout);
               printpdf.setVisibility(View.VISIBLE);
               print(printBitmap);
           }
       });

        backHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the dashboard is already in the stack, CLEAR_TOP closes every activity above
                // it.
                Intent in = new Intent(Registrationprofile.this, DashboardHome.class);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
            }
        });



    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match the reads in onCreate: txtaddress is saved under "address" and
        // txtdob under "dob".
        outState.putSerializable("User_id", User_id);
        outState.putSerializable("ref_no", ref_no);
        outState.putSerializable("name", name);
        outState.putSerializable("mob", mob);
        outState.putSerializable("email", email);
        outState.putSerializable("address", txtaddress);
        outState.putSerializable("dob", txtdob);
    }

    private void print(Bitmap bis) {
        PrintHelper photoPrinter = new PrintHelper(this);
        // Fit mode scales the whole image to the page and keeps its aspect ratio. "Registration"
        // is the print job name.
        photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        photoPrinter.printBitmap("Registration",bis);
    }
    /**
     * Draws the view at its current laid-out size into a new ARGB_8888 bitmap, which takes four
     * bytes per pixel, so a 1080 by 1600 view needs about 6.9 MB. The view must already be laid
     * out, because a zero width or height makes createBitmap throw.
     */
    public static Bitmap getBitmapFromView(View view) {

        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        // Without a background, a white fill gives the image an opaque base before the view draws
        // over it.
        if(bgDrawable!=null) {
            bgDrawable.draw(canvas);
        }else{
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }
}
