/*
 * Drives a paged T9 keyboard body that fetches candidates a batch at a time from the delegate,
 * shows them in a paged view in place of the input area, and sends page keys to either the
 * candidates or the default key list. onKeyboardViewSet must run for the BODY section before any
 * candidate callback or page key, because those use the views it looks up by tag.
 * onKeyboardViewRemoved nulls those views again. Composing text is shown in a popup anchored on
 * the HEADER view. hasMoreCandidates and candidatesRequested together gate requestMoreCandidates,
 * so a new batch is asked for only after the last one has been counted in or the list was reset.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard;

import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.NonAppendableCandidatesHolder;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.PageableCandidatesHolder;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.PageableSoftKeyListHolder;

import java.util.List;

import unnamed.Candidate;
import unnamed.KeyboardSection;
import unnamed.PopupTextController;

/**
 * Pageable T9 keyboard for tablets that shows text candidates in pages.
 */
public class TabletT9Keyboard extends PageableKeyboard implements PageableCandidatesHolder.Delegate {
  private View moreCandidatesArea;
  private View inputArea;
  private PageableCandidatesHolder pageableCandidates;
  private NonAppendableCandidatesHolder moreCandidatesHolder;
  private PageableSoftKeyListHolder defaultPageableKeys;
  private List readingCandidates;
  private PopupTextController headerHolder;
  private int maxCandidatesPerPage;
  private boolean moreCandidatesShown;
  private boolean hasMoreCandidates;
  /**
   * Set when the delegate announces a fresh list with more to come; the next appendTextCandidates
   * call clears the stale page before it appends.
   */
  private boolean candidatesPending;
  // Number of candidates requested but not yet received.
  private int candidatesRequested;

  @Override
  public void onDeactivate() {
    if (this.headerHolder != null) {
      this.headerHolder.hideText();
    }
    super.onDeactivate();
  }

  @Override
  protected void onKeyboardViewSet(KeyboardSection section, View keyboardView) {
    super.onKeyboardViewSet(section, keyboardView);
    if (section == KeyboardSection.HEADER) {
      if (headerHolder == null) {
        // The controller is kept while HEADER views come and go, and is only dropped in
        // onKeyboardViewRemoved.
        this.headerHolder = new PopupTextController(delegate.getPopupViewManager());
      }
      headerHolder.setAnchorView(keyboardView);
    } else if (section == KeyboardSection.BODY) {
      this.moreCandidatesArea = keyboardView.findViewWithTag("more_candidates_area");
      // Starts hidden to match moreCandidatesShown's initial false, since setMoreCandidatesShown
      // only acts when the flag changes.
      this.moreCandidatesArea.setVisibility(View.GONE);
      this.inputArea = keyboardView.findViewWithTag("input_area");
      this.pageableCandidates =
          (PageableCandidatesHolder) keyboardView.findViewWithTag("pageable_candidates_view");
      // Cached page size that textCandidatesUpdated uses to size its first request.
      this.maxCandidatesPerPage = this.pageableCandidates.getMaxCandidatesPerPage();
      this.pageableCandidates.setCandidateTextSizeRatio(this.keyboardDef.candidateTextSizeRatio);
      this.pageableCandidates.setDelegate(this);
      this.moreCandidatesHolder =
          (NonAppendableCandidatesHolder) keyboardView.findViewWithTag(
              "scroll_view_in_more_candidate");
      this.moreCandidatesHolder.putCandidates(null);
      defaultPageableKeys =
          (PageableSoftKeyListHolder) keyboardView.findViewWithTag("default_pageable");
    }
  }

  @Override
  protected void onKeyboardViewRemoved(KeyboardSection section) {
    super.onKeyboardViewRemoved(section);
    if (section == KeyboardSection.HEADER) {
      if (this.headerHolder != null) {
        // Dismissed and dropped, so the next HEADER onKeyboardViewSet builds a new controller.
        this.headerHolder.dismiss();
        this.headerHolder = null;
      }
    } else if (section == KeyboardSection.BODY) {
      // Candidate callbacks and page keys need these views, so they require a BODY view to be set.
      defaultPageableKeys = null;
      moreCandidatesArea = null;
      pageableCandidates = null;
      moreCandidatesHolder = null;
    }
  }

  @Override
  public void textCandidatesUpdated(boolean hasMore) {
    hasMoreCandidates = hasMore;
    // Zeroing the outstanding count lets requestMoreCandidates pass its guard again.
    this.candidatesRequested = 0;
    if (!hasMore) {
      pageableCandidates.clearCandidates();
      setMoreCandidatesShown(false);
      changeState(1024L, false);
    } else {
      // there will be more candidates, clear current candidates and request new candidates
      candidatesPending = true;
      // Old candidates stay on screen until the first batch arrives. Example: with 8 candidates
      // per page this asks for 9.
      requestMoreCandidates(this.maxCandidatesPerPage + 1);
    }
  }

  @Override
  public void appendTextCandidates(List candidates, Candidate selectedCandidate, boolean moreExist) {
    // The clear is deferred to here, so the stale page is replaced in one step.
    if (candidatesPending) {
      pageableCandidates.clearCandidates();
      candidatesPending = false;
      changeState(1024L, false);
    }
    hasMoreCandidates = moreExist;
    if ((candidates != null) && (candidates.size() != 0)) {
      // Counts down the outstanding request. For example, 9 requested and 9 received leaves 0,
      // which lets the next requestMoreCandidates go through.
      this.candidatesRequested -= candidates.size();
      setMoreCandidatesShown(true);
      pageableCandidates.appendCandidates(candidates);
      if (selectedCandidate != null) {
        boolean showBackspace = true;
        // If the holder can select the delegate's chosen candidate, that choice is confirmed back
        // to the delegate. Otherwise the delegate is told nothing is selected and the state flag
        // is set false.
        if (pageableCandidates.selectCandidate(selectedCandidate)) {
          delegate.selectTextCandidate(selectedCandidate);
        } else {
          delegate.selectTextCandidate(null);
          showBackspace = false;
        }
        changeState(1024L, showBackspace);
      }
    }
  }

  @Override
  public void setReadingTextCandidates(List unconvertedCandidates) {
    this.readingCandidates = unconvertedCandidates;
    // An empty list is treated like null: the holder is cleared and hidden.
    boolean validUnconvertedCandidates = this.readingCandidates != null
        && this.readingCandidates.size() > 0;
    if (validUnconvertedCandidates) {
      moreCandidatesHolder.putCandidates(this.readingCandidates);
      ((View) moreCandidatesHolder).setVisibility(View.VISIBLE);
    } else {
      moreCandidatesHolder.clearCandidates();
      ((View) moreCandidatesHolder).setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void requestMoreCandidates(int maxCount) {
    // Ignored when nothing more exists or a batch is still owed, so repeated page requests don't
    // stack.
    if (hasMoreCandidates && (candidatesRequested <= 0)) {
      candidatesRequested = maxCount;
      delegate.requestCandidates(candidatesRequested);
    }
  }

  @Override
  public boolean setComposingText(CharSequence text) {
    // Returns false when no HEADER view has been set, so the caller learns the text was not shown.
    boolean ok = false;
    if (headerHolder != null) {
      headerHolder.showText(text);
      ok = true;
    }
    return ok;
  }

  private void setMoreCandidatesShown(boolean showMoreCandidates) {
    // Acts only on a change, so repeated appends don't re-toggle the views or resend the state
    // change.
    if (this.moreCandidatesShown != showMoreCandidates) {
      this.moreCandidatesShown = showMoreCandidates;
      this.moreCandidatesArea.setVisibility(
          this.moreCandidatesShown ? View.VISIBLE : View.GONE);
      this.inputArea.setVisibility(
          this.moreCandidatesShown ? View.INVISIBLE : View.VISIBLE);
      changeState(16384L, this.moreCandidatesShown);
    }
  }

  @Override
  protected boolean handlePageUp(KeyData keyData) {
    // Falls back to the candidates or the default keys only when the base class did not handle the
    // key, and always reports the key as consumed.
    if (!super.handlePageUp(keyData)) {
      if (moreCandidatesShown) {
        pageableCandidates.pageUp();
      } else {
        defaultPageableKeys.pageUp();
      }
    }
    return true;
  }

  @Override
  protected boolean handlePageDown(KeyData keyData) {
    if (!super.handlePageDown(keyData)) {
      if (moreCandidatesShown) {
        pageableCandidates.pageDown();
      } else {
        defaultPageableKeys.pageDown();
      }
    }
    return true;
  }

}
