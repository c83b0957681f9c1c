/*
 * Root frame of the input area. It finds its header and body keyboard holders by view id, and when
 * not fullscreen it takes an AT_MOST height bound in full. inflate chooses between two layouts
 * based on a build check. onMeasure records the height measured before that adjustment.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.ConfidentialBuildNotice;
import unnamed.KeyboardSection;

public class InputView extends FrameLayout
{
  /**
   * Starts true. A change requests a new layout so onMeasure applies the height rule again.
   */
  private boolean fullscreen = true;
  private int measuredHeight = 0;

  public InputView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setFullscreen(boolean fullscreen)
  {
    if (this.fullscreen != fullscreen)
    {
      this.fullscreen = fullscreen;
      requestLayout();
    }
  }

  /**
   * Sections other than BODY and HEADER get null.
   */
  public KeyboardViewHolder getKeyboardViewHolder(KeyboardSection sectionId)
  {
    KeyboardViewHolder viewHolder;
    int viewHolderViewId;
    switch (sectionId)
    {
    case BODY:
      viewHolderViewId = 2131624130;
      break;
    case HEADER:
      viewHolderViewId = 2131624129;
      break;
    default:
      viewHolderViewId = -1;
    }
    if (viewHolderViewId != -1)
      viewHolder = (KeyboardViewHolder)findViewById(viewHolderViewId);
    else
      viewHolder = null;
    return viewHolder;
  }

  public static InputView inflate(Context context)
  {
    int inputViewId;
    if (ConfidentialBuildNotice.isConfidentialBuild(context))
      inputViewId = 2130903067;
    else
      inputViewId = 2130903066;
    // The cast assumes the root of the inflated layout is an InputView.
    return (InputView)View.inflate(context, inputViewId, null);
  }

  // When not fullscreen, an AT_MOST height spec is taken in full.
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Recorded before the override, so getLastMeasuredHeight gives the content-based height even
    // when the final height is the full bound.
    this.measuredHeight = getMeasuredHeight();
    if ((!this.fullscreen) && (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST))
      setMeasuredDimension(getMeasuredWidth(), View.MeasureSpec.getSize(heightMeasureSpec));
  }

  public int getLastMeasuredHeight()
  {
    return this.measuredHeight;
  }
}
