package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import android.view.View;

/**
 * Pageable is an object which can be divided into logical items, and then have those
 * items shown on card pages.
 */
public interface Pageable {
    /**
     * XML attribute names, read without a namespace, that reference the page up and page down key
     * views.
     */
    public static final String XML_ATTR_PAGE_UP_KEY = "page_up_key";
    public static final String XML_ATTR_PAGE_DOWN_KEY = "page_down_key";

    /**
     * Moves to the previous page
     * @return true if page changed.
     */
    public boolean pageUp();

    /**
     * Moves to the next page.
     * @return true if page changed.
     */
    public boolean pageDown();

    /**
     * Determines if the current page is the first page.
     * @return true if the current page is the first page.
     */
    public boolean isFirstPage();

    /**
     * Determines if the current page is the last page.
     *
     * @return true if the current page is the last page.
     */
    public boolean isLastPage();

    /**
     * PageableCandidatesHolderView enables these keys only while paging in their direction is
     * possible.
     */
    public void setPageUpKey(View pageUpKey);

    public void setPageDownKey(View pageDownKey);
}
