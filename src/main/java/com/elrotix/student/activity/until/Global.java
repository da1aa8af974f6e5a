package com.elrotix.student.activity.until;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

/**
 * Values shared by every screen for the logged-in trainee. They live only in memory.
 */
public class Global {

    /**
     * Starts as the empty string rather than null, so it can be posted before login.
     */
    public static String Rollnumber = "";
    /**
     * 1 when the trainee has a roll number (a batch is allotted), else 0.
     */
    public static int Batchalloted;

    /**
     * Shows the image at imageUrl in a dialog with the given title.
     */
    public static void ImageDialog(Context context, String title, String imageUrl) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        // the dialog gives the empty view no height, so the image is loaded at its own size
        Glide.with(context).load(imageUrl).override(Target.SIZE_ORIGINAL).into(imageView);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(imageView)
                .setPositiveButton("OK", null)
                .show();
    }
}
