/*
 * Finishes a keyboard view switch animation. When the animation ends or is cancelled, it runs the
 * caller's end action and restores the animated view's translation and scale. It then clears the
 * owner's current animator, so a later cancelPreviousAnimation has nothing to cancel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class SwitchAnimatorListener extends AnimatorListenerAdapter {
	private KeyboardViewSwitchAnimator owner;
	private Runnable endAction;
	private View view;

	SwitchAnimatorListener(KeyboardViewSwitchAnimator owner, Runnable endAction, View view) {
		super();
		this.owner = owner;
		this.endAction = endAction;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (this.endAction != null) {
			this.endAction.run();
		}

		// Resets the view's translation and scale.
		this.view.setTranslationX(0);
		this.view.setTranslationY(0);
		this.view.setScaleX(1);
		this.view.setScaleY(1);

		this.owner.currentAnimator = null;
	}
}
