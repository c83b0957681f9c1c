/*
 * Static helpers that read facts about the running app and device from the Context: system-app
 * flags, screen height in pixels, package version code and name, whether a given keyboard package
 * is enabled, and a boolean resource. Each method queries the platform on every call and keeps no
 * state.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class AppUtils
{
    public static boolean isSystemApp(Context context)
    {
        // A single AND against the combined mask is true when either flag is set in the app's
        // flags.
        boolean systemApp;
        // Updated system apps also count.
        if(((ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) & context.getApplicationInfo().flags) != 0)
            systemApp = true;
        else
            systemApp = false;
        return systemApp;
    }

    public static int getScreenHeight(Context context)
    {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getVersionCode(Context context)
    {
        // Any failure of the package lookup yields 1 instead of throwing.
        PackageManager packageManager;
        PackageInfo packageInfo;
        try
        {
            packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        }
        catch(Exception exception)
        {
            return 1;
        }
    }

    public static String getVersionName(Context context)
    {
        // On failure this returns an empty string; on success it returns the manifest's value,
        // which may be null.
        PackageManager packageManager;
        PackageInfo packageInfo;
        try
        {
            packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        }
        catch(Exception exception)
        {
            return "";
        }
    }

    public static boolean isLatinImeInstalled(Context context)
    {
        InputMethodHelper inputMethodHelper = new InputMethodHelper(context);
        boolean installed;
        // Below API 21 the helper is never asked and the result is false.
        if(Build.VERSION.SDK_INT >= 21 && inputMethodHelper.isPackageEnabled("com.google.android.inputmethod.latin"))
            installed = true;
        else
            installed = false;
        return installed;
    }

    public static boolean isLargeScreen(Context context)
    {
        return context.getResources().getBoolean(2131558403);
    }

}
