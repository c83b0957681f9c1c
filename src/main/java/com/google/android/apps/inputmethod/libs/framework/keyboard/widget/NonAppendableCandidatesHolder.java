package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import java.util.List;

/**
 * A candidates holder whose candidates are replaced as a whole.
 */
public interface NonAppendableCandidatesHolder extends CandidatesHolder {
  /**
   * Replaces the candidates; null clears them.
   *
   * @return the number of candidates shown
   */
  int putCandidates(List candidates);
}
