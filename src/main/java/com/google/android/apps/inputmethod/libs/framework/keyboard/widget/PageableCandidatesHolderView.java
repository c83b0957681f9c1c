/*
 * View pager that splits a growing candidate list into pages whose size is learned by laying them
 * out. Candidates arrive through appendCandidates into a single list, and finishIndexList stores
 * each page's start index and last candidate index. layoutPage takes the page still being filled
 * (the measuring page) and either records its finish once it is full or asks the delegate for
 * enough candidates to fill it. fillFinishIndices then opens the next page after the last recorded
 * finish and notifies the pager adapter. Selection tracks a highlighted key view, a selected
 * candidate, and a pending candidate that layoutPage resolves by paging down until some page holds
 * it.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import android.content.Context;
import android.support.v4.view.FourDirectionalViewPager;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.keyboard.ISoftKeyViewsHolder;
import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttributeReader;
import unnamed.Candidate;
import unnamed.CandidateViewAttributes;
import unnamed.CandidateViewFactory;
import unnamed.CandidatesPageFactory;
import unnamed.CandidatesPagerAdapter;
import unnamed.FinishIndexList;
import unnamed.HolderUpdateRunnable;
import unnamed.KeyCodeIndexMap;
import unnamed.LazyViewResolver;
import unnamed.PageAdapter;
import unnamed.PageDownRunnable;
import unnamed.PageSelectRunnable;
import unnamed.PagingTouchInterceptor;
import unnamed.TouchAction;

/**
 * Candidates Holder View.
 * <p>
 * Multiple CandidatesPageView are managed as pages of a view pager.
 */
public class PageableCandidatesHolderView extends FourDirectionalViewPager implements
        ISoftKeyViewsHolder, PageableCandidatesHolder {
    /**
     * Receives requestMoreCandidates from layoutPage, so it must be set before a page is laid out
     * with too few candidates.
     */
    private PageableCandidatesHolder.Delegate delegate;

    /**
     * Row count times the per-row limit; with the attribute defaults of 4 and 6 this is 24.
     */
    private final int maxCandidatesPerPage;

    /**
     * Page keys are found through the page_up_key and page_down_key attributes. getView may return
     * null, and updatePageKeys allows for that.
     */
    private final LazyViewResolver pageUpKey;
    private final LazyViewResolver pageDownKey;

    private final CandidateViewFactory candidateKeyViews;
    public final CandidatesPageFactory candidateRowPool;

    /**
     * Every appended candidate, in order; page start and finish values index into this list.
     */
    private final List candidates = new ArrayList();

    /**
     * currentPageView is the page treated as shown for selection and paging. measuringPageView is
     * the page still being filled, whose finish is not yet known. Both are set through the static
     * setters and cleared by clearCandidates.
     */
    private CandidatesPageView currentPageView;
    private CandidatesPageView measuringPageView;

    /**
     * Width of the first layout with a nonzero width; it stays 0 until that layout happens.
     */
    private int layoutWidth;
    /**
     * Number of candidates requested from the delegate but not yet appended. A positive value
     * stops layoutPage from asking again, and appendCandidates subtracts each batch, so requesting
     * 15 and receiving 10 leaves 5.
     */
    private int candidatesToRequest;

    /**
     * selectedKeyView is the highlighted key. selectedCandidate is reselected whenever a page
     * containing it is laid out. pendingCandidate is a candidate chosen before its page is shown;
     * layoutPage resolves it.
     */
    private SoftKeyView selectedKeyView;
    private Candidate selectedCandidate;
    private Candidate pendingCandidate;

    private final FinishIndexList finishIndexList = new FinishIndexList();

    /**
     * Maps key codes to positions on a page. It is null until setCandidateSelectionKeys runs, and
     * it is consulted only while candidateKeysEnabled is true.
     */
    private KeyCodeIndexMap candidateSelectionKeys;
    private boolean candidateKeysEnabled;

    /**
     * Set when a candidate is selected and cleared by selectCandidate(null). Together with
     * candidateKeysEnabled, it decides page highlighting.
     */
    private boolean selectionActive;

    /**
     * The page adapter providing page views to the viewpager.
     */
    private final PageAdapter pagerAdapter = new CandidatesPagerAdapter(this, (byte) 0);

    private AppendableCandidatesHolder.OnReadyListener readyListener;
    private final PagingTouchInterceptor touchHandler;

    public static int getLayoutWidth(PageableCandidatesHolderView view) {
        return view.layoutWidth;
    }

    public static CandidatesPageView getMeasuringPageView(PageableCandidatesHolderView view) {
        return view.measuringPageView;
    }

    public static CandidatesPageView setMeasuringPageView(PageableCandidatesHolderView view,
            CandidatesPageView pageView) {
        view.measuringPageView = pageView;
        return pageView;
    }

    public static FinishIndexList getFinishIndexList(PageableCandidatesHolderView view) {
        return view.finishIndexList;
    }

    public static List getCandidates(PageableCandidatesHolderView view) {
        return view.candidates;
    }

    /**
     * Enables the page keys according to whether paging up or down is possible.
     */
    public static void updatePageKeys(PageableCandidatesHolderView view) {
        // Runs only while the holder is visible. The up key is disabled on the first page and the
        // down key on the last page; a hidden holder leaves both keys as they are.
        if (view.getVisibility() == VISIBLE) {
            View upKey = view.pageUpKey.getView();
            if (upKey != null) {
                upKey.setEnabled(!view.isFirstPage());
            }
            View downKey = view.pageDownKey.getView();
            if (downKey != null) {
                downKey.setEnabled(!view.isLastPage());
            }
        }
    }

    public static void selectKeyView(PageableCandidatesHolderView view, SoftKeyView keyView) {
        view.setSelectedKey(keyView);
    }

    public static void layoutPageView(PageableCandidatesHolderView view,
            CandidatesPageView pageView) {
        view.layoutPage(pageView);
    }

    public static boolean isSelectionActive(PageableCandidatesHolderView view) {
        return view.selectionActive;
    }

    public static CandidatesPageView getCurrentPageView(PageableCandidatesHolderView view) {
        return view.currentPageView;
    }

    public static CandidatesPageView setCurrentPageView(PageableCandidatesHolderView view,
            CandidatesPageView pageView) {
        view.currentPageView = pageView;
        return pageView;
    }

    public static void updateFinishIndices(PageableCandidatesHolderView view) {
        view.fillFinishIndices();
    }

    public PageableCandidatesHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // row_background defaults to 0 when absent; row_count and max_candidates_per_row fall back
        // to 4 and 6.
        int rowBackgroundId = attrs.getAttributeResourceValue(
                null, "row_background", 0);
        int rows = AttributeReader.readInt(context, attrs, null, "row_count", 4);
        int rowLength = AttributeReader.readInt(
                context, attrs, null, "max_candidates_per_row", 6);

        maxCandidatesPerPage = rows * rowLength;

        pageUpKey = new LazyViewResolver(attrs, this, null, Pageable.XML_ATTR_PAGE_UP_KEY);
        pageDownKey = new LazyViewResolver(attrs, this, null, Pageable.XML_ATTR_PAGE_DOWN_KEY);

        candidateKeyViews = new CandidateViewFactory(context, new CandidateViewAttributes(attrs));
        candidateRowPool
                = new CandidatesPageFactory(context, candidateKeyViews, rowLength, rows,
                        rowBackgroundId);
        // The adapter is attached in the constructor, so the pager has a page source before any
        // candidate arrives.
        setAdapter(pagerAdapter);

        touchHandler = new PagingTouchInterceptor(context);
        // The interceptor takes the pager's orientation as it stands at construction time.
        touchHandler.setOrientation(getOrientation());
    }

    @Override
    public void setDelegate(PageableCandidatesHolder.Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setCandidateTextSizeRatio(float ratio) {
        candidateKeyViews.setScale(ratio);
    }

    @Override
    public int getMaxCandidatesPerPage() {
        return maxCandidatesPerPage;
    }

    @Override
    public void setSoftKeyViewOnTouchListener(OnTouchListener listener) {
        candidateKeyViews.setTouchListener(listener);
    }

    @Override
    public void clearCandidates() {
        // Resets the list, pages, outstanding requests and selection. setSelectedKey(null) runs
        // while currentPageView is still set, which clears the old key's highlight. The adapter
        // then rebuilds its pages from the empty state.
        candidates.clear();
        finishIndexList.clear();

        candidatesToRequest = 0;
        pendingCandidate = null;
        selectedCandidate = null;
        setSelectedKey(null);
        currentPageView = null;
        measuringPageView = null;

        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isFull() {
        // Never reports full; pages are added as candidates keep arriving.
        return false;
    }

    @Override
    public int getCandidatesCount() {
        return candidates.size();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The width is captured only once, at the first layout with a nonzero width;
        // clearCandidates does not reset it.
        if (right - left != 0 && layoutWidth == 0) {
            layoutWidth = right - left;
            // Fill and re-measure the measuring page now that the width is known.
            if (measuringPageView != null) {
                // The measuring page is filled at layoutWidth from its own start index, and
                // layoutPage then records its finish or requests more. forceLayout followed by an
                // exact remeasure at its current measured size makes the page lay out its new
                // content again.
                measuringPageView.setViewWidth(layoutWidth);
                measuringPageView.fillCandidates(candidates, getCandidateIndex(measuringPageView));
                layoutPage(measuringPageView);
                measuringPageView.forceLayout();

                int widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuringPageView.getMeasuredWidth(),
                        MeasureSpec.EXACTLY);
                int heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuringPageView.getMeasuredHeight(),
                        MeasureSpec.EXACTLY);
                measuringPageView.measure(widthMeasureSpec, heightMeasureSpec);
            }
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    public int getCandidateIndex(CandidatesPageView candidatesPageView) {
        // Looks up the page's start index in candidates by the page's pageIndex.
        return finishIndexList.getStartIndex(candidatesPageView.pageIndex);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The pager handles the event first and its result is returned; the interceptor sees the
        // same event afterwards.
        boolean result = super.onTouchEvent(event);
        touchHandler.onTouchEvent(event);
        return result;
    }

    @Override
    public int appendCandidates(List mixedCandidates) {
        int appendedCount = 0;
        if (mixedCandidates != null && !mixedCandidates.isEmpty()) {
            candidates.addAll(mixedCandidates);
            candidatesToRequest -= mixedCandidates.size();
            // If a page is still filling, it is refilled from its start so the new candidates
            // reach it and layoutPage can record its finish. Otherwise, while shown, finish
            // indexes are extended directly. The method returns the batch size, or 0 for a null or
            // empty batch.
            if (measuringPageView != null) {
                if (measuringPageView != null) {
                    measuringPageView.fillCandidates(
                            candidates, getCandidateIndex(measuringPageView));
                    layoutPage(measuringPageView);
                }
            } else {
                if (isShown()) {
                    fillFinishIndices();
                }
            }
            appendedCount = mixedCandidates.size();
        }
        return appendedCount;
    }

    /**
     * Loop the candidates to update the finish indexes of pages.
     */
    private void fillFinishIndices() {
        // An empty index list opens page 0 at index 0 once a candidate exists. Otherwise the next
        // page opens after the last finish. For example, if page 0 ends at 23 and there are 30
        // candidates, page 1 opens at 24; with only 24 candidates no page is added.
        int finishIndexSize = finishIndexList.size();
        if (finishIndexSize == 0) {
            // Update the first page if necessary.
            if (candidates.size() > 0) {
                finishIndexList.set(0, 0);
                pagerAdapter.notifyDataSetChanged();
            }
        } else {
            // Check if need to update other pages.
            int lastPageIndex = finishIndexList.getCount() - 1;
            // Acts only when the last counted page is also the last stored entry. A missing finish
            // (-1) for that page is treated as an error.
            if (lastPageIndex == finishIndexSize - 1) {
                int finishIndex = finishIndexList.getFinish(lastPageIndex);
                if (finishIndex == -1) {
                    String errorMessage = "The candidate finish index list should have value " +
                            "for page:" + lastPageIndex;
                    throw new RuntimeException(errorMessage);
                }
                if (finishIndex + 1 < candidates.size()) {
                    finishIndexList.set(lastPageIndex + 1, finishIndex + 1);
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void layoutPage(CandidatesPageView pageView) {
        // For a full page, finish = start + placed count - 1, so start 24 with 24 placed gives 47.
        // HolderUpdateRunnable is posted to run after the current pass.
        if (pageView.isFull()) {
            int startIndex = finishIndexList.getStartIndex(pageView.pageIndex);
            int finish = startIndex + pageView.getCandidateIndex();
            finishIndexList.setFinish(pageView.pageIndex, finish - 1);
            post(new HolderUpdateRunnable(this));
        } else {
            // If the page is not full and no request is outstanding, it asks for the free slots
            // plus one. For example, 24 per page with 10 placed asks for 15.
            if (candidatesToRequest <= 0) {
                candidatesToRequest =
                        maxCandidatesPerPage - pageView.getCandidateIndex() + 1;
                delegate.requestMoreCandidates(candidatesToRequest);
            }
        }

        // With no pending candidate, the key for selectedCandidate is reselected if it is on this
        // page. If a pending candidate is on this page, it becomes the selected candidate and
        // PageSelectRunnable is posted. If it is not, PageDownRunnable is posted, so successive
        // layouts move forward until some page holds it.
        if (pendingCandidate == null) {
            if (selectedCandidate != null) {
                SoftKeyView keyView = pageView.getKeyViewFor(selectedCandidate);
                if (keyView != null) {
                    setSelectedKey(keyView);
                }
            }
        } else {
            SoftKeyView keyView = pageView.getKeyViewFor(pendingCandidate);
            if (keyView != null) {
                setSelectedKey(keyView);
                selectedCandidate = pendingCandidate;
                pendingCandidate = null;
                post(new PageSelectRunnable(this, pageView));
            } else {
                // This pageView does not contain the candidate.
                post(new PageDownRunnable(this));
            }
        }
    }

    private void setSelectedKey(SoftKeyView keyView) {
        // The old key is deselected; its row's key states are reset only while candidate keys are
        // enabled.
        if (selectedKeyView != null) {
            selectedKeyView.setSelected(false);
            // The parent of each candidate key is expected to be a CandidatesRowView.
            CandidatesRowView oldRow = (CandidatesRowView) selectedKeyView.getParent();
            if (oldRow != null && candidateKeysEnabled) {
                oldRow.updateKeyStates(false);
            }
        }

        selectedKeyView = keyView;
        if (selectedKeyView != null) {
            selectedKeyView.setSelected(true);
            CandidatesRowView newRow = (CandidatesRowView) selectedKeyView.getParent();
            if (newRow != null) {
                if (candidateKeysEnabled) {
                    newRow.updateKeyStates(true);
                }
                // Requires a current page whenever the new key has a parent row; that row becomes
                // the page's current row.
                currentPageView.setRow(newRow);
            }
        }
    }

    @Override
    public boolean selectCandidate(Candidate candidate) {
        boolean selectionSuccess = true;

        // A null candidate clears the highlight and ends selection, and the call still returns
        // true.
        if (candidate == null) {
            // Clear selection
            setSelectedKey(null);
            selectionActive = false;
        } else {
            selectionActive = true;
            SoftKeyView newSelectedKeyView = null;

            if (currentPageView != null) {
                // Current page view exists so try to highlight the candidate
                newSelectedKeyView = currentPageView.getKeyViewFor(candidate);
            }

            // A candidate that is in the list but not on the current page becomes pending, and the
            // call returns true although nothing is highlighted yet. A candidate missing from the
            // list returns false.
            if (newSelectedKeyView != null) {
                selectedCandidate = candidate;
                setSelectedKey(newSelectedKeyView);
            } else {
                // There's no current page view or the candidate isn't in the current page
                // view, so keep it pending if it is one of the candidates.
                if (candidates.contains(candidate)) {
                    pendingCandidate = candidate;
                }
                else {
                    selectionSuccess = false;
                }
            }
        }

        return selectionSuccess;
    }

    @Override
    public Candidate selectFirstVisibleCandidate() {
        // This local variable shadows the field of the same name; only the local is returned.
        Candidate selectedCandidate = null;

        selectionActive = true;
        // Before the width is known the page has no key views to pick from, so the candidate at
        // the page's start index becomes pending for layoutPage (or null if the start lies beyond
        // the list). Only the local return value is set in this branch.
        if (layoutWidth == 0 && currentPageView != null) {
            int startIndex = finishIndexList.getStartIndex(currentPageView.pageIndex);
            Candidate candidate = startIndex < candidates.size() ? (Candidate) candidates.get(
                    startIndex) : null;
            pendingCandidate = candidate;
            selectedCandidate = pendingCandidate;

        } else {
            if (currentPageView != null) {
                // Otherwise the page's first key is selected, and its candidate is read from the
                // first key data of its PRESS action. The result is null when there is no page or
                // no key.
                SoftKeyView keyView = currentPageView.getFirstKeyView();
                if (keyView != null) {
                    setSelectedKey(keyView);
                    KeyData keyData = keyView.getKeyDef().findActionOrDefault(TouchAction.PRESS).getFirstKeyData();
                    this.selectedCandidate = (Candidate) keyData.keyValue;
                    selectedCandidate = this.selectedCandidate;
                }
            }
        }

        return selectedCandidate;
    }

    @Override
    public Candidate selectCandidateByKey(KeyData keyData) {
        int candidateIndex = -1;
        // Selection keys are used only when the map is set and enabled. The matched index picks
        // the candidate at that position on the current page, which must exist.
        if (candidateSelectionKeys != null && candidateKeysEnabled) {
            // Try to get index of candidate key
            candidateIndex = candidateSelectionKeys.indexOf(keyData);
        }
        Candidate selectedCandidate = null;
        if (candidateIndex >= 0) {
            // Selecting candidate by index eg. 1
            selectedCandidate = currentPageView.getCandidate(candidateIndex);
        } else {
            int direction;
            // Only D-pad keys move the selection; any other key returns null and changes nothing.
            switch (keyData.keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP: direction = View.FOCUS_UP;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN: direction = View.FOCUS_DOWN;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT: direction = View.FOCUS_LEFT;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT: direction = View.FOCUS_RIGHT;
                    break;
                default:
                    return null;
            }

            // If nothing is selected yet, the first move selects the first visible candidate
            // instead of moving.
            if (selectedKeyView == null) {
                selectedCandidate = selectFirstVisibleCandidate();
            } else {
                // FocusFinder searches this view's hierarchy, starting from the selected key.
                View nextFocusedView = FocusFinder.getInstance().findNextFocus(this,
                        selectedKeyView, direction);

                if (nextFocusedView instanceof SoftKeyView) {
                    setSelectedKey((SoftKeyView) nextFocusedView);
                } else {
                    // When no key lies in that direction, up pages back unless this is the first
                    // page, in which case it returns null. Down pages forward and does nothing on
                    // the last page. Left and right keep the current key.
                    switch (direction) {
                        case View.FOCUS_UP:
                            if (isFirstPage()) {
                                // We don't have a view above, so abort
                                 return null;
                            } else {
                                pageUp();
                            }
                            break;
                        case View.FOCUS_DOWN:
                            pageDown();
                            break;
                    }

                }

                // The result is the candidate bound to selectedKeyView after the move.
                KeyData candidateSelectionKeyData = selectedKeyView.getKeyDef().
                        findActionOrDefault(TouchAction.PRESS).getFirstKeyData();
                selectedCandidate = (Candidate) candidateSelectionKeyData.keyValue;
            }
        }
        return selectedCandidate;
    }

    @Override
    public boolean isFirstPage() {
        return currentPageView == null || currentPageView.pageIndex == 0;

    }

    @Override
    public boolean isLastPage() {
        if (currentPageView == null) {
            return true;
        }
        int startIndex = finishIndexList.getStartIndex(currentPageView.pageIndex);
        int candidateCount = candidates.size();
        // The page counts as last when there is no page, when its start is unrecorded (-1), or
        // when it ends exactly at the end of the list. For example, start 24 with 6 placed and 30
        // candidates is the last page.
        if (startIndex == -1 || (startIndex + currentPageView.getCandidateIndex()
                == candidateCount)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean pageDown() {
        boolean pageChanged = false;
        if (!isLastPage()) {
            // currentPageView is non-null here because isLastPage returns true for null.
            // setCurrentItem is called without smooth scrolling.
            setCurrentItem(currentPageView.pageIndex + 1, false);
            pageChanged = true;
        }
        return pageChanged;
    }

    @Override
    public boolean pageUp() {
        boolean pageChanged = false;
        if (!isFirstPage()) {
            setCurrentItem(currentPageView.pageIndex - 1, false);
            pageChanged = true;
        }
        return pageChanged;
    }

    @Override
    public void setPageUpKey(View view) {
        pageUpKey.setView(view);
    }

    @Override
    public void setPageDownKey(View pageDownKey) {
        this.pageDownKey.setView(pageDownKey);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // appendCandidates skips fillFinishIndices while hidden, so becoming shown catches the
        // indexes up.
        if (isShown()) {
            // Fill new finish indexes when become visible.
            fillFinishIndices();
        }
    }

    @Override
    public boolean isReady() {
        return getWidth() > 0 && getHeight() > 0;
    }

    @Override
    public void setOnReadyListener(AppendableCandidatesHolder.OnReadyListener listener) {
        readyListener = listener;
    }

    @Override
    public void setCandidateSelectionKeys(int[] selectionKeys) {
        // The same array builds the key-code map and is also passed to the view factory.
        candidateSelectionKeys = new KeyCodeIndexMap(selectionKeys);
        candidateKeyViews.setOrdinals(selectionKeys);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Fires onReady when the height goes from zero or less to positive with a positive width,
        // the same condition under which isReady turns true.
        if (readyListener != null && oldh <= 0 && h > 0 && w > 0) {
            readyListener.onReady();
        }
    }

    @Override
    public void enableCandidateSelectionKeys(boolean enabled) {
        candidateKeysEnabled = enabled;
        if (currentPageView != null) {
            // The page is highlighted only while selection is active and keys are enabled. Without
            // a current page, only the flag is stored.
            currentPageView.setHighlight(selectionActive && candidateKeysEnabled);
        }
    }
}
