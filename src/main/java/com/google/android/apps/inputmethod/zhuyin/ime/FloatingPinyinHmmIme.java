package com.google.android.apps.inputmethod.zhuyin.ime;

import android.view.inputmethod.EditorInfo;

/**
 * The Floating Soft Keyboard Pinyin HMM (Hidden Markov Model) Chinese IME.
 */
public class FloatingPinyinHmmIme extends PinyinHmmIme {
  @Override
  public void onActivate(EditorInfo editor) {
    super.onActivate(editor);

    // No candidates are displayed when the floating soft keyboard is on.
    candidatesEnabled = false;
  }
}
