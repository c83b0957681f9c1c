// Stands in for the native pointers the maker's decoders pass to each other (gesture and
// handwriting results handed to the HMM engine as bulk input).
package com.google.android.apps.inputmethod.libs.hmm;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out a long for a decoder result, as a native pointer would be, and gives the result
 * back for it. 0 is never handed out.
 */
public final class NativeHandles {
  private static final Map<Long, Object> sObjects = new HashMap<Long, Object>();
  private static long sNextHandle = 1;

  private NativeHandles() {
  }

  public static synchronized long register(Object object) {
    long handle = sNextHandle++;
    sObjects.put(handle, object);
    return handle;
  }

  public static synchronized Object get(long handle) {
    return sObjects.get(handle);
  }
}
