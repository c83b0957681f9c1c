/*
 * Adds an IdleWaiter to the message queue of the thread that runs it, so it must run on a Looper
 * thread.
 */
package unnamed;

import android.os.Looper;

public final class IdleHandlerRegistrar implements Runnable {

  private IdleWaiter idleHandler;

  public IdleHandlerRegistrar(IdleWaiter idleHandler) {
    this.idleHandler = idleHandler;
  }

  @Override
  public void run() {
    Looper.myQueue().addIdleHandler(idleHandler);
  }

}
