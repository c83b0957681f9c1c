package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.apps.inputmethod.libs.framework.dataservice.TaskFactory;
import com.google.android.apps.inputmethod.libs.framework.dataservice.TaskListener;

import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * TaskRunner runs one task at a time and queues the others.
 *
 * <p>Tasks that wish to be delayed may use a handler message.
 */
public final class TaskRunner implements TaskListener {
  private static TaskRunner instance;
  ListenableTask currentTask;
  private String currentKey;
  private Handler handler;
  final ArrayDeque pending;
  private final HashMap factories = MapFactory.newHashMap();

  public static TaskRunner getInstance() {
    if (instance == null) {
      instance = new TaskRunner();
    }
    return instance;
  }

  private TaskRunner() {
    this.pending = new ArrayDeque<>();
    // The handler runs on the main looper, so delayed starts call AsyncTask.execute on the main
    // thread.
    this.handler = new TextQueueHandler(this, Looper.getMainLooper());
  }

  /**
   * Schedule a task after a delay, replacing any task scheduled under the same key.
   *
   * @param key the key to be used to identify the TaskFactory that generated a task.
   * @param factory a TaskFactory instance that will generate the task.
   * @param delayMs the desired delay in ms, before executing the task
   */
  public synchronized void schedule(String key, TaskFactory factory, long delayMs) {
    // Interned because Handler.removeMessages matches the message object by identity. Equal
    // strings must therefore be the same instance.
    key = key.intern();
    // Scheduling replaces any running, queued or delayed task under the same key.
    cancel(key, false);

    Message message = handler.obtainMessage(1, key);
    handler.sendMessageDelayed(message, delayMs);
    factories.put(key, factory);
  }

  public synchronized boolean isRunning(String key) {
    return currentKey != null && currentKey.equals(key);
  }

  /**
   * Cancel scheduled task.
   *
   * @param key String used to identify the task.
   * @param allowInterrupt If an interrupt is allowed when the task is being run.
   */
  public synchronized void cancel(String key, boolean allowInterrupt) {
    key = key.intern();
    if (isRunning(key)) {
      currentTask.cancel(allowInterrupt);
    }

    // pending holds keys that are waiting for the current task to finish.
    if (pending.contains(key)) {
      pending.remove(key);
    }
    this.handler.removeMessages(1, key);
    factories.remove(key);
  }

  @Override
  public final void onTaskStart() {
  }

  @Override
  public final synchronized void onTaskFinished(boolean success) {
    // A finished task frees the runner, and the oldest queued key starts next.
    this.currentTask = null;
    this.currentKey = null;
    String nextKey = (String) pending.poll();
    if (nextKey != null) {
      startTask(nextKey);
    }
  }


  /**
   * The factory is removed once used, so a later cancel or schedule cannot reuse it.
   */
  final synchronized void startTask(String taskName) {
    TaskFactory factory = (TaskFactory) factories.get(taskName);
    ListenableTask task = factory.createTask(taskName);
    factories.remove(taskName);
    // The runner is added as the last listener, so a task's own listeners, including rescheduling,
    // finish before the next queued task starts.
    this.currentTask = task.addListener(this);
    this.currentKey = taskName;
    task.execute(new Void[0]);
  }

  @Override
  public final void onTaskProgress(int progress) {
  }

  @Override
  public final void onTaskError(int errorResId) {
  }
}
