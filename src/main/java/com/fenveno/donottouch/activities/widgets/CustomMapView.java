/*
 * Wraps the Google Maps fragment so that touches on the map are reported to a listener before the
 * map handles them. onCreateView takes the map view built by the superclass and lays a full-size
 * transparent TouchInterceptLayout over it. That layout's dispatchTouchEvent calls
 * touchListener.onMapTouched, then passes the event on unchanged, so panning and zooming still
 * work.
 */
package com.fenveno.donottouch.activities.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class CustomMapView extends SupportMapFragment {
    public interface OnMapTouchListener {
        void onMapTouched();
    }

    /**
     * Set by the caller; if it is left null, each notifying touch throws inside the try, the
     * exception is printed, and the event still goes on.
     */
    public OnMapTouchListener touchListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mapView = super.onCreateView(inflater, container, savedInstanceState);

        FrameLayout touchInterceptLayout = new TouchInterceptLayout(getActivity());

        touchInterceptLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // The cast assumes the superclass returns a ViewGroup; the overlay is added last, so it is
        // the topmost child and sees touches first.
        if (mapView != null) {
            ((ViewGroup) mapView).addView(touchInterceptLayout,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }

        return mapView;
    }

    public class TouchInterceptLayout extends FrameLayout {
        public TouchInterceptLayout(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Only ACTION_DOWN and ACTION_UP notify, so one tap calls onMapTouched twice, and
            // moves pass through without a call.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    try {
                        touchListener.onMapTouched();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    try {
                        touchListener.onMapTouched();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            return super.dispatchTouchEvent(event);
        }
    }
}
