/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Play services Maps SDK):
 * a marker image, here just the drawable resource it names.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }

    public int getResourceId() {
        return mResourceId;
    }
}
