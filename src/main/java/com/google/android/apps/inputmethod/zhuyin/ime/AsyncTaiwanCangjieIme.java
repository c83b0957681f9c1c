/*
 * Supplies a Taiwan Cangjie IME for async use; getIme builds and keeps a new one, which
 * getAsyncImeHelper then returns.
 */
package com.google.android.apps.inputmethod.zhuyin.ime;

import com.google.android.apps.inputmethod.libs.framework.core.IIme;
import com.google.android.apps.inputmethod.libs.framework.ime.AbstractAsyncIme;
import com.google.android.apps.inputmethod.libs.framework.ime.IAsyncImeHelper;

public class AsyncTaiwanCangjieIme extends AbstractAsyncIme {
  private TaiwanCangjieIme cangjieIme;

  @Override
  public IIme getIme() {
    cangjieIme = new TaiwanCangjieIme();
    return cangjieIme;
  }

  @Override
  public IAsyncImeHelper getAsyncImeHelper() {
    // Null before the first getIme call.
    return cangjieIme;
  }
}
