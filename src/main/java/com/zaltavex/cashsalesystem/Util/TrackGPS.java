/*
 * Reads one location fix when constructed and keeps it. The constructor calls getLocation, which
 * checks which providers are on and prefers the last known GPS fix, falling back to the network
 * one. It then copies the fix's coordinates into the fields the getters return. Nothing listens
 * for updates, so a newer position needs a new object. showSettingsAlert offers the system
 * location settings for when canGetLocation is false.
 */
package com.zaltavex.cashsalesystem.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * The device position when it is made: the last known location from GPS, or else from the
 * network. Without a location (provider off or permission not granted) latitude and longitude
 * stay 0.
 */
public class TrackGPS {
    private final Context context;
    private boolean canGetLocation = false;
    private Location location;
    private double latitude = 0;
    private double longitude = 0;

    public TrackGPS(Context context) {
        this.context = context;
        getLocation();
    }

    private void getLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // This is true when either provider is switched on even if neither has a last known fix,
        // so a true result can still come with coordinates of 0.
        canGetLocation = gpsEnabled || networkEnabled;
        try {
            if (gpsEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            // The network fix is asked for only when GPS gave nothing; a GPS fix is kept even if
            // the network one would be newer.
            if (location == null && networkEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("GPS");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to the settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The settings screen is opened on top of the app, and a position switched on
                // there is seen only by a TrackGPS built afterwards.
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
