/*
 * Only when the handler's stroke builder holds ink, sends the delegate a key event built from the
 * handler's clear key data and keyboard type, then cancels the stroke.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.handwriting.keyboard.HandwritingMotionEventHandler;

/**
 * Fires a key event for the current ink and cancels the stroke.
 */
public final class HandwritingCommitTask implements Runnable {
    private HandwritingMotionEventHandler handler;

    public HandwritingCommitTask(HandwritingMotionEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (HandwritingMotionEventHandler.strokeBuilderOf(handler).hasInk()) {
            // With no delegate the event is skipped, but the stroke is still cancelled.
            if (HandwritingMotionEventHandler.delegateOf(handler) != null) {
                HandwritingMotionEventHandler.delegateOf(handler).fireEvent(KeyEventPool.obtain(
                        HandwritingMotionEventHandler.getClearKeyData(), handler.getKeyboardType()));
            }
            handler.cancelStroke();
        }
    }
}
