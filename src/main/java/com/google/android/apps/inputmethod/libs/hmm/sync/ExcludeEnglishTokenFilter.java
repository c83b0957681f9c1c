package com.google.android.apps.inputmethod.libs.hmm.sync;

import unnamed.Lexicon;

/**
 * Filters out user dict entry protos that are null or whose token ids contain the id '0'.
 * Entries without any ids are accepted.
 */
public class ExcludeEnglishTokenFilter implements UserDictSyncTask.UserDictEntryProtoFilter {

  public static final ExcludeEnglishTokenFilter INSTANCE = new ExcludeEnglishTokenFilter();

  private ExcludeEnglishTokenFilter() {
  }

  @Override
  public boolean accept(Lexicon entryProto) {
    if (entryProto == null) {
      return false;
    }
    int[] ids = entryProto.ids;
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
