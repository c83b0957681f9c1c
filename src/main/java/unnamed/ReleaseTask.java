/*
 * Posted by scheduleRelease. It dismisses the popup and, if a release was deferred, reports it to
 * the delegate.
 */
package unnamed;

final class ReleaseTask implements Runnable {
    private SoftKeyTouchHandler touchHandler;

    ReleaseTask(SoftKeyTouchHandler touchHandler) {
        this.touchHandler = touchHandler;
    }

    @Override
    public void run() {
        touchHandler.dismissPopup();
        if (touchHandler.releasePending) {
            touchHandler.delegate.hasReleased(touchHandler);
        }
        // Cleared so that scheduleRelease can post again.
        touchHandler.releaseScheduled = false;
    }
}
