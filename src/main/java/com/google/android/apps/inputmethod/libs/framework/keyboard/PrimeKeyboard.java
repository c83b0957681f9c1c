package com.google.android.apps.inputmethod.libs.framework.keyboard;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.CandidatesHolder;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.FixedSizeCandidatesHolder;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.NonAppendableCandidatesHolder;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.PageableCandidatesHolder;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.PageableCandidatesHolder.Delegate;

import java.util.List;

import unnamed.Candidate;
import unnamed.KeyEventPool;
import unnamed.KeyboardStateHelper;
import unnamed.KeyboardSection;
import unnamed.PopupTextController;
import unnamed.TextCandidatesReadyListener;
import unnamed.CandidatesReadyListener;
import unnamed.KeyboardShowListener;
import unnamed.KeyboardHideListener;

/**
 * Prime keyboard that handles composing text display and candidates.
 * Key code -10016 is used to show/hide additional candidates.
 */
public class PrimeKeyboard extends PageableKeyboard implements PageableCandidatesHolder.Delegate {

  // Input view
  private View headerArea; // Dynamic UI area.
  private View headingCandidatesArea; // Area of the heading candidates.
  private FixedSizeCandidatesHolder headingCandidatesBar; // Heading candidates.
  private View moreCandidatesArea; // The area for showing more candidates and scroll view
                                   // for reading.
  private View inputArea; // The main input area.
  private View showMoreButton; // Invoke more candidates.
  private PopupTextController popupHolder; // Display text popup views.

  private int maxHeadingCandidates; // Used to determine how many candidates can be requested if the
                                    // "more candidates" view is shown/hidden.

  private PageableCandidatesHolder moreCandidatesHolder;
  protected NonAppendableCandidatesHolder readingCandidatesHolder;

  // Current candidate states.
  private boolean hasMoreCandidates;
  private boolean moreCandidatesShown;
  private boolean showMoreButtonVisible;
  private boolean headingCandidatesVisible;

  // Animation
  private ObjectAnimator heightAnimator;
  private ObjectAnimator yAnimator;

  // Candidates states
  private KeyboardSection currentLevel;
  private CandidatesHolder selectedHolder;
  private Candidate selectedCandidate;
  private List pendingCandidates; // Used for caching appended candidates for
                                  // later use when candidates view is not ready.
  private Candidate pendingCandidate;
  private boolean pendingHasMore;
  private boolean candidatesReset;
  private boolean pendingHeadingCandidates;
  private boolean pendingMoreCandidates;
  private int maxCandidatesPerPage;

  private int pendingCandidateCount;

  protected List readingCandidates;

  @Override
  protected void onKeyboardViewSet(KeyboardSection level, View keyboardView) {
    super.onKeyboardViewSet(level, keyboardView);

    // FLOATING_CANDIDATES takes both header and body views from the same view.
    if (level == KeyboardSection.HEADER) {
      setupHeaderViews(level, keyboardView);
    } else if (level == KeyboardSection.BODY) {
      setupBodyViews(keyboardView);
    } else if (level == KeyboardSection.FLOATING_CANDIDATES) {
      // setup header
      setupHeaderViews(level, keyboardView);
      // setup body.
      setupBodyViews(keyboardView);
    }
  }

  private void setupHeaderViews(KeyboardSection level, View keyboardView) {
    headerArea = keyboardView.findViewWithTag("header_area");
    headingCandidatesArea = keyboardView
        .findViewWithTag("heading_candidates_area");
    // Remembers which section hosts the heading, so setHeadingVisible and setMoreCandidatesShown
    // refresh that section.
    currentLevel = level;
    // Visibility is taken from the layout's initial state. setHeadingVisible compares against this
    // cached value.
    headingCandidatesVisible = headingCandidatesArea != null ? headingCandidatesArea
        .getVisibility() == View.VISIBLE
        : false;

    // Created once, and only when the layout has no inline popup. Without a popup,
    // setComposingText returns false.
    if (!keyboardLayout.hasInlinePopup && popupHolder == null) {
      popupHolder = new PopupTextController(delegate
          .getPopupViewManager());
      popupHolder.setAnchorView(keyboardView);
    }

    View bar = keyboardView.findViewWithTag("heading_candidates_bar");
    // Cleared before the type check so a layout without the bar does not keep the previous one.
    headingCandidatesBar = null;
    if (bar instanceof FixedSizeCandidatesHolder) {
      headingCandidatesBar = (FixedSizeCandidatesHolder) bar;
      headingCandidatesBar
          .setCandidateTextSizeRatio(keyboardDef.candidateTextSizeRatio);

      maxHeadingCandidates = headingCandidatesBar.getMaxCandidatesCount();
      headingCandidatesBar
          .setCandidateSelectionKeys(keyboardLayout.candidateSelectionKeys);
    }
    showMoreButton = keyboardView.findViewWithTag("show_more_candidates_button");
    showMoreButtonVisible = showMoreButton != null ? showMoreButton
        .getVisibility() == View.VISIBLE : false;

    if (headingCandidatesBar != null) {
      headingCandidatesBar.setShowMoreKey(showMoreButton);
      headingCandidatesBar
          .setOnReadyListener(new TextCandidatesReadyListener(this, keyboardView));
    }
  }

  private void setupBodyViews(View keyboardView) {
    moreCandidatesArea = keyboardView.findViewWithTag("more_candidates_area");
    inputArea = keyboardView.findViewWithTag("input_area");
    if (moreCandidatesArea != null) {
      // Every body setup starts with the more candidates view hidden.
      moreCandidatesArea.setVisibility(View.GONE);
      moreCandidatesShown = false;

      // Show/Hide More Candidates view. Use Animator on API versions >= 11.
      if (Build.VERSION.SDK_INT >= 11) {
        // heightAnimator runs when showing and yAnimator when hiding. Both start with placeholder
        // values that setMoreCandidatesShown replaces before each start.
        heightAnimator = ObjectAnimator.ofFloat(moreCandidatesArea,
            "translationY", 0f).setDuration(80);
        heightAnimator.addListener(new KeyboardShowListener(this));
        yAnimator = ObjectAnimator.ofFloat(moreCandidatesArea, "y", 0f)
            .setDuration(80);
        yAnimator.addListener(new KeyboardHideListener(this));
      }
    }

    View view = keyboardView.findViewWithTag("pageable_candidates_view");
    // Cleared first for the same reason as headingCandidatesBar.
    moreCandidatesHolder = null;
    if (view instanceof PageableCandidatesHolder) {
      moreCandidatesHolder = (PageableCandidatesHolder) view;
      maxCandidatesPerPage = moreCandidatesHolder.getMaxCandidatesPerPage();
      moreCandidatesHolder
          .setCandidateTextSizeRatio(keyboardDef.candidateTextSizeRatio);
      moreCandidatesHolder.setDelegate(this);
      moreCandidatesHolder
          .setCandidateSelectionKeys(keyboardLayout.candidateSelectionKeys);
    }

    if (moreCandidatesHolder != null) {
      moreCandidatesHolder
          .setOnReadyListener(new CandidatesReadyListener(this, keyboardView));
    }

    readingCandidatesHolder = (NonAppendableCandidatesHolder) keyboardView.findViewWithTag("scroll_view_in_more_candidate");
    if (readingCandidatesHolder != null) {
      // Initialization
      readingCandidatesHolder.putCandidates(null);
    }

  }

  @Override
  public void onActivate(EditorInfo info) {
    super.onActivate(info);
    // Candidate selection keys are enabled only while the states allow the more candidates view.
    setCandidateSelectionKeysEnabled(isMoreCandidatesAllowed());
  }

  /**
   * Check if the current state is an acceptable "more candidates" state.
   *
   * @return {@code true} if more candidates view is allowed.
   */
  private boolean isMoreCandidatesAllowed() {
    return matchesCandidateState(getStates());
  }

  /**
   * Check if the input state matches an acceptable "more candidates" view state.
   *
   * @param states State to check.
   * @return {@code true} if states match the acceptable states to show more candidates.
   */
  private boolean matchesCandidateState(long states) {
    if (keyboardLayout.candidateSelectionKeys != null) {
      long stateMask = keyboardLayout.candidateStateMask;
      if (stateMask == 0L) {
        return (states & 0x380000001L) == 0;
      } else {
        return (states & stateMask) == stateMask;
      }
    }
    return false;
  }

  @Override
  public void onDeactivate() {
    // Stops the popup and animations and drops pending-batch flags before the base class
    // deactivates.
    if (popupHolder != null) {
      popupHolder.dismiss();
    }
    if (heightAnimator != null) {
      heightAnimator.cancel();
    }
    if (yAnimator != null) {
      yAnimator.cancel();
    }
    pendingHeadingCandidates = false;
    pendingMoreCandidates = false;
    super.onDeactivate();
  }

  @Override
  protected void onKeyboardViewRemoved(KeyboardSection level) {
    super.onKeyboardViewRemoved(level);
    if (level == KeyboardSection.HEADER) {
      clearHeaderViews();
    } else if (level == KeyboardSection.BODY) {
      clearBodyViews();
    } else if (level == KeyboardSection.FLOATING_CANDIDATES) {
      clearHeaderViews();
      clearBodyViews();
    }
  }

  private void clearHeaderViews() {
    // Dropping the popup lets the next header setup create one anchored to the new view.
    if (popupHolder != null) {
      popupHolder.dismiss();
      popupHolder = null;
    }

    headerArea = null;
    headingCandidatesArea = null;
    headingCandidatesVisible = false;
    headingCandidatesBar = null;
    showMoreButton = null;
    showMoreButtonVisible = false;
  }

  private void clearBodyViews() {
    moreCandidatesArea = null;
    moreCandidatesShown = false;
    moreCandidatesHolder = null;
    readingCandidatesHolder = null;
    // With the animators gone, showing or hiding falls back to plain visibility changes until the
    // body is set up again.
    heightAnimator = null;
    yAnimator = null;
    inputArea = null;
  }

  @Override
  protected void onStatesChanged(long oldStates, long newStates) {
    super.onStatesChanged(oldStates, newStates);
    // Check if should hide more candidates.
    if (((oldStates ^ newStates) & 0x800L) != 0) {
      if (!KeyboardStateHelper.isComposing(this)) {
        setMoreCandidatesShown(false, false);
      }
      updateCandidateVisibility();
    }
    boolean currentIsMoreCandidatesState = isMoreCandidatesAllowed();
    boolean previousIsMoreCandidatesState = matchesCandidateState(oldStates);
    // Selection keys are toggled only when the allowed result actually changes.
    if (currentIsMoreCandidatesState != previousIsMoreCandidatesState) {
      setCandidateSelectionKeysEnabled(currentIsMoreCandidatesState);
    }
  }

  @Override
  protected boolean shouldShowKeyboardView(KeyboardSection level) {
    if (level == KeyboardSection.HEADER || level == KeyboardSection.FLOATING_CANDIDATES) {
      return isHeadingVisible() || super.shouldShowKeyboardView(level);
    } else if (level == KeyboardSection.BODY) {
      // The body stays shown while the more view is open, or whenever the layout has an input
      // area.
      return moreCandidatesShown || inputArea != null || super.shouldAlwaysShowKeyboardView(level);
    } else {
      return super.shouldShowKeyboardView(level);
    }
  }

  @Override
  public void textCandidatesUpdated(boolean hasMoreCandidatesNow) {
    hasMoreCandidates = hasMoreCandidatesNow;
    // Zeroing the outstanding count lets the request below go out.
    pendingCandidateCount = 0;
    if (!hasMoreCandidates) {
      clearCandidates();
      updateCandidateVisibility();
    } else {
      candidatesReset = true;
      // Already reset candidates, request again.
      int candidateCount = 0;
      if (headingCandidatesBar != null) {
        candidateCount = maxHeadingCandidates;
      }
      if (isMoreCandidatesShown()) {
        candidateCount += maxCandidatesPerPage;
      }
      requestMoreCandidates(candidateCount + 1);
    }
    // State 1024 mirrors whether some holder owns a selection.
    changeState(1024L,
        selectedHolder != null);
  }

  /**
   * Clear all candidates in the candidate views.
   */
  private void clearCandidates() {
    if (headingCandidatesBar != null) {
      headingCandidatesBar.clearCandidates();
    }
    if (moreCandidatesHolder != null) {
      moreCandidatesHolder.clearCandidates();
    }
    if (selectedHolder != null) {
      selectedHolder.selectCandidate(null);
    }
    selectedHolder = null;
  }

  @Override
  public void appendTextCandidates(List candidates, Candidate selected, boolean hasMore) {
    // Clear all previous candidates if this is the first page.
    if (candidatesReset) {
      clearCandidates();
      if (!isMoreCandidatesShown()) {
        setShowMoreButtonVisible(false);
      }
      candidatesReset = false;
    }

    hasMoreCandidates = hasMore;
    // An empty batch still updates hasMoreCandidates and the reset, but leaves selection and
    // visibility untouched.
    if (candidates == null || candidates.size() == 0) {
      return;
    }
    // Check candidates views are ready.
    if (headingCandidatesBar != null) {
      if (!headingCandidatesBar.isReady()) {
        // If the candidate view is not ready, cache the candidates.
        pendingHeadingCandidates = true;
        setHeadingVisible(true);
        pendingCandidates = candidates;
        pendingCandidate = selected;
        pendingHasMore = hasMore;
        return;
      }
    } else if (moreCandidatesHolder != null) {
      if (!moreCandidatesHolder.isReady()) {
        pendingMoreCandidates = true;
        setMoreCandidatesShown(true, true);
        pendingCandidates = candidates;
        pendingCandidate = selected;
        pendingHasMore = hasMore;
        return;
      }
    }
    // Counts down the outstanding request. Example: 26 requested and 10 received leaves 16,
    // blocking new requests.
    pendingCandidateCount -= candidates.size();

    // Try to append some to heading candidates.
    if (headingCandidatesBar != null && !headingCandidatesBar.isFull()) {
      int count = headingCandidatesBar.appendCandidates(candidates);
      // Check if any candidates are not appended.
      if (headingCandidatesBar.isFull()) {
        // Only the overflow goes on. Example: the bar takes 3 of 10, leaving 7 for the more view.
        candidates = candidates.subList(count, candidates.size());
      } else {
        // If it's not full, then all candidates are appended, send another
        // request to get more candidates.
        if (shouldRequestMoreCandidates()) {
          // The bar took everything and still has room, so ask for another bar's worth.
          pendingCandidateCount = maxHeadingCandidates;
          delegate.requestCandidates(pendingCandidateCount);
        }
        candidates = null;
      }
    }
    if (candidates != null && moreCandidatesHolder != null) {
      moreCandidatesHolder.appendCandidates(candidates);
      // Display more candidates view if there are still candidates to display.
      if (headingCandidatesBar == null) {
        setMoreCandidatesShown(true, true);
      }
    }
    // Without a heading bar, candidates are shown in the more candidates view.
    if (headingCandidatesBar == null) {
      setMoreCandidatesShown(true, true);
    }
    // Make sure the selected candidate is selected.
    if (selected != null) {
      // Selection order: the requested candidate in the bar, else the bar's first visible one
      // while the more view is closed, else the requested one in the more view, else none.
      if (headingCandidatesBar != null && headingCandidatesBar.selectCandidate(selected)) {
        selectCandidate(selected, headingCandidatesBar);
      } else if (headingCandidatesBar != null && !isMoreCandidatesShown()) {
        // If more candidates view is not shown yet, select the first candidate that is visible.
        selected = headingCandidatesBar.selectFirstVisibleCandidate();
        if (selected != null) {
          selectCandidate(selected, headingCandidatesBar);
        }
      } else if (isMoreCandidatesShown() && moreCandidatesHolder.selectCandidate(selected)) {
        // Try to select in more candidates view.
        selectCandidate(selected, moreCandidatesHolder);
      } else {
        selectCandidate(null, null);
      }
    }
    changeState(1024L,
        selectedHolder != null);

    updateCandidateVisibility();
  }

  @Override
  public void setReadingTextCandidates(List readingCandidates) {
    this.readingCandidates = readingCandidates;
    if (readingCandidatesHolder != null) {
      if (this.readingCandidates != null && this.readingCandidates.size() > 0) {
        readingCandidatesHolder.putCandidates(this.readingCandidates);
      } else {
        readingCandidatesHolder.clearCandidates();
      }
    }
  }

  /**
   * Whether the more candidates view holds any candidates.
   */
  private boolean hasMoreCandidatesVisible() {
    return moreCandidatesHolder != null
        && moreCandidatesHolder.getCandidatesCount() > 0;
  }

  private void updateCandidateVisibility() {
    // Hide more candidates view
    if (!hasMoreCandidatesVisible() && !KeyboardStateHelper.isComposing(this)) {
      setMoreCandidatesShown(false, false);
    }
    // Show or hide heading candidate bar
    if (headingCandidatesBar != null && headingCandidatesBar.getCandidatesCount() > 0
        && headingCandidatesArea != null) {
      setHeadingVisible(true);
    } else if (!isMoreCandidatesShown()) {
      setHeadingVisible(false);
    }
    // Show show more button if there are more candidates to show
    if (hasMoreCandidatesVisible() || isMoreCandidatesShown()) {
      setShowMoreButtonVisible(true);
    } else {
      setShowMoreButtonVisible(false);
    }
  }

  /**
   * Check if it is still possible to request more candidates, or if the previous request has
   * returned yet.
   *
   * @return {@code true} if a request can be sent.
   */
  private boolean shouldRequestMoreCandidates() {
    // A new request waits until the engine reports more and the previous request is fully answered
    // (count at or below zero).
    return hasMoreCandidates && pendingCandidateCount <= 0;
  }

  @Override
  public void requestMoreCandidates(int count) {
    if (shouldRequestMoreCandidates()) {
      pendingCandidateCount = count;
      delegate.requestCandidates(pendingCandidateCount);
    }
  }

  @Override
  public boolean setComposingText(CharSequence text) {
    if (popupHolder != null) {
      popupHolder.showText(text);
      return true;
    }
    return false;
  }

  /**
   * Show or hide the show more button.
   */
  private void setShowMoreButtonVisible(boolean visible) {
    // The cached flag skips redundant setVisibility calls. Without a button, nothing changes.
    if (showMoreButton != null && showMoreButtonVisible != visible) {
      showMoreButton.setVisibility(visible ? View.VISIBLE : View.GONE);
      showMoreButtonVisible = visible;
    }
  }

  private boolean isHeadingVisible() {
    return headingCandidatesVisible && headingCandidatesBar != null;
  }

  /**
   * Show or hide the candidates bar.
   */
  private void setHeadingVisible(boolean visible) {
    if (isHeadingVisible() != visible) {
      if (headingCandidatesArea != null) {
        // Heading and header areas swap: one is visible, the other INVISIBLE and keeps its space.
        headingCandidatesArea.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        headingCandidatesVisible = visible;
      }
      if (headerArea != null) {
        headerArea.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
      }
      updateKeyboardViewShown(currentLevel);
    }
  }

  /**
   * Check if "more candidates" view is currently shown.
   *
   * @return {@code true} if "more candidates" view is shown.
   */
  protected boolean isMoreCandidatesShown() {
    return moreCandidatesArea != null && moreCandidatesShown
        && moreCandidatesHolder != null;
  }

  /**
   * Show or hide "more candidates" view.
   *
   * @param visible {@code true} if the view should be shown, {@code false} if it should be hidden.
   */
  private void setMoreCandidatesShown(boolean visible, boolean animate) {
    // A no-op when views are missing or already in the requested state. State 16384 and the
    // callback fire only on real changes.
    if (moreCandidatesArea != null && moreCandidatesHolder != null
        && isMoreCandidatesShown() != visible) {
      moreCandidatesShown = visible;

      // Separate animators are used for showing and hiding the view. Cancel
      // the one that is not needed before running the other.
      ObjectAnimator animatorToCancel = visible ? yAnimator : heightAnimator;
      ObjectAnimator animatorToRun = visible ? heightAnimator : yAnimator;
      if (animatorToCancel != null) {
        animatorToCancel.cancel();
      }
      if (animatorToRun != null && animate) {
        int height;
        // The slide distance is the input area's height when present. Example: height 300 shows by
        // moving from -300 to 0 and hides from 0 to -300.
        if (inputArea != null) {
          height = inputArea.getHeight();
        } else {
          height = moreCandidatesArea.getHeight();
        }
        if (visible) {
          animatorToRun.setFloatValues(-height, 0f);
        } else {
          animatorToRun.setFloatValues(0f, -height);
        }
        animatorToRun.start();
      } else {
        // Without animation the swap is immediate; the input area goes INVISIBLE, keeping its
        // space.
        moreCandidatesArea.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (inputArea != null) {
          inputArea.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        }
        updateKeyboardViewShown(currentLevel);
      }
      // Always update body.
      updateKeyboardViewShown(KeyboardSection.BODY);

      // If the more candidates view is hidden while a candidate in it is
      // selected, select the first candidate of the heading instead.
      if (!visible && selectedHolder == moreCandidatesHolder
          && headingCandidatesBar != null) {
        selectFirstCandidate(headingCandidatesBar);
      }
      // State 16384 mirrors whether the more view is shown.
      changeState(16384L, visible);
      onMoreCandidatesShownChanged(visible);
    }
  }

  /**
   * Called when {@code #setMoreCandidatesShown(boolean, boolean)} changes the state of the more
   * candidates view, so that subclass can act on this event.
   *
   * @param isShown {@code true} when more candidates view is shown
   */
  protected void onMoreCandidatesShownChanged(boolean isShown) {
  }

  @Override
  public boolean consumeKeyData(KeyData keyData) {
    boolean consumed = false;
    switch (keyData.keyCode) {
      case -10016:
        // Key -10016 toggles the more view, then rebalances heading and button visibility.
        setMoreCandidatesShown(!isMoreCandidatesShown(), true);
        updateCandidateVisibility();
        consumed = true;
        break;
      case KeyEvent.KEYCODE_DPAD_LEFT:
      case KeyEvent.KEYCODE_DPAD_RIGHT:
      case KeyEvent.KEYCODE_DPAD_DOWN:
      case KeyEvent.KEYCODE_DPAD_CENTER:
      case KeyEvent.KEYCODE_DPAD_UP:
        if ((getStates() & 0x800L) == 0) {
          // Direction keys are only handled while this state bit is set.
          break;
        }
        if (isHeadingVisible() || isMoreCandidatesShown()) {
          if (keyData.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Center commits the selection as a -10002 key event. With no selection it is not
            // consumed.
            if (selectedCandidate != null) {
              KeyData commit = new KeyData(-10002, null,
                  null, selectedCandidate);
              delegate.handleSoftKeyEvent(KeyEventPool.obtain(commit));
              consumed = true;
            }
          } else if (selectedHolder == null) {
            // Select the first item
            selectFirstCandidate(isHeadingVisible() ? headingCandidatesBar
                : moreCandidatesHolder);
            consumed = true;
          } else {
            Candidate selected = selectedHolder.selectCandidateByKey(keyData);
            if (selected != null) {
              selectCandidate(selected, selectedHolder);
              consumed = true;
            } else if (keyData.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                && selectedHolder == headingCandidatesBar && showMoreButtonVisible) {
              // Select into more candidates when down is pressed
              if (!isMoreCandidatesShown()) {
                setMoreCandidatesShown(true, true);
              }
              selectFirstCandidate(moreCandidatesHolder);
              consumed = true;
            } else if (keyData.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
              if (selectedHolder == moreCandidatesHolder
                  && headingCandidatesBar != null) {
                selectFirstCandidate(headingCandidatesBar);
                consumed = true;
              } else if (selectedHolder == headingCandidatesBar) {
                setMoreCandidatesShown(false, true);
              }
            }
            // With a selection, every direction key is consumed even if nothing moved, so it never
            // reaches super.
            consumed = true;
          }
        }
        break;
      default:
        break;
    }
    // Outside the direction handling, a selection key commits its candidate, but only in an
    // allowed state and with a selection.
    if (!consumed && selectedHolder != null && isMoreCandidatesAllowed()) {
      // In "more candidates view" state, and candidates are selected, might
      // receive a candidate selection request.
      Candidate selected = selectedHolder.selectCandidateByKey(keyData);
      if (selected != null) {
        KeyData commit = new KeyData(
            -10002, null, null, selected);
        delegate.handleSoftKeyEvent(KeyEventPool.obtain(commit));
        consumed = true;
      }
    }
    // super sees only keys not consumed here.
    return consumed || super.consumeKeyData(keyData);
  }

  @Override
  protected boolean handlePageUp(KeyData keyData) {
    boolean handled = super.handlePageUp(keyData);
    if (!handled) {
      // Paging goes to the more view only while it is shown.
      if (isMoreCandidatesShown()) {
        moreCandidatesHolder.pageUp();
        handled = true;
      }
    }
    return handled;
  }

  @Override
  protected boolean handlePageDown(KeyData keyData) {
    boolean handled = super.handlePageDown(keyData);
    if (!handled) {
      if (isMoreCandidatesShown()) {
        moreCandidatesHolder.pageDown();
        handled = true;
      }
    }
    return handled;
  }

  /**
   * Select first candidate in the given candidates view.
   *
   * @param view Candidates view.
   */
  private void selectFirstCandidate(CandidatesHolder view) {
    // The old holder's highlight is cleared before selecting in another view. A null view clears
    // the selection.
    if (view != null) {
      Candidate selected = view.selectFirstVisibleCandidate();
      if (selected != null) {
        if (selectedHolder != null) {
          selectedHolder.selectCandidate(null);
        }
        selectCandidate(selected, view);
      }
    } else {
      if (selectedHolder != null) {
        selectedHolder.selectCandidate(null);
      }
      selectCandidate(null, null);
    }
    // Unlike the other updates of state 1024, this one also needs a selected candidate.
    changeState(1024L,
        selectedHolder != null && selectedCandidate != null);
  }

  /**
   * Select given candidate in the given candidates view.
   *
   * @param candidate Candidate to select.
   * @param view Candidates view that contains the candidate.
   */
  private void selectCandidate(Candidate candidate, CandidatesHolder view) {
    selectedCandidate = candidate;
    selectedHolder = view;
    // The delegate hears every selection change, including null.
    delegate.selectTextCandidate(candidate);
  }

  private void setCandidateSelectionKeysEnabled(boolean enabled) {
    if (headingCandidatesBar != null) {
      headingCandidatesBar.enableCandidateSelectionKeys(enabled);
    }
    if (moreCandidatesHolder != null) {
      moreCandidatesHolder.enableCandidateSelectionKeys(enabled);
    }
  }

  /*
   * Static accessors for the keyboard's private state.
   */
  public static View getInputArea(PrimeKeyboard instance) {
    return instance.inputArea;
  }

  public static Candidate getPendingCandidate(PrimeKeyboard instance) {
    return instance.pendingCandidate;
  }

  public static KeyboardSection getCurrentLevel(PrimeKeyboard instance) {
    return instance.currentLevel;
  }

  public static List getPendingCandidates(PrimeKeyboard instance) {
    return instance.pendingCandidates;
  }

  /**
   * Drops the cached batch but leaves the pending flags as they are.
   */
  public static void clearPendingCandidates(PrimeKeyboard instance) {
    instance.pendingCandidates = null;
    instance.pendingCandidate = null;
    instance.pendingHasMore = false;
  }

  public static boolean isPendingHeadingCandidates(
      PrimeKeyboard instance) {
    return instance.pendingHeadingCandidates;
  }

  /**
   * Returns its argument.
   */
  public static boolean setPendingHeadingCandidates(
      PrimeKeyboard instance, boolean toSet) {
    instance.pendingHeadingCandidates = toSet;
    return toSet;
  }

  public static boolean isPendingHasMore(PrimeKeyboard instance) {
    return instance.pendingHasMore;
  }

  public static boolean setPendingMoreCandidates(PrimeKeyboard instance, boolean toSet) {
    instance.pendingMoreCandidates = toSet;
    return toSet;
  }

  public static boolean isPendingMoreCandidates(PrimeKeyboard instance) {
    return instance.pendingMoreCandidates;
  }
}
