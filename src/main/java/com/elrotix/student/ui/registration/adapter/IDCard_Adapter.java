/*
 * Renders each IDCardlist record as a printable ID card with text fields, a photo decoded from
 * Base64 and a 500 by 500 QR code built with ZXing from a fixed scan address plus the roll number.
 * A print button on each card captures that card's layout into a bitmap with getBitmapFromView and
 * hands it to PrintHelper, which opens the system print flow scaled to fit the page. The capture
 * needs the layout to be measured already, because its width and height set the bitmap's size.
 */
package com.elrotix.student.ui.registration.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.print.PrintHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.R;
import com.elrotix.student.ui.registration.IDCardActivity;
import com.elrotix.student.ui.registration.model.IDCardlist;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.List;

public class IDCard_Adapter extends RecyclerView.Adapter<IDCard_Adapter.ViewHolder> {
    List<IDCardlist> list;
    Context context;
    String imageUri;
    Bitmap printBitmap;
    Bitmap bitmap;
    String path;
    public IDCard_Adapter(List<IDCardlist> mycourselist, IDCardActivity tableActivity) {
        this.list=mycourselist;
        this.context=tableActivity;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.id_card_single_row_layout, parent, false);
        IDCard_Adapter.ViewHolder vh =new IDCard_Adapter.ViewHolder(view);
        return vh;
    }
    @Override
    public void onBindViewHolder(final IDCard_Adapter.ViewHolder holder, final int position) {
        holder.txt_rollno.setText(list.get(position).getRollNo());
        holder.txt_uname.setText(list.get(position).getName());
        holder.txt_address.setText(list.get(position).getAddress());
        holder.txt_dob.setText(list.get(position).getDateofbirth());
        holder.txt_tcname.setText(list.get(position).getVtp_name());
        holder.txt_coursename.setText(list.get(position).getCoursename());
        holder.txt_trstartdate.setText(list.get(position).getTrainingsdate());
        holder.txt_trenddate.setText(list.get(position).getTrainingedate());
        // Valid from reuses the training start date; the record is not asked for a separate value.
        holder.txt_validfrom.setText(list.get(position).getTrainingsdate());
        holder.txt_validto.setText(list.get(position).getValiddate());
        // The photo arrives as Base64 text, decoded with the default flags. If the bytes are not a
        // decodable image, decodeByteArray returns null and the ImageView is left empty.
        byte[] imageAsBytes = Base64.decode(list.get(position).getPhoto(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
        holder.candi_image.setImageBitmap(bitmap);

        // QR code pointing to the scan info page for this roll number
        String rollid="http://student-portal.example/Global/ScanInfoApp.aspx?RollNumber="+holder.txt_rollno.getText().toString();
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            // The roll number is read back from the text view set above, so the QR code matches
            // the displayed roll number; if encode throws WriterException, the stack trace is
            // printed and img_barcode is not set in this bind.
            BitMatrix bitMatrix = multiFormatWriter.encode(rollid, BarcodeFormat.QR_CODE, 500, 500);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmaps = barcodeEncoder.createBitmap(bitMatrix);
            holder.img_barcode.setImageBitmap(bitmaps);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        holder.printpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden during the capture so it does not appear in the printed
                // image, and the capture is of this row's own card.
                holder.printpdf.setVisibility(View.GONE);
                printBitmap=getBitmapFromView(holder.final_layout);
                holder.printpdf.setVisibility(View.VISIBLE);
                // printBitmap is a single field shared by all rows and is overwritten on each
                // click before being printed.
                print(printBitmap);
            }
        });


    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        private TextView  txt_uname,txt_address,txt_validfrom,txt_rollno,
                txt_tcname, txt_coursename,txt_trstartdate,txt_trenddate,txt_dob,txt_validto;
        private ImageView candi_image,img_barcode;
        private Button printpdf;
        private LinearLayout final_layout;

        public ViewHolder(View v)
        {
            super(v);
            layout = v;
            txt_rollno=(TextView)v.findViewById(R.id.txt_rollno);
            txt_uname=(TextView)v.findViewById(R.id.txt_uname);
            txt_address=(TextView)v.findViewById(R.id.txt_address);
            txt_dob=(TextView)v.findViewById(R.id.txt_dob);
            txt_tcname=(TextView)v.findViewById(R.id.txt_tcname);
            txt_coursename=(TextView)v.findViewById(R.id.txt_coursename);
            txt_trstartdate=(TextView)v.findViewById(R.id.txt_trstartdate);
            txt_trenddate=(TextView)v.findViewById(R.id.txt_trenddate);
            txt_validfrom=(TextView)v.findViewById(R.id.txt_validfrom);
            txt_validto=(TextView)v.findViewById(R.id.txt_validto);
            candi_image=(ImageView) v.findViewById(R.id.candi_image);
            img_barcode=(ImageView) v.findViewById(R.id.img_barcode);
            printpdf=(Button) v.findViewById(R.id.printpdf);
            final_layout=(LinearLayout)v.findViewById(R.id.printidlayout);


        }
    }

    public static final int READ_PHONE = 110;
    /**
     * SCALE_MODE_FIT scales the whole bitmap to fit the page while keeping its aspect ratio, and
     * "ID Card" is the name given to the print job.
     */
    private void print(final Bitmap bis) {
        PrintHelper photoPrinter = new PrintHelper(context);
        photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        photoPrinter.printBitmap("ID Card", bis);
    }

    int totalHeight=0,
            totalWidth=0;

    Display mDisplay;

    /**
     * Creates an ARGB_8888 bitmap of the view's current width and height, paints the view's
     * background or plain white beneath it, then draws the view on top; for example a 600 by 380
     * view yields a 600 by 380 bitmap. Bitmap.createBitmap throws IllegalArgumentException when
     * either size is zero, so the view must already be laid out.
     */
    public static Bitmap getBitmapFromView(View v) {
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(returnedBitmap);
        Drawable bgDrawable = v.getBackground();
        // Painting a base first makes transparent areas of the view come out over the background
        // or over white, not transparent.
        if (bgDrawable != null)
            bgDrawable.draw(c);
        else
            c.drawColor(Color.WHITE);
        v.draw(c);
        return returnedBitmap;
    }

}
