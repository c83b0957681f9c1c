package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class AppUtils
{
    public static boolean isSystemApp(Context context)
    {
        boolean flag;
        // 0x81 combines FLAG_SYSTEM (0x1) and FLAG_UPDATED_SYSTEM_APP (0x80), so updated system
        // apps also count.
        if((0x81 & context.getApplicationInfo().flags) != 0)
            flag = true;
        else
            flag = false;
        return flag;
    }

    public static int getScreenHeight(Context parentcontext)
    {
        // Height in pixels from the current resources' display metrics.
        return parentcontext.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getVersionCode(Context context)
    {
        PackageManager packagemanager;
        PackageInfo packageinfo;
        try
        {
            packagemanager = context.getPackageManager();
            packageinfo = packagemanager.getPackageInfo(context.getPackageName(), 0);
            return packageinfo.versionCode;
        }
        catch(Exception exception)
        {
            // Any lookup failure yields 1 instead of throwing.
            return 1;
        }
    }

    public static String getVersionName(Context context)
    {
        PackageManager packagemanager;
        PackageInfo packageinfo;
        try
        {
            packagemanager = context.getPackageManager();
            packageinfo = packagemanager.getPackageInfo(context.getPackageName(), 0);
            // Any failure is swallowed and returns a fallback instead of throwing.
            return packageinfo.versionName;
        }
        catch(Exception exception)
        {
            return "";
        }
    }

    public static boolean isLatinImeInstalled(Context context)
    {
        InputMethodHelper inputmethodhelper = new InputMethodHelper(context);
        boolean flag;
        // Below SDK 21 this is false whether or not the package is enabled.
        if(Build.VERSION.SDK_INT >= 21 && inputmethodhelper.isPackageEnabled("com.google.android.inputmethod.latin"))
            flag = true;
        else
            flag = false;
        return flag;
    }

    public static boolean isLargeScreen(Context context)
    {
        return context.getResources().getBoolean(2131558403);
    }

}
