/*
 * Stand-in for com.google.android.gms.maps.UiSettings (Google Play services Maps SDK):
 * keeps the one setting the app changes.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean mZoomControlsEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return mZoomControlsEnabled;
    }
}
