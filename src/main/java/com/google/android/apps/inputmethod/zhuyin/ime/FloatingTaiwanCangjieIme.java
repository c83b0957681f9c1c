/*
 * Cangjie input for the floating keyboard: activates like its parent, then turns candidates off.
 */
package com.google.android.apps.inputmethod.zhuyin.ime;

import android.view.inputmethod.EditorInfo;

public class FloatingTaiwanCangjieIme extends TaiwanCangjieIme {
  @Override
  public void onActivate(EditorInfo editor) {
    super.onActivate(editor);
    candidatesEnabled = false;
  }
}
