package unnamed;

import android.os.Handler;

/**
 * Pops the view controller's back stack to the captured id with the captured flags when run. The
 * name argument is null, so only the id identifies the target.
 */
final class DelayedNotifyRunnable implements Runnable {
    private ViewController viewController;
    private int id;
    private int flags;

    DelayedNotifyRunnable(ViewController viewController, int id, int flags) {
        this.viewController = viewController;
        this.id = id;
        this.flags = flags;
    }

	public void run() {
        Handler handler = this.viewController.host.handler;
        this.viewController.popBackStackState((String)null, this.id, this.flags);
    }
}
