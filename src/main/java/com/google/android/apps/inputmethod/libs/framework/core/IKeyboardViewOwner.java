package com.google.android.apps.inputmethod.libs.framework.core;

import android.view.View;

/**
 * Holds a keyboard view taken from the shared pool; told when another owner takes it over.
 */
public interface IKeyboardViewOwner {
  void discardKeyboardView(View view);
}
