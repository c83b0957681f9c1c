/*
 * Pairs a main popup view with a content child, places the content horizontally against the anchor
 * key, and scales both views in and out. onFinishInflate finds the content child and hides it
 * unless the inherited coversSoftKeyEnabled flag is set. The same flag decides in onMeasure
 * whether the content is measured and whether getMaxHeight is added to the height. positionPopup
 * runs after the parent has positioned the main view and copies the main view's margins onto the
 * content, shifting only the left one. applyAnimator builds the show and hide animators, using the
 * durations read in the constructors.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import unnamed.PopupAnimatorListener;
import unnamed.PopupAnimators;

public class MaterialRectangularPopupView extends AbstractMaterialPopupView {
    /**
     * Animation lengths read from integer resources by initDurations; createPopupAnimator gives
     * showDuration to the show set and hideDuration to the hide set.
     */
    private int showDuration;
    private int hideDuration;
    /**
     * Child with id popup_content. It is null until onFinishInflate runs, and GONE unless
     * coversSoftKeyEnabled is set.
     */
    private View popupContent;

    /**
     * Static accessor for the content child; it returns null if inflation has not finished yet.
     */
    public static View getPopupContent(MaterialRectangularPopupView view) {
        return view.popupContent;
    }

    private void initDurations(Context context) {
        showDuration = context.getResources().getInteger(2131361805);
        hideDuration = context.getResources().getInteger(2131361806);
    }

    public MaterialRectangularPopupView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDurations(context);
    }

    public MaterialRectangularPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDurations(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        popupContent = findViewById(R.id.popup_content);
        if (!coversSoftKeyEnabled) {
            popupContent.setVisibility(GONE);
        }
    }

    @Override
    protected void positionPopup(View popupView, View anchorView, int maxWidth) {
        super.positionPopup(popupView, anchorView, maxWidth);
        // The content is measured without constraints so that its natural width drives the
        // horizontal placement below.
        popupContent.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int contentWidth = popupContent.getMeasuredWidth();
        // Centers the content under the anchor, shifts it left by maxWidth and truncates toward
        // zero. For example, maxWidth 20, anchor width 100 and content width 40 give -20 + 30 =
        // 10.
        int leftPos =
                (int) (-maxWidth + (anchorView.getWidth() - contentWidth) / 2.0);
        // A negative start is pinned to 0. Otherwise the main view is measured and the start is
        // pulled back so the content's right edge does not pass the main width: a start of 10 with
        // content 40 and main width 45 becomes 5.
        if (leftPos < 0) {
            leftPos = 0;
        } else {
            this.popupView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int mainWidth = this.popupView.getMeasuredWidth();
            if (leftPos + contentWidth > mainWidth) {
                leftPos = mainWidth - contentWidth;
            }
        }
        ViewGroup.MarginLayoutParams mainParams =
                (ViewGroup.MarginLayoutParams) this.popupView.getLayoutParams();
        ViewGroup.MarginLayoutParams contentParams =
                (ViewGroup.MarginLayoutParams) popupContent.getLayoutParams();
        // The content takes the main view's top, right and bottom margins. Its left margin is
        // leftPos added to the main view's left margin, so leftPos is measured from the main
        // view's left edge.
        contentParams.setMargins(leftPos + mainParams.leftMargin, mainParams.topMargin,
                mainParams.rightMargin, mainParams.bottomMargin);
        // Margin changes only take effect on the next layout pass, so a layout is requested here.
        popupContent.requestLayout();
    }

    @Override
    protected void applyOffsets(int[] offsets) {
        // The popupContent is within the popupView, so the min x is popupView.marginLeft
        // and the min y is popupView.marginTop.
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) popupView.getLayoutParams();
        // offsets holds an x,y pair that is adjusted in place.
        offsets[0] -= layoutParams.leftMargin;
        offsets[1] -= layoutParams.topMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        popupView.measure(widthMeasureSpec, heightMeasureSpec);
        int mainWidth = popupView.getMeasuredWidth();
        int mainHeight = popupView.getMeasuredHeight();
        // For example, a main view of 100x50, getMaxHeight 40 and margins of 8 on every side
        // measure the content exactly 90 tall and give this view 116x106.
        if (coversSoftKeyEnabled) {
            mainHeight += getMaxHeight();
        }
        if (coversSoftKeyEnabled) {
            popupContent.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.makeMeasureSpec(mainHeight,
                    MeasureSpec.EXACTLY));
        }

        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) popupView.getLayoutParams();
        // The suggested minimum size acts as a floor on both dimensions.
        int w = Math.max(mainWidth + params.leftMargin + params.rightMargin,
                getSuggestedMinimumWidth());
        int h = Math.max(mainHeight + params.topMargin + params.bottomMargin,
                getSuggestedMinimumHeight());
        setMeasuredDimension(w, h);
    }

    @Override
    public Animator getShowPopupAnimation(boolean show) {
        // Returns the show animator held by the parent's popupAnimator holder; the show flag does
        // not choose between animators here.
        return popupAnimator.getShowAnimator();
    }

    @Override
    protected void applyAnimator(PopupAnimators popupAnimator) {
        // Installs one animator per direction on the given holder. Both come from
        // createPopupAnimator, so both use the durations read in the constructors.
        popupAnimator.setShowAnimator(createPopupAnimator(true));
        popupAnimator.setHideAnimator(createPopupAnimator(false));
    }

    private Animator createPopupAnimator(boolean showOrHide) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Show grows the main view on both axes, and the content only vertically, from 90% to full
        // size while decelerating. Hide runs the same scales in reverse while accelerating.
        if (showOrHide) {
            animatorSet
                    .play(ObjectAnimator.ofFloat(popupView, View.SCALE_X, 0.9f, 1.0f))
                    .with(ObjectAnimator.ofFloat(popupView, View.SCALE_Y, 0.9f, 1.0f))
                    .with(ObjectAnimator.ofFloat(popupContent, View.SCALE_Y, 0.9f, 1.0f));
            animatorSet.setDuration(showDuration);
            animatorSet.setInterpolator(new DecelerateInterpolator());
        } else {
            animatorSet
                    .play(ObjectAnimator.ofFloat(popupView, View.SCALE_X, 1.0f, 0.9f))
                    .with(ObjectAnimator.ofFloat(popupView, View.SCALE_Y, 1.0f, 0.9f))
                    .with(ObjectAnimator.ofFloat(popupContent, View.SCALE_Y, 1.0f, 0.9f));
            animatorSet.setDuration(hideDuration);
            animatorSet.setInterpolator(new AccelerateInterpolator());
        }
        // The listener receives this popup plus true for the hide animator and false for the show
        // animator.
        animatorSet.addListener(new PopupAnimatorListener(this, !showOrHide));
        return animatorSet;
    }
}
