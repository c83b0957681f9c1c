package com.google.android.apps.inputmethod.libs.framework.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.ClearChildRunnable;

/**
 * Convenience class for views that display only one child at a time.
 */
public class SingleViewHolder extends FrameLayout {
  private View childView;
  private Runnable clearChildRunnable = new ClearChildRunnable(this);

  public SingleViewHolder(Context context) {
    super(context);
  }

  public SingleViewHolder(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SingleViewHolder(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public static View getChildView(SingleViewHolder holder) {
    return holder.childView;
  }

  public void setChildView(View child) {
    // Counted before adding the new child, so the clear runnable is posted only if children
    // existed before this call.
    int childCount = getChildCount();

    // Cancel any pending runnable and set the current child to the view we
    // now want to show.
    removeCallbacks(clearChildRunnable);
    childView = child;

    // Bring it to the front, adding it first if it is not a child yet.
    if (childView != null) {
      if (childView.getParent() == this) {
        childView.setVisibility(View.VISIBLE);
        bringChildToFront(childView);
      } else {
        addView(childView);
      }
    }

    // Hide other children
    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View view = getChildAt(i);
      if (view != null && view != childView) {
        // Other children are hidden, not removed. A reselected kept child is made visible above.
        view.setVisibility(View.GONE);
      }
    }

    if (childCount > 0) {
      // Run the runnable once the current event has been handled.
      post(clearChildRunnable);
    }
  }

  public boolean hasChildView() {
    return (childView != null);
  }

  @Override
  public void removeAllViews() {
    super.removeAllViews();
    // Keeps hasChildView false once every child is gone.
    childView = null;
  }
}
