/*
 * Runs one sync pass. After checking the account, it fetches an auth token and runs the
 * user-dictionary sync over the Zhuyin engine factory. The outcome goes into preferences and into
 * the SyncResult the framework reads, with start and finish reported around the work.
 */
package unnamed;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.apps.inputmethod.libs.hmm.sync.ExcludeEnglishTokenFilter;
import com.google.android.apps.inputmethod.libs.hmm.sync.UserDictSyncTask;

import java.io.IOException;

/**
 * Syncs the Zhuyin user dictionary with the sync server for the account the user signed in with,
 * when the system or "sync now" asks; the settings screen hears of it through SyncTaskManager.
 */
public final class ZhuyinSyncAdapter extends AbstractThreadedSyncAdapter {

    public ZhuyinSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
            ContentProviderClient provider, SyncResult syncResult) {
        Context context = getContext();
        Preferences preferences = Preferences.getInstance(context);
        // If the stored name differs or is null (String.equals(null) is false), this returns
        // before notifyStart, so listeners hear nothing.
        if (!account.name.equals(preferences.getString(R.string.pref_key_android_account))) {
            return;
        }
        SyncTaskManager syncTaskManager = SyncTaskManager.getInstance(context);
        syncTaskManager.notifyStart();
        // success turns true only after sync() returns, so an empty token and each caught
        // exception end in notifyFinish(false).
        boolean success = false;
        String token = AccountUtils.getAuthToken(context, null, account.name);
        if (TextUtils.isEmpty(token)) {
            preferences.putBoolean(R.string.pref_key_sync_user_dictionary_credentials_valid, false);
            syncResult.stats.numAuthExceptions++;
        } else {
            // The token is saved before the sync, so it stays stored even when the sync then
            // fails.
            preferences.putString(R.string.pref_key_auth_token, token);
            try {
                new UserDictSyncTask(context, ZhuyinHmmEngineFactory.getInstance(context),
                        new DictionarySyncEngine(context, account.name),
                        ExcludeEnglishTokenFilter.INSTANCE).sync();
                preferences.putLong(R.string.pref_key_last_sync_time, System.currentTimeMillis());
                success = true;
            } catch (IOException e) {
                syncResult.stats.numIoExceptions++;
            } catch (AuthenticationException e) {
                preferences.putBoolean(R.string.pref_key_sync_user_dictionary_credentials_valid, false);
                syncResult.stats.numAuthExceptions++;
            } catch (SyncException e) {
                // A SyncException marks a database error instead of a stats counter, unlike the
                // token and IO failures.
                syncResult.databaseError = true;
            }
        }
        syncTaskManager.notifyFinish(success);
    }
}
