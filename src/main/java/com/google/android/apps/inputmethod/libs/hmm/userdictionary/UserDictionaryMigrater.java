package com.google.android.apps.inputmethod.libs.hmm.userdictionary;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory;
import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory.MutableDictionaryType;
import com.google.android.apps.inputmethod.libs.hmm.MutableDictionaryAccessorInterface;
import com.google.android.apps.inputmethod.libs.hmm.MutableDictionaryAccessorInterface.Entry;
import com.google.android.apps.inputmethod.libs.hmm.SettingManager;

import java.io.File;

import unnamed.Logger;

/**
 * UserDictionaryMigrater is utility class for migrating old user dictionary
 * files to new ones.
 */
public class UserDictionaryMigrater {

  /**
   * Appended to a dictionary name to form the setting scheme and accessor id used only during
   * migration, e.g. "user_dict" gives "user_dict_accessor_for_migration".
   */
  private static final String ACCESSOR_ID_SUFFIX = "_accessor_for_migration";

  private final SettingManager mSettingsManager;

  private final AbstractHmmEngineFactory mEngineFactory;

  final String mOldDictName;

  private final String mOldSettingSchemeName;

  final String mNewDictName;

  private final String mNewSettingSchemeName;

  final Context mContext;

  public UserDictionaryMigrater(Context context, SettingManager settingsManager,
      AbstractHmmEngineFactory engineFactory,
      String oldDictName, String oldSettingSchemeName,
      String newDictName, String newSettingSchemeName) {
    mSettingsManager = settingsManager;
    mEngineFactory = engineFactory;
    mOldDictName = oldDictName;
    mOldSettingSchemeName = oldSettingSchemeName;
    mNewDictName = newDictName;
    mNewSettingSchemeName = newSettingSchemeName;
    mContext = context;
  }

  /**
   * Migration is needed exactly when the old file still exists in app-private storage;
   * migrateUserDictionary() deletes it, so this turns false once a migration run ends.
   */
  public boolean shouldMigrateUserDictionary() {
    return mContext.getFileStreamPath(mOldDictName).exists();
  }

  /**
   * Creates a new thread to migrate the old user dictionary and saves it to
   * new user dictionary.
   */
  public void migrateUserDictionary() {
    // Runs on a background thread so the caller is not blocked by reading and writing both
    // dictionaries.
    Thread thread = new Thread() {
      @Override
      public void run() {
        Logger.d();

        // A null result means the old dictionary could not be read, so nothing is written.
        Entry[] userDict = readOldUserDictionary();
        if (userDict == null || !writeNewUserDictionary(userDict)) {
          // The old file is deleted below even on failure, so a failed migration is not retried on
          // the next check.
          Logger.w("Failed to migrate old user dictioary %s to %s", mOldDictName, mNewDictName);
        }

        // Remove old user dictionary file.
        mContext.getFileStreamPath(mOldDictName).delete();
      }
    };
    thread.start();
  }

  /**
   * Reads the old user dictionary and export it as an Entry array. Method
   * returning null represents the operation failed.
   */
  final Entry[] readOldUserDictionary() {
    // Enrolls the old scheme under a migration-only id before creating the accessor, which is
    // looked up by that same id.
    String oldUserDictAccessorId = mOldDictName + ACCESSOR_ID_SUFFIX;
    byte[] settingData = mSettingsManager.loadBuiltInSettingScheme(mOldSettingSchemeName,
        mEngineFactory.getDataBundleLibraryFileName());
    if (settingData == null) {
      Logger.w("Failed to load old engine setting scheme: %s", mOldSettingSchemeName);
      return null;
    }
    if (!mSettingsManager.enrollSettingScheme(oldUserDictAccessorId, "", settingData)) {
      Logger.w("Failed to enroll old engine setting scheme: %s", mOldSettingSchemeName);
      return null;
    }

    // Initializes the old user dictionary.
    mEngineFactory.enrollMutableDictionary(
        mContext, mOldDictName, 2, 0);
    MutableDictionaryAccessorInterface oldUserDictionaryAccessor =
        mEngineFactory.createMutableDictionaryAccessor(oldUserDictAccessorId, mOldDictName);

    // Exports all entries of the old user dictionary and closes the accessor.
    Entry[] entries = oldUserDictionaryAccessor.exportAllEntries();
    oldUserDictionaryAccessor.close();
    return entries;
  }

  /**
   * Writes the given Entry array to the new user dictionary. Method returning
   * false represents the operation failed.
   */
  final boolean writeNewUserDictionary(Entry[] userDict) {
    // Mirrors readOldUserDictionary(), but with the new scheme and file name.
    String newDictAccessorId = mNewDictName + ACCESSOR_ID_SUFFIX;

    byte[] settingData = mSettingsManager.loadBuiltInSettingScheme(mNewSettingSchemeName,
        mEngineFactory.getDataBundleLibraryFileName());
    if (settingData == null) {
      Logger.w("Failed to load new engine setting scheme: %s", mNewSettingSchemeName);
      return false;
    }
    if (!mSettingsManager.enrollSettingScheme(newDictAccessorId, "", settingData)) {
      Logger.w("Failed to enroll new engine setting scheme: %s", mNewSettingSchemeName);
      return false;
    }

    // Initializes the new user dictionary and fills it with the content of the
    // old user dictionary.
    MutableDictionaryAccessorInterface newUserDictionaryAccessor =
        mEngineFactory.createMutableDictionaryAccessor(newDictAccessorId, mNewDictName);
    // Entries that fail to insert are logged and skipped; the rest are still migrated.
    for (Entry entry : userDict) {
      boolean result = newUserDictionaryAccessor.insertOrUpdate(
          entry.tokens, entry.languageIds, entry.value, entry.count,
          entry.isModified, entry.isNormalizedToken);
      if (!result) {
        Logger.w("Failed to migrate user word: %s", entry.value);
      }
    }

    // Persists to the new user dictionary file and closes the accessor. The
    // new user dictionary file is removed first.
    File newDictFile = mContext.getFileStreamPath(mNewDictName);
    // The path is taken before the delete so persist() writes to the same location the dictionary
    // is loaded from.
    String newDictFilename = newDictFile.getAbsolutePath();
    newDictFile.delete();
    // A failed persist is only logged; the method still returns true, and false is returned only
    // when the scheme cannot be loaded or enrolled.
    if (!newUserDictionaryAccessor.persist(newDictFilename)) {
      Logger.w("Failed to persist new user dictionary: %s", mNewDictName);
    }
    newUserDictionaryAccessor.close();

    // Tells the engine factory the user dictionary changed so it picks up the migrated words.
    mEngineFactory.notifyMutableDictionaryDataChanged(
        MutableDictionaryType.USER_DICTIONARY);
    return true;
  }
}
