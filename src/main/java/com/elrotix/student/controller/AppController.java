package com.elrotix.student.controller;

import android.content.Context;
import android.provider.Settings;

/**
 * Device identity. The id is stored with the user row at login and used as the key to find it.
 */
public class AppController {

    /**
     * The device's ANDROID_ID, the same on every call on this device.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
