/*
 * Keeps a PageableSoftKeyListHolderView's currentPage in step with the pager. Selection and scroll
 * events are relayed to the holder's onPageStatusChangedListener when one is set.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.PageableSoftKeyListHolderView;

/**
 * Forwards page changes of a {@link PageableSoftKeyListHolderView} to its page listener.
 */
public final class PageChangeListener extends SimpleOnPageChangeListener {
    private PageableSoftKeyListHolderView holderView;

    private PageChangeListener(PageableSoftKeyListHolderView view) {
        super();
        holderView = view;
    }

    public PageChangeListener(final PageableSoftKeyListHolderView holderView, final byte b) {
        this(holderView);
    }

    @Override
    public void onPageSelected(final int currentPage) {
        // The page is stored even when no listener is set, and the listener receives the value
        // read back from the holder.
        this.holderView.currentPage = currentPage;
        if (this.holderView.onPageStatusChangedListener != null) {
            this.holderView.onPageStatusChangedListener.currentPageChanged(this.holderView.currentPage);
        }
    }

    @Override
    public void onPageScrolled(final int position, final float offset) {
        // Position and offset are passed through unchanged.
        if (this.holderView.onPageStatusChangedListener != null) {
            this.holderView.onPageStatusChangedListener.pageScrolling(position, offset);
        }
    }
}
