package com.google.android.apps.inputmethod.libs.framework.ime;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;

import unnamed.KeyEventPool;

/**
 * Receives key events together with reset, activate, deactivate and close calls.
 */
public interface ISpecialEventHandler {

  /** What a handler needs of its IME: room for input, a refresh, a key to send, a commit. */
  public interface Delegate {
    boolean acceptMoreInput();

    void updateImeDelegate();

    void sendKeyData(KeyData keyData);

    void finishComposing();
  }

  public abstract void reset();

  public abstract boolean handle(KeyEventPool keyeventpool);

  public abstract void close();

  public abstract void onActivate();

  public abstract void onDeactivate();
}
