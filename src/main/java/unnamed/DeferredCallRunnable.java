/*
 * Runs the view controller's pending actions when posted as a task, so they execute later on
 * whatever thread runs it.
 */
package unnamed;

final class DeferredCallRunnable implements Runnable {
    private ViewController viewController;

    DeferredCallRunnable(ViewController viewController) {
        this.viewController = viewController;
    }

    @Override
	public void run() {
		this.viewController.execPendingActions();
	}
}
