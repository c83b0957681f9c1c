package com.google.android.apps.inputmethod.libs.framework.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ArrayLists;
import unnamed.Preconditions;
import unnamed.CollectionUtils;
import unnamed.ContactsObserver;
import unnamed.ContactsSyncRunnable;
import unnamed.ContactsSyncTask;
import unnamed.Logger;
import unnamed.Preferences;

/**
 * Reads names of contacts in the user's address book and passes them to
 * the registered ContactDataHandlers. Reading is skipped if the number of
 * contacts has not changed since the last sync.
 */
public final class ContactsDataManager implements SharedPreferences.OnSharedPreferenceChangeListener {

  private static final String PREF_CONTACTS_COUNT = "user_contacts_count";

  // No contacts in the content provider, we should check as quickly as possible.
  private static final long FIRST_SYNC_SHORT_DELAY = 60L * 1000;
  // Or we've already synced contacts, no need to do that quickly.
  private static final long FIRST_SYNC_DELAY = 30L * 60 * 1000;

  /** Instance variables */

  // Handlers for the data.
  private final List<ContactsDataManager$ContactDataHandler> handlers =
      new ArrayList<ContactsDataManager$ContactDataHandler>();
  private final Context appContext;
  private final Preferences appPreferences;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final Runnable contactsSyncRunnable = new ContactsSyncRunnable(this);
  private final Runnable syncRunnable = new Runnable() {
    @Override
    public void run() {
      syncScheduled = false;
      contactsSyncRunnable.run();
    }
  };

  private boolean syncScheduled;
  private boolean contactsEnabled;
  private boolean observerRegistered;

  private final ContentObserver contactsObserver =
      new ContactsObserver(this, mainHandler);

  /** Singleton instance. */
  private static ContactsDataManager instance;

  /**
   * Reads the display names of all contacts and passes them to the given
   * handlers, unless the number of contacts equals the stored count.
   */
  public static void readContacts(Context context, List handlers) {
    // With no handlers the provider is not queried. Names are re-read only when the contact count
    // differs from the stored one, so edits that keep the count are not seen.
    if (!handlers.isEmpty()) {
      String[] projection = {"display_name"};
      Cursor cursor = context.getContentResolver().query(
          ContactsContract.Contacts.CONTENT_URI, projection, null, null, null);
      if (cursor != null) {
        Preferences preferences = Preferences.getInstance(context);
        try {
          // An empty cursor returns without calling any handler or touching the stored count. The
          // finally block still closes the cursor.
          if (!cursor.moveToFirst()) {
            return;
          }
          int previousCount = preferences.getInt(PREF_CONTACTS_COUNT, 0);
          int count = cursor.getCount();
          if (count == previousCount) {
            (new Object[1])[0] = count;
            Logger.debug();
            return;
          }
          // The count is stored before handlers run, so a read that fails midway is not retried
          // until the count changes.
          preferences.putInt(PREF_CONTACTS_COUNT, count);
          for (ContactsDataManager$ContactDataHandler handler
              : (List<ContactsDataManager$ContactDataHandler>) handlers) {
            handler.beginProcess();
          }
          while (!cursor.isAfterLast()) {
            String name = cursor.getString(0);
            if (!TextUtils.isEmpty(name)) {
              for (ContactsDataManager$ContactDataHandler handler
                  : (List<ContactsDataManager$ContactDataHandler>) handlers) {
                handler.handleOneRecord(name);
              }
            }
            cursor.moveToNext();
          }
        } catch (RuntimeException e) {
          Logger.error("Reading contact", e);
        } finally {
          cursor.close();
        }
        // Runs after the cursor is closed, even if reading threw. The early returns skip it, and
        // they also skipped beginProcess.
        for (ContactsDataManager$ContactDataHandler handler
            : (List<ContactsDataManager$ContactDataHandler>) handlers) {
          handler.endProcess();
        }
      }
    }
  }

  /**
   * Private. getInstance keeps the context from its first call and ignores later ones.
   */
  private ContactsDataManager(Context context) {
    appContext = context;
    appPreferences = Preferences.getInstance(context);
    appPreferences.registerListener(this);

    contactsEnabled = appPreferences.getBoolean(R.string.pref_key_import_user_contacts);
    updateObserver();
  }

  private void scheduleSync() {
    if (!syncScheduled && contactsEnabled) {
      // The flag keeps a second delayed post from stacking while one is pending. Disabling
      // contacts clears it.
      syncScheduled = true;
      // A stored count of 0 (never synced, or just re-enabled) uses the 1-minute delay. Otherwise
      // the 30-minute delay applies.
      long delay = appPreferences.getInt(PREF_CONTACTS_COUNT, 0) == 0
          ? FIRST_SYNC_SHORT_DELAY : FIRST_SYNC_DELAY;
      mainHandler.postDelayed(syncRunnable, delay);
    }
  }

  public static synchronized ContactsDataManager getInstance(Context context) {
    if (instance == null) {
      instance = new ContactsDataManager(context);
    }
    return instance;
  }

  // OnSharedPreferenceChangeListener

  @Override
  public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    if (appPreferences.equalsResource(key, R.string.pref_key_import_user_contacts)) {
      boolean newContactsEnabled = appPreferences.getBoolean(R.string.pref_key_import_user_contacts);
      if (contactsEnabled != newContactsEnabled) {
        contactsEnabled = newContactsEnabled;
        updateObserver();

        if (contactsEnabled) {
          // set the contacts count to zero (so that we'll do a sync of the list if it has non-zero
          // contacts in it).
          appPreferences.putInt(PREF_CONTACTS_COUNT, 0);
          scheduleSync();
        } else {
          // contacts disabled, unschedule the runnable.
          syncScheduled = false;
          mainHandler.removeCallbacks(syncRunnable);
        }
      }
    }
  }

  private void updateObserver() {
    if (contactsEnabled) {
      // start listening for changes
      if (!observerRegistered) {
        // The flag stops the same observer from being registered twice.
        observerRegistered = true;
        appContext.getContentResolver().registerContentObserver(
            ContactsContract.Contacts.CONTENT_URI, false, contactsObserver);
      }
    } else {
      // stop listening for changes.
      observerRegistered = false;
      appContext.getContentResolver().unregisterContentObserver(contactsObserver);
    }
  }

  /**
   * Adds a handler for the contact names. When the list of contact names
   * changes, the list will be sent to each handler added by this method.
   */
  public synchronized void addHandler(ContactsDataManager$ContactDataHandler handler) {
    if (handler != null && !handlers.contains(handler)) {
      handlers.add(handler);
      scheduleSync();
    }
  }

  private synchronized void notifyHandlers() {
    if (!handlers.isEmpty()) {
      // Pass a copy of the handlers to the task.
      Iterable source = handlers;
      Preconditions.checkNotNull(source);
      ArrayList handlersCopy;
      if (source instanceof Collection) {
        Collection collection = CollectionUtils.asCollection(source);
        handlersCopy = new ArrayList<>(collection);
      } else {
        handlersCopy = ArrayLists.newArrayList(source.iterator());
      }
      ContactsSyncTask task = new ContactsSyncTask(appContext, handlersCopy);
      task.execute();
    }
  }
}
