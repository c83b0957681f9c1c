/*
 * Sends the reading text candidates to one of two holders. One is the T9 list found by tag in the
 * body view, and the other is the reading candidates holder, used while more candidates are shown.
 * Each candidate update or mode change refreshes whichever holder is active.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard;

import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.NonAppendableCandidatesHolder;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.ScrollableSoftKeyListHolderView;

import java.util.List;

import unnamed.KeyboardSection;

public class T9Keyboard extends PrimeKeyboard {
  private NonAppendableCandidatesHolder bodyCandidates;
  private NonAppendableCandidatesHolder activeCandidates;
  /**
   * Set once the body list's child view height has been copied to the reading holder for the
   * current body view.
   */
  private boolean heightApplied;

  @Override
  protected void onKeyboardViewSet(KeyboardSection section, View view) {
    super.onKeyboardViewSet(section, view);
    if (section == KeyboardSection.BODY) {
      bodyCandidates = (NonAppendableCandidatesHolder) view.findViewWithTag("scroll_view_in_t9");
      if (bodyCandidates != null) {
        bodyCandidates.clearCandidates();
      }
      activeCandidates = bodyCandidates;
      // The child view height is applied again for the new body view.
      heightApplied = false;
    }
  }

  @Override
  protected void onKeyboardViewRemoved(KeyboardSection section) {
    super.onKeyboardViewRemoved(section);
    if (section == KeyboardSection.BODY) {
      bodyCandidates = null;
      // With no active holder, refreshCandidates does nothing until a new body view is set.
      activeCandidates = null;
    }
  }

  @Override
  public void setReadingTextCandidates(List candidates) {
    super.setReadingTextCandidates(candidates);
    refreshCandidates();
  }

  @Override
  protected void onMoreCandidatesShownChanged(boolean shown) {
    super.onMoreCandidatesShownChanged(shown);
    activeCandidates = shown ? readingCandidatesHolder : bodyCandidates;
    // The height is copied only the first time more candidates are shown after each new body view.
    if (!heightApplied && shown) {
      // Both holders must be ScrollableSoftKeyListHolderView instances, and a body view containing
      // the tagged list must have been set.
      int height = ((ScrollableSoftKeyListHolderView) bodyCandidates).getChildViewHeight();
      ((ScrollableSoftKeyListHolderView) readingCandidatesHolder).setChildViewHeight(height);
      heightApplied = true;
    }
    refreshCandidates();
  }

  private void refreshCandidates() {
    if (activeCandidates != null) {
      // Null or empty reading candidates clear the active holder.
      if (readingCandidates != null && readingCandidates.size() > 0) {
        activeCandidates.putCandidates(readingCandidates);
      } else {
        activeCandidates.clearCandidates();
      }
    }
  }
}
