/*
 * Animates the switch between two keyboard views of the same type by driving a 0-to-1 progress
 * value through applyProgress, which slides both views and the keyboard area and scales and fades
 * a popup overlay. setDelegate and prepare must run before animateKeyboardViewSwitch, which
 * dereferences the popup source, parent view and keyboard area they store. Two companion listeners
 * map frames to progress and restore the views at the end.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.inputmethod.libs.framework.core.IKeyboardViewSwitchAnimator;

public final class FullscreenHandwritingSwitchAnimator implements IKeyboardViewSwitchAnimator {
    private final ValueAnimator progressAnimator;
    private AnimatorSet animatorSet;
    private final int mode;

    View fromView;
    boolean forward;
    View bottomView;

    private int topViewHeight;
    private int bottomViewHeight;
    View contentView;

    private int visibleDisplayHeight;

    private CandidatePopupHelper viewProvider;
    private View parentView;

    View overlayView;
    Runnable endAction;

    public FullscreenHandwritingSwitchAnimator(int mode) {
        this.mode = mode;
        progressAnimator = ValueAnimator.ofFloat(0f, 1f);
        animatorSet = new AnimatorSet();

        progressAnimator.addUpdateListener(new SwitchAnimatorUpdateListener(this));
        progressAnimator.addListener(new FullscreenHandwritingSwitchAnimatorListener(this));
    }

    public void prepare(boolean isForward, View keyboardView, Runnable endAction) {
        this.forward = isForward;
        contentView = keyboardView.getRootView().findViewById(R.id.keyboard_area);
        parentView = (View) keyboardView.getParent();
        // Pins the parent to its current pixel height so its size holds steady until the animation
        // sets WRAP_CONTENT again.
        ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
        layoutParams.height = parentView.getHeight();
        parentView.setLayoutParams(layoutParams);
        this.endAction = endAction;
    }

    public void setDelegate(CandidatePopupHelper candidatePopupHelper) {
        this.viewProvider = candidatePopupHelper;
    }

    @Override
    public void cancelPreviousAnimation() {
        progressAnimator.cancel();
    }

    @Override
    public boolean shouldAnimate(
            View oldView,
            View newView,
            String oldLayout,
            int oldSoftKeyboardType,
            String newLayout,
            int newSoftKeyboardType) {
        // Animates only a real change between two distinct views whose keyboard types both equal
        // the mode given at construction.
        return oldView != null && newView != null && oldView != newView
                && oldSoftKeyboardType == newSoftKeyboardType && oldSoftKeyboardType == mode;
    }

    @Override
    public boolean animateKeyboardViewSwitch(
            View oldView,
            View newView,
            String oldLayout,
            int oldSoftKeyboardType,
            String newLayout,
            int newSoftKeyboardType,
            Runnable onFinished) {
        if (!shouldAnimate(oldView, newView, oldLayout, oldSoftKeyboardType, newLayout, newSoftKeyboardType)) {
            return false;
        }

        overlayView = viewProvider.getPopupView();
        if (overlayView == null) {
            return false;
        }

        overlayView.setPivotY(0);

        ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        parentView.setLayoutParams(layoutParams);

        // Forward treats the old view as fromView and the new one as bottomView; backward swaps
        // them, so applyProgress uses one formula for both directions.
        if (forward) {
            fromView = oldView;
            bottomView = newView;
        } else {
            fromView = newView;
            bottomView = oldView;
        }
        bottomViewHeight = this.bottomView.getHeight();
        topViewHeight = fromView.getHeight();

        Rect rect = new Rect();
        fromView.getWindowVisibleDisplayFrame(rect);
        visibleDisplayHeight = rect.height();

        fromView.bringToFront();
        // Sets the starting pose at once so the views sit at the animation's first value before
        // any frame is drawn.
        applyProgress(forward ? 0 : 1f);
        animatorSet.play(progressAnimator);
        if (onFinished != null) {
            animatorSet.addListener(new EndRunnableListener(onFinished));
        }
        animatorSet.start();
        return true;
    }

    void applyProgress(float animatedValue) {
        float b = animatedValue;
        // With topViewHeight 300, bottomViewHeight 200 and b 0.5, ut is 50 and ub is 100: fromView
        // moves down 100, bottomView up 50 and the keyboard area down 50; at b 0 all three are
        // untranslated.
        float ut = (topViewHeight - bottomViewHeight - 0) * b;
        float ub = (bottomViewHeight - 0) * b;

        fromView.setTranslationY(ub + 0);

        bottomView.setTranslationY(-ut);

        contentView.setTranslationY(+ut);

        // At b 0 the overlay, pivoted at its top, is squashed to topViewHeight and shifted down by
        // the visible height minus that; at b 1 it is full height, untranslated and opaque.
        float scaleY = (float) topViewHeight / overlayView.getHeight();
        overlayView.setScaleY(scaleY + (1 - scaleY) * b);
        overlayView.setTranslationY(visibleDisplayHeight - topViewHeight + (0 - visibleDisplayHeight +
                topViewHeight) * b);
        overlayView.setAlpha(b);
    }
}
