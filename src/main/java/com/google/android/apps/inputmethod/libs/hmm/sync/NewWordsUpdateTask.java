/*
 * Downloads incremental new-words dictionary patches and applies them to a local mutable
 * dictionary. doInBackground calls update, which first asks the server for the current app and
 * dictionary versions plus a base URL. It then builds one patch URL for each dictionary version
 * newer than the one stored in preferences. updateAllVersions duplicates the dictionary, applies
 * the patches in order through updateOneVersion until one yields nothing, persists the result and
 * records the last applied version. HTTP requests use the Apache client with a fixed timeout.
 */
package com.google.android.apps.inputmethod.libs.hmm.sync;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.apps.inputmethod.libs.hmm.DictionaryAccessor;
import com.google.android.apps.inputmethod.libs.hmm.MutableDictionaryAccessorInterface;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import unnamed.NewWordsDictionaryUpdate;
import unnamed.EventConverter;
import unnamed.JoinArguments;
import unnamed.Lexicon;
import unnamed.ListenableTask;
import unnamed.Logger;
import unnamed.Preconditions;
import unnamed.Preferences;
import unnamed.TextJoiner;
import unnamed.UserGuidHelper;

/**
 * Updates the new words dictionary from the update server. Should be executed on background
 * thread
 */
public class NewWordsUpdateTask extends ListenableTask {

  private static final String DICT_PREFIX = "DeltaSysdict.";
  private static final String DICT_SUFFIX = ".zip";
  /**
   * Dictionary version assumed when preferences hold none; patches start at the next version.
   */
  private static final int DEFAULT_EXT_DICT_VERSION = 120;
  /**
   * Milliseconds, applied to the connect, socket-read and connection-manager waits.
   */
  private static final int TIMEOUT = 30 * 1000;
  
  /** 
   * Failed to update new words dictionary.
   */
  public static final int FAILED_UPDATE_NEW_WORDS = -1;

  /** The extended dictionary version preference key */
  private static final String PREF_EXT_DICT_VERSION = "ext_dict_version";
  
  private static final String UPDATE_CLIENT = "client=android";
  private static final String UPDATE_VERSION = "pv=2.";
  private static final String IME_VERSION = "imever=";
  private static final String ANDROID_VERSION = "androidver=";
  private static final String SERVER_VERSION_KEY = "version:";
  private static final String SERVER_URL_KEY = "url:";
  private static final String USER_GUID = "userid=";
  
  // Additional information of device.
  private static final String MANUFACTURER = "manufacturer=";
  private static final String DEVICE_MODEL = "devicemodel=";
  
  private final Context mContext;
  private final String mServerAddress;
  /**
   * Dictionary that patches are written to; updateAllVersions closes it before returning.
   */
  private final DictionaryAccessor mDictionaryAccessor;
  private final Preferences mPreferences;
  
  /**
   * Constructor with context for the new words dictionary update
   */
  public NewWordsUpdateTask(Context context, String serverAddress,
      DictionaryAccessor dictionaryAccessor) {
    super();
    mPreferences = Preferences.getInstance(context);
    mContext = context;
    mServerAddress = serverAddress;
    mDictionaryAccessor = dictionaryAccessor;
  }

  @Override
  protected Boolean doInBackground(Void... params) {
    boolean ret = false;
    try {
      Logger.debug();
      int result = update();
      Logger.debug();
      // A return of 0, meaning nothing new was fetched or applied, still counts as success; only
      // FAILED_UPDATE_NEW_WORDS or an exception reports failure.
      ret = (result != FAILED_UPDATE_NEW_WORDS);
    } catch (Exception e) {
      Logger.logException("Failed to update new dictionary:", e);
      ret = false;
    }
    return ret;
  }
  
  private int update() {
    ServerVersion serverVersion = checkServerVersion();
    if (serverVersion == null) {
      return FAILED_UPDATE_NEW_WORDS;
    }
    
    // checkServerVersion returns an object even for a non-OK status or a response it stops parsing
    // early, so this test is what rejects results without a base URL.
    if (TextUtils.isEmpty(serverVersion.baseUrl)) {
      Logger.debug();
      return FAILED_UPDATE_NEW_WORDS;
    }

    // Get the update patch URL
    ArrayList<String> patchLinks = new ArrayList<String>();
    int latestDictVersion = mPreferences.getInt(PREF_EXT_DICT_VERSION, DEFAULT_EXT_DICT_VERSION);
    // Example: stored version 120, server dictionary version 123 and app version 5 give three
    // links, the base URL plus DeltaSysdict.5.121.zip, DeltaSysdict.5.122.zip and
    // DeltaSysdict.5.123.zip; if the server is not ahead, the list stays empty.
    for (int ver = latestDictVersion + 1; ver <= serverVersion.dictVersion; ver++) {
      patchLinks.add(serverVersion.baseUrl + DICT_PREFIX + serverVersion.appVersion + "." + ver
          + DICT_SUFFIX);
    }
    if (patchLinks.size() == 0) {
      Logger.debug();
      // Nothing to download is reported as zero updated entries, not as a failure.
      return 0;
    }
    return updateAllVersions(patchLinks);
  }
  
  /**
   * Checks the version on the server and returns the server version with the update base url.
   * It returns null if a network error occurs.
   */
  private ServerVersion checkServerVersion() {
    // Create a default client and query the execution status.
    DefaultHttpClient httpClient = new DefaultHttpClient();
    final HttpParams httpParams = httpClient.getParams();
    HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT);
    HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT);
    ConnManagerParams.setTimeout(httpParams, (long) TIMEOUT);

    HttpResponse response = null;
    try {
      int dictionaryVersion = mPreferences.getInt(PREF_EXT_DICT_VERSION,
          DEFAULT_EXT_DICT_VERSION);
      // The current dictionary version is sent as the protocol argument; for example, 120 gives
      // pv=2.120.0.0.
      String arg = UPDATE_VERSION + dictionaryVersion + ".0.0";
      TextJoiner joiner = TextJoiner.on("&").skipNulls();
      Object[] queryArgs = new Object[] {
          UPDATE_CLIENT,
          ANDROID_VERSION + Build.VERSION.SDK_INT,
          IME_VERSION + getIMEVersion(),
          USER_GUID + UserGuidHelper.getUserGuid(mContext),
          MANUFACTURER + Uri.encode(Build.MANUFACTURER),
          DEVICE_MODEL + Uri.encode(Build.MODEL)};
      Preconditions.checkNotNull(queryArgs);
      // The parameters are joined with & by a joiner that skips nulls; manufacturer and model are
      // URI-encoded so characters such as spaces cannot break the query.
      String url = joiner.join(new JoinArguments(queryArgs, mServerAddress, arg)).toString();
      Logger.debug();
      response = httpClient.execute(new HttpGet(url));
    } catch (Exception e) {
      Logger.logError("Error in network " + e.getMessage());
      // Null here means the request itself failed, unlike a non-OK reply, which still returns a
      // ServerVersion.
      return null;
    }

    ServerVersion serverVersion = new ServerVersion();
    if (null != response && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
      InputStream is = null;
      BufferedReader languageReader = null;
      try {
        // The code looks for version and url from the response line by line.
        is = response.getEntity().getContent();
        languageReader =
            new BufferedReader(new InputStreamReader(is));
        String line = null;
        while (null != (line = languageReader.readLine())) {
          if (line.contains(SERVER_VERSION_KEY)) {
            String[] strs = line.split(" ");
            // The version string has four dot-separated numbers. The first one is the app
            // version and the second one is the dictionary version.
            if (strs.length == 2) {
              String[] subStrs = strs[1].split("\\.");
              if (subStrs.length == 4) {
                serverVersion.appVersion = Integer.parseInt(subStrs[0]);
                serverVersion.dictVersion = Integer.parseInt(subStrs[1]);
              } else {
                break;
              }
            } else {
              break;
            }
          } else if (line.contains(SERVER_URL_KEY)) {
            String[] strs = line.split(" ");
            if (strs.length == 2) {
              String url = strs[1];
              url = url.trim();
              serverVersion.baseUrl = url;
            }
            // Reading stops at the first url line even if that line is malformed, so a version
            // line is only seen if it comes before it.
            break;
          }
        }
        // Closed here on success and again in finally, where closeQuietly tolerates the repeat and
        // also covers the exception path.
        languageReader.close();
        is.close();
      } catch (Exception e) {
        Logger.logError("Error in getting update index: " + e.getMessage());
      } finally {
        closeQuietly(languageReader);
        closeQuietly(is);
      }
    }
    return serverVersion;
  }

  /**
   * Returns the total entry count of the patches applied, or FAILED_UPDATE_NEW_WORDS if the
   * dictionary could not be duplicated, in which case no patch is downloaded.
   */
  private int updateAllVersions(ArrayList<String> patchLinks) {
    // The dictionary could not be duplicated.
    if (!mDictionaryAccessor.duplicateDictionary()) {
      mDictionaryAccessor.close();
      return FAILED_UPDATE_NEW_WORDS;
    }
    int total = 0;
    int dictionaryVersion = mPreferences.getInt(PREF_EXT_DICT_VERSION,
        DEFAULT_EXT_DICT_VERSION);
    // patchVersion tracks the next version to apply; example: stored version 120 and three links
    // where the third download returns 0 leaves patchVersion at 123, so 122 is saved.
    int patchVersion = dictionaryVersion + 1;
    for (String link : patchLinks) {
      int count = updateOneVersion(link);
      // Stop at the first version that failed or has no entries.
      if (count <= 0) {
        break;
      }
      // successfully update one version, move to the next version number
      patchVersion++;
      total += count;
    }
    
    // The stored version moves only when persist succeeds and at least one patch was applied, so
    // unapplied versions are requested again on the next run.
    if (mDictionaryAccessor.persist() && patchVersion > dictionaryVersion + 1) {
      mPreferences.putInt(PREF_EXT_DICT_VERSION, patchVersion - 1);
    }
    mDictionaryAccessor.close();
    return total;
  }

  /**
   * Downloads one zipped patch, applies its removals and insertions to the accessor, and returns
   * the number of entries in the batch; it returns 0 on a non-OK status, an empty batch or any
   * exception.
   */
  private int updateOneVersion(String link) {
    Logger.debug();
    DefaultHttpClient httpClient = new DefaultHttpClient();
    final HttpParams httpParams = httpClient.getParams();
    HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT);
    HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT);
    ConnManagerParams.setTimeout(httpParams, (long) TIMEOUT);

    HttpGet request = new HttpGet(link);
    ZipInputStream zipIn = null;
    try {
      HttpResponse response = httpClient.execute(request);
      if (HttpStatus.SC_OK != response.getStatusLine().getStatusCode()) {
        return 0;
      }

      zipIn = new ZipInputStream(response.getEntity().getContent());
      ByteArrayOutputStream decompressedBytes = new ByteArrayOutputStream();
      // Only the first zip entry is read, one byte at a time, into memory; a zip with no entries
      // yields an empty byte array.
      ZipEntry ze = zipIn.getNextEntry();
      if (ze != null) {
        int temp = zipIn.read();
        while (temp != -1) {
          decompressedBytes.write(temp);
          temp = zipIn.read();
        }
        zipIn.closeEntry();
      }
      zipIn.close();

      NewWordsDictionaryUpdate batch = new NewWordsDictionaryUpdate();
      batch = (NewWordsDictionaryUpdate) EventConverter.mergeFrom(batch, decompressedBytes.toByteArray());
      int len = batch.entries.length;
      if (len <= 0) {
        return 0;
      }
      MutableDictionaryAccessorInterface.Entry[] entries =
          new MutableDictionaryAccessorInterface.Entry[len];
      int realLen = 0;
      for (int i = 0; i < len; i++) {
        Lexicon entry = batch.entries[i];
        String value = entry.text.trim();
        // Entries without keys or without text are skipped but still counted in the returned
        // length.
        if (entry.keys.length == 0 || entry.text.length() == 0) {
          continue;
        }
        MutableDictionaryAccessorInterface.Entry dictionaryEntry =
            new MutableDictionaryAccessorInterface.Entry(entry.keys,
            entry.ids, value, (int) entry.timestamp, false, true, 0);
        // A zero timestamp means the value was removed on the server, so delete it from local.
        if (entry.timestamp == 0) {
          mDictionaryAccessor.remove(dictionaryEntry);
        } else {
          // Insertions are gathered and sent in one insertNewEntries call, while removals are
          // applied at once as they are met.
          entries[realLen++] = dictionaryEntry;
        }
      }
      if (realLen > 0) {
        mDictionaryAccessor.insertNewEntries(Arrays.copyOf(entries, realLen));
      }
      // The count includes skipped and removed entries, so a batch made only of removals still
      // counts as a successful version.
      return len;
    } catch (Exception e) {
    } finally {
      closeQuietly(zipIn);
    }
    return 0;
  }

  /**
   * Closes a possibly null stream and ignores IOException, so cleanup in finally blocks cannot
   * throw.
   */
  private static void closeQuietly(Closeable closeable) {
    if (closeable == null) {
      return;
    }
    try {
      closeable.close();
    } catch (IOException e) {
      // Ignore.
    }
  }
  
  private void dumpEntries(MutableDictionaryAccessorInterface.Entry[] entries) {
    if (null == entries || entries.length == 0) {
      return;
    }
    for (int i = 0; i < entries.length; i++) {
      StringBuilder token = new StringBuilder();
      for (String p : entries[i].tokens) {
        token.append(p).append(" ");
      }
      Logger.debug();
    }
  }

  /**
   * Returns the version code of this package, or 0 if it cannot be read.
   */
  private int getIMEVersion() {
    int version = 0;
    try {
      // Flags of 0 request only the basic package info, which includes versionCode.
      PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(
          mContext.getPackageName(), 0);
      version = packageInfo.versionCode;
    } catch (Exception e) {
      // Do nothing because version is 0;
    }
    return version;
  }
}
