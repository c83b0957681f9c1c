package com.google.android.apps.inputmethod.libs.framework.ime;

import unnamed.KeyEventPool;

/**
 * Receives key events together with reset, activate, deactivate and close calls.
 */
public interface ISpecialEventHandler {

  public abstract void reset();

  public abstract boolean handle(KeyEventPool keyeventpool);

  public abstract void close();

  public abstract void onActivate();

  public abstract void onDeactivate();
}
