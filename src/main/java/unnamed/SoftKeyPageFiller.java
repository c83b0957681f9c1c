/*
 * Fills one page with soft key definitions, starting at a given index. If keys remain after that
 * page, it records where the next page starts in the holder's pageStartIndices.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.PageableSoftKeyListHolderView;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.SoftKeyViewsPage;

/**
 * Fills a page with soft keys starting at a given index and records where the next page starts.
 */
public final class SoftKeyPageFiller implements Runnable {
    private PageableSoftKeyListHolderView holderView;
    private int firstKeyIndex;
    private int pageIndex;
    private View view;

    public SoftKeyPageFiller(final PageableSoftKeyListHolderView holderView, final View view, final int firstKeyIndex, final int pageIndex) {
        super();
        this.holderView = holderView;
        this.view = view;
        this.firstKeyIndex = firstKeyIndex;
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        // The returned count is the number of definitions placed on this page.
        int softKeyCount = ((SoftKeyViewsPage)this.view).setSoftKeyDefs(this.holderView.getSoftKeyDefs(), this.firstKeyIndex);
        // With 30 definitions, a first index of 20 and 8 keys placed, 28 < 30, so page pageIndex+1
        // starts at 28. With 10 keys placed, nothing is recorded.
        if (this.holderView.getSoftKeyDefs().length > this.firstKeyIndex + softKeyCount) {
            this.holderView.pageStartIndices.append(this.pageIndex + 1, softKeyCount + this.firstKeyIndex);
        }
    }
}
