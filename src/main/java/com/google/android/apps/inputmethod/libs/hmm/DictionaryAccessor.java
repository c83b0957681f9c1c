/*
 * Wraps one mutable dictionary of a given type, using the accessor that the engine factory creates
 * for that type. Each method first checks whether that accessor exists and falls back to false,
 * null, 0 or a no-op when it does not. As a result, callers such as the contacts importer can keep
 * working with a dictionary that failed to open. Entry-based inserts share one helper that decides
 * whether tokens are expanded. persist writes to the file in the app's files directory whose name
 * the factory gives for this type.
 */
package com.google.android.apps.inputmethod.libs.hmm;

import android.content.Context;

import java.io.File;

/** Dictionary accessor */
public class DictionaryAccessor {

    private final Context mContext;

    private final AbstractHmmEngineFactory mEngineFactory;

    private final AbstractHmmEngineFactory.MutableDictionaryType mDictionaryType;

    private final MutableDictionaryAccessorInterface mMutableDictionaryAccessor;

    public DictionaryAccessor(Context context,
            AbstractHmmEngineFactory engineFactory,
            AbstractHmmEngineFactory.MutableDictionaryType dictionaryType) {
        mContext = context;
        mDictionaryType = dictionaryType;
        mEngineFactory = engineFactory;
        // The factory may return null here, which puts every method below on its fallback path.
        mMutableDictionaryAccessor =
                mEngineFactory.createMutableDictionaryAccessor(mDictionaryType);
    }

    public boolean duplicateDictionary() {
        return mMutableDictionaryAccessor != null && mMutableDictionaryAccessor.duplicateDictionary();
    }

    public boolean newEmptyDictionary() {
        return mMutableDictionaryAccessor != null && mMutableDictionaryAccessor.newEmptyDictionary();
    }

    public MutableDictionaryAccessorInterface.Entry[] getAllEntries() {
        return mMutableDictionaryAccessor == null ? null : mMutableDictionaryAccessor.exportAllEntries();
    }

    public MutableDictionaryAccessorInterface.Entry[] getAllModifiedEntries() {
        return mMutableDictionaryAccessor == null ? null : mMutableDictionaryAccessor.exportAllModifiedEntries();
    }

    /**
     * Inserts/Updates an entry and may assign it as a new entry if the entry is NOT found.
     * @return {@code true} if the entry is inserted/updated, {@code false} if the updating is failed.
     */
    public boolean insertOrUpdate(String word, int value, boolean assignAsModifiedEntry) {
        // Passes the word and value straight through. The third argument says whether a newly
        // created entry is flagged as modified.
        if (mMutableDictionaryAccessor == null) {
            return false;
        }
        return mMutableDictionaryAccessor.insertOrUpdate(word, value, assignAsModifiedEntry);
    }

    /**
     * Inserts/Updates an entry and may assign it as a new entry if the entry is NOT found.
     * @return {@code true} if the entry is inserted/updated, {@code false} if the updating is failed.
     */
    public boolean insertOrUpdate(MutableDictionaryAccessorInterface.Entry entry) {
        if (mMutableDictionaryAccessor == null) {
            return false;
        }
        return insertOrUpdateEntry(entry);
    }

    /**
     * Inserts the new entries into the dictionary.
     * @return {@code true} if the insertion is succeed and {@code false} otherwise.
     */
    public boolean insertNewEntries(MutableDictionaryAccessorInterface.Entry[] entries) {
        if (mMutableDictionaryAccessor == null) {
            return false;
        }
        // A null or empty array counts as success and changes nothing.
        if (entries == null || entries.length == 0) {
            return true;
        }
        // Stops at the first failed entry. Entries inserted before it stay in the dictionary.
        for (MutableDictionaryAccessorInterface.Entry entry : entries) {
            if (!insertOrUpdateEntry(entry)) {
                return false;
            }
        }
        return true;
    }

    private boolean insertOrUpdateEntry(MutableDictionaryAccessorInterface.Entry entry) {
        // Expansion is requested only for expansion type 0 with at least one token. For example,
        // type 0 with two tokens gives true, while type 0 with a null token array, or type 1,
        // gives false.
        boolean expandTokens = entry.tokenExpansionType == 0
                && entry.tokens != null && entry.tokens.length > 0;
        return mMutableDictionaryAccessor.insertOrUpdate(entry.tokens, entry.languageIds,
                entry.value, entry.count, entry.isModified, expandTokens);
    }

    public boolean remove(MutableDictionaryAccessorInterface.Entry entry) {
        if (mMutableDictionaryAccessor == null) {
            return false;
        }
        // Removal matches on tokens, language ids and value. Count and modified flag are not
        // passed.
        return mMutableDictionaryAccessor.remove(entry.tokens, entry.languageIds, entry.value);
    }

    public boolean clearAllEntries() {
        return mMutableDictionaryAccessor == null ? false : mMutableDictionaryAccessor.clear();
    }

    /**
     * updatedEntries must not be null when the accessor exists, because the loop dereferences it.
     */
    public void setEntriesUnModified(MutableDictionaryAccessorInterface.Entry[] updatedEntries) {
        if (mMutableDictionaryAccessor == null) {
            return;
        }
        for (MutableDictionaryAccessorInterface.Entry entry : updatedEntries) {
            mMutableDictionaryAccessor.markAsUnmodified(entry.tokens, entry.languageIds, entry.value);
        }
    }

    public int getEntryCount() {
        return mMutableDictionaryAccessor == null ? 0 : mMutableDictionaryAccessor.getDictionarySize();
    }

    public void compact(int dataDeleteTrigger) {
        if (mMutableDictionaryAccessor != null) {
            mMutableDictionaryAccessor.compact(dataDeleteTrigger);
        }
    }

    public void setLastSyncTime(long syncTimeInMs) {
        if (mMutableDictionaryAccessor != null) {
            mMutableDictionaryAccessor.setLastSyncTime(syncTimeInMs);
        }
    }

    public long getLastSyncTime() {
        return mMutableDictionaryAccessor == null ? 0 : mMutableDictionaryAccessor.getLastSyncTime();
    }

    public boolean persist() {
        if (mMutableDictionaryAccessor == null) {
            return false;
        }
        // The path is resolved through Context.getFileStreamPath, so it lies in the app's private
        // files directory.
        File dataFile = mContext.getFileStreamPath(mEngineFactory.getMutableDictionaryFileName(mDictionaryType));
        String dataFilePath = dataFile.getAbsolutePath();
        // The previous file is deleted before writing, so it is gone even if the persist call
        // below returns false.
        dataFile.delete();
        return mMutableDictionaryAccessor.persist(dataFilePath);
    }

    /**
     * Releases the underlying accessor but keeps the reference, so this object should not be used
     * after closing.
     */
    public void close() {
        if (mMutableDictionaryAccessor != null) {
            mMutableDictionaryAccessor.close();
        }
    }

}
