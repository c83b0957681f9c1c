package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;

/**
 * Forwards one key to the owner's connection. A stale token drops the key silently, and nothing is
 * queued for later.
 */
final class SendKeyDataTask implements Runnable {
   private CandidateController owner;
   private int token;
   private KeyData keyData;

   SendKeyDataTask(CandidateController owner, int token, KeyData keyData) {
      this.owner = owner;
      this.token = token;
      this.keyData = keyData;
   }

   @Override
   public void run() {
      // Skip if the controller has moved on since this task was posted.
      if(this.token == CandidateController.getToken()) {
         this.owner.connection.sendKeyData(this.keyData);
      }

   }
}
