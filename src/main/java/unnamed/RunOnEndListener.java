/*
 * Runs a queued action when an animation ends; a cancelled animation also ends, so the action
 * still runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RunOnEndListener extends AnimatorListenerAdapter {
	private Runnable runnable;

	RunOnEndListener(Runnable runnable) {
		super();
		this.runnable = runnable;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		this.runnable.run();
	}
}
