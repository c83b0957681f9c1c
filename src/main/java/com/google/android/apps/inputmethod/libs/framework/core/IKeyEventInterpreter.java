/*
 * Converts a platform KeyEvent into the KeyData the framework passes around.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import android.view.KeyEvent;

public interface IKeyEventInterpreter {
    KeyData convertToKeyData(KeyEvent keyevent);
}
