package unnamed;

import android.view.accessibility.AccessibilityManager;

/**
 * Interface for checking if touch exploration is currently enabled.
 */
interface TouchExplorationProvider {
    /**
     * Returns whether touch exploration is on, as reported for the given manager.
     */
    public boolean isTouchExplorationEnabled(AccessibilityManager accessibilityManager);
}
