/*
 * Clears a view holder's pending animation when that animation finishes and hands the holder back
 * to the view controller. The controller moves the holder to the state stored in the holder's
 * index field.
 */
package unnamed;

import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {
    private ViewController viewController;
    private ViewHolder viewHolder;

    AnimationEndListener(ViewController viewController, ViewHolder viewHolder) {
        this.viewController = viewController;
        this.viewHolder = viewHolder;
    }

    public void onAnimationEnd(Animation animation) {
        // The null check and the clearing make this run only once per stored animation. The field
        // is cleared before moveToState, so that call sees no animation still attached.
        if (this.viewHolder.animation != null) {
            this.viewHolder.animation = null;
            this.viewController.moveToState(this.viewHolder, ((ViewHolder)this.viewHolder).index, 0, 0, false);
        }
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
