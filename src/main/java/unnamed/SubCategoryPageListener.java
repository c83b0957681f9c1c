/*
 * Handles page changes for a pager whose pages span several sub categories. A selection stores the
 * pager position and resolves the sub category for that page. A different sub category is stored,
 * the pages are refreshed and the sub-category listener is told. Page-status callbacks receive
 * indices converted to positions within the sub category.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.PageableSubCategorySoftKeyListHolderView;

/**
 * Page change listener of a {@link PageableSubCategorySoftKeyListHolderView} that also reports
 * changes of the current sub category.
 */
public final class SubCategoryPageListener extends SimpleOnPageChangeListener {
    private PageableSubCategorySoftKeyListHolderView holderView;

    private SubCategoryPageListener(final PageableSubCategorySoftKeyListHolderView holderView) {
        super();
        this.holderView = holderView;
    }

    public SubCategoryPageListener(final PageableSubCategorySoftKeyListHolderView holderView, final byte unused) {
        this(holderView);
    }

    @Override
    public void onPageSelected(final int currentPage) {
        this.holderView.currentPage = currentPage;
        final long subCategoryIdForPage = PageableSubCategorySoftKeyListHolderView.updateSubCategoryForPage(this.holderView, currentPage);
        // Only a change of sub category triggers updatePages and the callback; paging within one
        // sub category does neither.
        if (subCategoryIdForPage != PageableSubCategorySoftKeyListHolderView.getSubCategoryStates(this.holderView)) {
            PageableSubCategorySoftKeyListHolderView.setSubCategoryStates(this.holderView, subCategoryIdForPage);
            this.holderView.updatePages();
            if (PageableSubCategorySoftKeyListHolderView.getOnSubCategoryChangedListener(this.holderView) != null) {
                PageableSubCategorySoftKeyListHolderView.getOnSubCategoryChangedListener(this.holderView).subCategoryChanged(PageableSubCategorySoftKeyListHolderView.getSubCategoryStates(this.holderView));
            }
        }
        if (this.holderView.onPageStatusChangedListener != null) {
            // The listener receives the local index, not the pager position stored above.
            this.holderView.onPageStatusChangedListener.currentPageChanged(PageableSubCategorySoftKeyListHolderView.getLocalPageIndex(this.holderView, currentPage));
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset) {
        if (this.holderView.onPageStatusChangedListener != null) {
            // Scroll positions are converted the same way; the offset passes through unchanged.
            this.holderView.onPageStatusChangedListener.pageScrolling(PageableSubCategorySoftKeyListHolderView.getLocalPageIndex(this.holderView, position), positionOffset);
        }
    }
}
