/*
 * Overrides the fallback to report the AccessibilityManager's actual touch-exploration state.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

final class TouchExplorationApi14 extends TouchExplorationFallback {
    @Override
    public boolean isTouchExplorationEnabled(AccessibilityManager accessibilityManager) {
        return accessibilityManager.isTouchExplorationEnabled();
    }
}
