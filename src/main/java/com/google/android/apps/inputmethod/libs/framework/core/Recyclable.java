package com.google.android.apps.inputmethod.libs.framework.core;

/**
 * An object taken from a pool that goes back to it when its user is done with it, so objects
 * made often (key events, candidate batches) are reused instead of made anew.
 */
public interface Recyclable {
  void recycle();
}
