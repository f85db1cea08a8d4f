package helpers;

import android.app.Activity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import models.LocationRecord;

public final class LocationUtils {

    /**
     * English month names, so that a stored day matches its look-up whatever the app's language.
     */
    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * Marks where the trail starts and ends and moves the camera to its end. The list must not be
     * empty.
     */
    public static void drawTrail(Activity activity, GoogleMap googleMap, List<LocationRecord> locations) {
        LocationRecord first = locations.get(0);
        LocationRecord last = locations.get(locations.size() - 1);
        LatLng end = new LatLng(last.latitude, last.longitude);
        googleMap.addMarker(new MarkerOptions().position(new LatLng(first.latitude, first.longitude)).title("Start"));
        googleMap.addMarker(new MarkerOptions().position(end).title("Last location"));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(end, 15f));
    }
}
