/*
 * When the dialog it listens to is canceled, finishes the AndroidAccountActivity with
 * RESULT_CANCELED and no data, which AccountAuthHandler.handleActivityResult turns into null
 * without a message.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.android.apps.inputmethod.libs.framework.auth.AndroidAccountActivity;

public final class AccountCancelListener implements
    DialogInterface.OnCancelListener {

  private AndroidAccountActivity activity = null;

  public AccountCancelListener(AndroidAccountActivity activity) {
    this.activity = activity;
  }

  public void onCancel(DialogInterface dialog) {
    activity.setResult(Activity.RESULT_CANCELED, null);
    activity.finish();
  }
}
