/*
 * Keeps a sub-category key view in step with the sub-category bits of the keyboard states, masked
 * by 0x7f000000. Key code -10041 carries a state string. It is parsed into flags and pushed to the
 * view. The view reports changes back through subCategoryChanged, which rewrites those bits
 * through changeState. Paging, indicator updates and spoken announcements work as in a plain
 * pageable keyboard. The announced label and the title come from the active category's title, not
 * from a page number.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.PageableSoftKeyListHolder.OnPageStatusChangedListener;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.PageableSubCategorySoftKeyListHolderView;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.SliderPagingIndicatorView;

import unnamed.KeyboardStateFlags;
import unnamed.KeyboardStateHelper;
import unnamed.KeyboardSection;

/**
 * A {@link PageableKeyboard} that supports sub-categories.
 */
public class PageableNonPrimeSubCategoryKeyboard extends PageableKeyboard
    implements OnPageStatusChangedListener,
    PageableSubCategorySoftKeyListHolderView.OnSubCategoryChangedListener {

  private PageableSubCategorySoftKeyListHolderView subCategoryHolder;
  private SliderPagingIndicatorView pagingIndicator;

  private String lastPageLabel;

  /**
   * Starts at 0, so a first report of sub-category 0 counts as no change.
   */
  private long currentSubCategory;

  @Override
  public void onActivate(EditorInfo info) {
    super.onActivate(info);
    // subCategoryHolder is used without a null check here, so the body view must be set before
    // activation.
    subCategoryHolder
        .selectSubCategory(getStates() & 0x7f000000L);
  }

  @Override
  protected void onKeyboardViewSet(KeyboardSection level, View keyboardView) {
    super.onKeyboardViewSet(level, keyboardView);
    if (level == KeyboardSection.BODY) {
      // Assume every layout has this view.
      subCategoryHolder = (PageableSubCategorySoftKeyListHolderView) keyboardView
          .findViewWithTag("default_pageable");
      // The view is cast and used unconditionally, so the tagged view is required.
      subCategoryHolder.setOnSubCategoryChangedListener(this);

      pagingIndicator = (SliderPagingIndicatorView) keyboardView
          .findViewWithTag("page_indicator");

      // The indicator is optional. Page callbacks use it unchecked, so they are only registered
      // when it exists.
      if (pagingIndicator != null) {
        subCategoryHolder.setOnPageStatusChangedListener(this);
      }
    }
  }

  @Override
  protected void onKeyboardViewRemoved(KeyboardSection level) {
    super.onKeyboardViewRemoved(level);
    if (level == KeyboardSection.BODY) {
      subCategoryHolder = null;
    }
  }

  @Override
  public boolean consumeKeyData(KeyData keyData) {
    boolean handled = super.consumeKeyData(keyData);
    // This runs whatever the superclass returned, and forces true when it selects a sub-category.
    // With no holder, only the superclass result is returned.
    if (keyData.keyCode == -10041
        && subCategoryHolder != null) {
      long subCategory = KeyboardStateFlags
          .parseStates((String) keyData.keyValue);
      subCategoryHolder.selectSubCategory(subCategory);
      handled = true;
    }
    return handled;
  }

  @Override
  protected boolean handlePageUp(KeyData keyData) {
    boolean handled = super.handlePageUp(keyData);
    if (!handled) {
      if (subCategoryHolder != null) {
        subCategoryHolder.pageUp();
        handled = true;
      }
    }
    return handled;
  }

  @Override
  protected boolean handlePageDown(KeyData keyData) {
    boolean handled = super.handlePageDown(keyData);
    if (!handled) {
      if (subCategoryHolder != null) {
        subCategoryHolder.pageDown();
        handled = true;
      }
    }
    return handled;
  }

  @Override
  public boolean returnToPrime(KeyData keyData) {
    // No key code is checked: any non-null key returns to prime unless the keyboard is locked.
    return keyData != null && !KeyboardStateHelper.isKeyboardLocked(this);
  }

  @Override
  public void currentPageChanged(int page) {
    pagingIndicator.setPageOffset(page, 0);
    if (stateStore.hasServicesEnabled()) {
      // The label depends on the current states, not on page. Paging inside one category repeats
      // the same title, so nothing is announced.
      String label = getPersistentStateKey();
      if (!label.equals(lastPageLabel)) {
        lastPageLabel = label;
        stateStore.announce(getPersistentStateKey());
      }
    }
  }

  @Override
  public void pageCountChanged(int pageCount) {
    pagingIndicator.setTotalPages(pageCount);
  }

  @Override
  public void pageScrolling(int page, float offset) {
    pagingIndicator.setPageOffset(page, offset);
  }

  @Override
  public void subCategoryChanged(long subCategory) {
    // Ignored while inactive or when the value is unchanged.
    if (isActivated()
        && currentSubCategory != subCategory) {
      currentSubCategory = subCategory;
      // 2130706432 equals 0x7f000000. Clearing all sub-category bits first stops the previous
      // sub-category's bit from staying set next to the new one.
      changeState(2130706432L, false);
      changeState(subCategory, true);
    }
  }

  @Override
  protected String getKeyboardTitle() {
    // Storing the title here stops the first currentPageChanged in the same category from
    // announcing it again.
    lastPageLabel = getPersistentStateKey();
    return String.format("%s. %s", super.getKeyboardTitle(), lastPageLabel);
  }

  /**
   * Gets the name of the active sub-category.
   *
   * @return The sub-category name, or an empty string if there is no holder view.
   */
  private String getPersistentStateKey() {
    return subCategoryHolder != null ? subCategoryHolder
        .getCategoryTitle(getStates() & 0x7f000000L)
        : "";
  }
}
