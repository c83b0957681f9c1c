/*
 * After each run of a periodic task, records when it started and decides when it runs next.
 * Success waits one execution interval. Failure asks the factory for a retry delay for the current
 * attempt. When no positive delay results, the task's enabled preference is switched off.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.dataservice.TaskListener;

/**
 * Responsible for re-scheduling a periodic task.
 */
final class ScheduleListener implements TaskListener {
  private PeriodicTaskAdapter adapter;
  private String taskKey;
  private int attempt;

  ScheduleListener(PeriodicTaskAdapter adapter, String taskName, int attempt) {
    this.adapter = adapter;
    this.taskKey = taskName;
    this.attempt = attempt;
  }

  @Override
  public final void onTaskStart() {
    // Update the last run time while holding the factory's lock.
    synchronized (adapter.factory) {
      long lastRunTime = System.currentTimeMillis();
      adapter.scheduler.settings.putLong(PeriodicTaskScheduler.lastRunTimeKey(taskKey), lastRunTime);
    }
  }

  @Override
  public final void onTaskFinished(boolean success) {
    long delayMs = -1;
    TaskListener listener = null;
    // Read once, after the run, so a task disabled while running is not rescheduled after success.
    boolean enabled = adapter.scheduler.isEnabled(taskKey);
    if (success) {
      if (enabled) {
        delayMs = adapter.factory.getExecutionIntervalMillis();
        this.attempt = 1;
      }
    } else {
      // A non-negative retry delay keeps the same attempt number and passes the caller's listener
      // on. A negative one falls back to the normal interval, with the attempt reset to 1, but
      // only when the task is enabled.
      delayMs = adapter.factory.getRetryDelayMillisOnFailure(this.attempt);
      if (delayMs >= 0) {
        listener = adapter.listener;
      } else if (enabled) {
        delayMs = adapter.factory.getExecutionIntervalMillis();
        this.attempt = 1;
      }
    }

    // Only a strictly positive delay reschedules. Example: a retry delay of 0, or the initial -1
    // left by a successful run of a disabled task, both end in disable.
    if (delayMs > 0) {
      adapter.scheduler.scheduleTask(taskKey, adapter.factory, this.attempt, delayMs, listener);
    } else {
      // If there is nothing to schedule, disable this task.
      adapter.scheduler.disable(adapter.factory);
    }
  }

  @Override
  public final void onTaskProgress(int progress) {
  }

  @Override
  public final void onTaskError(int errorResId) {
  }
}
