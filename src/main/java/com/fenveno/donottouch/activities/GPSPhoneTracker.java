/*
 * This is the main tracking screen. It asks for fine location, makes sure GPS is set up, loads the
 * last 24 hours of location records, and shows them both in a list and as a line on a map. Record
 * lists arrive through EventBus in onEvent, which appends them to locations, refreshes the adapter
 * and redraws the map, but only once onMapReady has set googleMap. enableGps is reached from
 * onCreate when the permission is already held, from a grant of request 221, and from any result
 * of request 199. It either starts a Play services location-settings check or, when tracking is
 * switched on, starts LocationTracker. The switch and the map hand their events to listener
 * classes built with this activity.
 */
package com.fenveno.donottouch.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.fenveno.donottouch.R;
import com.fenveno.donottouch.activities.widgets.CustomMapView;
import com.fenveno.donottouch.dataRepository.AppDatabase;
import com.fenveno.donottouch.utils.DialogHelper;

import callbacks.ConnectionCallback;
import callbacks.ConnectionFailedCallback;
import callbacks.LoadCallback;
import callbacks.SettingsResultCallback;
import callbacks.SwitchCheckedListener;
import callbacks.SwitchTouchListener;

import adapters.LocationAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import managers.TrackingManager;

import models.LocationRecord;

import prefs.PrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import listeners.MapLoadedCallback;

import helpers.LocationTracker;
import helpers.LocationUtils;
import helpers.PermissionRequester;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GPSPhoneTracker extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * This is the log tag for the exceptions that drawPolyline catches.
     */
    public final String TAG = getClass().getSimpleName();
    public static final int DEFAULT_FLAG = 0;
    public GoogleMap googleMap;
    public GoogleApiClient googleApiClient;
    /**
     * The list starts empty and only grows: each list delivered to onEvent is appended, so a
     * record delivered twice is listed and drawn twice.
     */
    public ArrayList<LocationRecord> locations = new ArrayList<>();
    public RecyclerView recyclerView;
    public GPSPhoneTracker activity;
    public SwitchCompat trackingSwitch;
    public NestedScrollView scrollView;
    public boolean locationEnabled = false;
    public TextView fullHistoryButton;
    public LocationAdapter adapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 199, accepted or cancelled, reruns enableGps, which checks the
        // provider again.
        if (requestCode == 199) {
            enableGps();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpsphone_tracker);
        activity = this;
        trackingSwitch = findViewById(R.id.gpsPhoneTrackerEnable);
        scrollView = findViewById(R.id.scrollView);
        fullHistoryButton = findViewById(R.id.fullHistoryBtn);


        // Without fine location, request 221 is made and enableGps is not called from here.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 221);
        } else {
            enableGps();
        }
        // The shared TrackingManager is created on first use, but init runs on every onCreate with
        // the current activity.
        if (TrackingManager.instance == null) {
            TrackingManager.instance = new TrackingManager();
        }
        TrackingManager.instance.init(activity);
        recyclerView = findViewById(R.id.rvLocationRecords);
        // On a fresh instance googleMap is always null, so the map is requested on each creation.
        if (googleMap == null) {
            ((CustomMapView) getSupportFragmentManager().findFragmentById(R.id.customMap)).getMapAsync(this);

        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LocationAdapter(activity);
        recyclerView.setAdapter(adapter);
        // The query covers one day (AlarmManager.INTERVAL_DAY, 86,400,000 ms) back from now. For
        // example, at now = 1,000,000,000 the range is 913,600,000 to 1,000,000,000. It runs on
        // the io scheduler, and LoadCallback is invoked on the main thread.
        AppDatabase.getInstance().locationDao().findBetween(new Date().getTime() - AlarmManager.INTERVAL_DAY, new Date().getTime())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LoadCallback(this));
        // Registration happens before any onEvent delivery; onDestroy unregisters the same
        // activity.
        EventBus.getDefault().register(activity);

        // This does the same as onClick(View): with access it opens SelectedDateRecord for the
        // current time, otherwise it shows DialogHelper's dialog.
        fullHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefsHelper.hasAccess()) {
                    Intent selectedRecords = new Intent(activity, SelectedDateRecord.class);
                    selectedRecords.putExtra("date", new Date().getTime());
                    startActivity(selectedRecords);
                } else {
                    DialogHelper.INSTANCE.showDialog(activity);
                }
            }
        });


        // The saved state is applied before the listeners are attached, so setting it here does
        // not fire SwitchCheckedListener.
        trackingSwitch.setChecked(PrefsHelper.isTrackingEnabled());
        trackingSwitch.setOnTouchListener(new SwitchTouchListener(this));
        trackingSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant asked for in onCreate sets GPS and tracking up as onCreate does with it.
        if (requestCode == 221 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            enableGps();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A closed screen leaves the bus and the Play services client.
        EventBus.getDefault().unregister(activity);
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    /**
     * This opens SelectedDateRecord for the current time when PrefsHelper grants access, otherwise
     * it shows DialogHelper's dialog, exactly like the history button's listener.
     */
    public void onClick(View view) {

        if (PrefsHelper.hasAccess()) {
            Intent selectedRecords = new Intent(activity, SelectedDateRecord.class);
            selectedRecords.putExtra("date", new Date().getTime());
            startActivity(selectedRecords);
        } else {
            DialogHelper.INSTANCE.showDialog(activity);
        }
    }

    /**
     * A non-null list always hides the loader. However, if it arrives before onMapReady, it is
     * dropped rather than stored, so neither the adapter nor the map sees it.
     */
    @Subscribe
    public void onEvent(List<LocationRecord> locations) {
        if (locations != null) {
            findViewById(R.id.loader).setVisibility(View.GONE);
            if (this.locations != null && this.googleMap != null) {
                this.locations.addAll(locations);
                // Clearing removes the previous trail and line, because the whole accumulated list
                // is drawn again rather than just the new part.
                this.googleMap.clear();
                adapter.setItems(this.locations);
                drawPolyline(this.locations);
            }

        }

    }

    /**
     * Map setup. The touch listener lets map gestures reach the map inside the scroll view, and
     * the my-location layer is turned on only when a location permission is held.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        this.googleMap = googleMap;
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        ((CustomMapView) getSupportFragmentManager().findFragmentById(R.id.customMap)).touchListener = new CustomMapView.OnMapTouchListener() {
            @Override
            public void onMapTouched() {
                // Disallow ScrollView to intercept touch when CustomMapView was touched
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
        };


        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        // Only when both fine and coarse are denied on API 23+ does PermissionRequester ask, and
        // the method returns without enabling the my-location layer, which needs one of them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            PermissionRequester.request(activity);
            return;
        }

        this.googleMap.setMyLocationEnabled(true);
        // MapLoadedCallback receives this activity and runs once the map has finished loading.
        this.googleMap.setOnMapLoadedCallback(new MapLoadedCallback(this));

    }

    /**
     * This reports only whether the device lists a GPS provider at all, not whether it is switched
     * on, which isProviderEnabled checks. A null LocationManager or a null provider list gives
     * false.
     */
    public final boolean isGpsAvailable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }

        List<String> providers = locationManager.getAllProviders();
        if (providers == null) {
            return false;
        }
        return providers.contains(LocationManager.GPS_PROVIDER);
    }

    /**
     * This draws the LocationUtils trail, then a blue, 8-pixel, geodesic line through the points.
     * Exceptions from the trail or from a single point are logged under TAG and do not stop the
     * rest. A null or empty list draws nothing.
     */
    public final void drawPolyline(List<LocationRecord> locations) {


        if (locations != null && locations.size() > 0) {
            try {
                LocationUtils.drawTrail(activity, googleMap, locations);
            } catch (Exception e) {
                Log.d(TAG, "Exception " + e);
            }


            PolylineOptions pOptions = new PolylineOptions()
                    .width(8)
                    .color(Color.BLUE)
                    .geodesic(true);

            for (LocationRecord location : locations) {
                try {
                    // Points with a coordinate of exactly 0.0 are skipped, as in FullMapActivity.
                    if (location.latitude != 0.0 && location.longitude != 0.0) {
                        pOptions.add(new LatLng(location.latitude, location.longitude));
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Exception " + e);
                }
            }
            // With no map yet, the line is not added, though drawTrail has already been called
            // with the same null map.
            if (googleMap != null) {
                googleMap.addPolyline(pOptions);
            }


        }

    }


    /**
     * This chooses between two paths. When a GPS provider exists but is off, it runs a Play
     * services settings check; otherwise, when GPS is on or the device lists no GPS provider, it
     * starts tracking if the saved preference enables it.
     */
    public final void enableGps() {
        setFinishOnTouchOutside(true);
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            isGpsAvailable(this);
        }
        isGpsAvailable(this);

        // This branch covers GPS hardware that is present but switched off. A device without a GPS
        // provider falls through to the else branch.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && isGpsAvailable(this)) {
            Log.e("morgan", "Gps already enabled");

            // The client is built only once. If enableGps runs again while googleApiClient is set,
            // this branch does nothing, and no second settings check is made.
            if (googleApiClient == null) {
                googleApiClient = new GoogleApiClient.Builder(this)
                        .addApi(LocationServices.API)
                        .addConnectionCallbacks(new ConnectionCallback(this))
                        .addOnConnectionFailedListener(new ConnectionFailedCallback(this)).build();
                googleApiClient.connect();

                LocationRequest locationRequest = LocationRequest.create();
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                // The preferred interval is 30 × 1000 = 30,000 ms, and updates may come as often
                // as every 5 × 1000 = 5,000 ms.
                locationRequest.setInterval(30 * 1000);
                locationRequest.setFastestInterval(5 * 1000);
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest);

                builder.setAlwaysShow(true);

                PendingResult<LocationSettingsResult> result =
                        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());

                // SettingsResultCallback receives the outcome of the check and is built with this
                // activity.
                result.setResultCallback(new SettingsResultCallback(this));
            }

        } else {
            // This is reached when GPS is on or when no GPS provider is listed. Tracking starts
            // only if the user's saved switch state is on.
            if (PrefsHelper.isTrackingEnabled()) {
                LocationTracker.startTracking(activity);
            }
            Log.e("morgan", "Gps already enabled");
        }

    }


}
