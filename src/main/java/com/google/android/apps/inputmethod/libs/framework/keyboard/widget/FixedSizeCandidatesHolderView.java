package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;
import com.google.android.apps.inputmethod.libs.framework.keyboard.ISoftKeyViewsHolder;
import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyView;

import java.util.Iterator;
import java.util.List;

import unnamed.AttributeReader;
import unnamed.Candidate;
import unnamed.CandidateViewAttributes;
import unnamed.CandidateViewFactory;
import unnamed.KeyCodeIndexMap;
import unnamed.TouchAction;

/**
 * An View that holds candidates. It appends candidates according to existing
 * candidates' status and it's width.
 */
public class FixedSizeCandidatesHolderView extends LinearLayout implements ISoftKeyViewsHolder,
        FixedSizeCandidatesHolder {
  /** Bounds for the layout width of this view; a negative value disables them. */
  private final int minWidth;
  private final int maxWidth;

  /**
   * Defaults to 9 but is replaced by the "max_candidates_count" attribute; it also fixes the
   * length of candidateViews, so it must not change after construction.
   */
  private int maxCandidatesCount = 9;

  /** Offsets of candidate selection keys. */
  private KeyCodeIndexMap candidateSelectionKeys;

  /** {@code true} if candidate selection keys will be accepted. */
  private boolean candidateSelectionKeysEnabled;

  /** The currently selected candidate, or {@code -1} if none of them have. */
  private int selectedIndex = -1;

  /** {@code true} if candidate selection is active. */
  private boolean selectionActive;

  /**
   * Number of candidates contained by this view, which is also the current
   * count of child views.
   */
  private int candidatesCount;

  /**
   * Sum of the layout widths given to candidates appended since the last clear; compared with the
   * available width to decide when the view is full.
   */
  private int totalCandidatesWidth;
  /**
   * Once set, appendCandidates adds nothing more until clearCandidates resets it.
   */
  private boolean full;

  /** Listener to be called when this view is ready to add candidates. */
  private AppendableCandidatesHolder.OnReadyListener onReadyListener;

  /**
   * An array of keyViews which will host candidates, one for each of the
   * maximum candidates count.
   */
  private final SoftKeyView[] candidateViews;

  /**
   * The show-more key, whose width is reserved when it is shown.
   */
  private View showMoreKey;
  /**
   * Cached after the first read; zero means not yet known, so it is read again on the next append.
   */
  private int showMoreKeyWidth;

  /** The helper to create and manage candidate views. */
  private final CandidateViewFactory candidateViewHelper;

  public FixedSizeCandidatesHolderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    maxCandidatesCount = AttributeReader.readInt(context, attrs, null, "max_candidates_count", 9);
    candidateViews = new SoftKeyView[maxCandidatesCount];
    candidateViewHelper = new CandidateViewFactory(context, new CandidateViewAttributes(attrs));
    maxWidth = (int) AttributeReader.readFloat(context, attrs, null, "max_width", -1);
    minWidth = (int) AttributeReader.readFloat(context, attrs, null, "min_width", -1);
  }

  public FixedSizeCandidatesHolderView(Context context) {
    this(context, null);
  }

  @Override
  public void setCandidateTextSizeRatio(float scale) {
    candidateViewHelper.setScale(scale);
    for (int i = 0; i < maxCandidatesCount; i++) {
      if (candidateViews[i] != null) {
        candidateViewHelper.applyTextSize(candidateViews[i]);
      }
    }
  }

  @Override
  public void setShowMoreKey(View showMoreKey) {
    this.showMoreKey = showMoreKey;
  }

  @Override
  public int getMaxCandidatesCount() {
    return maxCandidatesCount;
  }

  @Override
  public void setSoftKeyViewOnTouchListener(View.OnTouchListener softKeyViewOnTouchListener) {
    candidateViewHelper.setTouchListener(softKeyViewOnTouchListener);
  }

  @Override
  public boolean isFull() {
    return full;
  }

  @Override
  public int getCandidatesCount() {
    return candidatesCount;
  }

  @Override
  public void clearCandidates() {
    // Child views stay attached for reuse; only the counters are reset, and the next append hides
    // slots it does not fill.
    candidatesCount = 0;
    // The cleared index still names an attached child, so its selected state is removed before the
    // index is dropped.
    if (selectedIndex != -1) {
      View selected = getChildAt(selectedIndex);
      if (selected != null) {
        selected.setSelected(false);
      }
    }
    selectedIndex = -1;
    totalCandidatesWidth = 0;
    full = false;
  }

  @Override
  public int appendCandidates(List candidates) {
    // Null or empty input, or a full view, returns 0 without touching any view.
    if (candidates == null || candidates.size() == 0 || isFull()) {
      return 0;
    }

    if (showMoreKey != null && showMoreKeyWidth == 0) {
      showMoreKeyWidth = showMoreKey.getWidth();
      if (showMoreKeyWidth == 0) {
        // show_more_key is invisible, so it can not retrieve the right width.
        // Hence, it needs to measure showMoreKey to get the right width.
        showMoreKey.measure(0, 0);
        showMoreKeyWidth = showMoreKey.getMeasuredWidth();
      }
    }

    int parentWidth = getWidth();
    if (maxWidth > 0) {
      parentWidth = Math.max(maxWidth, parentWidth);
    }
    // Keeps the width at least 1, even before the first layout pass.
    parentWidth = Math.max(parentWidth, 1);
    boolean hasShowMoreKey = (showMoreKey != null && showMoreKey.isShown());
    // The key's width is taken off here whether or not it is shown. Example: a 900 px parent, a 90
    // px key and 9 slots give each candidate at least 90 px; integer division drops any remainder.
    int minCandidateWidth = (parentWidth - showMoreKeyWidth) / maxCandidatesCount;
    int candidatesAreaWidth = hasShowMoreKey ? (parentWidth - showMoreKeyWidth) : parentWidth;
    Iterator iterator = candidates.iterator();

    // Remembered so the return value counts only the candidates added by this call.
    int oldCount = candidatesCount;
    while (candidatesCount < maxCandidatesCount && iterator.hasNext()) {
      Candidate candidate = (Candidate) iterator.next();
      // Views are reused by slot, and a view is added as a child only the first time its slot is
      // used, so child i is always candidateViews[i].
      SoftKeyView candidateView = candidateViews[candidatesCount];
      if (candidateView == null) {
        candidateView = candidateViewHelper.createView();
        candidateViews[candidatesCount] = candidateView;
        addView(candidateView);
      }
      SoftKeyDef candidateKeyDef = candidateViewHelper.createSoftKeyDef(
          candidatesCount, candidate);
      candidateView.setKeyDef(candidateKeyDef);
      candidateViewHelper.updateView(
          candidateView, isSelectionActive(), false);
      candidateViewHelper.applyTextSize(candidateView);
      // Keeps each candidate view at least minCandidateWidth wide.
      candidateView.measure(0, 0);
      int candidateWidth = candidateView.getMeasuredWidth();
      candidateWidth = (candidateWidth < minCandidateWidth) ? minCandidateWidth : candidateWidth;
      // The first candidate is always accepted, even when wider than the area; it is shrunk after
      // the loop.
      if (candidatesCount > 0) {
        if (hasShowMoreKey) {
          // Every remaining candidates won't be visible, most likely.
          if (totalCandidatesWidth + candidateWidth > candidatesAreaWidth) {
            full = true;
            break;
          }
        } else {
          // Test whether we have enough space for candidateWidth, and
          // whether the rest of the candidates can literally fit. If
          // not, we make room to show_more_key.
          if (!iterator.hasNext()) {
            if (totalCandidatesWidth + candidateWidth > parentWidth) {
              hasShowMoreKey = true;
              full = true;
              candidatesAreaWidth -= showMoreKeyWidth;
              break;
            }
          } else if (iterator.hasNext()) {
            if (totalCandidatesWidth + candidateWidth + showMoreKeyWidth > parentWidth) {
              hasShowMoreKey = true;
              full = true;
              candidatesAreaWidth -= showMoreKeyWidth;
              break;
            }
          }
        }
      }
      // A reused view may have been set to GONE by an earlier append.
      candidateView.setVisibility(View.VISIBLE);
      ViewGroup.LayoutParams candidateParams = candidateView.getLayoutParams();
      candidateParams.width = candidateWidth;

      totalCandidatesWidth += candidateWidth;
      candidatesCount++;
    }

    // The old last view was drawn as the final one; it is redrawn as a middle one now that views
    // follow it.
    if (oldCount > 0 && oldCount < candidatesCount) {
      // Refreshes the view that was the last one before this call.
      View oldLastView = getChildAt(oldCount - 1);
      candidateViewHelper.updateView(
          (SoftKeyView) oldLastView, isSelectionActive(), false);
    }

    // All candidate views are in use, so the candidates are full.
    if (candidatesCount == maxCandidatesCount) {
      full = true;
      if (!hasShowMoreKey && iterator.hasNext()) {
        hasShowMoreKey = true;
        candidatesAreaWidth -= showMoreKeyWidth;
      }
    }

    // Width is managed only when both bounds are set: maxWidth whenever the key shows, otherwise
    // the total clamped to [minWidth, maxWidth].
    if (maxWidth >= 0 && minWidth >= 0) {
      ViewGroup.LayoutParams params = getLayoutParams();
      if (hasShowMoreKey) {
        params.width = maxWidth;
      } else if (totalCandidatesWidth >= maxWidth) {
        params.width = maxWidth;
      } else if (totalCandidatesWidth <= minWidth) {
        params.width = minWidth;
      } else {
        params.width = totalCandidatesWidth;
      }
      setLayoutParams(params);
    }

    // Refreshes the last candidate view as the last one.
    if (candidatesCount > 0) {
      View endView = getChildAt(candidatesCount - 1);
      candidateViewHelper.updateView(
          (SoftKeyView) endView, isSelectionActive(), true);
    }

    // A single candidate wider than the area is shrunk to fit it.
    if (candidatesCount == 1 && totalCandidatesWidth > candidatesAreaWidth) {
      View view = getChildAt(0);
      ViewGroup.LayoutParams params = view.getLayoutParams();
      params.width = candidatesAreaWidth;
    } else if (full) {
      // The remaining width is allocated to candidates evenly.
      int weight = (candidatesAreaWidth - totalCandidatesWidth) / candidatesCount;
      for (int i = 0; i < candidatesCount - 1; i++) {
        SoftKeyView view = candidateViews[i];
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width += weight;
      }

      SoftKeyView lastView = candidateViews[candidatesCount - 1];
      ViewGroup.LayoutParams params = lastView.getLayoutParams();
      params.width += (candidatesAreaWidth - totalCandidatesWidth) - weight *
          (candidatesCount - 1);
    }

    // Hides the candidate views that are not used.
    for (int i = candidatesCount; i < maxCandidatesCount; ++i) {
      if (candidateViews[i] != null) {
        candidateViews[i].setVisibility(View.GONE);
      }
    }

    // Return the number of candidates added on this view.
    return candidatesCount - oldCount;
  }

  /**
   * Sets the selected index, unselecting the previously selected candidate view
   * if there was one.
   */
  private void setSelectedIndex(int newIndex) {
    // Both indices must name attached children; -1 means no selection.
    if (selectedIndex >= 0) {
      View oldSelected = getChildAt(selectedIndex);
      oldSelected.setSelected(false);
    }

    selectedIndex = newIndex;

    if (selectedIndex >= 0) {
      View newSelected = getChildAt(selectedIndex);
      newSelected.setSelected(true);
    }
  }

  @Override
  public boolean selectCandidate(Candidate candidate) {
    if (candidate == null) {
      setSelectedIndex(-1);
      selectionActive = false;
      updateCandidateViews();
      return true;
    }

    selectionActive = true;
    updateCandidateViews();

    // Matched by reference, not equals, against each view's press key value.
    for (int i = 0; i < candidatesCount; i++) {
      SoftKeyView candidateView = (SoftKeyView) getChildAt(i);
      KeyData keyData = candidateView.getKeyDef().findActionOrDefault(TouchAction.PRESS)
          .getFirstKeyData();
      if (candidate == keyData.keyValue) {
        setSelectedIndex(i);
        return true;
      }
    }
    return false;
  }

  @Override
  public Candidate selectFirstVisibleCandidate() {
    // With no candidates, selection is not activated and null is returned.
    if (candidatesCount == 0) {
      return null;
    }

    selectionActive = true;

    updateCandidateViews();
    setSelectedIndex(0);
    SoftKeyView selected = (SoftKeyView) getChildAt(0);
    KeyData keyData = selected.getKeyDef().findActionOrDefault(TouchAction.PRESS).getFirstKeyData();
    return (Candidate) keyData.keyValue;
  }

  private void updateCandidateViews() {
    for (int i = 0; i < candidatesCount; i++) {
      SoftKeyView candidateView = candidateViews[i];
      candidateViewHelper.updateView(
          candidateView,
          isSelectionActive(),
          i == candidatesCount - 1);
    }
  }

  private boolean isSelectionActive() {
    // Candidates show as selectable only when selection is active and selection keys are enabled.
    return selectionActive & candidateSelectionKeysEnabled;
  }

  @Override
  public void enableCandidateSelectionKeys(boolean enabled) {
    candidateSelectionKeysEnabled = enabled;
    updateCandidateViews();
  }

  @Override
  public Candidate selectCandidateByKey(KeyData keyData) {
    if (candidatesCount == 0) {
      // Nothing to do.
      return null;
    }

    int index = -1;

    // Arrow keys move within [0, candidatesCount - 1] and stop at the ends; with no selection they
    // fall through to the first candidate below.
    switch (keyData.keyCode) {
      case KeyEvent.KEYCODE_DPAD_LEFT:
        if (selectedIndex > 0) {
          setSelectedIndex(selectedIndex - 1);
        }
        break;
      case KeyEvent.KEYCODE_DPAD_RIGHT:
        if (selectedIndex >= 0 && selectedIndex < candidatesCount - 1) {
          setSelectedIndex(selectedIndex + 1);
        }
        break;
      default:
        if (candidateSelectionKeys != null && isSelectionActive()) {
          index = candidateSelectionKeys.indexOf(keyData);
        }
        // Unmapped keys, any key while selection is inactive, and indices beyond the shown
        // candidates return null with the selection unchanged.
        if (index < 0 || index >= candidatesCount) {
          return null;
        } else {
          setSelectedIndex(index);
        }
        break;
    }

    Candidate selected = null;
    // Reached after an arrow key with nothing selected; the first candidate is selected instead.
    if (selectedIndex < 0) {
      selected = selectFirstVisibleCandidate();
    } else {
      SoftKeyView selectedView = (SoftKeyView) getChildAt(selectedIndex);
      KeyData selectedKeyData = selectedView.getKeyDef()
          .findActionOrDefault(TouchAction.PRESS)
          .getFirstKeyData();
      selected = (Candidate) selectedKeyData.keyValue;
    }
    return selected;
  }

  @Override
  public void setCandidateSelectionKeys(int[] selectionKeys) {
    // The same keys give both the key-to-index lookup and the ordinals drawn on the views.
    candidateSelectionKeys = new KeyCodeIndexMap(selectionKeys);
    candidateViewHelper.setOrdinals(selectionKeys);
  }

  @Override
  public boolean isReady() {
    return getWidth() > 0 && getHeight() > 0;
  }

  @Override
  public void setOnReadyListener(AppendableCandidatesHolder.OnReadyListener listener) {
    onReadyListener = listener;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    // Fires only when the view first gains a height and has a nonzero width.
    if (onReadyListener != null && oldh <= 0 && h > 0 && w > 0) {
      onReadyListener.onReady();
    }
  }
}
