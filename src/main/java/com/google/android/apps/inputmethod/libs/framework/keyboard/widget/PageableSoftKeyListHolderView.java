/*
 * Splits an array of soft key definitions into pages and shows one page of keys at a time in a
 * pager that can move in four directions. The constructor reads a page layout and optional page up
 * and page down keys from XML attributes. refreshPages resets the pager to a single page and gives
 * a PageCountEstimator to a template page built from that layout. bindPage hands each page view a
 * SoftKeyPageFiller that starts at the key index recorded for that page in pageStartIndices.
 * currentPage and pageCount decide isFirstPage and isLastPage, which set the enabled state of the
 * page keys and the count reported to the listener.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import android.content.Context;
import android.support.v4.view.FourDirectionalViewPager;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;

import unnamed.AttributeReader;
import unnamed.InflatingPagerAdapter;
import unnamed.LazyViewResolver;
import unnamed.PageAdapter;
import unnamed.PageChangeListener;
import unnamed.PageCountEstimator;
import unnamed.PagingTouchInterceptor;
import unnamed.SoftKeyPageFiller;

public class PageableSoftKeyListHolderView extends FourDirectionalViewPager implements PageableSoftKeyListHolder
{

    /**
     * Resolves the view named by the page_up_key attribute; setPageUpKey can replace it, and
     * updatePageKeys disables it on the first page.
     */
    private final LazyViewResolver pageUpKeyResolver;

    /**
     * Same as the page up resolver but for page_down_key; updatePageKeys disables it on the last
     * page.
     */
    private final LazyViewResolver pageDownKeyResolver;

    /**
     * Sees every touch event after the pager has handled it; its orientation is copied from the
     * pager once, at construction.
     */
    private final PagingTouchInterceptor touchInterceptor;

    /**
     * Given the page count whenever notifyPageCountChanged runs, including once as soon as it is
     * set.
     */
    public PageableSoftKeyListHolder.OnPageStatusChangedListener onPageStatusChangedListener;

    /**
     * Resource id from the page_layout attribute; the constructor throws when it is 0. Every
     * inflation casts the layout's root to SoftKeyViewsPage.
     */
    public final int pageLayoutId;

    /**
     * Template page, inflated on first use with no parent; used for page capacity and page count
     * estimation.
     */
    public SoftKeyViewsPage softKeyViewsPage;

    protected final PageAdapter pagerAdapter = new InflatingPagerAdapter(this, (byte) 0);

    /**
     * Index of the page in view; refreshPages resets it to 0.
     */
    public int currentPage;

    public SoftKeyDef[] softKeyDefs;

    /** Maps each page index to the index of the first soft key shown on that page. */
    public final SparseIntArray pageStartIndices = new SparseIntArray();

    /**
     * refreshPages sets this to 1; isLastPage is true when currentPage + 1 equals it, so with 3
     * pages only page 2 is last.
     */
    public int pageCount;

    public View primaryView;

    protected OnTouchListener softKeyViewOnTouchListener;

    public final Context context;

    /**
     * From clear_on_detach, default false; when true, detaching drops the key definitions.
     */
    private final boolean clearOnDetach;

    public PageableSoftKeyListHolderView(Context context) {
        this(context, null);
    }

    /**
     * Without attributes, or with a page_layout of 0, this throws IllegalArgumentException before
     * any listener or adapter is set.
     */
    public PageableSoftKeyListHolderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        if (attributeSet == null) {
            throw new IllegalArgumentException("PageableSoftKeyListHolder needs attributes.");
        }
        this.pageLayoutId = attributeSet.getAttributeResourceValue(null, "page_layout", 0);
        if (this.pageLayoutId == 0) {
            throw new IllegalArgumentException("SubView must have a valid layout id.");
        }
        this.clearOnDetach = AttributeReader.readBoolean(context, attributeSet, null, "clear_on_detach", false);
        this.pageUpKeyResolver = new LazyViewResolver(attributeSet, this, null, "page_up_key");
        this.pageDownKeyResolver = new LazyViewResolver(attributeSet, this, null, "page_down_key");
        setAdapter(this.pagerAdapter);
        setOnPageChangeListener(new PageChangeListener(this, (byte) 0));
        this.touchInterceptor = new PagingTouchInterceptor(context);
        this.touchInterceptor.setOrientation(getOrientation());
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The result comes only from the pager; the interceptor's return value is ignored.
        boolean handled = super.onTouchEvent(motionEvent);
        this.touchInterceptor.onTouchEvent(motionEvent);
        return handled;
    }

    /**
     * Reports the current page count at once, so a listener set after the pages were built still
     * learns it.
     */
    @Override
    public void setOnPageStatusChangedListener(PageableSoftKeyListHolder.OnPageStatusChangedListener listener) {
        this.onPageStatusChangedListener = listener;
        notifyPageCountChanged();
    }

    public void notifyPageCountChanged() {
        if (this.onPageStatusChangedListener != null) {
            this.onPageStatusChangedListener.pageCountChanged(this.pageCount);
        }
    }

    @Override
    public boolean isFirstPage() {
        return this.currentPage == 0;
    }

    @Override
    public boolean isLastPage() {
        return this.currentPage + 1 == this.pageCount;
    }

    /**
     * Moves one page forward with no smooth scroll; returns false and does nothing on the last
     * page.
     */
    @Override
    public boolean pageDown() {
        boolean pageChanged = true;
        if (!isLastPage()) {
            setCurrentItem(this.currentPage + 1, false);
            return pageChanged;
        }
        pageChanged = false;
        return pageChanged;
    }

    /**
     * Mirror of pageDown: moves one page back, or returns false on the first page.
     */
    @Override
    public boolean pageUp() {
        boolean pageChanged = true;
        if (!isFirstPage()) {
            setCurrentItem(this.currentPage - 1, false);
            return pageChanged;
        }
        pageChanged = false;
        return pageChanged;
    }

    @Override
    public void setPageDownKey(View view) {
        this.pageDownKeyResolver.setView(view);
    }

    @Override
    public void setPageUpKey(View view) {
        this.pageUpKeyResolver.setView(view);
    }

    @Override
    public void setSoftKeyDefs(SoftKeyDef[] softKeyDefs) {
        // Compares references, so passing the same array again does not rebuild the pages even if
        // its contents changed.
        if (this.softKeyDefs != softKeyDefs) {
            this.softKeyDefs = softKeyDefs;
            refreshPages();
        }
    }

    /**
     * Inflates the template page if needed, so this works before any pages have been built.
     */
    @Override
    public int getMaxItemCountPerPage() {
        if (this.softKeyViewsPage == null) {
            this.softKeyViewsPage = (SoftKeyViewsPage) View.inflate(this.context, this.pageLayoutId, null);
        }
        return this.softKeyViewsPage.getMaxItemCountPerPage();
    }

    public SoftKeyDef[] getSoftKeyDefs() {
        return this.softKeyDefs;
    }

    /**
     * Rebuilds from scratch. It clears the page starts and records page 0 at key 0 only when keys
     * exist. It returns to page 0 with a count of 1, then gives the template page a
     * PageCountEstimator. After that it notifies the adapter and updates the page keys.
     */
    protected void refreshPages() {
        this.pageStartIndices.clear();
        if (getSoftKeyDefs() != null && getSoftKeyDefs().length > 0) {
            this.pageStartIndices.append(0, 0);
        }
        this.currentPage = 0;
        this.pageCount = 1;
        if (this.softKeyViewsPage == null) {
            this.softKeyViewsPage = (SoftKeyViewsPage) View.inflate(this.context, this.pageLayoutId, null);
        }
        this.softKeyViewsPage.setPageCountCallback(new PageCountEstimator(this));
        this.pagerAdapter.notifyDataSetChanged();
        updatePageKeys();
    }

    /**
     * Gives the page the shared touch listener and a filler that starts at the page's recorded key
     * index; SparseIntArray.get returns 0 for an index it does not hold, so such a page starts at
     * the first key.
     */
    public void bindPage(View view, int pageIndex) {
        ((SoftKeyViewsPage) view).setSoftKeyViewOnTouchListener(this.softKeyViewOnTouchListener);
        int startIndex = this.pageStartIndices.get(pageIndex);
        ((SoftKeyViewsPage) view).setSoftKeyDefsCallback(new SoftKeyPageFiller(this, view, startIndex, pageIndex));
    }

    /**
     * Tells the listener and the pager that the page count changed, and updates the page keys.
     */
    public void updatePages() {
        // Runs in a fixed order: listener first, then the adapter, then the page key states.
        notifyPageCountChanged();
        this.pagerAdapter.notifyDataSetChanged();
        updatePageKeys();
    }

    public void updatePageKeys() {
        // Skipped while not VISIBLE, so the keys keep their old enabled state until the next call.
        if (getVisibility() == VISIBLE) {
            View pageUpKey = this.pageUpKeyResolver.getView();
            if (pageUpKey != null) {
                pageUpKey.setEnabled(!isFirstPage());
            }
            View pageDownKey = this.pageDownKeyResolver.getView();
            if (pageDownKey != null) {
                pageDownKey.setEnabled(!isLastPage());
            }
        }
    }

    @Override
    public void setSoftKeyViewOnTouchListener(OnTouchListener onTouchListener) {
        this.softKeyViewOnTouchListener = onTouchListener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // setSoftKeyDefs(null) runs refreshPages, which leaves one page with no start entries.
        if (this.clearOnDetach) {
            setSoftKeyDefs(null);
        }
    }
}
