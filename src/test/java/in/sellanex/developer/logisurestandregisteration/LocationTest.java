/*
 * Checks the two position sources ActivityFirst uses. GPSTracker reads a simulated device fix, and
 * getLatLongFromGivenAddress turns a typed location into coordinates.
 */
package in.sellanex.developer.logisurestandregisteration;

import static in.sellanex.developer.logisurestandregisteration.RegistrationTest.cityChosen;
import static in.sellanex.developer.logisurestandregisteration.RegistrationTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import MileTec.StandDataToPojo;

import Other.GPSTracker;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /**
     * Grants fine location, which is enough to pass GPSTracker's permission check. It then feeds
     * one GPS fix to Robolectric's LocationManager, so that fix becomes the GPS provider's last
     * known location.
     */
    static void deviceAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
    }

    @Test
    public void locatesTheDeviceAndGeocodesTheStandsAddress() throws Exception {
        Harness.startServer();
        deviceAt(12.31, 76.65);

        GPSTracker gpsTracker = new GPSTracker(RuntimeEnvironment.getApplication());
        assertEquals(12.31, gpsTracker.getLatitude(), 0);
        assertEquals(76.65, gpsTracker.getLongitude(), 0);

        ActivityFirst screen = open(ActivityFirst.class, cityChosen());
        // getLatLong is expected to take the device fix, so 12.31 and 76.65 land in lat and lng
        // unchanged.
        screen.getLatLong();
        assertEquals(12.31, screen.lat, 0);
        assertEquals(76.65, screen.lng, 0);

        StandDataToPojo pojo = cityChosen();
        pojo.setLocation("Crawford Market, Mumbai");
        // The lookup for a known address overwrites both fields. This address is expected to give
        // exactly 18.9477, 72.8347, with zero tolerance.
        screen.getLatLongFromGivenAddress(pojo);
        assertEquals(18.9477, screen.lat, 0);
        assertEquals(72.8347, screen.lng, 0);
    }
}
