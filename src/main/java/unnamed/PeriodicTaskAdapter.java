/*
 * Lets TaskRunner build each run of a periodic task. createTask asks the factory for a task for
 * this adapter's attempt number, then attaches a ScheduleListener that reschedules the task after
 * it ends, followed by the optional caller listener. The attempt number is fixed per adapter,
 * because the scheduler makes a new adapter for every scheduled run.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.dataservice.PeriodicalTaskFactory;
import com.google.android.apps.inputmethod.libs.framework.dataservice.TaskFactory;
import com.google.android.apps.inputmethod.libs.framework.dataservice.TaskListener;

/**
 * Creates a adapter for a task factory which is capable of re-scheduling itself.
 */
final class PeriodicTaskAdapter implements TaskFactory {
  final TaskListener listener;
  final PeriodicTaskScheduler scheduler;
  final PeriodicalTaskFactory factory;
  private int attempt;

  PeriodicTaskAdapter(PeriodicTaskScheduler scheduler, PeriodicalTaskFactory factory,
      int attempt, TaskListener listener) {
    this.scheduler = scheduler;
    this.factory = factory;
    this.attempt = attempt;
    this.listener = listener;
  }

  @Override
  public final ListenableTask createTask(String taskName) {
    ListenableTask task = factory.createPeriodicalTask(taskName, this.attempt);
    int i = this.attempt;
    // Added first, so in each callback it runs before the caller's listener.
    task.addListener(new ScheduleListener(this, taskName, i));
    if (this.listener != null) {
      task.addListener(this.listener);
    }
    return task;
  }
}
