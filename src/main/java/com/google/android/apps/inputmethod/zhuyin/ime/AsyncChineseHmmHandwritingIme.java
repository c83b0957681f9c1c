/*
 * Wraps the Zhuyin handwriting IME for async use; the same instance serves as both the IME and the
 * async helper.
 */
package com.google.android.apps.inputmethod.zhuyin.ime;

import com.google.android.apps.inputmethod.libs.framework.core.IIme;
import com.google.android.apps.inputmethod.libs.framework.ime.AbstractAsyncIme;
import com.google.android.apps.inputmethod.libs.framework.ime.IAsyncImeHelper;

public class AsyncChineseHmmHandwritingIme extends AbstractAsyncIme {
  private ZhuyinHmmHandwritingIme handwritingIme;

  @Override
  public IIme getIme() {
    handwritingIme = new ZhuyinHmmHandwritingIme();
    return handwritingIme;
  }

  @Override
  public IAsyncImeHelper getAsyncImeHelper() {
    // Null until getIme has run; after that, the instance getIme built most recently.
    return handwritingIme;
  }
}
