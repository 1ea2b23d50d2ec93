/*
 * Reads a one-off position in the constructor and keeps it. getLocation takes the GPS provider's
 * last known fix and falls back to the network provider's. It copies the coordinates into the
 * fields the getters return. Nothing updates them afterwards, so a newer fix needs a new instance.
 */
package Other;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;

/**
 * The device's position from its last known location: the GPS provider first, else the network
 * provider. Latitude and longitude stay 0.0 while it has none.
 */
public class GPSTracker {

    Context mContext;

    Location location;

    double latitude = 0.0, longitude = 0.0;

    public GPSTracker(Context context) {

        this.mContext = context;

        getLocation();
    }

    void getLocation() {

        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // With neither fine nor coarse permission granted, the coordinates stay at 0.0.
            return;
        }

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        // This branch is also taken when GPS is enabled but holds no cached fix.
        if (location == null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    public double getLatitude() {

        return latitude;
    }

    public double getLongitude() {

        return longitude;
    }

}
