/*
 * Intercepts key data for a handwriting handler: a backspace while ink is present posts the
 * handler's reset runnable, and the -10039 code passes its int array to the stroke builder as
 * prediction hints. Returning true consumes the key; false passes it on.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.IKeyDataConsumer;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.handwriting.keyboard.HandwritingMotionEventHandler;

/**
 * Handles backspace key press and prediction hints.
 */
public final class HandwritingKeyDataConsumer implements IKeyDataConsumer {
    private HandwritingMotionEventHandler handler;

    public HandwritingKeyDataConsumer(HandwritingMotionEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean consumeKeyData(KeyData keyData) {
        // 67 is the backspace key code.
        if (keyData.keyCode == 67
                && HandwritingMotionEventHandler.strokeBuilderOf(handler).hasInk()) {
            // Backspace with no ink falls through and returns false, leaving the key unconsumed.
            HandwritingMotionEventHandler.handlerOf(handler).post(HandwritingMotionEventHandler.resetRunnableOf(handler));
            return true;
        } else if (keyData.keyCode == -10039) {
            // Prediction hints.
            HandwritingMotionEventHandler.strokeBuilderOf(handler).addPredictionHints((int[]) keyData.keyValue);
            return true;
        }
        return false;
    }
}
