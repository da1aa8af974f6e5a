/*
 * Stand-in for com.google.android.gms.maps.SupportMapFragment (Google Play services Maps SDK).
 * A plain fragment (inflatable from a <fragment> tag) whose view is an empty FrameLayout; it owns
 * one GoogleMap stand-in and hands it to getMapAsync callbacks, posted to the main thread once the
 * fragment's view exists. Nothing is drawn.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class SupportMapFragment extends Fragment {

    private final GoogleMap mMap = new GoogleMap();

    private final ArrayList<OnMapReadyCallback> mPendingCallbacks = new ArrayList<>();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : mPendingCallbacks) {
            postMapReady(callback);
        }
        mPendingCallbacks.clear();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) {
            postMapReady(callback);
        } else {
            mPendingCallbacks.add(callback);
        }
    }

    private void postMapReady(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(mMap);
            }
        });
    }
}
