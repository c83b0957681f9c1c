/*
 * Handles messages for a BasicMotionEventHandler set through setMotionHandler. A message with what
 * 1 fires the KeyEventPool carried in obj through the handler's keyboard delegate. A message with
 * what 2 clears the pending double tap key and resets its pointer index to 0.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.android.apps.inputmethod.libs.framework.keyboard.handler.BasicMotionEventHandler;

/**
 * An implementation with {@link Handler} for
 * handling messages
 */
public final class MotionEventMessageHandler extends Handler {
  private BasicMotionEventHandler motionHandler;

  private MotionEventMessageHandler() {}

  public MotionEventMessageHandler(byte ignored) {
    this();
  }
  
  /**
   * Receives and processes messages.
   */
  public void handleMessage(Message message) {
    // Messages that arrive before a motion handler is set are dropped, as are any other what
    // values.
    if (this.motionHandler == null) {
      return;
    }
    switch (message.what) {
    case 1:
      this.motionHandler.keyboardDelegate.fireEvent((KeyEventPool) message.obj);
      break;
    case 2:
      BasicMotionEventHandler.setDoubleTapKey(this.motionHandler, null);
      BasicMotionEventHandler.setDoubleTapPointerIndex(this.motionHandler, 0);
      break;
    }

  }

  public void setMotionHandler(BasicMotionEventHandler basicMotionEventHandler) {
    motionHandler = basicMotionEventHandler;
  }
}
