package unnamed;

import android.os.Build;

/**
 * Checks whether the current SDK version of Android is at least some required version.
 */
public final class VersionChecks {

    /**
     * True when the device's SDK level equals or exceeds sdk.
     */
    public static boolean isAtLeastSdk(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }
}
