package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityManager;

/**
 * Class for handling whether touch exploration is currently enabled
 * by using different implementations based on the Android version.
 */
public final class TouchExplorationHelper {
    /**
     * Chosen once at class load: API 14 and later ask the manager, while older releases always
     * report touch exploration as disabled.
     */
    private static TouchExplorationProvider provider;
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            provider = new TouchExplorationApi14();
        } else {
            provider = new TouchExplorationFallback();
        }
    }

    public static boolean isTouchExplorationEnabled(AccessibilityManager accessibilityManager) {
        return provider.isTouchExplorationEnabled(accessibilityManager);
    }
}
