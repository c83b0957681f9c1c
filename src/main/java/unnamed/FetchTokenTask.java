/*
 * Fetches an auth token for the account name saved in preferences, then finishes
 * AndroidAccountActivity with the outcome. AsyncTask runs the steps in order: dialog 0 shows on
 * the UI thread, the blocking lookup runs in the background, and the result returns on the UI
 * thread. The "token" extra is the key AccountAuthHandler.handleActivityResult reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.apps.inputmethod.libs.framework.auth.AndroidAccountActivity;

public final class FetchTokenTask extends AsyncTask<Object, Object, Object> {

  private AndroidAccountActivity activity = null;

  private FetchTokenTask(AndroidAccountActivity activity) {
    this.activity = activity;
  }

  /**
   * Creates a task for the given activity; the second argument is ignored.
   */
  public FetchTokenTask(AndroidAccountActivity activity, byte ignored) {
    this(activity);
  }

  @Override
  protected void onPreExecute() {
    activity.showDialog(0);
  }

  @Override
  protected Object doInBackground(Object... args) {
    return fetchAuthToken();
  }

  @Override
  protected void onPostExecute(Object value) {
    handleToken((String) value);
  }

  /**
   * Fetches an auth token for the user's account.
   */
  protected String fetchAuthToken() {
    String userName = AndroidAccountActivity.getAuthManager(activity)
                                            .getString(R.string.pref_key_android_account);
    // Passing the activity lets the account manager prompt the user instead of only notifying.
    String token = AccountUtils.getAuthToken(activity, activity, userName);
    (new Object[1])[0] = token;
    Logger.logInfo();

    AndroidAccountActivity.getAuthManager(activity)
                          .putString(R.string.pref_key_auth_token, token);
    return token;
  }

  /**
   * Handles the resulting token from {@link FetchTokenTask#fetchAuthToken()}.
   */
  protected void handleToken(final String token) {
    // A null or empty token still gives RESULT_OK, but with no data, which AccountAuthHandler
    // treats as failure and toasts. Both branches set the result before finish so it is delivered.
    if (TextUtils.isEmpty(token)) {
      activity.setResult(Activity.RESULT_OK, null);
      activity.dismissDialog(0);
      activity.finish();
    } else {
      Intent data = new Intent();
      Bundle extras = new Bundle();
      extras.putString("token", token);
      data.putExtras(extras);
      activity.setResult(Activity.RESULT_OK, data);
      activity.dismissDialog(0);
      activity.finish();
    }
  }
}
