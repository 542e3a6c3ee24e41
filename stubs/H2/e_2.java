package H2;

/**
 * Stand-in for an R8-renamed library constant: Play services' GOOGLE_PLAY_SERVICES_VERSION_CODE.
 */
public final class e_2 {
    private e_2() {
    }

    public static final int a = com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
}
