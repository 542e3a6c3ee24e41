package H2;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

/**
 * Stand-in for an R8-renamed library type: Play services' GoogleApiAvailabilityLight under its
 * shrunk name. c is the singleton and b(context, minVersion) is isGooglePlayServicesAvailable; both
 * hand on to the real class.
 */
public final class d_2 {
    public static final d_2 c = new d_2(GoogleApiAvailabilityLight.getInstance());

    public final GoogleApiAvailabilityLight u;

    private d_2(GoogleApiAvailabilityLight availability) {
        this.u = availability;
    }

    /** isGooglePlayServicesAvailable(context, minApkVersion): 0 when available */
    public int b(Context context, int minApkVersion) {
        return u.isGooglePlayServicesAvailable(context, minApkVersion);
    }
}
