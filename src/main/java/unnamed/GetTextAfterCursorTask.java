/*
 * Reads up to length characters after the cursor through the controller's connection and hands
 * them to the thread waiting in awaitResult.
 */
package unnamed;

import android.os.Handler;

final class GetTextAfterCursorTask extends ResultHandlerTask {
   private CandidateController owner;
   private int token;
   private int length;
   private int flags;

   GetTextAfterCursorTask(CandidateController owner, Handler handler, int token, int length, int flags) {
      super(handler);
      this.owner = owner;
      this.token = token;
      this.length = length;
      this.flags = flags;
   }

   @Override
   public void run() {
      Object text = null;
      if(this.token == CandidateController.getToken()) {
         text = this.owner.connection.getTextAfterCursor(this.length, this.flags);
      }

      // Runs even for a stale token, with null, so the waiting thread is always released.
      this.setResult(text);
   }
}
