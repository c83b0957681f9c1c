/*
 * Key-event rules for an async IME: whether to handle a key, whether composing is active, and
 * whether earlier input is dropped.
 */
package com.google.android.apps.inputmethod.libs.framework.ime;

import unnamed.KeyEventPool;

public interface IAsyncImeHelper {

  public abstract boolean shouldDiscardPreviousInput(KeyEventPool keyeventpool, KeyEventPool keyeventpool1);

  public abstract boolean isComposing();

  public abstract boolean shouldHandle(KeyEventPool keyeventpool);
}
