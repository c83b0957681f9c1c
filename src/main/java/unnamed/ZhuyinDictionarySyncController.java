/*
 * Runs user dictionary sync for Zhuyin through the Android account sync framework. onCreate and
 * onDestroy register and unregister the inherited sync listener with the shared SyncTaskManager,
 * so the two calls must be paired. startSyncUserDict requests an immediate sync only when a
 * network is connected or connecting and the account saved in preferences can be found. Clearing
 * the dictionary runs as a scheduled task.
 */
package unnamed;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.android.apps.inputmethod.libs.framework.preference.IDictionarySyncControllerDelegate;

public final class ZhuyinDictionarySyncController extends DictionarySyncController {

    public ZhuyinDictionarySyncController(Context context) {
        super(context);
    }

    @Override
    public void onCreate(IDictionarySyncControllerDelegate delegate) {
        super.onCreate(delegate);
        SyncTaskManager.getInstance(this.context).registerTaskListener(this.dictSyncListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SyncTaskManager.getInstance(this.context).unregisterTaskListener(this.dictSyncListener);
    }

    @Override
    public void setUserDictSyncEnabled(boolean z) {
        // The authority and account are taken from resources and preferences. Off names no
        // account, so sync is turned off for every account.
        AccountSyncHelper.enableAccountSync(this.context, getSyncAuthority(), z ? this.preferences.getString(2131231177) : null);
    }

    @Override
    public void startSyncUserDict() {
        String selectedAccountName = this.preferences.getString(2131231177);
        boolean internetAvailable = false;
        NetworkInfo networkInfo = ((ConnectivityManager) this.context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            internetAvailable = true;
        }
        if (internetAvailable) {
            String authority = getSyncAuthority();
            Account account = AccountUtils.findAccount(this.context, selectedAccountName);
            // If no account matches the saved name, no sync is requested and the delegate is not
            // told.
            if (account != null) {
                Bundle bundle = new Bundle();
                // These keys are the values of ContentResolver.SYNC_EXTRAS_MANUAL and
                // SYNC_EXTRAS_EXPEDITED.
                bundle.putBoolean("force", true);
                bundle.putBoolean("expedited", true);
                ContentResolver.requestSync(account, authority, bundle);
            }
        } else {
            // Without a network, no sync is requested and the delegate gets status 2 with false.
            this.delegate.onSyncStatusUpdated(2, false);
        }
    }

    @Override
    public void startClearUserDict() {
        // Scheduled under the name user_dict_clear with no delay, reporting through the inherited
        // listener.
        TaskRunner.getInstance().schedule("user_dict_clear", new ClearUserDictTask(this.context, this.userDictSyncListener), 0);
    }

    private String getSyncAuthority() {
        return this.context.getResources().getString(2131231315);
    }
}
