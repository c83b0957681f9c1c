/*
 * When the overlay view's layout changes, empties the handler's visible rectangle and gives the
 * stroke list held in the stroke key data the overlay's new width and height.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.handwriting.keyboard.HandwritingMotionEventHandler;
import com.google.android.apps.inputmethod.libs.handwriting.keyboard.HandwritingOverlayView;
import com.google.android.libraries.handwriting.base.StrokeList;

public final class HandwritingLayoutChangeListener implements HandwritingOverlayView.OnLayoutChangedListener {
    private HandwritingMotionEventHandler handler;

    public HandwritingLayoutChangeListener(HandwritingMotionEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onLayoutChanged() {
        HandwritingMotionEventHandler.visibleRectOf(handler).setEmpty();
        // Set the view size on the stroke list.
        ((StrokeList) HandwritingMotionEventHandler.strokeKeyDataOf(handler).keyValue).setViewSize(
                HandwritingMotionEventHandler.overlayViewOf(handler).getWidth(), HandwritingMotionEventHandler.overlayViewOf(handler).getHeight());
    }
}
