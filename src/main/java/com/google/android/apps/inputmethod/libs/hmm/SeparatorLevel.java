package com.google.android.apps.inputmethod.libs.hmm;

/**
 * Separator at a vertex of the input: none, between tokens, or between segments.
 */
public enum SeparatorLevel {
  NO_SEPARATOR,
  TOKEN_SEPARATOR,
  SEGMENT_SEPARATOR,
}
