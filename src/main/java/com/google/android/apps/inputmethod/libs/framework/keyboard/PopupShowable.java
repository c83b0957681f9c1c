package com.google.android.apps.inputmethod.libs.framework.keyboard;

import android.animation.Animator;
import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ActionDef;

/**
 * A popup view shown over a soft key: it lays itself out for an action and turns later touches
 * into the key data chosen in it.
 */
public interface PopupShowable {
  /**
   * Prepares the popup for the action of the key.
   *
   * @param outPopupOffsets receives the x offset, the y offset and the position flags of the popup
   * @return the key data selected at first
   */
  KeyData init(View anchorTopWindow, View anchorView, float downX, float downY,
      ActionDef actionDef, int[] outPopupOffsets, boolean isLongPress);

  /** Returns the key data under the touch, in the popup's coordinates. */
  KeyData handle(float touchX, float touchY);

  void reset();

  boolean acceptMotionEvent();

  boolean coversSoftKey();

  Animator getShowPopupAnimation(boolean repopup);

  Animator getHidePopupAnimation();
}
