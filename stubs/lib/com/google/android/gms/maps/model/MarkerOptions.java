/*
 * Stand-in for com.google.android.gms.maps.model.MarkerOptions (Google Play services Maps SDK):
 * the chained marker settings the app uses, with getters.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng mPosition;
    private String mTitle;
    private String mSnippet;
    private boolean mDraggable;
    private boolean mVisible = true;
    private BitmapDescriptor mIcon;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng latLng) {
        mPosition = latLng;
        return this;
    }

    public MarkerOptions title(String title) {
        mTitle = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        mSnippet = snippet;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        mDraggable = draggable;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        mVisible = visible;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public boolean isDraggable() {
        return mDraggable;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}
