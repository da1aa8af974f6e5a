/*
 * Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Play services Maps SDK).
 * The real map is drawn by Google Play services on a device and never becomes ready off a device;
 * this package is a plain, drawing-free replacement with the members the app calls.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
