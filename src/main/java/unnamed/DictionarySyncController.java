/*
 * Base for sync controllers. It holds two task listeners, one for dictionary sync and one for
 * user-dictionary sync, which forward start and finish events to the delegate received in
 * onCreate. It also reads the last user-dictionary sync time from preferences.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.framework.dataservice.TaskListener;
import com.google.android.apps.inputmethod.libs.framework.preference.IDictionarySyncController;
import com.google.android.apps.inputmethod.libs.framework.preference.IDictionarySyncControllerDelegate;

/**
 * A controller which reports the status of dictionary synchronization tasks to the dictionary
 * settings.
 */
public abstract class DictionarySyncController implements IDictionarySyncController
{
    public final Context context;
    public final Preferences preferences;
    /**
     * Null until onCreate. Both listeners read it on every start and finish callback, so tasks
     * must not report before onCreate runs.
     */
    public IDictionarySyncControllerDelegate delegate;

    public final TaskListener dictSyncListener = new DictSyncTaskListener(this);
    public final TaskListener userDictSyncListener = new UserDictSyncTaskListener(this);

    public DictionarySyncController(Context context)
    {
        this.context = context;
        this.preferences = Preferences.getInstance(context);
    }

    @Override
    public void onCreate(IDictionarySyncControllerDelegate delegate)
    {
        this.delegate = delegate;
    }
    
    @Override
    public void onDestroy()
    {
    }

    @Override
    public long getLastUserDictSyncTime()
    {
        // Read from the shared Preferences instance on each call, not cached.
        return preferences.getLong(2131231174);
    }
}
