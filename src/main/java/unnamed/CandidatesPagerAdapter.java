/*
 * Supplies pages of candidate views to a pager from the state of a PageableCandidatesHolderView,
 * reading and writing that holder's fields through its static accessors. The page count is the
 * size of the holder's finish index list. Each page comes from the holder's row pool and is sized
 * to the holder's layout width; once that width is positive, the page is also filled with
 * candidates and laid out. The adapter keeps the highest-indexed live page as the holder's
 * measuring page, and it moves the key selection when a page becomes the primary item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.CandidatesPageView;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.PageableCandidatesHolderView;

public final class CandidatesPagerAdapter extends PageAdapter {
    private PageableCandidatesHolderView holderView;

    private CandidatesPagerAdapter(final PageableCandidatesHolderView view) {
        super();
        holderView = view;
    }

    /**
     * The byte argument is not read; this constructor only forwards to the private one.
     */
    public CandidatesPagerAdapter(final PageableCandidatesHolderView view, final byte b) {
        this(view);
    }

    @Override
    public int getCount() {
        return PageableCandidatesHolderView.getFinishIndexList(this.holderView).size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int n) {
        final CandidatesPageView pageView = this.holderView.candidateRowPool.createPage(n);
        // Keeps the measuring page at the live page with the largest pageIndex. For example, with
        // pages 0 and 1 created, page 1 stays the measuring page even if page 0 is created again
        // later.
        if (PageableCandidatesHolderView.getMeasuringPageView(this.holderView) == null || PageableCandidatesHolderView.getMeasuringPageView(this.holderView).pageIndex < pageView.pageIndex) {
            PageableCandidatesHolderView.setMeasuringPageView(this.holderView, pageView);
        }
        pageView.setViewWidth(PageableCandidatesHolderView.getLayoutWidth(this.holderView));
        // Index 0 inserts the page first in the container's child order.
        container.addView((View)pageView, 0);
        // With no layout width yet, the page is added empty, because filling and layout depend on
        // that width.
        if (PageableCandidatesHolderView.getLayoutWidth(this.holderView) > 0) {
            pageView.fillCandidates(PageableCandidatesHolderView.getCandidates(this.holderView), this.holderView.getCandidateIndex(pageView));
            PageableCandidatesHolderView.layoutPageView(this.holderView, pageView);
        }
        return pageView;
    }

    @Override
    public void destroyItem(final ViewGroup viewGroup, final Object o) {
        viewGroup.removeView((View)o);
        ((CandidatesPageView)o).resetPage();
        // Drops the measuring page when that page is destroyed, so instantiateItem never compares
        // against a removed view.
        if (o == PageableCandidatesHolderView.getMeasuringPageView(this.holderView)) {
            PageableCandidatesHolderView.setMeasuringPageView(this.holderView, (CandidatesPageView)null);
        }
    }

    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        return view == (View)o;
    }

    @Override
    public void setPrimaryItem(final int n, final Object o) {
        final CandidatesPageView candidatesPageView = (CandidatesPageView)o;
        if (candidatesPageView != PageableCandidatesHolderView.getCurrentPageView(this.holderView)) {
            PageableCandidatesHolderView.setCurrentPageView(this.holderView, candidatesPageView);
            // Selection moves to the first key of the new page only while selection is active;
            // otherwise null is passed.
            PageableCandidatesHolderView.selectKeyView(this.holderView, PageableCandidatesHolderView.isSelectionActive(this.holderView) ? PageableCandidatesHolderView.getCurrentPageView(this.holderView).getFirstKeyView() : null);
        }
        // Runs for every call, even when the primary page did not change.
        PageableCandidatesHolderView.updatePageKeys(this.holderView);
    }

    @Override
    public int getItemPosition() {
        // Returns -2 when the finish index list is empty and -1 otherwise.
        return (PageableCandidatesHolderView.getFinishIndexList(this.holderView).size() == 0) ? -2 : -1;
    }
}
