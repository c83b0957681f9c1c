/*
 * Passes a keyboard state change (a state mask and whether to enable it) to the controller's
 * connection when run, but only while CandidateController's token still equals the one captured at
 * construction.
 */
package unnamed;

final class ChangeKeyboardStateTask implements Runnable {
   private CandidateController owner;
   private int token;
   private long stateMask;
   private boolean enabled;

   ChangeKeyboardStateTask(CandidateController owner, int token, long stateMask, boolean enabled) {
      this.owner = owner;
      this.token = token;
      this.stateMask = stateMask;
      this.enabled = enabled;
   }

   @Override
   public void run() {
      if(this.token == CandidateController.getToken()) {
         this.owner.connection.changeKeyboardState(this.stateMask, this.enabled);
      }

   }
}
