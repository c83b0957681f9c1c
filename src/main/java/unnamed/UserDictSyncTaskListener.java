/*
 * Forwards user-dictionary sync task events to the controller's delegate. Start reports status 3
 * with true, and finish reports status 4 with the task's completed flag; progress and error
 * callbacks are ignored.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.dataservice.TaskListener;

/**
 * Task listener for handling the user dictionary synchronization task.
 */
final class UserDictSyncTaskListener implements TaskListener
{
    private DictionarySyncController owner;

    UserDictSyncTaskListener(DictionarySyncController owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onTaskStart()
    {
        // Needs the controller's onCreate to have set the delegate first.
        owner.delegate.onSyncStatusUpdated(3, true);
    }

    @Override
    public void onTaskProgress(int percentage)
    {
    }
    
    @Override
    public void onTaskFinished(boolean completed)
    {
        owner.delegate.onSyncStatusUpdated(4, completed);
    }
    
    @Override
    public void onTaskError(int statusCode)
    {
    }
}
