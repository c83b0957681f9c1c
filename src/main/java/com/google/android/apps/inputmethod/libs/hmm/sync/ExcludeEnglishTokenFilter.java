package com.google.android.apps.inputmethod.libs.hmm.sync;

import unnamed.DictionaryEntry2;

/**
 * Filters out user dict entry protos that are null or whose token ids contain the id '0'.
 * Entries without any ids are accepted.
 */
public class ExcludeEnglishTokenFilter implements UserDictSyncTask.UserDictEntryProtoFilter {

  public static final ExcludeEnglishTokenFilter INSTANCE = new ExcludeEnglishTokenFilter();

  private ExcludeEnglishTokenFilter() {
  }

  @Override
  public boolean accept(DictionaryEntry2 entryProto) {
    if (entryProto == null) {
      return false;
    }
    int[] ids = entryProto.tokenIds;
    if (ids == null || ids.length == 0) {
      return true;
    }
    for (int id : ids) {
      if (id == 0) {
        return false;
      }
    }
    return true;
  }
}
