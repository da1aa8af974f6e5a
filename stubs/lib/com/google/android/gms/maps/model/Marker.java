/*
 * Stand-in for com.google.android.gms.maps.model.Marker (Google Play services Maps SDK):
 * a marker added to the GoogleMap stand-in, holding the options it was made from.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions mOptions;
    private boolean mInfoWindowShown;

    public Marker(MarkerOptions options) {
        mOptions = options;
    }

    public LatLng getPosition() {
        return mOptions.getPosition();
    }

    public String getTitle() {
        return mOptions.getTitle();
    }

    public String getSnippet() {
        return mOptions.getSnippet();
    }

    public boolean isVisible() {
        return mOptions.isVisible();
    }

    public void showInfoWindow() {
        mInfoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return mInfoWindowShown;
    }
}
