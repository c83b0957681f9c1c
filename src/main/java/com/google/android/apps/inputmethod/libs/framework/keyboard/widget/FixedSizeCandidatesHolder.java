package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import android.view.View;

/**
 * An appendable candidates holder with room for a fixed number of candidates, next to a key that
 * shows the rest.
 */
public interface FixedSizeCandidatesHolder extends AppendableCandidatesHolder {
  int getMaxCandidatesCount();

  void setShowMoreKey(View showMoreKey);
}
