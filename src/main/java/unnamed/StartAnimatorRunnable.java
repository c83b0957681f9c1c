/*
 * Starts a popup show animator when run, letting the show wait behind a dismissal.
 */
package unnamed;

import android.animation.Animator;

final class StartAnimatorRunnable implements Runnable {
	private Animator animator;

	StartAnimatorRunnable(Animator animator) {
		this.animator = animator;
	}

	@Override
	public void run() {
		this.animator.start();
	}
}
