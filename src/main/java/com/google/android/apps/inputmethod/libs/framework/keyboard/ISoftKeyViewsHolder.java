package com.google.android.apps.inputmethod.libs.framework.keyboard;

import android.view.View;

/**
 * The callback interface for the holder view of SoftKeyView.
 */
public interface ISoftKeyViewsHolder {

  /**
   * Directly sets motion event handler to all SoftKeyView belonging to it.
   * The implementation needs to care the timing of setting it and the lifecycle of the requested
   * listener, especially in the environment which has a lot of things changing dynamically.
   * 
   * @param listener The listener used to handle motion events.
   */
  void setSoftKeyViewOnTouchListener(View.OnTouchListener listener);
  
}
