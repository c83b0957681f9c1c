package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

/**
 * Helpers for working with Android account sync.
 */
public final class AccountSyncHelper {
  /**
   * Enables sync for the given authority for the given account, and disables it for all other
   * accounts.
   *
   * @param context The context to use for reading accounts.
   * @param authority The account authority that should be sync-enabled.
   * @param accountName The name of the account that should be sync-enabled.
   */
  public static void enableAccountSync(Context context, String authority, String accountName) {
    // Fall back to the given context when there is no application context.
    Context appContext =
        (context.getApplicationContext() == null) ? context : context.getApplicationContext();
    // Enable sync for only the user's selected account.
    AccountManager accountManager = AccountManager.get(appContext);
    // Only accounts of type "com.google" are touched. If no name matches, which includes a null
    // accountName, sync is disabled for all of them.
    for (Account account : accountManager.getAccountsByType("com.google")) {
      if (account.name.equals(accountName)) {
        Logger.log();
        ContentResolver.setIsSyncable(account, authority, 1);
        // addPeriodicSync takes seconds, so 60 * 60 * 4 = 14400.
        ContentResolver.setSyncAutomatically(account, authority, true);
        // Sync periodically every four hours.
        ContentResolver.addPeriodicSync(account, authority, Bundle.EMPTY, 60 * 60 * 4);
      } else {
        // Force-disable sync for other accounts.
        ContentResolver.setIsSyncable(account, authority, 0);
        ContentResolver.setSyncAutomatically(account, authority, false);
        // Periodic syncs are matched by account, authority and extras. Removing one therefore
        // needs the same Bundle.EMPTY that was used to add it.
        ContentResolver.removePeriodicSync(account, authority, Bundle.EMPTY);
      }
    }
  }
}
