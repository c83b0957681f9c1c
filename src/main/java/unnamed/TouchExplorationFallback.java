/*
 * Default provider that reports touch exploration as off without consulting the
 * AccessibilityManager.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

class TouchExplorationFallback implements TouchExplorationProvider {
    @Override
    public boolean isTouchExplorationEnabled(AccessibilityManager accessibilityManager) {
        return false;
    }
}
