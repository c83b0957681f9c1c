package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

/**
 * A soft key list shown page by page.
 */
public interface PageableSoftKeyListHolder extends SoftKeyListHolder, Pageable {
  void setOnPageStatusChangedListener(OnPageStatusChangedListener listener);

  int getMaxItemCountPerPage();

  /**
   * Receives page changes, scroll progress and page count changes from a pageable list holder.
   */
  public interface OnPageStatusChangedListener {
          /**
           * Indicates that the current page has been changed.
           *
           * @param page the new page the view has switched to.
           */
          public void currentPageChanged(int page);

          /**
           * Invoked when the current page is scrolled.
           * @param position Position index of the first page currently being displayed.
           * @param offset Value indicating the offset from the page at position.
           */
          public void pageScrolling(int position, float offset);

          /**
           * Indicates that the total page count has been changed.
           * @param count indicate the new page count.
           */
          public void pageCountChanged(int count);
      }
}
