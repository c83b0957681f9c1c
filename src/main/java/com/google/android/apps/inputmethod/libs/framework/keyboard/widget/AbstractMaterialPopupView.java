/*
 * Wraps an inner popup bubble, found by id after inflation, and passes key lookups to it while
 * adding placement and animation. On init, the bubble fills the offsets array and returns the key.
 * The wrapper then clamps the bubble's side margins against the anchor's top window, hands the
 * offsets to the subclass, and lets the subclass configure the animators. Touch handling and
 * motion acceptance go straight to the bubble, while the show and hide animators come from the
 * wrapper's own PopupAnimators. init must run after inflation, since popupView is null until
 * onFinishInflate, and before getMaxHeight, which reads the anchor that init stores.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ActionDef;
import com.google.android.apps.inputmethod.libs.framework.keyboard.PopupShowable;

import unnamed.AttributeReader;
import unnamed.PopupAnimators;

public abstract class AbstractMaterialPopupView extends FrameLayout implements PopupShowable {
    /**
     * Scale applied to the anchor width in getMaxHeight: 1.0 on API 19 and below, 0.7 above.
     */
    private static final float widthRatio;
    /**
     * Read once from the covers_soft_key attribute, defaulting to true when it is absent;
     * coversSoftKey returns it unchanged.
     */
    protected final boolean coversSoftKeyEnabled;
    protected View anchorView;
    public AbstractPopupView popupView;
    protected final PopupAnimators popupAnimator;

    static {
        widthRatio = (Build.VERSION.SDK_INT <= 19) ? 1.0f : (1.0f - 0.3f);
    }

    protected abstract void applyAnimator(PopupAnimators animators);

    protected abstract void applyOffsets(int[] iArr);

    public AbstractMaterialPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.popupAnimator = new PopupAnimators(context, attrs);
        this.coversSoftKeyEnabled = AttributeReader.readBoolean(context, attrs, null, "covers_soft_key", true);
    }

    public AbstractMaterialPopupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.popupAnimator = new PopupAnimators(context, attrs);
        this.coversSoftKeyEnabled = AttributeReader.readBoolean(context, attrs, null, "covers_soft_key", true);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout needs a child with this id that is an AbstractPopupView; otherwise
        // the cast fails, or popupView stays null and init throws.
        this.popupView = (AbstractPopupView) findViewById(R.id.popup_bubble);
    }

    public KeyData init(View anchorTopWindow, View anchorView, float downX, float downY, ActionDef actionDef, int[] outPopupOffsets, boolean isLongPress) {
        this.anchorView = anchorView;
        // The bubble must fill outPopupOffsets before they are read below; index 0 is the
        // horizontal offset used to place it.
        KeyData keyData = this.popupView.init(anchorTopWindow, anchorView, downX, downY, actionDef, outPopupOffsets, isLongPress);
        positionPopup(anchorTopWindow, anchorView, outPopupOffsets[0]);
        applyOffsets(outPopupOffsets);
        // Runs after the offsets are applied, so the subclass sees the final offsets when it sets
        // up the animators.
        applyAnimator(this.popupAnimator);
        return keyData;
    }

    protected void positionPopup(View anchorTopWindow, View anchorView, int outPopupOffset) {
        // measure(0, 0) is an UNSPECIFIED measurement, which gives the bubble's natural width
        // before the margins are adjusted.
        this.popupView.measure(0, 0);
        int popupLeft = anchorView.getLeft() + outPopupOffset;
        int popupRight = this.popupView.getMeasuredWidth() + popupLeft;
        int leftGap = popupLeft - anchorTopWindow.getLeft();
        int rightGap = anchorTopWindow.getRight() - popupRight;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.popupView.getLayoutParams();
        // Each margin shrinks to the gap left on its side, never below zero, so the bubble stays
        // inside the window. Example: a left margin of 12 with the bubble starting 5 px inside the
        // window becomes 5; if the bubble starts 3 px outside, it becomes 0.
        int leftMargin = layoutParams.leftMargin > leftGap ? Math.max(0, leftGap) : layoutParams.leftMargin;
        int rightMargin = layoutParams.rightMargin > rightGap ? Math.max(0, rightGap) : layoutParams.rightMargin;
        // Requests a layout only when a margin actually changed, which avoids a layout pass on
        // every popup.
        if (leftMargin != layoutParams.leftMargin || rightMargin != layoutParams.rightMargin) {
            layoutParams.setMargins(leftMargin, layoutParams.topMargin, rightMargin, layoutParams.bottomMargin);
            this.popupView.requestLayout();
        }
    }

    public KeyData handle(float touchX, float touchY) {
        return this.popupView.handle(touchX, touchY);
    }

    public void reset() {
    }

    public boolean acceptMotionEvent() {
        return this.popupView.acceptMotionEvent();
    }

    public Animator getShowPopupAnimation(boolean repopup) {
        // A repopup gets no show animation, so a popup that is already visible is updated without
        // replaying it.
        return repopup ? null : this.popupAnimator.getShowAnimator();
    }

    public Animator getHidePopupAnimation() {
        return this.popupAnimator.getHideAnimator();
    }

    public boolean coversSoftKey() {
        return this.coversSoftKeyEnabled;
    }

    protected int getMaxHeight() {
        // Height is the smaller of the anchor height and half of (scaled width plus height).
        // Example above API 19 with an anchor 100 wide and 80 high: 0.5 * (70 + 80) = 75, which is
        // below 80, so 75 is returned.
        return Math.min(this.anchorView.getHeight(), (int) (0.5f * ((((float) this.anchorView.getWidth()) * widthRatio) + ((float) this.anchorView.getHeight()))));
    }
}
