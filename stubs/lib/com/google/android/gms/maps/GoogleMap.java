/*
 * Stand-in for com.google.android.gms.maps.GoogleMap (Google Play services Maps SDK).
 * It draws nothing: it keeps what it is given (markers, camera position, map type, traffic flag,
 * minimum zoom, UI settings, marker click listener) so the state can be read back.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final ArrayList<Marker> mMarkers = new ArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    private CameraPosition mCameraPosition = new CameraPosition(new LatLng(0, 0), 2);
    private int mMapType = MAP_TYPE_NORMAL;
    private boolean mTrafficEnabled;
    private float mMinZoom = 2;
    private OnMarkerClickListener mOnMarkerClickListener;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return mMarkers;
    }

    public void clear() {
        mMarkers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        float zoom = update.zoom != null ? update.zoom : mCameraPosition.zoom;
        mCameraPosition = new CameraPosition(update.target, Math.max(zoom, mMinZoom));
    }

    /**
     * Unlike the Maps SDK, which moves the camera through an animation, this stub jumps at once
     * through moveCamera, so the new position is readable right after the call.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public void setMapType(int type) {
        mMapType = type;
    }

    public int getMapType() {
        return mMapType;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setTrafficEnabled(boolean enabled) {
        mTrafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return mTrafficEnabled;
    }

    public void setMinZoomPreference(float minZoomPreference) {
        mMinZoom = minZoomPreference;
        if (mCameraPosition.zoom < mMinZoom) {
            mCameraPosition = new CameraPosition(mCameraPosition.target, mMinZoom);
        }
    }

    /**
     * This returns the minimum zoom preference that was set, unlike the Maps SDK, whose minimum
     * zoom level does not follow setMinZoomPreference.
     */
    public float getMinZoomLevel() {
        return mMinZoom;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public OnMarkerClickListener getOnMarkerClickListener() {
        return mOnMarkerClickListener;
    }
}
