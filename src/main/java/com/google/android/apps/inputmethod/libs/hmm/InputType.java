package com.google.android.apps.inputmethod.libs.hmm;

/**
 * Where an input came from: a typed unit, a whole source token (bulk input), or target text
 * (the text before the cursor).
 */
public enum InputType {
  SOURCE_INPUT_UNIT,
  SOURCE_TOKEN,
  TARGET_TOKEN,
}
