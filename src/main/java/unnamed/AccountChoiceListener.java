/*
 * Turns a tap in an account-choice dialog into a stored choice: the tapped name is saved under
 * pref_key_android_account, then the activity's auth task starts.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.android.apps.inputmethod.libs.framework.auth.AndroidAccountActivity;

public final class AccountChoiceListener implements
    DialogInterface.OnClickListener {

  private AndroidAccountActivity activity = null;
  private String[] accountNames = null;

  public AccountChoiceListener(AndroidAccountActivity activity, String[] accountNames) {
    this.activity = activity;
    this.accountNames = accountNames;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    // which indexes accountNames directly, so the dialog items must follow this array's order.
    String userName = accountNames[which];
    (new Object[1])[0] = userName;
    Logger.logInfo();
    // Saved before startAuthTask so a reader of this key, such as FetchTokenTask, sees the chosen
    // account.
    AndroidAccountActivity.getAuthManager(activity)
                          .putString(R.string.pref_key_android_account, userName);
    AndroidAccountActivity.startAuthTask(activity);
  }
}
