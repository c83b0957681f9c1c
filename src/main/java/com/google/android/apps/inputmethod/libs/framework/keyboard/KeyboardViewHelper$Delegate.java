package com.google.android.apps.inputmethod.libs.framework.keyboard;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardViewDef;

/**
 * Interface for the delegate interested in receiving callbacks when
 * corresponding views are created and discarded.
 */
public interface KeyboardViewHelper$Delegate {
  /**
   * Called when a new view is created.
   *
   * @param view the view
   * @param def the view definition
   */
  void onKeyboardViewCreated(SoftKeyboardView view, KeyboardViewDef def);

  /**
   * Called when a view is discarded.
   *
   * @param def the view definition
   */
  void onKeyboardViewDiscarded(KeyboardViewDef def);
}
