/*
 * Shows a list of location records, passed in through the launching intent under "LOCATION_LIST",
 * on a map. Once the map is ready, it draws a trail through LocationUtils and then a blue geodesic
 * line through the points. onCreate starts loading the map asynchronously and then reads the list,
 * which onMapReady uses. Nothing is drawn when the list is missing or empty, or when neither
 * location permission is held.
 */
package com.fenveno.donottouch.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.fenveno.donottouch.R;
import com.fenveno.donottouch.activities.widgets.CustomMapView;

import managers.ConfigManager;

import models.LocationRecord;

import helpers.LocationUtils;

import java.util.ArrayList;

public class FullMapActivity extends AppCompatActivity implements OnMapReadyCallback {


    public GoogleMap googleMap;
    public ArrayList<LocationRecord> locations;
    public FullMapActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_map);
        activity = this;
        ConfigManager.getInstance().init(activity, false);
        // googleMap is null on a fresh instance, so the map is always requested here.
        if (googleMap == null) {
            ((CustomMapView) getSupportFragmentManager().findFragmentById(R.id.customMap)).getMapAsync(this);

        }
        // This is null when the extra is absent; onMapReady then skips all drawing.
        locations = getIntent().getParcelableArrayListExtra("LOCATION_LIST");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        ((CustomMapView) getSupportFragmentManager().findFragmentById(R.id.customMap)).touchListener = new CustomMapView.OnMapTouchListener() {
            @Override
            public void onMapTouched() {
            }
        };

        this.googleMap.getUiSettings().setMapToolbarEnabled(false);

        // Only when both fine and coarse location are denied on API 23+ does this return before
        // drawing; unlike the tracker screen, it asks for nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        if (locations != null && locations.size() > 0) {
            LocationUtils.drawTrail(activity, googleMap, locations);
            PolylineOptions pOptions = new PolylineOptions()
                    .width(8)
                    .color(Color.BLUE)
                    .geodesic(true);

            for (LocationRecord location : locations) {
                // A point with either coordinate exactly 0.0 is left out. For example, (0.0, 12.5)
                // adds no vertex, so the line joins the neighbouring points directly.
                if (location.latitude != 0.0 && location.longitude != 0.0) {
                    pOptions.add(new LatLng(location.latitude, location.longitude));
                }
            }
            this.googleMap.addPolyline(pOptions);
        }

    }
}
