/*
 * Switches the view to a hardware layer when the animation starts and back to none when it ends.
 * At start it also sets the view's pivot as a fraction of its measured size.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Renders the animated view in a hardware layer and places its pivot relative to its measured size.
 */
final class PopupAnimationListener extends AnimatorListenerAdapter {
    private View view;
    private float pivotX;
    private float pivotY;

    PopupAnimationListener(final View view, final float pivotX, final float pivotY) {
        super();
        this.view = view;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        this.view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        if (this.view.getWindowToken() != null) {
            // The layer is built only when the view is attached; with a null window token that
            // step is skipped.
            this.view.buildLayer();
        }
        // For example, a pivotX of 0.5 on a view measured 200 wide gives a pivot of 100.
        this.view.setPivotX(this.pivotX * this.view.getMeasuredWidth());
        this.view.setPivotY(this.pivotY * this.view.getMeasuredHeight());
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        this.view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
