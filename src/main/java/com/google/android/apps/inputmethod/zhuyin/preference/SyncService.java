package com.google.android.apps.inputmethod.zhuyin.preference;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import unnamed.ZhuyinSyncAdapter;

/**
 * Exposes one ZhuyinSyncAdapter shared by every instance of this service.
 */
public class SyncService extends Service {
    private static ZhuyinSyncAdapter adapter = null;

    /**
     * Creates the shared ZhuyinSyncAdapter if it does not exist yet.
     *
     * @param context Any valid context within the package.
     */
    private static synchronized void ensureSyncAdapter(Context context) {
        if (adapter == null) {
            adapter = new ZhuyinSyncAdapter(context, true);
        }
    }

    @Override
    public void onCreate() {
        // The application context keeps the static adapter from holding on to this service.
        ensureSyncAdapter(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Relies on onCreate having created the adapter, which the Service lifecycle runs before
        // onBind.
        return adapter.getSyncAdapterBinder();
    }

}
