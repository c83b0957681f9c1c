/*
 * Supplies a Zhuyin HMM IME for async use; getIme builds and keeps a new one on each call, and
 * getAsyncImeHelper returns that one.
 */
package com.google.android.apps.inputmethod.zhuyin.ime;

import com.google.android.apps.inputmethod.libs.framework.core.IIme;
import com.google.android.apps.inputmethod.libs.framework.ime.AbstractAsyncIme;
import com.google.android.apps.inputmethod.libs.framework.ime.IAsyncImeHelper;

public class AsyncZhuyinHmmIme extends AbstractAsyncIme {
  private ZhuyinHmmIme zhuyinIme;

  @Override
  public IIme getIme() {
    zhuyinIme = new ZhuyinHmmIme();
    return zhuyinIme;
  }

  @Override
  public IAsyncImeHelper getAsyncImeHelper() {
    // Null before any getIme call.
    return zhuyinIme;
  }
}
