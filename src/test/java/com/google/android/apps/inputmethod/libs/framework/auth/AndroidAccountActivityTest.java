/*
 * Checks that the account activity, once an account is chosen in the chooser it starts, returns
 * that account's auth token and stores the account name and token in Preferences. The shadow
 * AccountManager gets an authenticator for the "com.google" type and the account, with a token
 * preset for the "goopy" token type, before the activity is built.
 */
package com.google.android.apps.inputmethod.libs.framework.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.apps.inputmethod.zhuyin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Preferences;

/** Sign-in with the device's account: choose it, then its token is fetched and stored. */
@RunWith(RobolectricTestRunner.class)
public class AndroidAccountActivityTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void chosenAccountsTokenIsStoredAndReturned() throws Exception {
    Account account = new Account("user@example.com", "com.google");
    shadowOf(AccountManager.get(context)).addAuthenticator("com.google");
    shadowOf(AccountManager.get(context)).addAccount(account);
    AccountManager.get(context).setAuthToken(account, "goopy", "token");

    AndroidAccountActivity activity =
        Robolectric.buildActivity(AndroidAccountActivity.class).setup().get();
    // On setup the activity starts the account chooser for a result; the test answers that request
    // with RESULT_OK and the chosen account's name, as the chooser would.
    Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
    shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
        new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name));
    // The token arrives asynchronously, so the loop idles the main looper and sleeps 10 ms up to
    // 100 times (about one second) until the activity finishes; the assertion after it fails if it
    // never does.
    for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }

    assertTrue(activity.isFinishing());
    // The token must reach both the caller, through the result intent's "token" extra, and
    // Preferences, next to the account name.
    assertEquals("token", shadowOf(activity).getResultIntent().getStringExtra("token"));
    Preferences preferences = Preferences.getInstance(context);
    assertEquals(account.name, preferences.getString(R.string.pref_key_android_account));
    assertEquals("token", preferences.getString(R.string.pref_key_auth_token));
  }
}
