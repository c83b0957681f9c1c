package com.google.android.apps.inputmethod.libs.framework.keyboard;

import android.view.MotionEvent;

/**
 * A delegate interface of SoftKeyboardView for providing an extension point of
 * view implementations.
 */
public interface ISoftKeyboardViewDelegate {
  /**
   * @see android.view.View#onSizeChanged(int,int,int,int)
   */
  void onSizeChanged(int w, int h, int oldw, int oldh);

  /**
   * @see android.view.View#onAttachedToWindow()
   */
  void onAttachedToWindow();

  /**
   * @see android.view.View#onDetachedFromWindow()
   */
  void onDetachedFromWindow();
  
  /**
   * Called before <code>handleTouchEvent</code>.
   * @param me the motion event.
   * @return true if the event is handled and not requiring super class's
   *              handler; false otherwise.
   */
  boolean preHandleTouchEvent(MotionEvent me);
  
  /**
   * Handles the given touch event.
   */
  void handleTouchEvent(MotionEvent me);
}
