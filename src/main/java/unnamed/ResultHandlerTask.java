/*
 * Base for a task run on a handler's thread whose result another thread waits for. awaitResult
 * posts the task and waits on its monitor until run calls setResult, which stores the value and
 * wakes the waiter; so awaitResult must not be called on the handler's own thread.
 */
package unnamed;

import android.os.Handler;

public abstract class ResultHandlerTask implements Runnable {
   private final Handler handler;
   private Object result;
   private boolean done;

   public ResultHandlerTask(Handler handler) {
      this.handler = handler;
   }

   /** Posts this task to the handler and blocks until it delivers a result. */
   public final synchronized Object awaitResult() {
      this.done = false;
      // Returns null at once if the handler refuses the post.
      if(this.handler.post(this)) {
         // Interrupts and spurious wakeups only send it back to recheck done.
         while(!this.done) {
            try {
               this.wait();
            } catch (InterruptedException e) {
               ;
            }
         }

         return this.result;
      } else {
         return null;
      }
   }

   public final synchronized void setResult(Object result) {
      this.result = result;
      this.done = true;
      this.notify();
   }
}
