package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import java.util.List;

/**
 * A candidates holder that takes candidates batch by batch, as far as they fit.
 */
public interface AppendableCandidatesHolder extends CandidatesHolder {
  /**
   * Appends as many of the candidates as fit.
   *
   * @return the number of candidates taken
   */
  int appendCandidates(List candidates);

  int getCandidatesCount();

  boolean isFull();

  /** Whether the holder is laid out and can take candidates. */
  boolean isReady();

  void setOnReadyListener(OnReadyListener listener);

  /**
   * Told when the holder becomes ready, so candidates kept back meanwhile can be appended.
   */
  public interface OnReadyListener {
    void onReady();
  }
}
