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

    public SubCategoryPageListener(final PageableSubCategorySoftKeyListHolderView holderView, final byte b) {
        this(holderView);
    }

    @Override
    public void onPageSelected(final int currentPage) {
        this.holderView.currentPage = currentPage;
        // The pager position counts across all sub categories. Listeners receive it translated
        // through getPagePosition.
        final long subCategoryIdForPage = PageableSubCategorySoftKeyListHolderView.getSubCategoryIdForPage(this.holderView, currentPage);
        // On a change of sub category, the new id is stored before updatePages runs, and the sub
        // category listener is notified last, with that stored id.
        if (subCategoryIdForPage != PageableSubCategorySoftKeyListHolderView.getCurrentSubCategoryId(this.holderView)) {
            PageableSubCategorySoftKeyListHolderView.setCurrentSubCategoryId(this.holderView, subCategoryIdForPage);
            this.holderView.updatePages();
            if (PageableSubCategorySoftKeyListHolderView.getSubCategoryListener(this.holderView) != null) {
                PageableSubCategorySoftKeyListHolderView.getSubCategoryListener(this.holderView).subCategoryChanged(PageableSubCategorySoftKeyListHolderView.getCurrentSubCategoryId(this.holderView));
            }
        }
        if (this.holderView.pageListener != null) {
            this.holderView.pageListener.currentPageChanged(PageableSubCategorySoftKeyListHolderView.getPagePosition(this.holderView, currentPage));
        }
    }

    @Override
    public void onPageScrolled(final int n, final float n2) {
        if (this.holderView.pageListener != null) {
            // The position is translated the same way as in onPageSelected. The offset is passed
            // unchanged.
            this.holderView.pageListener.pageScrolling(PageableSubCategorySoftKeyListHolderView.getPagePosition(this.holderView, n), n2);
        }
    }
}
