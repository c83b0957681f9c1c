/*
 * Performs one popup dismissal: registers a DismissCallback for the end of the dismiss animator,
 * or runs it at once without one, before starting that animator so its end is not missed.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

final class DismissRunnable implements Runnable {
	final BasePopupViewManager owner;
	private Animator animator;
	final View view;

	DismissRunnable(BasePopupViewManager owner, Animator animator, View view) {
		this.owner = owner;
		this.animator = animator;
		this.view = view;
	}

	@Override
	public void run() {
		this.owner.runAfterAnimation(this.animator, new DismissCallback(this));
		if (this.animator != null) {
			this.animator.start();
		}
	}
}
