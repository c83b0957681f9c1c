/*
 * Background task that sends one log event carrying the package name, version code and two boolean
 * settings through the tracker. Package and version are captured in the constructor, while the
 * settings are read each time the report runs; doInBackground just calls reportLaunch.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.framework.core.ILogTracker;

final class ContactsLogTask extends ListenableTask
{

    private final ILogTracker logTracker;
    private final Preferences resourceHelper;
    private final String packageName;
    private final int versionCode;

    @Override
    protected final Boolean doInBackground(Void... params)
    {
        return reportLaunch();
    }

    public ContactsLogTask(Context context)
    {
        logTracker = PlayLogTracker.getInstance(context);
        resourceHelper = Preferences.getInstance(context);
        packageName = context.getPackageName();
        versionCode = AppUtils.getVersionCode(context);
    }

    /**
     * Returns true once the event has been handed to the tracker.
     */
    public final Boolean reportLaunch()
    {
        LogEvent logevent = new LogEvent();
        logevent.versionCode = versionCode;
        logevent.packageName = packageName;
        logevent.primarySettingEnabled = resourceHelper.getBoolean(2131231181);
        logevent.secondarySettingEnabled = resourceHelper.getBoolean(2131231143);
        logevent.toString();
        Logger.debug();
        logTracker.trackEvent(logevent, 1);
        return Boolean.valueOf(true);
    }
}
