/*
 * Runs on the touch handler's Handler once the long-press delay has passed, and switches the
 * tracked key to its LONG_PRESS action if the key defines one.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.ActionDef;

final class LongPressTask implements Runnable {
    private SoftKeyTouchHandler touchHandler;

    LongPressTask(SoftKeyTouchHandler touchHandler) {
        this.touchHandler = touchHandler;
    }

    @Override
    public void run() {
        ActionDef action = touchHandler.getActionFor(TouchAction.LONG_PRESS);
        if (action != null) {
            touchHandler.delegate.startLongPressAction();
            touchHandler.setAction(action, false, true);
            // If the last fired gesture is a long press, all bundles are released; otherwise the
            // action is only previewed in the popup.
            if (touchHandler.lastGesture == TouchAction.LONG_PRESS) {
                // Drop all locks now
                touchHandler.delegate.releaseAllActiveBundles();
            } else {
                touchHandler.showPopup();
            }
        }
        // Cleared on every run so that scheduleLongPress can post the task again.
        touchHandler.longPressScheduled = false;
    }
}
