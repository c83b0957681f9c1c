/*
 * Binds the tagged pageable key list and optional slider indicator from the body view, and moves
 * through pages of keys. Page-up and page-down go to the list only when the superclass leaves them
 * unhandled. The list's page callbacks drive the indicator. When services are enabled, the
 * callbacks also announce a label that carries the 1-based page number. The last announced label
 * is remembered, and the keyboard title resets it, so a repeated label is not spoken twice.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard;

import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.PageableSoftKeyListHolder;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.PageableSoftKeyListHolder.OnPageStatusChangedListener;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.SliderPagingIndicatorView;

import unnamed.KeyboardStateHelper;
import unnamed.KeyboardSection;

/**
 * Pageable keyboard that returns to the prime keyboard on key code -10027.
 */
public class PageableNonPrimeKeyboard extends PageableKeyboard implements
    PageableSoftKeyListHolder.OnPageStatusChangedListener {

  PageableSoftKeyListHolder pageableHolder;
  private SliderPagingIndicatorView pagingIndicator;

  private String lastPageLabel;

  @Override
  protected void onKeyboardViewSet(KeyboardSection level, View keyboardView) {
    super.onKeyboardViewSet(level, keyboardView);
    if (level == KeyboardSection.BODY) {
      // Assume every layout has this view.
      pageableHolder = (PageableSoftKeyListHolder) keyboardView
          .findViewWithTag("default_pageable");

      pagingIndicator = (SliderPagingIndicatorView) keyboardView
          .findViewWithTag("page_indicator");

      // Page callbacks use pagingIndicator without a check, so the listener is registered only
      // when the indicator exists.
      if (pagingIndicator != null) {
        pageableHolder.setOnPageStatusChangedListener(this);
      }
    }
  }

  @Override
  protected void onKeyboardViewRemoved(KeyboardSection level) {
    super.onKeyboardViewRemoved(level);
    if (level == KeyboardSection.BODY) {
      // With the holder cleared, the paging overrides return false and leave the key unhandled.
      pageableHolder = null;
    }
  }

  @Override
  protected boolean handlePageUp(KeyData keyData) {
    // The superclass gets the first chance. The list pages only when the superclass declines and a
    // body view is bound.
    boolean handled = super.handlePageUp(keyData);
    if (!handled) {
      if (pageableHolder != null) {
        pageableHolder.pageUp();
        handled = true;
      }
    }
    return handled;
  }

  @Override
  protected boolean handlePageDown(KeyData keyData) {
    boolean handled = super.handlePageDown(keyData);
    if (!handled) {
      if (pageableHolder != null) {
        pageableHolder.pageDown();
        handled = true;
      }
    }
    return handled;
  }

  @Override
  public boolean returnToPrime(KeyData keyData) {
    return keyData != null && !KeyboardStateHelper.isKeyboardLocked(this)
        && keyData.keyCode == -10027;
  }

  @Override
  public void currentPageChanged(int page) {
    pagingIndicator.setPageOffset(page, 0);
    if (stateStore.hasServicesEnabled()) {
      String label = getPageLabel(page);
      // Repeated labels are skipped. For example, after getKeyboardTitle stores page 0's label, a
      // later currentPageChanged(0) announces nothing.
      if (!label.equals(lastPageLabel)) {
        lastPageLabel = label;
        stateStore.announce(label);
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
  protected String getKeyboardTitle() {
    lastPageLabel = getPageLabel(0);
    return String.format("%s. %s", super.getKeyboardTitle(), lastPageLabel);
  }

  private String getPageLabel(int page) {
    String message = "";
    // Page 0 is formatted as "1". Any exception from the lookup leaves the empty string.
    try {
      message = context
          .getString(2131230943, Integer.toString(page + 1));
    } catch (Exception e) {
    }
    return message;
  }
}
