package com.google.android.apps.inputmethod.libs.framework.core;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardDef;

import unnamed.KeyboardSettings;

/**
 * Callback for a request to retrieve a {@link IKeyboard}. This will be passed into
 * {@link InputBundle#loadKeyboard} as an argument.
 */
public interface InputBundle$IKeyboardReceiver {

  /**
   * Sets the keyboard instance for a loading request.
   */
  void onKeyboardReady(InputBundle inputBundle, IKeyboard k, KeyboardDef def,
      KeyboardSettings t);

}
