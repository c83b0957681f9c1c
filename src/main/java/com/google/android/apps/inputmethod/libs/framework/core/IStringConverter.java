package com.google.android.apps.inputmethod.libs.framework.core;

/**
 * Converts a string for display, e.g. Cangjie letters to radicals or Simplified to Traditional.
 */
public interface IStringConverter {
  String convert(String string);
}
