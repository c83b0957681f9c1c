/*
 * Lays soft keys out one under another in a LinearLayout that the ScrollView wraps, making one
 * SoftKeyView per definition. The touch listener and the key height are kept in fields so that
 * keys made by later setSoftKeyDefs calls get them. Their setters also update the keys already
 * shown, so these calls may come in any order.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;
import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyView;

/**
 * A vertical scrolling list of soft keys, one {@link SoftKeyView} per definition, for lists
 * longer than the space a keyboard gives them (such as reading candidates).
 */
public class ScrollableSoftKeyListHolderView extends ScrollView implements SoftKeyListHolder {
  private final LinearLayout keyList;
  private View.OnTouchListener softKeyViewOnTouchListener;
  /** Height of each key; 0 leaves the keys their own height. */
  private int childViewHeight;

  public ScrollableSoftKeyListHolderView(Context context) {
    this(context, null);
  }

  public ScrollableSoftKeyListHolderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    keyList = new LinearLayout(context);
    keyList.setOrientation(LinearLayout.VERTICAL);
    // A ScrollView takes one direct child, so the keys go in keyList; its wrap-content height lets
    // it grow past the view and scroll.
    addView(keyList, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  @Override
  public void setSoftKeyDefs(SoftKeyDef[] softKeyDefs) {
    // Old keys are removed first, so null or an empty array leaves the list empty.
    keyList.removeAllViews();
    if (softKeyDefs == null) {
      return;
    }
    for (SoftKeyDef softKeyDef : softKeyDefs) {
      SoftKeyView keyView = new SoftKeyView(getContext());
      keyView.setKeyDef(softKeyDef);
      keyView.setOnTouchListener(softKeyViewOnTouchListener);
      // A height of 0 or less gives WRAP_CONTENT; a height of 48 gives each key 48 pixels.
      keyList.addView(keyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          childViewHeight > 0 ? childViewHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
    }
  }

  @Override
  public void setSoftKeyViewOnTouchListener(View.OnTouchListener listener) {
    softKeyViewOnTouchListener = listener;
    for (int i = 0; i < keyList.getChildCount(); i++) {
      keyList.getChildAt(i).setOnTouchListener(listener);
    }
  }

  public int getChildViewHeight() {
    return childViewHeight;
  }

  public void setChildViewHeight(int height) {
    childViewHeight = height;
    for (int i = 0; i < keyList.getChildCount(); i++) {
      View child = keyList.getChildAt(i);
      // Changing the params in place does not lay the key out again by itself, hence
      // requestLayout; a height of 0 gives each key back its own height.
      child.getLayoutParams().height =
          height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
      child.requestLayout();
    }
  }

  @Override
  public void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
  }
}
