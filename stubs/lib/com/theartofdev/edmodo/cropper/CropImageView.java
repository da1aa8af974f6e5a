/*
 * Stand-in for com.theartofdev.edmodo.cropper.CropImageView from the Android Image Cropper library,
 * which is not published on any served repository. Here it is a plain ImageView that shows the
 * cropped picture (setImageBitmap is ImageView's); it carries the Guidelines option type the
 * cropper builder takes.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
