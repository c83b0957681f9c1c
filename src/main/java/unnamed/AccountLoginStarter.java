/*
 * Runnable that starts an AddAccountTask, which either opens the add-account screen or finishes
 * the activity.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.auth.AndroidAccountActivity;

public final class AccountLoginStarter implements Runnable {

  private AndroidAccountActivity activity = null;

  public AccountLoginStarter(AndroidAccountActivity activity) {
    this.activity = activity;
  }

  public void run() {
    (new AddAccountTask(activity, (byte) 0)).execute();
  }
}
