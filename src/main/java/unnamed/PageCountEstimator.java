package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.PageableSoftKeyListHolderView;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.SoftKeyViewsPage;

/**
 * Estimates the number of pages needed for the soft keys of a
 * {@link PageableSoftKeyListHolderView} and refreshes its pages once the count is known.
 */
public final class PageCountEstimator implements Runnable {
    private PageableSoftKeyListHolderView holderView;
    private SoftKeyViewsPage page;
    private SoftKeyDef[] softKeyDefs;

    public PageCountEstimator(final PageableSoftKeyListHolderView holderView) {
        super();
        this.holderView = holderView;
        // Captures the holder's cached page and key definitions now, so run() uses these
        // references even if the holder's fields are reassigned before it runs.
        this.page = holderView.softKeyViewsPage;
        this.softKeyDefs = holderView.softKeyDefs;
    }

    @Override
    public void run() {
        this.holderView.pageCount = this.page.estimatePageCount(this.softKeyDefs);
        // A negative estimate is still stored in pageCount, but pages are refreshed only for a
        // count of 0 or more.
        if (this.holderView.pageCount >= 0) {
            this.holderView.updatePages();
        }
    }
}
