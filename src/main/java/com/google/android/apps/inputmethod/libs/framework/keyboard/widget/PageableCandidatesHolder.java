package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

public interface PageableCandidatesHolder {

  /**
   * Lets the holder ask for more candidates when a laid-out page is not yet full.
   */
  public interface Delegate {
          /**
           * Request app to add candidates
           */
          public void requestMoreCandidates(int requestCount);
      }
}
