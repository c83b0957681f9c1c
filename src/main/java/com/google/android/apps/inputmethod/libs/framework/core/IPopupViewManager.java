package com.google.android.apps.inputmethod.libs.framework.core;

import android.animation.Animator;
import android.view.View;

/**
 * Shows popup views (key previews, long-press lists) over the input view.
 */
public interface IPopupViewManager {
  View inflatePopupView(int layoutId, boolean enableHardwareAcceleration);

  /**
   * Shows the popup next to the anchor.
   *
   * @param position alignment flags: the low nibble aligns x, the next one y; 0x100 keeps the
   *     popup where asked even outside the window, 0x200 makes it follow the anchor
   */
  void showPopupView(View popupView, View anchorView, int position, int offsetX, int offsetY,
      Animator animator);

  boolean isPopupViewShowing(View popupView);

  void dismissPopupView(View popupView, Animator animator, boolean immediate);

  void setEnableHardwareAcceleration(boolean enabled);
}
