package com.google.android.apps.inputmethod.libs.framework.keyboard;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardViewDef;

/**
 * Forwards keyboard view creation and discarding for a keyboard view ID to the {@link Keyboard}.
 */
public final class KeyboardViewDelegate implements KeyboardViewHelper.Delegate {
  /**
   * Gets creation and removal of each keyboard view, identified by the view def's section.
   */
  private Keyboard keyboard;

  public KeyboardViewDelegate(Keyboard keyboard) {
    this.keyboard = keyboard;
  }

  @Override
  public void onKeyboardViewDiscarded(KeyboardViewDef keyboardViewDef) {
    // Only the section is passed on; the view def itself is not kept.
    keyboard.onKeyboardViewRemoved(keyboardViewDef.keyboardType);
  }

  @Override
  public void onKeyboardViewCreated(SoftKeyboardView view, KeyboardViewDef keyboardViewDef) {
    keyboard.onKeyboardViewSet(keyboardViewDef.keyboardType, view);
  }
}
