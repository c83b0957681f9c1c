package com.google.android.apps.inputmethod.libs.hmm;

/**
 * One alternative of an input unit (e.g. a key value) with its score.
 */
public final class ScoredInput {
  public final String input;
  public final float score;

  public ScoredInput(String input, float score) {
    this.input = input;
    this.score = score;
  }
}
