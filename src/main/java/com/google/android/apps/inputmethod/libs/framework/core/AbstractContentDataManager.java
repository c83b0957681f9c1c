/*
 * Imports rows from a content provider into registered ContentDataHandler objects and tracks
 * whether importing is enabled. Subclasses supply the URI, the projection and an optional boolean
 * setting; the constructor reads that setting, and while it is enabled a ContentObserver watches
 * the URI. startImport cancels any running ContentDataLoadTask and starts a new one over a copy of
 * the handler list. importContent performs one pass: it queries the provider, calls beginProcess,
 * feeds each row to handleOneRecord, and ends with endProcess or cancelProcess. Changes to the
 * handler list and the start of imports are synchronized on the manager.
 */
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

    /**
     * Main-looper Handler shared with the content observer created below.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final List handlers = new ArrayList();
    /**
     * Tracks whether contentObserver is registered, so updateObserver registers it at most once
     * while enabled.
     */
    private boolean observing;
    private final ContentObserver contentObserver = new ContentChangeObserver(this, handler);
    public boolean enabled;
    public final Context context;
    public final Preferences settings;
    /**
     * Task of the latest import; startImport cancels it before starting a new one.
     */
    private ContentDataLoadTask importTask;
    private final Uri contentUri;

    public AbstractContentDataManager(Context context) {
        this.context = context;
        settings = Preferences.getInstance(context);
        contentUri = getContentUri();
        // A setting id of 0 means there is no switch: the manager is always enabled and never
        // listens for preference changes.
        int settingKeyId = getSettingKeyId();
        if(settingKeyId == 0) {
            enabled = true;
        } else {
            enabled = settings.getBoolean(settingKeyId);
            settings.registerListener(this);
        }
        updateObserver();
    }

    public abstract void onDataChanged();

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

    /**
     * Null and already-present handlers are ignored; only a newly added handler triggers
     * onDataChanged.
     */
    public synchronized void addHandler(ContentDataHandler dataHandler) {
        if(dataHandler != null && !handlers.contains(dataHandler)) {
            handlers.add(dataHandler);
            onDataChanged();
        }
    }

    public abstract int getSettingKeyId();
    public abstract Uri getContentUri();
    public abstract void onEnabledChanged(boolean enabled);
    public abstract String[] getProjection();

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        int settingKeyId = getSettingKeyId();
        // Only the subclass's own setting key matters. A missing value counts as true, and nothing
        // happens unless the value actually flips; when it does, the observer is updated before
        // onEnabledChanged is told.
        if(settings.equalsResource(key, settingKeyId)) {
            boolean newEnabled = settings.getBoolean(settingKeyId, true);
            if(newEnabled != enabled) {
                enabled = newEnabled;
                updateObserver();
                onEnabledChanged(enabled);
            }
        }
    }

    public static ContentDataLoadTask setImportTask(AbstractContentDataManager manager, ContentDataLoadTask task) {
        manager.importTask = task;
        return task;
    }

    /**
     * One import pass for task over the given handler list; with no handlers nothing is queried. A
     * null cursor or zero rows returns before any handler is called, as do a failed moveToFirst
     * (which is logged) and a checkCursor rejection. Those returns still pass through the finally
     * block, which closes the cursor.
     */
    public static void importContent(AbstractContentDataManager manager, Context context, List handlers, ContentDataLoadTask task) {
        if(!handlers.isEmpty()) {
            String projection[] = manager.getProjection();
            Cursor cursor = null;
            boolean cancelled = false;
            int rowCount = 0;
            boolean began = false;
            try {
                cursor = context.getContentResolver()
                        .query(manager.getContentUri(), projection, null, null, null);
                if(cursor != null && cursor.getCount() != 0) {
                    if(!cursor.moveToFirst()) {
                        manager.logAccessFailure();
                        return;
                    }
                    if(!manager.checkCursor(cursor)) return;
                    rowCount = cursor.getCount();
                    began = true;
                    for(Iterator handlerIterator = handlers.iterator(); handlerIterator.hasNext();)
                        ((ContentDataHandler) handlerIterator.next()).beginProcess();

                    // One array is reused for every row and overwritten in place, so a handler
                    // that keeps values must copy them during handleOneRecord. Columns are read by
                    // position up to projection.length, and a null or unlisted type yields null.
                    Object recordFields[] = new Object[projection.length];
                    // The cancel flag is checked before each row and after each row's dispatch.
                    // Example: with 3 rows and a cancel during row 2, handlers get beginProcess,
                    // two handleOneRecord calls, then cancelProcess, and the warning is logged
                    // instead of the row count.
                    while(!cursor.isAfterLast() && !task.isCancelled()) {
                        for(int column = 0; column < projection.length; column++)
                            switch(cursor.getType(column)) {
                                default:
                                    recordFields[column] = null;
                                    break;

                                case Cursor.FIELD_TYPE_INTEGER:
                                    recordFields[column] = Integer.valueOf(cursor.getInt(column));
                                    break;

                                case Cursor.FIELD_TYPE_FLOAT:
                                    recordFields[column] = Float.valueOf(cursor.getFloat(column));
                                    break;

                                case Cursor.FIELD_TYPE_STRING:
                                    recordFields[column] = cursor.getString(column);
                                    break;

                                case Cursor.FIELD_TYPE_BLOB:
                                    recordFields[column] = cursor.getBlob(column);
                                    break;
                            }

                        for(Iterator handlerIterator = handlers.iterator(); handlerIterator.hasNext();)
                            ((ContentDataHandler) handlerIterator.next()).handleOneRecord(recordFields);
                        // A cancel seen after a row sets cancelled, so handlers get cancelProcess
                        // instead of endProcess.
                        if(task.isCancelled()) {
                            cancelled = true;
                            break;
                        }
                        cursor.moveToNext();
                    }
                    // Catches a cancel that lands after the last row, so even a late cancel gives
                    // cancelProcess.
                    if(task.isCancelled()) cancelled = true;
                } else {
                    return;
                }
            }
            catch(Exception e) {
                // A read error is logged. Handlers that began get cancelProcess; if none began,
                // nothing more is done.
                Logger.logError("Failed to import content data entry", e);
                if(!began) return;
                cancelled = true;
            }
            finally {
                if(cursor != null) cursor.close();
            }
            // Finishing runs in its own try, so an exception from one handler's endProcess or
            // cancelProcess is logged and the handlers after it are skipped.
            try {
                Logger.logFinish();
                for(Iterator handlerIterator = handlers.iterator(); handlerIterator.hasNext();) {
                    ContentDataHandler dataHandler = (ContentDataHandler) handlerIterator.next();
                    if(cancelled) {
                        dataHandler.cancelProcess();
                    } else {
                        dataHandler.endProcess();
                    }
                }

            }
            catch(Exception e) {
                Logger.logError("Error when finishing import process", e);
            }
            if(!cancelled) manager.logImportResult(rowCount);
            else Logger.logWarning("Task canceled");
        }
    }

    /**
     * Hook that lets a subclass reject a cursor before any handler is called; the default accepts
     * every cursor.
     */
    public synchronized boolean checkCursor(Cursor cursor) {
        return true;
    }

    public synchronized void logAccessFailure() {
        Logger.logWarning(new StringBuilder().append("Failed to access content data: ")
                .append(contentUri).toString());
    }

    public synchronized void logImportResult(int rowCount) {
        Object logArgs[] = new Object[1];
        logArgs[0] = Integer.valueOf(rowCount);
        Logger.logDebug();
    }

    /**
     * The new task gets a copy of the handler list, so handlers added during the import are not
     * part of that pass; with no handlers, only the old task is cancelled.
     */
    public synchronized void startImport() {
        if(importTask != null) importTask.cancel(true);
        if(!handlers.isEmpty()) {
            List list = handlers;
            Preconditions.checkNotNull(list);
            Collection collection = CollectionUtils.asCollection(list);
            ArrayList handlersCopy = new ArrayList(collection);
            importTask = new ContentDataLoadTask(this, handlersCopy);
            importTask.execute(new Void[0]);
        }
    }
}
