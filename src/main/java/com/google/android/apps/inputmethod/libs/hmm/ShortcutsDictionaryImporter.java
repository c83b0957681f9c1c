/*
 * Rebuilds the shortcuts dictionary from user-dictionary records delivered by a content data
 * manager. beginProcess opens a fresh empty shortcuts dictionary, and handleOneRecord turns each
 * record into an entry through the EntryGenerator and inserts it. endProcess persists the result
 * and tells the engine factory it changed, while cancelProcess drops the work instead. The
 * accessor field is the state these calls share, so they are expected in the order begin, records,
 * then end or cancel.
 */
package com.google.android.apps.inputmethod.libs.hmm;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.framework.core.AbstractContentDataManager;

import unnamed.Logger;
import unnamed.UserDictionaryManager;

/**
 * Imports wrong typing word and its correct word pair into shortcuts dictionary.
 */
public class ShortcutsDictionaryImporter
    implements AbstractContentDataManager.ContentDataHandler {

  /** Makes the dictionary entry of a user-dictionary shortcut, or null to skip it. */
  public interface EntryGenerator {
    MutableDictionaryAccessorInterface.Entry getMutableDictionaryEntry(
        String locale, String shortcut, String word, int frequency);
  }

  /**
   * Null outside an import, or when the empty dictionary could not be created; in both cases every
   * record is ignored.
   */
  private DictionaryAccessor mDictionayAccessor;
  private final EntryGenerator mEntryGenerator;
  private final AbstractHmmEngineFactory mEngineFactory;
  private final Context mContext;

  public ShortcutsDictionaryImporter(Context context, AbstractHmmEngineFactory engineFactory,
      EntryGenerator entryGenerator) {
    mContext = context;
    mEngineFactory = engineFactory;
    mEntryGenerator = entryGenerator;
  }

  @Override
  public void beginProcess() {
    mDictionayAccessor = new DictionaryAccessor(mContext, mEngineFactory,
        AbstractHmmEngineFactory.MutableDictionaryType.SHORTCUTS_DICTIONARY);
    // On failure the field is cleared so later records and endProcess do nothing.
    if (!mDictionayAccessor.newEmptyDictionary()) {
      mDictionayAccessor = null;
    }
  }

  @Override
  public final void handleOneRecord(Object[] items) {
    if (mDictionayAccessor == null) {
      return;
    }
    String shortcut = UserDictionaryManager.getShortcut(items);
    String word = UserDictionaryManager.getWord(items);
    int frequency = UserDictionaryManager.getFrequency(items);
    String locale = UserDictionaryManager.getLocale(items);
    boolean isSuccess = false;
    MutableDictionaryAccessorInterface.Entry entry = mEntryGenerator.getMutableDictionaryEntry(
        locale, shortcut, word, frequency);
    if (entry != null) {
      // Entries carrying tokens are inserted whole; the others are added by value and count only.
      if (entry.tokens != null) {
        isSuccess = mDictionayAccessor.insertOrUpdate(entry);
      } else {
        isSuccess = mDictionayAccessor.insertOrUpdate(entry.value, entry.count, false);
      }
    }
    // A null entry from the generator also counts as a failure and is logged.
    if (!isSuccess) {
      Logger.logFailure();
    }
  }

  @Override
  public void endProcess() {
    if (mDictionayAccessor != null) {
      boolean isSuccess = mDictionayAccessor.persist();
      mDictionayAccessor.close();
      mDictionayAccessor = null;
      // The accessor is closed either way, but listeners are notified only when the new data
      // reached disk.
      if (isSuccess) {
        mEngineFactory.notifyMutableDictionaryDataChanged(
            AbstractHmmEngineFactory.MutableDictionaryType.SHORTCUTS_DICTIONARY);
      }
    }
  }

  @Override
  public void cancelProcess() {
    if (mDictionayAccessor != null) {
      mDictionayAccessor.close();
      mDictionayAccessor = null;
    }
  }
}
