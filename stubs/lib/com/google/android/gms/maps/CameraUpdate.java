/*
 * Stand-in for com.google.android.gms.maps.CameraUpdate (Google Play services Maps SDK):
 * a camera move made by CameraUpdateFactory, applied by the GoogleMap stand-in.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;

    /** null keeps the map's current zoom. */
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
