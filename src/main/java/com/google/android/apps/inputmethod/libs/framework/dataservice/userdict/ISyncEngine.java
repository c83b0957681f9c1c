package com.google.android.apps.inputmethod.libs.framework.dataservice.userdict;

import java.io.IOException;

import unnamed.AuthenticationException;
import unnamed.DownloadResult;
import unnamed.SyncException;
import unnamed.Lexicon;

/**
 * Every operation can fail with I/O, authentication or sync errors, and callers must handle all
 * three.
 */
public interface ISyncEngine {

  public abstract void clear(String s)
      throws IOException, AuthenticationException, SyncException;

  public abstract DownloadResult download(String s, long l, int i)
      throws IOException, AuthenticationException, SyncException;

  public abstract void upload(String s, Lexicon adictionaryentry2[], int i, int j)
      throws IOException, AuthenticationException, SyncException;
}
