/*
 * Extends the paged key list by splitting the keys into sub categories, each taking its own run of
 * pages placed one after another in the pager. groupSoftKeyDefsBySubCategory splits the key array
 * at header keys. refreshPages then estimates each group's page count and each page's start offset
 * within its group. bindPage finds the group for a global page index and passes that group's keys
 * with the stored offset. categoryPageCounts and currentCategoryIndex convert global page numbers
 * to positions inside a category. The page count sent to the listener is the current category's,
 * not the total.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;

import java.util.ArrayList;

import unnamed.KeyboardStateFlags;
import unnamed.SubCategoryPageListener;
import unnamed.TouchAction;

public class PageableSubCategorySoftKeyListHolderView extends PageableSoftKeyListHolderView {

    /**
     * Key groups in array order, one per header key; keys before the first header belong to no
     * group and are dropped.
     */
    private final ArrayList<ArrayList<SoftKeyDef>> categories = new ArrayList<>();

    /**
     * Parallel to categories: the states parsed from each header key.
     */
    private final ArrayList<Long> subCategoryStates = new ArrayList<>();

    /**
     * Parallel to categories: each header's label, used by getCategoryTitle.
     */
    private final ArrayList<CharSequence> subCategoryLabels = new ArrayList<>();

    /**
     * Pages per category in the same order; summing the earlier entries gives a category's first
     * global page.
     */
    private final ArrayList<Integer> categoryPageCounts = new ArrayList<>();

    /**
     * States of the current sub category; while 0, notifyPageCountChanged leaves
     * currentCategoryIndex unchanged.
     */
    private long currentSubCategoryStates;

    private int currentCategoryIndex;

    private PageableSubCategorySoftKeyListHolderView.OnSubCategoryChangedListener onSubCategoryChangedListener;

    public PageableSubCategorySoftKeyListHolderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Replaces the page change listener set by the superclass constructor.
        setOnPageChangeListener(new SubCategoryPageListener(this, (byte) 0));
    }

    @Override
    public void notifyPageCountChanged() {
        // Nothing is reported until refreshPages has filled categoryPageCounts.
        if (this.onPageStatusChangedListener != null && this.categoryPageCounts != null && this.categoryPageCounts.size() > 0) {
            if (this.currentSubCategoryStates != 0) {
                // States not in the list give indexOf -1, which Math.max turns into category 0.
                this.currentCategoryIndex = Math.max(0, this.subCategoryStates.indexOf(Long.valueOf(this.currentSubCategoryStates)));
            }
            this.onPageStatusChangedListener.pageCountChanged(this.categoryPageCounts.get(this.currentCategoryIndex).intValue());
        }
    }

    /**
     * The new listener gets the current states at once, or 0 if none have been set.
     */
    public void setOnSubCategoryChangedListener(PageableSubCategorySoftKeyListHolderView.OnSubCategoryChangedListener listener) {
        this.onSubCategoryChangedListener = listener;
        if (this.onSubCategoryChangedListener != null) {
            this.onSubCategoryChangedListener.subCategoryChanged(this.currentSubCategoryStates);
        }
    }

    /**
     * Jumps to the first page of the category with these states; with page counts [2, 3, 1] and
     * the third category's states, it goes to page 5. Unknown or already current states do
     * nothing, and this method does not store the states itself.
     */
    public void selectSubCategory(long states) {
        if (this.currentSubCategoryStates != states) {
            int categoryIndex = this.subCategoryStates.indexOf(Long.valueOf(states));
            if (categoryIndex != -1) {
                int firstPage = 0;
                for (int i = 0; i < categoryIndex; i++) {
                    firstPage += this.categoryPageCounts.get(i).intValue();
                }
                setCurrentItem(firstPage, false);
            }
        }
    }

    /**
     * Regroups the keys. Then, for each category, a freshly inflated template page gives the page
     * count and how many keys each page takes. Each page's start offset within its category is
     * stored under its global page index. pageCount ends as the sum of the category counts, and
     * currentPage is not reset here.
     */
    @Override
    protected void refreshPages() {
        groupSoftKeyDefsBySubCategory();
        this.categoryPageCounts.clear();
        if (getSoftKeyDefs() != null && this.categories.size() > 0) {
            if (this.currentPage == 0) {
                this.pageStartIndices.append(this.currentPage, 0);
            }
        }
        this.currentCategoryIndex = 0;
        this.categoryPageCounts.clear();
        this.softKeyViewsPage = (SoftKeyViewsPage) View.inflate(this.context, this.pageLayoutId, null);
        this.pageCount = 0;
        int i = 0;
        while (i < this.categories.size()) {
            ArrayList<SoftKeyDef> category = this.categories.get(i);
            SoftKeyDef[] categoryDefs = new SoftKeyDef[category.size()];
            int categoryPageCount = this.softKeyViewsPage.estimatePageCount(category.toArray(categoryDefs));
            // A category whose estimate is 0 still gets one page, starting at offset 0.
            if (categoryPageCount == 0) {
                categoryPageCount = 1;
                this.pageStartIndices.append(this.pageCount, 0);
            } else {
                int page = this.pageCount;
                int offset = 0;
                // Example: 10 keys, 4 per page, category starting at global page 3: offsets 0, 4
                // and 8 are stored for pages 3, 4 and 5.
                while (offset < categoryDefs.length) {
                    int consumed = this.softKeyViewsPage.estimateSoftKeyConsumedInPage(categoryDefs, offset);
                    this.pageStartIndices.append(page, offset);
                    offset += consumed;
                    page++;
                }
            }
            // The category's count and pageCount come from estimatePageCount, not from the number
            // of pages the loop above stored.
            this.categoryPageCounts.add(Integer.valueOf(categoryPageCount));
            this.pageCount = categoryPageCount + this.pageCount;
            i++;
        }
        notifyPageCountChanged();
        this.pagerAdapter.notifyDataSetChanged();
        updatePageKeys();
    }

    /**
     * Subtracts the pages of earlier categories; with counts [2, 3] and current category 1, global
     * page 4 becomes local page 2.
     */
    private int localIndex(int globalIndex) {
        int pagesBefore = 0;
        for (int i = 0; i < this.currentCategoryIndex; i++) {
            pagesBefore += this.categoryPageCounts.get(i).intValue();
        }
        return globalIndex - pagesBefore;
    }

    /**
     * Static access to the private localIndex.
     */
    public static int getLocalPageIndex(PageableSubCategorySoftKeyListHolderView view, int globalIndex) {
        return view.localIndex(globalIndex);
    }

    public static long getSubCategoryStates(PageableSubCategorySoftKeyListHolderView view) {
        return view.currentSubCategoryStates;
    }

    /** Makes the category containing the given page current and returns its states. */
    public static long updateSubCategoryForPage(PageableSubCategorySoftKeyListHolderView view, int page) {
        // Walks the running page totals; a page beyond every category returns the first category's
        // states without changing currentCategoryIndex.
        int firstPage = 0;
        for (int i = 0; i < view.categoryPageCounts.size(); i++) {
            int categoryPages = view.categoryPageCounts.get(i).intValue();
            if (page >= firstPage && page < firstPage + categoryPages) {
                view.currentCategoryIndex = i;
                return view.subCategoryStates.get(i).longValue();
            }
            firstPage += categoryPages;
        }
        return view.subCategoryStates.get(0).longValue();
    }

    /**
     * Stores the states and returns the same value.
     */
    public static long setSubCategoryStates(PageableSubCategorySoftKeyListHolderView view, long states) {
        view.currentSubCategoryStates = states;
        return states;
    }

    public static PageableSubCategorySoftKeyListHolderView.OnSubCategoryChangedListener getOnSubCategoryChangedListener(PageableSubCategorySoftKeyListHolderView view) {
        return view.onSubCategoryChangedListener;
    }

    /**
     * All three parallel lists are cleared together so their indexes stay aligned.
     */
    protected void groupSoftKeyDefsBySubCategory() {
        this.categories.clear();
        this.subCategoryStates.clear();
        this.subCategoryLabels.clear();
        SoftKeyDef[] allDefs = getSoftKeyDefs();
        if (allDefs == null) {
            return;
        }
        ArrayList<SoftKeyDef> category = null;
        for (int i = 0; i < getSoftKeyDefs().length; i++) {
            SoftKeyDef softKeyDef = allDefs[i];
            // A sub-category header key starts a new group of soft keys.
            if (softKeyDef.keyId == 2131624492) {
                category = new ArrayList<>();
                this.categories.add(category);
                // The header's PRESS action, or its default, supplies the first key data value,
                // which is cast to String and parsed into state flags.
                String states = (String) softKeyDef.findActionOrDefault(TouchAction.PRESS).getFirstKeyData().keyValue;
                this.subCategoryStates.add(Long.valueOf(KeyboardStateFlags.parseStates(states)));
                this.subCategoryLabels.add(softKeyDef.label);
            } else if (category != null) {
                // category stays null until the first header, so keys before it are skipped.
                category.add(softKeyDef);
            }
        }
    }

    @Override
    public void bindPage(View view, int pageIndex) {
        ((SoftKeyViewsPage) view).setSoftKeyViewOnTouchListener(this.softKeyViewOnTouchListener);
        // Finds the category that holds the page by walking the running totals, falling back to
        // the first category. The page gets that whole category plus its start offset.
        int startIndex = this.pageStartIndices.get(pageIndex);
        int firstPage = 0;
        int categoryIndex = 0;
        ArrayList<SoftKeyDef> category = this.categories.get(0);
        while (true) {
            if (categoryIndex >= this.categoryPageCounts.size()) {
                break;
            }
            int categoryPages = this.categoryPageCounts.get(categoryIndex).intValue();
            if (pageIndex >= firstPage && pageIndex < categoryPages + firstPage) {
                category = this.categories.get(categoryIndex);
                break;
            }
            firstPage += categoryPages;
            categoryIndex++;
        }
        SoftKeyDef[] categoryDefs = new SoftKeyDef[category.size()];
        ((SoftKeyViewsPage) view).setSoftKeyDefs(category.toArray(categoryDefs), startIndex);
    }

    public String getCategoryTitle(long states) {
        // The page number is the one-based page within the category, but only for the current
        // states; other categories show page 1.
        int pageInCategory = states == this.currentSubCategoryStates ? localIndex(this.currentPage) : 0;
        int pageNumber = pageInCategory + 1;
        String pageText = "";
        try {
            // If the lookup or formatting throws, pageText stays empty and the title has only the
            // label.
            pageText = this.context.getString(2131230943, Integer.toString(pageNumber));
        } catch (Exception e) {
            // The title is built without the page text.
        }
        Object[] formatArgs = new Object[2];
        int categoryIndex = this.subCategoryStates.indexOf(Long.valueOf(states));
        // Unknown states give an empty label; the result reads as label, period, space, page text.
        formatArgs[0] = (categoryIndex < 0 || categoryIndex >= this.subCategoryLabels.size()) ? "" : this.subCategoryLabels.get(categoryIndex);
        formatArgs[1] = pageText;
        return String.format("%s. %s", formatArgs);
    }

    /**
     * Told when the pager moves into another sub category, with that category's states.
     */
    public interface OnSubCategoryChangedListener {
        void subCategoryChanged(long subCategoryStates);
    }
}
