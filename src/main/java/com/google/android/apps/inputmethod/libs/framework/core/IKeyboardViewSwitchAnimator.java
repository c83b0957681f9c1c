package com.google.android.apps.inputmethod.libs.framework.core;

import android.view.View;

/**
 * Animates the switch from one keyboard view to the next in a {@link KeyboardViewHolder}.
 */
public interface IKeyboardViewSwitchAnimator {
  boolean shouldAnimate(View previousView, View nextView, String previousViewName,
      int previousViewId, String nextViewName, int nextViewId);

  /**
   * Starts the switch animation.
   *
   * @param animationEndRunnable run when the animation ends
   * @return whether an animation was started
   */
  boolean animateKeyboardViewSwitch(View previousView, View nextView, String previousViewName,
      int previousViewId, String nextViewName, int nextViewId, Runnable animationEndRunnable);

  void cancelPreviousAnimation();
}
