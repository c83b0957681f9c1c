package com.google.android.apps.inputmethod.libs.chinese.ime;

import com.google.android.apps.inputmethod.libs.framework.ime.AbstractAsyncIme;

/**
 * Base of the Chinese IMEs that run on the async IME thread. The work is all in
 * {@link AbstractAsyncIme}; subclasses give the IME and its async helper.
 */
public abstract class AbstractAsyncChineseIme extends AbstractAsyncIme {
}
