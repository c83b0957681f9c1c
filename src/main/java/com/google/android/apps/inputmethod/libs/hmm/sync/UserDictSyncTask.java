package com.google.android.apps.inputmethod.libs.hmm.sync;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.framework.dataservice.userdict.ISyncEngine;
import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory;
import com.google.android.apps.inputmethod.libs.hmm.DictionaryAccessor;
import com.google.android.apps.inputmethod.libs.hmm.MutableDictionaryAccessorInterface;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.AuthenticationException;
import unnamed.DownloadResult;
import unnamed.Lexicon;
import unnamed.SyncException;

/**
 * Brings a user dictionary in step with its copy on the sync server: the entries changed here go
 * up (those the filter accepts) and are then marked unmodified, the entries other devices sent
 * since the last sync come down, and the server's time of this sync is kept in the dictionary.
 */
public class UserDictSyncTask {

  /** The name of the user dictionary on the sync server. */
  public static final String USER_DICTIONARY_LABEL = "user_dictionary";

  /** Decides which entries go up to the server. */
  public interface UserDictEntryProtoFilter {
    boolean accept(Lexicon entryProto);
  }

  private final Context mContext;
  private final AbstractHmmEngineFactory mEngineFactory;
  private final ISyncEngine mSyncEngine;
  private final UserDictEntryProtoFilter mFilter;

  public UserDictSyncTask(Context context, AbstractHmmEngineFactory engineFactory,
      ISyncEngine syncEngine, UserDictEntryProtoFilter filter) {
    mContext = context;
    mEngineFactory = engineFactory;
    mSyncEngine = syncEngine;
    mFilter = filter;
  }

  public void sync() throws IOException, AuthenticationException, SyncException {
    DictionaryAccessor accessor = new DictionaryAccessor(mContext, mEngineFactory,
        AbstractHmmEngineFactory.MutableDictionaryType.USER_DICTIONARY);
    try {
      MutableDictionaryAccessorInterface.Entry[] modified = accessor.getAllModifiedEntries();
      ArrayList<Lexicon> protos = new ArrayList<Lexicon>();
      for (MutableDictionaryAccessorInterface.Entry entry : modified) {
        Lexicon proto = new Lexicon();
        proto.keys = entry.tokens;
        proto.ids = entry.languageIds;
        proto.text = entry.value;
        if (mFilter.accept(proto)) {
          protos.add(proto);
        }
      }
      if (!protos.isEmpty()) {
        mSyncEngine.upload(USER_DICTIONARY_LABEL, protos.toArray(Lexicon.EMPTY), 0, protos.size());
      }
      accessor.setEntriesUnModified(modified);

      DownloadResult result =
          mSyncEngine.download(USER_DICTIONARY_LABEL, accessor.getLastSyncTime(), 0);
      for (Lexicon proto : result.entries) {
        accessor.insertOrUpdate(new MutableDictionaryAccessorInterface.Entry(
            proto.keys, proto.ids, proto.text, 1, false, true, 1));
      }
      accessor.setLastSyncTime(result.timestamp);
      accessor.persist();
      mEngineFactory.notifyMutableDictionaryDataChanged(
          AbstractHmmEngineFactory.MutableDictionaryType.USER_DICTIONARY);
    } finally {
      accessor.close();
    }
  }
}
