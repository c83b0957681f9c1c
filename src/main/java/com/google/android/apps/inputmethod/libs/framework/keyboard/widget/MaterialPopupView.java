/*
 * Sizes a material popup around its content view: the popup body is measured as wide as the
 * content and taller than it by getMaxHeight(), and this view's own size adds the body's margins.
 * Motion acceptance and key lookup are passed on to popupView.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;

import unnamed.PopupAnimators;

/**
 * Popup view shown in material style.
 */
public class MaterialPopupView extends AbstractMaterialPopupView {
  private View contentView;

  public MaterialPopupView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MaterialPopupView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // onMeasure uses this child, so inflation must finish before the first measure.
    contentView = findViewById(R.id.popup_layout);
  }

  @Override
  protected void applyOffsets(int[] offsets) {
    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) popupView.getLayoutParams();
    // The amount by which the anchor is taller than the extra height; offsets[1] is the body's
    // bottom margin minus this value.
    int marginTop = anchorView.getHeight() - this.getMaxHeight();
    offsets[0] = 0;
    offsets[1] = layoutParams.bottomMargin - marginTop;
    offsets[2] = 67;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The content is measured with this view's own specs, and its size then sets the popup body's
    // exact size.
    contentView.measure(widthMeasureSpec, heightMeasureSpec);
    int contentWidth = contentView.getMeasuredWidth();
    int contentHeight = contentView.getMeasuredHeight();

    int targetHeight = contentHeight + this.getMaxHeight();

    popupView.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY));

    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) popupView.getLayoutParams();

    int width = contentWidth + layoutParams.leftMargin + layoutParams.rightMargin;
    int height = targetHeight + layoutParams.topMargin + layoutParams.bottomMargin;
    // The result is never smaller than the suggested minimum size.
    setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()),
        Math.max(height, getSuggestedMinimumHeight()));
  }

  @Override
  public void reset() {
    // does nothing now
  }

  @Override
  public boolean acceptMotionEvent() {
    return popupView.acceptMotionEvent();
  }

  @Override
  public KeyData handle(float x, float y) {
    return popupView.handle(x, y);
  }

  @Override
  protected void applyAnimator(PopupAnimators animators) {
    // The show and hide animators both target the popup body with the same two parameters.
    animators.attachAnimator(animators.getShowAnimator(), popupView, 0.5f, 1.0f);
    animators.attachAnimator(animators.getHideAnimator(), popupView, 0.5f, 1.0f);
  }
}
