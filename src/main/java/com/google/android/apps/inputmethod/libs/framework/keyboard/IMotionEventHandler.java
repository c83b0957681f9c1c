package com.google.android.apps.inputmethod.libs.framework.keyboard;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Turns the motion events of a {@link SoftKeyboardView} into key events. The dispatcher creates
 * each handler by the class name the keyboard definition gives, then feeds it the view's events.
 */
public interface IMotionEventHandler {
  void initialize(Context context, IMotionEventHandlerDelegate delegate);

  void setSoftKeyboardView(SoftKeyboardView softKeyboardView);

  void onSoftKeyboardViewAttachedToWindow();

  void onSoftKeyboardViewDetachedFromWindow();

  void onSoftKeyboardViewSizeChanged(int w, int h, int oldw, int oldh);

  void handle(MotionEvent event);

  /**
   * Handles an event while this handler holds the touch.
   *
   * @return whether the other handlers should not see the event
   */
  boolean preHandleAsTargetHandler(MotionEvent event);

  void reset();

  void deactivate();

  void close();
}
