/*
 * Runnable form of a cancel: finishes the AndroidAccountActivity with RESULT_CANCELED and null
 * data, setting the result before finish so it reaches the caller.
 */
package unnamed;

import android.app.Activity;

import com.google.android.apps.inputmethod.libs.framework.auth.AndroidAccountActivity;

public final class AccountCancelRunnable implements Runnable {

  private AndroidAccountActivity activity = null;

  public AccountCancelRunnable(AndroidAccountActivity activity) {
    this.activity = activity;
  }

  public void run() {
    activity.setResult(Activity.RESULT_CANCELED, null);
    activity.finish();
  }
}
