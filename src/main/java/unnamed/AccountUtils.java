package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorDescription;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.apps.inputmethod.libs.framework.auth.AuthHandler;

import java.io.IOException;

/**
 * Google account session support.
 */
public final class AccountUtils {
  
  /**
   * Checks installed authenticator types, not accounts. True means a "com.google" authenticator
   * exists even if no account is signed in.
   */
  public static boolean hasGoogleAccount(Context context) {
    AccountManager accountManager = AccountManager.get(context);
    AuthenticatorDescription[] descriptions = accountManager.getAuthenticatorTypes();
    for (AuthenticatorDescription description : descriptions) {
      if (description.type.equals("com.google")) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns account status: 4 if there is no Google authenticator, 1 on API level 14 and up,
   * 3 if there is no Google account, otherwise 2.
   */
  public static int getAccountStatus(Context context) {
    // Order matters: a missing authenticator gives 4 on every API level. On 14 and up, the account
    // list is never consulted.
    if (!hasGoogleAccount(context)) {
      return 4;
    }
    if (Build.VERSION.SDK_INT >= 14) {
      return 1;
    }
    if (getAccountNames(context).length == 0) {
      return 3;
    }
    return 2;
  }

  /**
   * Finds a specific account for a given name.
   *
   * @param accountName The account to find.
   * @return The account to find for or null if it wasn't found.
   */
  public static Account findAccount(Context context, String accountName) {
    // A null or empty name returns null without querying the account manager.
    if (!TextUtils.isEmpty(accountName)) {
      AccountManager accountManager = AccountManager.get(context);
      for (Account account : accountManager.getAccountsByType("com.google")) {
        if (accountName.equals(account.name)) {
          return account;
        }
      }
    }
    return null;
  }

  /**
   * Retrieves an auth token for a given account.
   *
   * @param activity The activity used for prompting the user, or null to notify instead.
   * @param accountName The account name.
   */
  public static String getAuthToken(Context context, Activity activity, String accountName) {
    String token = null;
    Account account = findAccount(context, accountName);
    if (account != null) {
      AccountManager accountManager = AccountManager.get(context);
      AccountManagerFuture<Bundle> future;
      // With an activity, the account manager can show prompts through it. Without one,
      // notifyAuthFailure is true and a notification is posted instead.
      if (activity != null) {
        future = accountManager.getAuthToken(
            account, "goopy", null, activity, null, null);
      } else {
        future = accountManager.getAuthToken(
            account, "goopy", true, null, null);
      }
      try {
        // getResult blocks, so this must run off the main thread. Every listed failure is logged
        // and yields a null token.
        Bundle bundle = future.getResult();
        token = bundle.getString(AccountManager.KEY_AUTHTOKEN);
      } catch (OperationCanceledException e) {
        Logger.logError();
      } catch (AuthenticatorException e) {
        Logger.logError();
      } catch (IOException e) {
        Logger.logError();
      }
    }
    return token;
  }

  /**
   * Gets all of the user account names as strings.
   */
  public static String[] getAccountNames(Context context) {
    // Names keep the order the account manager returns; an empty array means no Google accounts.
    Account[] accounts =
        AccountManager.get(context).getAccountsByType("com.google");
    String[] names = new String[accounts.length];
    for (int i = 0; i < accounts.length; i++) {
      names[i] = accounts[i].name;
    }
    return names;
  }

  /**
   * Creates an Intent to add a Google account.
   */
  public static Intent createAddAccountIntent(Context context) {
    // With no activity, addAccount returns the sign-in intent under KEY_INTENT instead of
    // launching it. getResult blocks, and any listed failure returns null.
    AccountManagerFuture<Bundle> future =
        AccountManager.get(context).addAccount("com.google", "goopy", null, null, null, null, null);
    Intent intent;
    try {
      intent = (Intent) future.getResult().get(AccountManager.KEY_INTENT);
    } catch (OperationCanceledException e) {
      Logger.logError();
      intent = null;
    } catch (AuthenticatorException e) {
      Logger.logError();
      intent = null;
    } catch (IOException e) {
      Logger.logError();
      intent = null;
    }
    return intent;
  }

  /**
   * Creates an {@link AuthHandler} that uses {@link AndroidAccountActivity} to authenticate.
   */
  public static AuthHandler createAuthHandler(Context context) {
    // Returns null when no Google authenticator is installed, so callers must handle a missing
    // handler.
    return (getAccountStatus(context) == 4)
        ? null : new AccountAuthHandler(context);
  }
}
