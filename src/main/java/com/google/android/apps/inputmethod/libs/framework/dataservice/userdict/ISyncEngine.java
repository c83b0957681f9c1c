/*
 * Syncs a labelled store of Lexicon entries. It can clear the store, download from a sync time and
 * an offset, or upload an index range of entries, and every call may throw I/O, authentication or
 * sync exceptions.
 */
package com.google.android.apps.inputmethod.libs.framework.dataservice.userdict;

import java.io.IOException;

import unnamed.AuthenticationException;
import unnamed.DownloadResult;
import unnamed.SyncException;
import unnamed.Lexicon;

public interface ISyncEngine {

  public abstract void clear(String label)
      throws IOException, AuthenticationException, SyncException;

  public abstract DownloadResult download(String label, long lastSyncTime, int offset)
      throws IOException, AuthenticationException, SyncException;

  public abstract void upload(String label, Lexicon[] entries, int start, int end)
      throws IOException, AuthenticationException, SyncException;
}
