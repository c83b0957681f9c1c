package com.google.android.apps.inputmethod.libs.framework.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one instance per key, made by the Creator the first time the key is asked for. A Context
 * key is replaced by its application context, so every activity and service of the program shares
 * the instance and none is kept alive by it.
 */
public final class KeyBasedInstanceContainer {
  /** Makes the instance for a key. */
  public interface Creator {
    Object newInstance(Object key);
  }

  private final Creator creator;
  private final Map<Object, Object> instances = new HashMap<>();

  public KeyBasedInstanceContainer(Creator creator) {
    this.creator = creator;
  }

  public synchronized Object get(Object key) {
    if (key instanceof Context && ((Context) key).getApplicationContext() != null) {
      key = ((Context) key).getApplicationContext();
    }
    Object instance = instances.get(key);
    if (instance == null) {
      instance = creator.newInstance(key);
      instances.put(key, instance);
    }
    return instance;
  }
}
