/*
 * Builds a background task that empties the user dictionary, clearing the server copy first when
 * sync is enabled and then the device copy, and gives success as its Boolean result.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.framework.dataservice.TaskFactory;
import com.google.android.apps.inputmethod.libs.framework.dataservice.TaskListener;
import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory;
import com.google.android.apps.inputmethod.libs.hmm.DictionaryAccessor;
import com.google.android.apps.inputmethod.libs.hmm.sync.UserDictSyncTask;

import java.io.IOException;

/**
 * Makes the task that empties the user dictionary: the learned words on the device and, while
 * the dictionary is synced, its copy on the sync server. The listener hears its start and end.
 */
public final class ClearUserDictTask implements TaskFactory {
    private final Context context;
    private final TaskListener listener;

    public ClearUserDictTask(Context context, TaskListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ListenableTask createTask(String name) {
        // clear runs in doInBackground, off the main thread; the listener is attached before the
        // task is returned.
        return new ListenableTask() {
            @Override
            protected Boolean doInBackground(Void... params) {
                return clear();
            }
        }.addListener(listener);
    }

    private boolean clear() {
        Preferences preferences = Preferences.getInstance(context);
        // A server failure returns false before the device dictionary is touched, so the local
        // words are kept when the server copy could not be cleared.
        if (preferences.getBoolean(R.string.pref_key_enable_sync_user_dictionary)) {
            try {
                new DictionarySyncEngine(context, preferences.getString(R.string.pref_key_android_account))
                        .clear(UserDictSyncTask.USER_DICTIONARY_LABEL);
            } catch (IOException | AuthenticationException | SyncException e) {
                Logger.logError("Failed to clear the user dictionary on the server", e);
                return false;
            }
        }
        ZhuyinHmmEngineFactory factory = ZhuyinHmmEngineFactory.getInstance(context);
        DictionaryAccessor accessor = new DictionaryAccessor(
                context, factory, AbstractHmmEngineFactory.MutableDictionaryType.USER_DICTIONARY);
        boolean cleared = accessor.clearAllEntries();
        accessor.setLastSyncTime(0);
        // persist is called before cleared is tested, so the dictionary is written even when
        // clearAllEntries failed; both must succeed for true.
        cleared = accessor.persist() && cleared;
        accessor.close();
        factory.notifyMutableDictionaryDataChanged(
                AbstractHmmEngineFactory.MutableDictionaryType.USER_DICTIONARY);
        // The preference's last sync time is reset to 0 as well as the dictionary's.
        preferences.putLong(R.string.pref_key_last_sync_time, 0);
        return cleared;
    }
}
