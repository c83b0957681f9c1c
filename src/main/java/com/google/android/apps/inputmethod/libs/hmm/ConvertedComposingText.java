package com.google.android.apps.inputmethod.libs.hmm;

/**
 * Converted composing text with the normalized tokens, languages and input types it came from.
 */
public final class ConvertedComposingText {
  public final String text;
  public final String[] normalizedTokens;
  public final int[] tokenLanguages;
  public final InputType[] tokenInputTypes;
  public final boolean isTokenFullyMatched;

  public ConvertedComposingText(String text, String[] normalizedTokens, int[] tokenLanguages,
      InputType[] tokenInputTypes, boolean isTokenFullyMatched) {
    this.text = text;
    this.normalizedTokens = normalizedTokens;
    this.tokenLanguages = tokenLanguages;
    this.tokenInputTypes = tokenInputTypes;
    this.isTokenFullyMatched = isTokenFullyMatched;
  }
}
