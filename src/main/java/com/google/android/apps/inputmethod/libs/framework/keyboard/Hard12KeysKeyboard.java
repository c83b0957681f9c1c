package com.google.android.apps.inputmethod.libs.framework.keyboard;

import java.util.List;

/**
 * Hard12KeysKeyboard is the adaptation of {@link PrimeKeyboard} for Hard12Keys.
 */
public class Hard12KeysKeyboard extends PrimeKeyboard {

  @Override
  public void setReadingTextCandidates(List candidates) {
    // Without a holder there is nothing to update.
    if (readingCandidatesHolder == null) {
      return; // Unnecessary to setReadingTextCandidates
    }

    // A null or empty list clears the holder instead of passing an empty list.
    if (candidates != null && candidates.size() > 0) {
      readingCandidatesHolder.putCandidates(candidates);
    } else {
      readingCandidatesHolder.clearCandidates();
    }
  }

}
