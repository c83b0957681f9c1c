/*
 * Supplies a periodic task that runs ContactsLogTask on fixed timing.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.framework.dataservice.PeriodicalTaskFactory;

public final class ContactsTaskFactory implements PeriodicalTaskFactory
{
    private final Context context;

    public ContactsTaskFactory(Context context)
    {
        this.context = context;
    }

    @Override
    public final ListenableTask createPeriodicalTask(String taskName, int attempt)
    {
        // Each call builds a new task, and the name and attempt arguments are ignored.
        return new ContactsLogTask(context);
    }

    @Override
    public final String getEnabledPreferenceKey()
    {
        return null;
    }

    @Override
    public final long getExecutionIntervalMillis()
    {
        // 43200000 ms is 12 hours between runs.
        return 43200000L;
    }

    @Override
    public final long getRetryDelayMillisOnFailure(int attempt)
    {
        // One hour (3600000 ms) before retrying, whatever the attempt number.
        return 3600000L;
    }
}
