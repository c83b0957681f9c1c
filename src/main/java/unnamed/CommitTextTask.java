/*
 * Commits text through the controller's connection when run, unless CandidateController's token
 * has changed since the task was built, in which case it does nothing.
 */
package unnamed;

final class CommitTextTask implements Runnable {
   private CandidateController owner;
   private int token;
   private CharSequence text;

   CommitTextTask(CandidateController owner, int token, CharSequence text) {
      this.owner = owner;
      this.token = token;
      this.text = text;
   }

   @Override
   public void run() {
      if(this.token == CandidateController.getToken()) {
         this.owner.connection.commitText(this.text);
      }

   }
}
