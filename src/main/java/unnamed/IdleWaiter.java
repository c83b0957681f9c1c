/*
 * A one-shot latch that is set when the message queue first goes idle; awaitIdle blocks until
 * then.
 */
package unnamed;

import android.os.MessageQueue;

public final class IdleWaiter implements MessageQueue.IdleHandler {
  private boolean idle = false;

  @Override
  public final boolean queueIdle() {
    synchronized (this) {
      idle = true;
      this.notifyAll();
    }
    // Returning false removes this handler after its first call.
    return false;
  }

  public void awaitIdle() {
    synchronized (this) {
      // The loop rechecks idle after every wake, and interrupts are swallowed so waiting
      // continues.
      while (!idle) {
        try {
          this.wait();
        } catch (InterruptedException e) {
          // Ignore
        }
      }
    }
  }

}
