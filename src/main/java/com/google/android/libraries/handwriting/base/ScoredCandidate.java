package com.google.android.libraries.handwriting.base;

/** A text a recognizer read the handwriting as, with its score. */
public class ScoredCandidate {
  public final String text;
  public final float score;

  public ScoredCandidate(String text, float score) {
    this.text = text;
    this.score = score;
  }
}
