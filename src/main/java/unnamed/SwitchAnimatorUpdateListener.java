/*
 * Feeds each frame to applyProgress, passing the value as is when forward and one minus it when
 * backward, so backward runs from 1 to 0.
 */
package unnamed;

import android.animation.ValueAnimator;

final class SwitchAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private FullscreenHandwritingSwitchAnimator owner;

    SwitchAnimatorUpdateListener(FullscreenHandwritingSwitchAnimator owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedValue = (Float) valueAnimator.getAnimatedValue();
        owner.applyProgress(owner.forward ? animatedValue : 1 - animatedValue);
    }
}
