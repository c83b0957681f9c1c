package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.apps.inputmethod.libs.framework.auth.AndroidAccountActivity;

public final class AddAccountTask extends AsyncTask<Object, Object, Object> {

  private AndroidAccountActivity activity = null;

  private AddAccountTask(AndroidAccountActivity activity) {
    this.activity = activity;
  }

  /**
   * Creates a task for the given activity; the second argument is ignored.
   */
  AddAccountTask(AndroidAccountActivity activity, byte ignored) {
    this(activity);
  }

  @Override
  protected Object doInBackground(Object... args) {
    // Runs off the main thread because createAddAccountIntent blocks on the account manager
    // result.
    return createAccountIntent();
  }

  @Override
  protected void onPostExecute(Object value) {
    handleResultIntent((Intent) value);
  }

  /**
   * Creates an Intent to add a Google account.
   */
  protected Intent createAccountIntent() {
    return AccountUtils.createAddAccountIntent(activity);
  }

  /**
   * Handles the resulting intent from {@link AddAccountTask#createAccountIntent()}
   */
  protected void handleResultIntent(Intent addAccountIntent) {
    // A null intent, whether from failure or nothing to show, still finishes with RESULT_OK and no
    // data. Otherwise the intent is launched with request code 2, which the activity's result
    // handling must expect.
    if (addAccountIntent == null) {
      activity.setResult(Activity.RESULT_OK, null);
      activity.finish();
    } else {
      activity.startActivityForResult(addAccountIntent, 2);
    }
  }
}
