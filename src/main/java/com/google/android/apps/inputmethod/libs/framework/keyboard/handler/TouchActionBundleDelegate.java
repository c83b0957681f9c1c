package com.google.android.apps.inputmethod.libs.framework.keyboard.handler;

import com.google.android.apps.inputmethod.libs.framework.core.IPopupViewManager;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyView;
import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyboardView;

import unnamed.SoftKeyTouchHandler;

/**
 * Touch action bundles use this interface to get data and services from their motion event
 * handler.
 */
public interface TouchActionBundleDelegate {

  /** Returns the current soft keyboard view. */
  SoftKeyboardView getSoftKeyboardView();

  /** Returns the default popup layout of the keyboard. */
  int getDefaultPopupLayout();

  /**
   * Delay in milliseconds before a press counts as a long press.
   */
  int getLongPressDelayMsec();

  /**
   * Slide threshold in pixels, chosen by the key definition's slide sensitivity.
   */
  int getSlideSensitivity(SoftKeyView keyView);

  /**
   * Distance in pixels used as the threshold for cancelling the action on a key.
   */
  int getDistanceThresholdForCancelingActionOnKey();

  boolean shouldShowPopupOnKeyPress();

  /**
   * Returns true if the key view is available for touch.
   */
  boolean isTouchable(SoftKeyView keyView);
  
  /**
   * Returns true if the key view is occupied by the current motion event sequence.
   */
  boolean isOccupied(SoftKeyView keyView);

  void playMediaEffect(KeyData key);

  /**
   * Fires the key data.
   *
   * @param keyData The keyData to pass to the input field.
   * @param isFromLongPress True if this is fired via a long-press gesture.
   */
  void fireKeyData(SoftKeyTouchHandler handler, KeyData keyData, boolean isFromLongPress);

  void cancelCurrentDoubleTapTimer(SoftKeyView keyView);

  void cancelOtherDoubleTapTimer(SoftKeyView keyView);

  /**
   * Only one double-tap timer runs at a time. It is identified by the key view and the pointer
   * index.
   */
  void startDoubleTapTimer(SoftKeyView keyView, int pointerIndex);

  /**
   * True while the timer started for this view and pointer index is still pending.
   */
  boolean isInDoubleTapTimeout(SoftKeyView keyView, int pointerIndex);

  void startLongPressAction();

  void willRelease(SoftKeyTouchHandler bundle);

  void hasReleased(SoftKeyTouchHandler handler);

  void releaseAllActiveBundles();

  IPopupViewManager getPopupViewManager();
}
