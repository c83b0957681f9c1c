/*
 * Forwards dictionary sync task events to the controller's delegate. Start reports status 1 with
 * true, and finish reports status 2 with the task's completed flag; progress and error callbacks
 * do nothing.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.dataservice.TaskListener;

/**
 * Task listener for handling the dictionary synchronization task.
 */
final class DictSyncTaskListener implements TaskListener
{
    private DictionarySyncController owner;

    DictSyncTaskListener(DictionarySyncController owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onTaskStart()
    {
        // Needs the controller's onCreate to have set the delegate first.
        owner.delegate.onSyncStatusUpdated(1, true);
    }

    @Override
    public void onTaskProgress(int percentage)
    {
    }
    
    @Override
    public void onTaskFinished(boolean completed)
    {
        owner.delegate.onSyncStatusUpdated(2, completed);
    }
    
    @Override
    public void onTaskError(int statusCode)
    {
    }
}
