/*
 * Each getIme call builds a new pinyin IME and keeps it, so getAsyncImeHelper returns the same
 * object last handed out.
 */
package com.google.android.apps.inputmethod.zhuyin.ime;

import com.google.android.apps.inputmethod.libs.chinese.ime.AbstractAsyncChineseIme;
import com.google.android.apps.inputmethod.libs.framework.core.IIme;
import com.google.android.apps.inputmethod.libs.framework.ime.IAsyncImeHelper;

/**
 * the AsyncIme wrapper for pinyin IME running in async mode.
 */
public class AsyncPinyinHmmIme extends AbstractAsyncChineseIme {
  private PinyinHmmIme pinyinIme;

  @Override
  public IIme getIme() {
    pinyinIme = new PinyinHmmIme();
    return pinyinIme;
  }

  @Override
  public IAsyncImeHelper getAsyncImeHelper() {
    // Returns null if getIme has not yet been called.
    return pinyinIme;
  }
}
