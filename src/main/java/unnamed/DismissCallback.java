/*
 * Runs at the end of a dismissal and hands the popup view to the manager's onPopupDismissed.
 */
package unnamed;

final class DismissCallback implements Runnable {
	private DismissRunnable parent;

	DismissCallback(DismissRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		this.parent.owner.onPopupDismissed(this.parent.view);
	}
}
