/*
 * Keeps a lock-guarded list of listeners and turns start and finish calls, made from any thread,
 * into callbacks posted to the main looper's queue.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.apps.inputmethod.libs.framework.dataservice.TaskListener;

import java.util.ArrayList;

/**
 * Tells the registered listeners (the dictionary settings screen) on the main thread when the
 * system's dictionary sync, which runs in the sync adapter's thread, starts and finishes.
 */
public final class SyncTaskManager {
    private static SyncTaskManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<TaskListener> listeners = new ArrayList<TaskListener>();

    /**
     * The context is not used; the first call creates the single instance.
     */
    public static synchronized SyncTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new SyncTaskManager();
        }
        return instance;
    }

    public synchronized void registerTaskListener(TaskListener listener) {
        // A listener added twice is notified twice, and remove drops one occurrence.
        listeners.add(listener);
    }

    public synchronized void unregisterTaskListener(TaskListener listener) {
        listeners.remove(listener);
    }

    public void notifyStart() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The list is copied when the posted task runs, not when notifyStart is called, so
                // a listener registered in between is still notified. The copy also lets callbacks
                // register or unregister while the loop runs.
                for (TaskListener listener : copyListeners()) {
                    listener.onTaskStart();
                }
            }
        });
    }

    public void notifyFinish(final boolean success) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (TaskListener listener : copyListeners()) {
                    listener.onTaskFinished(success);
                }
            }
        });
    }

    private synchronized ArrayList<TaskListener> copyListeners() {
        return new ArrayList<TaskListener>(listeners);
    }
}
