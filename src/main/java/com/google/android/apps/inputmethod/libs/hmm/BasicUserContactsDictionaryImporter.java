/*
 * Rebuilds the contacts dictionary from contact records in three steps. beginProcess opens a
 * DictionaryAccessor on a new empty contacts dictionary. handleOneRecord is then called once per
 * record and adds the display name with a count based on how often the contact was reached.
 * Finally, endProcess persists and closes the dictionary and tells the engine factory when persist
 * reports a change. cancelProcess closes the dictionary instead, without persisting. Records only
 * reach the dictionary while beginProcess has left a live accessor.
 */
package com.google.android.apps.inputmethod.libs.hmm;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.apps.inputmethod.libs.framework.core.AbstractContentDataManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactsDataManager;

public class BasicUserContactsDictionaryImporter implements AbstractContentDataManager.ContentDataHandler {

    private final Context mContext;

    private final AbstractHmmEngineFactory mEngineFactory;

    private static final int STARRED_CONTACT_BOOST_COUNT = 10;

    private DictionaryAccessor mDictionayAccessor;

    private List mValidWordList = null;

    public BasicUserContactsDictionaryImporter(Context context, AbstractHmmEngineFactory factory) {
        mContext = context;
        mEngineFactory = factory;
    }

    @Override
    public void beginProcess() {
        mDictionayAccessor = new DictionaryAccessor(mContext, mEngineFactory,
                AbstractHmmEngineFactory.MutableDictionaryType.CONTACTS_DICTIONARY);

        // If no empty dictionary can be created, the accessor is dropped, so later records and
        // endProcess become no-ops.
        if (!mDictionayAccessor.newEmptyDictionary()) {
            mDictionayAccessor = null;
            return;
        }

        mValidWordList = new ArrayList();
    }

    @Override
    public final void handleOneRecord(Object[] recordFields) {
        handleOneRecord(ContactsDataManager.getDisplayName(recordFields),
                ContactsDataManager.isStarred(recordFields),
                ContactsDataManager.getTimesContacted(recordFields));
    }

    /**
     * Skips every record when beginProcess failed or was never called, and skips names that are
     * null or empty.
     */
    private void handleOneRecord(String displayName, boolean isStarred, int timesContacted) {
        if (mDictionayAccessor == null) {
            return;
        }

        if (TextUtils.isEmpty(displayName)) {
            return;
        }

        // The +1 gives never-contacted names a count of 1. For example, timesContacted 3 on a
        // starred contact gives 3 + 1 + 10 = 14.
        int countToInsert = timesContacted + 1;
        if (isStarred) {
            countToInsert +=STARRED_CONTACT_BOOST_COUNT;
        }

        // splitName appends into the shared list, which is cleared after the inserts so the next
        // record starts empty. By default it adds the whole name as one word.
        splitName(displayName, mValidWordList);
        int wordListSize = mValidWordList.size();
        for (int i = 0; i < wordListSize; ++i) {
            String word = (String)mValidWordList.get(i);
            mDictionayAccessor.insertOrUpdate(word, countToInsert, false);
        }
        mValidWordList.clear();
    }

    @Override
    public void endProcess() {
        if (mDictionayAccessor != null) {
            boolean dataChanged = mDictionayAccessor.persist();
            mDictionayAccessor.close();
            mDictionayAccessor = null;
            mValidWordList = null;

            if (dataChanged) {
                mEngineFactory.notifyMutableDictionaryDataChanged(
                        AbstractHmmEngineFactory.MutableDictionaryType.CONTACTS_DICTIONARY);
            }
        }
    }

    public void splitName(String displayName, List outputWordList) {
        outputWordList.add(displayName);
    }

    /**
     * Drops the accessor and the word list without persisting, so nothing imported in this pass
     * reaches the dictionary file.
     */
    @Override
    public void cancelProcess() {
        if (mDictionayAccessor != null) {
            mDictionayAccessor.close();
            mDictionayAccessor = null;
            mValidWordList = null;
        }
    }
}
