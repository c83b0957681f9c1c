/*
 * Decides when typing on the symbols keyboard returns to the prime keyboard: a key that would
 * return there stays on this keyboard if it is a digit or one of a few arithmetic or punctuation
 * keys.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard;

import android.view.KeyEvent;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;

/**
 * A pageable keyboard that does not return to the prime keyboard when digits and some symbols
 * are typed.
 */
public class SymbolsKeyboard extends PageableNonPrimeKeyboard {
  @Override
  public boolean returnToPrime(KeyData keyData) {
    boolean clearPages = super.returnToPrime(keyData);
    if (!clearPages) {
      return false;
    }
    // For example, KEYCODE_5 or KEYCODE_COMMA gives true here, so false is returned and the
    // keyboard stays up, while KEYCODE_A gives true.
    boolean resetPage =
      (keyData.keyCode >= KeyEvent.KEYCODE_0 && keyData.keyCode <= KeyEvent.KEYCODE_9)
        || (keyData.keyCode == KeyEvent.KEYCODE_PLUS)
        || (keyData.keyCode == KeyEvent.KEYCODE_MINUS)
        || (keyData.keyCode == KeyEvent.KEYCODE_STAR)
        || (keyData.keyCode == KeyEvent.KEYCODE_SLASH)
        || (keyData.keyCode == KeyEvent.KEYCODE_COMMA)
        || (keyData.keyCode == KeyEvent.KEYCODE_PERIOD)
        || (keyData.keyCode == KeyEvent.KEYCODE_POUND);
    return !resetPage;
  }
}
