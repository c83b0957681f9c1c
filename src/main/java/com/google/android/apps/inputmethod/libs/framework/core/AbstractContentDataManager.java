package com.google.android.apps.inputmethod.libs.framework.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.ContentChangeObserver;
import unnamed.ContentDataLoadTask;
import unnamed.Logger;
import unnamed.Preconditions;
import unnamed.Preferences;

/**
 * Base for data read from a content provider. It observes the content URI while enabled and feeds
 * each row to the registered handlers.
 */
public abstract class AbstractContentDataManager implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Receives the rows of one import: beginProcess, one handleOneRecord per row (values in
     * projection order), then endProcess, or cancelProcess when the import is cancelled.
     */
    public interface ContentDataHandler {
        void beginProcess();
        void handleOneRecord(Object[] recordFields);
        void endProcess();
        void cancelProcess();
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    private final List handlers = new ArrayList();
    private boolean observing;
    private final ContentObserver contentObserver = new ContentChangeObserver(this, handler);
    public boolean enabled;
    public final Context context;
    public final Preferences settings;
    private ContentDataLoadTask importTask;
    private final Uri contentUri;

    public AbstractContentDataManager(Context context) {
        this.context = context;
        settings = Preferences.getInstance(context);
        contentUri = getContentUri();
        int settingKeyId = getSettingKeyId();
        // A key id of 0 means no setting: always enabled, and no preference listener is
        // registered.
        if(settingKeyId == 0) {
            enabled = true;
        } else {
            enabled = settings.getBoolean(settingKeyId);
            settings.registerListener(this);
        }
        updateObserver();
    }

    public abstract void onDataChanged();

    /**
     * The observing flag keeps the observer from being registered twice while enabled.
     */
    protected void updateObserver() {
        if(enabled) {
            if(!observing) {
                observing = true;
                context.getContentResolver().registerContentObserver(contentUri, false, contentObserver);
            }
        } else {
            observing = false;
            context.getContentResolver().unregisterContentObserver(contentObserver);
        }
    }

    public synchronized void addHandler(ContentDataHandler contentdatahandler) {
        // Null and duplicate handlers are ignored. A newly added one triggers onDataChanged.
        if(contentdatahandler != null && !handlers.contains(contentdatahandler)) {
            handlers.add(contentdatahandler);
            onDataChanged();
        }
    }

    public abstract int getSettingKeyId();
    public abstract Uri getContentUri();
    public abstract void onEnabledChanged(boolean flag);
    public abstract String[] getProjection();

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedpreferences, String s) {
        int i = getSettingKeyId();
        if(settings.equalsResource(s, i)) {
            // A missing value counts as enabled. Nothing happens unless the value actually
            // changes.
            boolean flag = settings.getBoolean(i, true);
            if(flag != enabled) {
                enabled = flag;
                updateObserver();
                // The observer is updated before subclasses are told about the change.
                onEnabledChanged(enabled);
            }
        }
    }

    public static ContentDataLoadTask setImportTask(AbstractContentDataManager abstractcontentdatamanager2, ContentDataLoadTask contentdataloadtask) {
        abstractcontentdatamanager2.importTask = contentdataloadtask;
        return contentdataloadtask;
    }

    public static void importContent(AbstractContentDataManager abstractcontentdatamanager1, Context context1, List list, ContentDataLoadTask contentdataloadtask) {
        // With no handlers nothing is queried. A null or empty cursor returns before beginProcess,
        // and the finally block still closes the cursor.
        if(!list.isEmpty()) {
            String as[] = abstractcontentdatamanager1.getProjection();
            Cursor cursor = null;
            boolean flag = false;
            int i = 0;
            boolean began = false;
            try {
                cursor = context1.getContentResolver()
                        .query(abstractcontentdatamanager1.getContentUri(), as, null, null, null);
                if(cursor != null && cursor.getCount() != 0) {
                    if(!cursor.moveToFirst()) {
                        abstractcontentdatamanager1.logAccessFailure();
                        return;
                    }
                    // A cursor rejected here returns before any handler has begun.
                    if(!abstractcontentdatamanager1.checkCursor(cursor)) return;
                    // The count is taken up front, so the logged result is the total number of
                    // rows, not the number processed.
                    i = cursor.getCount();
                    began = true;
                    for(Iterator iterator = list.iterator(); iterator.hasNext();)
                        ((ContentDataHandler) iterator.next()).beginProcess();

                    // One array is reused for every row. Handlers that keep values must copy them
                    // before the next row overwrites them.
                    Object aobj[] = new Object[as.length];
                    while(!cursor.isAfterLast() && !contentdataloadtask.isCancelled()) {
                        for(int l = 0; l < as.length; l++)
                            switch(cursor.getType(l)) {
                                default:
                                    aobj[l] = null;
                                    break;

                                case 1: // '\001'
                                    aobj[l] = Integer.valueOf(cursor.getInt(l));
                                    break;

                                case 2: // '\002'
                                    aobj[l] = Float.valueOf(cursor.getFloat(l));
                                    break;

                                case 3: // '\003'
                                    aobj[l] = cursor.getString(l);
                                    break;

                                case 4: // '\004'
                                    aobj[l] = cursor.getBlob(l);
                                    break;
                            }

                        for(Iterator iterator2 = list.iterator(); iterator2.hasNext();)
                            ((ContentDataHandler) iterator2.next()).handleOneRecord(aobj);
                        // A cancel seen after a row sets the flag, so handlers get cancelProcess
                        // instead of endProcess.
                        if(contentdataloadtask.isCancelled()) {
                            flag = true;
                            break;
                        }
                        cursor.moveToNext();
                    }
                    if(contentdataloadtask.isCancelled()) flag = true;
                } else {
                    return;
                }
            }
            catch(Exception exception) {
                // A read error is logged. Handlers that began get cancelProcess; if none began,
                // nothing more is done.
                Logger.logError("Failed to import content data entry", exception);
                if(!began) return;
                flag = true;
            }
            finally {
                if(cursor != null) cursor.close();
            }
            try {
                Logger.logFinish();
                for(Iterator iterator1 = list.iterator(); iterator1.hasNext();) {
                    ContentDataHandler contentdatahandler2 = (ContentDataHandler) iterator1.next();
                    if(flag) {
                        contentdatahandler2.cancelProcess();
                    } else {
                        contentdatahandler2.endProcess();
                    }
                }

            }
            catch(Exception exception1) {
                Logger.logError("Error when finishing import process", exception1);
            }
            if(!flag) abstractcontentdatamanager1.logImportResult(i);
            else Logger.logWarning("Task canceled");
        }
    }

    public synchronized boolean checkCursor(Cursor cursor) {
        return true;
    }

    public synchronized void logAccessFailure() {
        Logger.logWarning(new StringBuilder().append("Failed to access content data: ")
                .append(contentUri).toString());
    }

    public synchronized void logImportResult(int i) {
        Object aobj[] = new Object[1];
        aobj[0] = Integer.valueOf(i);
        Logger.logDebug();
    }

    public synchronized void startImport() {
        // Any running import is cancelled before a new one starts.
        if(importTask != null) importTask.cancel(true);
        if(!handlers.isEmpty()) {
            List list = handlers;
            Preconditions.checkNotNull(list);
            Collection collection = CollectionUtils.asCollection(list);
            // The task gets a copy of the handler list, so handlers added later do not change the
            // list it iterates.
            ArrayList arraylist = new ArrayList(collection);
            importTask = new ContentDataLoadTask(this, arraylist);
            importTask.execute(new Void[0]);
        }
    }
}
