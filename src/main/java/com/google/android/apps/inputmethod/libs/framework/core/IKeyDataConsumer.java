package com.google.android.apps.inputmethod.libs.framework.core;

/**
 * Takes key data before the IME does; a keyboard and the handlers added to it are consumers.
 */
public interface IKeyDataConsumer {
  /** Returns whether the key data was consumed, so nothing else should handle it. */
  boolean consumeKeyData(KeyData keyData);
}
