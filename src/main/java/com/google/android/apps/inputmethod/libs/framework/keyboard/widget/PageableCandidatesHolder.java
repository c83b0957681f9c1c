package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

/**
 * An appendable candidates holder that shows its candidates page by page and asks its delegate
 * for more as pages fill.
 */
public interface PageableCandidatesHolder extends AppendableCandidatesHolder, Pageable {
  int getMaxCandidatesPerPage();

  void setDelegate(Delegate delegate);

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
