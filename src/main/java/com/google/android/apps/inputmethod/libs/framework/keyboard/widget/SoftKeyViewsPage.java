package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;

/**
 * One page of a pageable soft key list: it shows as many keys as fit, from a given offset, and
 * tells how the whole list splits into pages.
 */
public interface SoftKeyViewsPage {
  int getMaxItemCountPerPage();

  void setSoftKeyViewOnTouchListener(View.OnTouchListener listener);

  /**
   * Shows the keys from {@code offset} on.
   *
   * @return the number of keys placed on this page
   */
  int setSoftKeyDefs(SoftKeyDef[] softKeyDefs, int offset);

  int estimatePageCount(SoftKeyDef[] softKeyDefs);

  int estimateSoftKeyConsumedInPage(SoftKeyDef[] softKeyDefs, int offset);

  /** Sets what runs when the page count may have changed. */
  void setPageCountCallback(Runnable listener);

  /** Sets what runs when the keys shown on this page may have changed. */
  void setSoftKeyDefsCallback(Runnable listener);
}
