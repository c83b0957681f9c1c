package com.google.android.apps.inputmethod.libs.hmm;

import android.content.Context;
import android.os.AsyncTask;

import unnamed.Preferences;

/**
 * Task to save in-memory tree into disk periodically.
 */
public class SaveDictionaryTask extends AsyncTask<Void, Void, Void> {

  // The count of user dictionary entries when last dictionary is saved.
  private static final String PREF_KEY_USER_DICTIONARY_ENTRY_COUNT = "user_dict_entry";
  // The time when dictionary is saved last time.
  private static final String PREF_KEY_SAVE_DICTIONARY_TIME = "save_dict_time";
  // The time interval between two launching tasks.
  private static final long TASK_TIME_INTERVAL = 4 * 60 * 60 * 1000;

  // True if an instance of SaveDictionaryTask is running a task.
  private static boolean sTaskRunning = false;

  private final AbstractHmmEngineFactory mEngineFactory;
  private final Context mContext;

  private SaveDictionaryTask(Context context, AbstractHmmEngineFactory factory) {
    mContext = context;
    mEngineFactory = factory;
  }

  @Override
  protected Void doInBackground(Void... params) {
    Preferences.getInstance(mContext).putLong(PREF_KEY_SAVE_DICTIONARY_TIME,
        System.currentTimeMillis());
    saveAndCompactDictionary(AbstractHmmEngineFactory.MutableDictionaryType.NEW_WORDS_DICTIONARY);
    saveAndCompactDictionary(AbstractHmmEngineFactory.MutableDictionaryType.USER_DICTIONARY);
    return null;
  }

  @Override
  protected void onPostExecute(Void result) {
    sTaskRunning = false;
  }

  /**
   * Saves and compacts in-memory tree into its disk backup file.
   */
  private void saveAndCompactDictionary(
      AbstractHmmEngineFactory.MutableDictionaryType dictionaryType) {
    String fileName = mEngineFactory.getMutableDictionaryFileName(dictionaryType);
    if (fileName == null) {
      return;
    }
    int dictMaxEntrySize = 10000;
    DictionaryAccessor accessor = new DictionaryAccessor(mContext, mEngineFactory, dictionaryType);
    if (!accessor.duplicateDictionary()) {
      accessor.close();
      return;
    }
    if (dictionaryType == AbstractHmmEngineFactory.MutableDictionaryType.USER_DICTIONARY) {
      dictMaxEntrySize = 500000;
    }
    if (accessor.getEntryCount() > dictMaxEntrySize) {
      accessor.compact(dictMaxEntrySize / 2);
      accessor.persist();
      mEngineFactory.notifyMutableDictionaryDataChanged(dictionaryType);
    } else if (dictionaryType == AbstractHmmEngineFactory.MutableDictionaryType.USER_DICTIONARY) {
      Preferences preferences = Preferences.getInstance(mContext);
      int oldEntryNum = preferences.getInt(PREF_KEY_USER_DICTIONARY_ENTRY_COUNT, 0);
      int curEntryNum = accessor.getEntryCount();
      if (oldEntryNum != curEntryNum) {
        accessor.persist();
        preferences.putInt(PREF_KEY_USER_DICTIONARY_ENTRY_COUNT, accessor.getEntryCount());
      }
    }
    accessor.close();
  }

  /**
   * Checks whether it's time to launch a new task.
   */
  private static boolean needLaunchTask(Context context) {
    final long cur = System.currentTimeMillis();
    final long prev = Preferences.getInstance(context).getLong(PREF_KEY_SAVE_DICTIONARY_TIME);
    final long delta = Math.abs(cur - prev);
    return delta > TASK_TIME_INTERVAL;
  }

  /**
   * Launches save dictionary task if needed.
   */
  public static void launchTaskIfNeeded(Context context, AbstractHmmEngineFactory factory) {
    if (sTaskRunning || !needLaunchTask(context)) {
      return;
    }
    sTaskRunning = true;
    new SaveDictionaryTask(context, factory).execute();
  }
}
