/*
 * Connects an AuthHandler caller to AndroidAccountActivity. authenticate() returns an intent aimed
 * at that activity, and handleActivityResult() turns the activity's outcome into a token result.
 * refreshAuthToken() skips the activity and uses the account name saved under
 * pref_key_android_account.
 */
package unnamed;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.apps.inputmethod.libs.framework.auth.AndroidAccountActivity;
import com.google.android.apps.inputmethod.libs.framework.auth.AuthHandler;

/**
 * {@link AuthHandler} that authenticates through {@link AndroidAccountActivity}.
 */
public final class AccountAuthHandler implements AuthHandler {

  private final Context context;

  public AccountAuthHandler(Context context) {
    this.context = context;
  }

  public void initialize() {
  }

  public void destroy() {
  }

  public AuthResult authenticate() {
    Intent intent = new Intent(context, AndroidAccountActivity.class);
    return new AuthResult(intent);
  }

  public AuthResult handleActivityResult(int resultCode, Intent data) {
    // Only RESULT_OK is examined, so cancels from AccountCancelListener or AccountCancelRunnable
    // return null silently. RESULT_OK without data or extras gets a warning and a toast;
    // FetchTokenTask sends that for an empty token.
    if (resultCode == Activity.RESULT_OK) {
      if (data != null) {
        Bundle extras = data.getExtras();
        if (extras != null) {
          // A bundle lacking "token" still yields a result, with a null token.
          String token = extras.getString("token");
          return new AuthResult(token);
        }
      }
      Logger.logWarning();
      Toast.makeText(context, R.string.android_account_failed, Toast.LENGTH_SHORT)
           .show();
    }
    return null;
  }

  /**
   * Refreshes auth token.
   */
  public String refreshAuthToken() {
    // The current token is fetched, invalidated for "com.google", then fetched again, so the
    // second lookup can't reuse the cached copy; the null activity makes AccountUtils notify
    // rather than prompt.
    Context context = this.context;
    Preferences authManager = Preferences.getInstance(this.context);
    String userName = authManager.getString(R.string.pref_key_android_account);
    String token = AccountUtils.getAuthToken(context, null, userName);
    AccountManager accountManager = AccountManager.get(context);
    accountManager.invalidateAuthToken("com.google", token);
    return AccountUtils.getAuthToken(context, null, userName);
  }
}
