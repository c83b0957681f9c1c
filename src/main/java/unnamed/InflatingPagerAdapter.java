/*
 * Hands the pager one soft key page per position, up to the holder's pageCount. Each page is
 * inserted into the container and then bound by the holder to its position. When a page becomes
 * primary, it is recorded on the holder and the holder's page keys are refreshed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.PageableSoftKeyListHolderView;

/**
 * {@link PageAdapter} that inflates the soft key pages of a
 * {@link PageableSoftKeyListHolderView}, reusing its cached page when there is one.
 */
public final class InflatingPagerAdapter extends PageAdapter {
    private PageableSoftKeyListHolderView holderView;

    private InflatingPagerAdapter(PageableSoftKeyListHolderView holderView) {
        super();
        this.holderView = holderView;
    }

    public InflatingPagerAdapter(final PageableSoftKeyListHolderView holderView, final byte b) {
        this(holderView);
    }

    @Override
    public int getCount() {
        return this.holderView.pageCount;
    }

    @Override
    public Object instantiateItem(final ViewGroup viewGroup, final int n) {
        View cachedPage;
        // The cached page is handed out at most once. The first call takes it and nulls the field,
        // and later calls inflate pageLayoutId.
        if (this.holderView.softKeyViewsPage == null) {
            cachedPage = View.inflate(this.holderView.context, this.holderView.pageLayoutId, (ViewGroup)null);
        }
        else {
            cachedPage = (View)this.holderView.softKeyViewsPage;
            this.holderView.softKeyViewsPage = null;
        }
        viewGroup.addView(cachedPage, 0);
        // Binding runs after the page is added to the container.
        this.holderView.bindPage(cachedPage, n);
        return cachedPage;
    }

    @Override
    public void destroyItem(final ViewGroup viewGroup, final Object o) {
        // Destroyed pages are only removed; they are not put back into the holder's cache.
        viewGroup.removeView((View)o);
    }

    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        return view == (View)o;
    }

    @Override
    public void setPrimaryItem(final int n, final Object o) {
        this.holderView.primaryView = (View)o;
        this.holderView.updatePageKeys();
    }

    @Override
    public int getItemPosition() {
        // Returns -2 for every object.
        return -2;
    }
}
