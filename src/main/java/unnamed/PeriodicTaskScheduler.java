/*
 * Keeps one process-wide scheduler that hands periodic tasks to TaskRunner. register stores a
 * factory by task name and, if the task is enabled, schedules it from the next run time saved in
 * preferences. A change to a factory's enabled preference schedules or cancels that task.
 * scheduleTask saves the planned run time, wraps the factory in a PeriodicTaskAdapter and queues
 * it. After every run, the adapter's ScheduleListener calls back into scheduleTask or disable.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.apps.inputmethod.libs.framework.dataservice.PeriodicalTaskFactory;
import com.google.android.apps.inputmethod.libs.framework.dataservice.TaskListener;

import java.util.Map;
import java.util.Set;

/**
 * Task scheduler for periodic tasks.
 */
public final class PeriodicTaskScheduler implements SharedPreferences.OnSharedPreferenceChangeListener {
  private static PeriodicTaskScheduler instance;
  final Preferences settings;
  private final Map factories = MapFactory.newHashMap();

  /**
   * Builds the key by appending the suffix to the name; for example, "sync" gives
   * "sync_last_run_time".
   */
  public static String lastRunTimeKey(String taskName) {
    String valueOf = String.valueOf(taskName);
    String valueOf2 = String.valueOf("_last_run_time");
    return valueOf2.length() != 0 ? valueOf.concat(valueOf2) : new String(valueOf);
  }

  private final TaskRunner runner = TaskRunner.getInstance();

  static String nextRunTimeKey(String taskName) {
    String valueOf = String.valueOf(taskName);
    String valueOf2 = String.valueOf("_next_run_time");
    return valueOf2.length() != 0 ? valueOf.concat(valueOf2) : new String(valueOf);
  }

  /**
   * Creates the single instance lazily, so only the first caller's context is used.
   */
  public static synchronized PeriodicTaskScheduler getInstance(Context context) {
    if (instance == null) {
      instance = new PeriodicTaskScheduler(context);
    }
    return instance;
  }

  private PeriodicTaskScheduler(Context context) {
    this.settings = Preferences.getInstance(context);
    this.settings.registerListener(this);
  }

  /**
   * Register a task with the scheduler.
   *
   * <p>If the task is enabled, it is scheduled at its stored next run time, or after a random
   * delay if that time has already passed.
   */
  public synchronized void register(String taskName, PeriodicalTaskFactory factory) {
    // Registering the same name again replaces the earlier factory.
    this.factories.put(taskName, factory);
    if (isEnabled(taskName)) {
      schedule(taskName, factory, true);
    }
  }

  @Override
  public synchronized void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    // The loop stops at the first factory whose enabled key matches the changed key, so at most
    // one task is acted on.
    for (Map.Entry entry : (Set<Map.Entry>) factories.entrySet()) {
      String taskName = (String) entry.getKey();
      if (key.equals(
          ((PeriodicalTaskFactory) entry.getValue()).getEnabledPreferenceKey())) {
        // Turning a task on schedules it with no delay, because atStartup is false. Turning it off
        // cancels it without interrupting a run already in progress.
        if (settings.getBoolean(key)) {
          schedule(taskName, (PeriodicalTaskFactory) entry.getValue(), false);
        } else {
          runner.cancel(taskName, false);
        }
        break;
      }
    }
  }

  private synchronized long getNextRunTime(String taskName) {
    // Returns 0 when nothing was stored, so at startup a never-run task counts as overdue.
    return settings.getLong(nextRunTimeKey(taskName), 0L);
  }


  private void schedule(String taskName, PeriodicalTaskFactory factory, boolean atStartup) {
    // A negative interval means the task should not run periodically, so its enabled preference is
    // switched off instead.
    if (factory.getExecutionIntervalMillis() < 0) {
      disable(factory);
      return;
    }

    long delayMs = 0;
    if (atStartup) {
      long nextRunTime = getNextRunTime(taskName);
      long now = System.currentTimeMillis();
      delayMs = nextRunTime - now;
      // Example: with an interval of 3600000 and a stored time 10 minutes in the past, the delay
      // is random in [0, 3600000). With a stored time 5 minutes ahead, the delay is 300000.
      if (delayMs <= 0) {
        // Overdue at startup: run after a random delay within one interval.
        delayMs = (long) (Math.random() * factory.getExecutionIntervalMillis());
      }
    }
    // Each fresh schedule starts at attempt 1 with no caller listener.
    scheduleTask(taskName, factory, 1, delayMs, null);
  }

  final void scheduleTask(String taskName, PeriodicalTaskFactory factory,
      int currentAttempt, long delayMillis, TaskListener taskListener) {
    // Put the next time that the task will run in persistent storage so that
    // it is kept across restarts.
    settings.putLong(nextRunTimeKey(taskName), System.currentTimeMillis() + delayMillis);
    // TaskRunner.schedule cancels any earlier entry under the same name, so a task never has two
    // pending runs.
    PeriodicTaskAdapter adapter = new PeriodicTaskAdapter(this, factory,
        currentAttempt, taskListener);
    runner.schedule(taskName, adapter, delayMillis);
  }

  void disable(PeriodicalTaskFactory factory) {
    // A factory without an enabled key cannot be turned off here, and isEnabled keeps treating it
    // as enabled.
    if (factory.getEnabledPreferenceKey() != null) {
      settings.putBoolean(factory.getEnabledPreferenceKey(), false);
    }
  }

  final boolean isEnabled(String taskName) {
    PeriodicalTaskFactory factory = (PeriodicalTaskFactory) factories.get(taskName);
    // Names that were never registered are treated as disabled.
    if (factory == null) {
      return false;
    } else if (factory.getEnabledPreferenceKey() == null) {
      return true;
    } else {
      return settings.getBoolean(factory.getEnabledPreferenceKey());
    }
  }
}
