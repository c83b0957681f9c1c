/*
 * Positions a hint's arrow child horizontally under a point on an anchor view, set through
 * setShowPosition, while keeping the arrow inside this view's bounds.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * HintView is used to show tips with an arrow that points at a given
 * horizontal position of an anchor view.
 */
public class HintView extends RelativeLayout {
  private View anchorView;
  private int anchorOffsetX;
  public HintView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setShowPosition(View view, int offsetX) {
    anchorView = view;
    anchorOffsetX = offsetX;
  }
  
  /**
   * Requires a prior setShowPosition call and a child with id hint_box_arrow. Converts the anchor
   * point to this view's x, clamps the arrow's centre to [arrowWidth/2, width - arrowWidth/2],
   * then sets its left margin; for example, width 300, arrow width 20 and point 5 clamp to 10,
   * giving margin 0.
   */
  @Override
  protected void onLayout(boolean changed, int left, int top,
      int right, int bottom) {
    int width = right - left;
    View hintArrow = findViewById(R.id.hint_box_arrow);
    int arrowWidth = hintArrow.getMeasuredWidth();
    int[] location = new int[2];
    anchorView.getLocationOnScreen(location);
    int[] parentLocation = new int[2];
    this.getLocationOnScreen(parentLocation);

    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hintArrow.getLayoutParams();
    int arrowLocation = location[0] + anchorOffsetX - parentLocation[0];
    if (arrowLocation < arrowWidth / 2) {
      arrowLocation = arrowWidth / 2;
    } else if (arrowLocation > width - arrowWidth / 2) {
      arrowLocation = width - arrowWidth / 2;
    }
    params.leftMargin = arrowLocation - arrowWidth / 2;
    measure(0, 0);
    super.onLayout(changed, left, top, right, bottom);
  }
}
