/*
 * Brackets the switch animation: at start it prebuilds layers for the four views it moves, and at
 * end it returns every translation, scale and alpha to neutral before running the owner's end
 * action.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FullscreenHandwritingSwitchAnimatorListener extends AnimatorListenerAdapter {
    private FullscreenHandwritingSwitchAnimator owner;

    FullscreenHandwritingSwitchAnimatorListener(FullscreenHandwritingSwitchAnimator owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // buildLayer needs the view attached to a window, so a view without a window token is
        // skipped.
        if (owner.fromView.getWindowToken() != null) {
            owner.fromView.buildLayer();
        }
        if (owner.bottomView.getWindowToken() != null) {
            owner.bottomView.buildLayer();
        }
        if (owner.contentView.getWindowToken() != null) {
            owner.contentView.buildLayer();
        }
        if (owner.overlayView.getWindowToken() != null) {
            owner.overlayView.buildLayer();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // The animator calls onAnimationEnd itself after a cancel, which resets the views, so no
        // view is left translated or scaled and the end action runs once.
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.fromView.setTranslationY(0);
        owner.bottomView.setTranslationY(0);
        owner.contentView.setTranslationY(0);
        owner.overlayView.setTranslationY(0);
        owner.overlayView.setScaleY(1);
        owner.overlayView.setAlpha(1);
        // This is the Runnable passed to prepare, which may be null.
        if (owner.endAction != null) {
            owner.endAction.run();
        }
    }

}
