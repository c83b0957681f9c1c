package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

/**
 * Soft key list holder whose items are split across pages, with page status notifications.
 */
public interface PageableSoftKeyListHolder extends Pageable, SoftKeyListHolder {
    /**
     * Sets a listener that will be called to notify the page status has changed.
     *
     * @param listener listener to be called
     */
    public void setOnPageStatusChangedListener(
            PageableSoftKeyListHolder$OnPageStatusChangedListener listener);

    /**
     * Returns the max allowed number of items in a page.
     */
    public int getMaxItemCountPerPage();
}
