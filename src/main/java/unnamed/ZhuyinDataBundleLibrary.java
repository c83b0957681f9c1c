/*
 * Keeps one instance for the whole process, created and initialized on first use under the class
 * lock. It gets its data bundle library file name from DataBundleLibraryProvider.
 */
package unnamed;

import android.content.Context;

public final class ZhuyinDataBundleLibrary extends CangjieEngineFactory {
    private static ZhuyinDataBundleLibrary instance;

    public static synchronized ZhuyinDataBundleLibrary getInstance(Context context) {
        ZhuyinDataBundleLibrary zhuyinDataBundleLibrary;
        synchronized (ZhuyinDataBundleLibrary.class) {
            if (instance == null) {
                // The application context is stored instead of the caller's, since the instance
                // lives as long as the process.
                instance = new ZhuyinDataBundleLibrary(context.getApplicationContext());
                instance.initialize();
            }
            zhuyinDataBundleLibrary = instance;
        }
        return zhuyinDataBundleLibrary;
    }

    protected ZhuyinDataBundleLibrary(Context context) {
        super(context);
    }

    @Override
    public String getDataBundleLibraryFileName() {
        return DataBundleLibraryProvider.getInstance(mContext).getDataBundleLibraryFileName();
    }
}
