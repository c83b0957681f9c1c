package com.google.android.apps.inputmethod.libs.framework.keyboard;

import android.content.Context;
import android.os.Parcel;
import android.util.SparseArray;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ParcelUtil;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.zip.Adler32;

import unnamed.DefaultRecentKeysLoader;
import unnamed.KeyDataCache;
import unnamed.KeyboardSettings;
import unnamed.Logger;
import unnamed.RecentKeySaver;
import unnamed.RecentKeysFileLoader;
import unnamed.TouchAction;

/**
 * Manages a collection of recently used {@link KeyData}s, providing asynchronous access,
 * persistence, and change notifications. The list of recent key data is retrieved asynchronously;
 * to access them, one must call {@link #requestKeyData(RequestKeyDataCallback)}. The cache is
 * loaded from its file when the manager is created.
 */
public final class RecentKeyDataManager {
  /**
   * One manager per keyboard mode, keyed by the mode's ordinal, or -1 for a null mode.
   */
  private static final SparseArray managers = new SparseArray();
  private static final HashSet listeners = new HashSet();
  /**
   * Callback interface for requesting recent {@link KeyData}.
   */
  public static interface RequestKeyDataCallback {
    public void onKeyDataReady(KeyData[] keyData);
  }

  /**
   * Listener interface for recent {@link KeyData} change events.
   */
  public static interface OnRecentKeyDataChangedListener {
    public void onKeyDataChanged();
  }

  private final KeyDataCache cache;
  private final HashSet pendingCallbacks;
  private final ArrayList pendingActions;
  private Context context;
  private String fileName;
  private boolean loaded;
  private boolean needsSave;

  /**
   * Retrieve a singleton instance of the key data manager for your mode.
   * @param context The current context
   * @param mode The keyboard mode for your instance
   * @param initResId The resource id used for initializing the recent keys list if the cache is
   * not found
   * @return The key data manager instance
   */
  public static RecentKeyDataManager getInstance(Context context, KeyboardSettings mode,
    int initResId) {
    // A null mode maps to key -1, so all null-mode callers share one manager. Only the first
    // caller's context and initResId are used; later calls ignore theirs.
    int key = mode == null ? -1 : mode.ordinal();
    RecentKeyDataManager manager = (RecentKeyDataManager) managers.get(key);
    if (manager == null) {
      manager = new RecentKeyDataManager(context, mode, initResId);
      managers.put(key, manager);
    }
    return manager;
  }

  /**
   * Flush all data managers to their respective files and clear all managers and their caches.
   */
  public static void flushAll() {
    for (int i = 0; i < managers.size(); i++) {
      RecentKeyDataManager manager = (RecentKeyDataManager) managers.valueAt(i);
      if (manager != null) {
        manager.save();
        // Saved before the cache is trimmed so its current contents reach the file first.
        manager.cache.trimTo(-1);
      }
    }
    // Later getInstance calls build fresh managers that reload from their files.
    managers.clear();
  }

  /**
   * Save all data managers to their respective files without clearing any caches.
   */
  public static void saveAll() {
    for (int i = 0; i < managers.size(); i++) {
      RecentKeyDataManager manager = (RecentKeyDataManager) managers.valueAt(i);
      if (manager != null) {
        manager.save();
      }
    }
  }

  private RecentKeyDataManager(Context context, KeyboardSettings keyboardMode, int initResId) {
    cache = new KeyDataCache(68);
    pendingCallbacks = new HashSet();
    pendingActions = new ArrayList();
    this.context = context;
    // A null mode gives the file name "recent_softkeys_cache_default".
    String suffix = String.valueOf(keyboardMode == null ? "default" : keyboardMode.toString());
    fileName = suffix.length() != 0 ? "recent_softkeys_cache_".concat(suffix) :
      new String("recent_softkeys_cache_");
    try {
      // Loading is asynchronous, and loaded stays false until the loader reports back. With no
      // file and no initResId, the manager is ready at once with an empty cache.
      FileInputStream in = this.context.openFileInput(fileName);
      new RecentKeysFileLoader(this, in).execute();
    } catch (FileNotFoundException e) {
      // No cached data yet
      if (initResId != 0) {
        new DefaultRecentKeysLoader(this, initResId).execute();
      } else {
        loaded = true;
      }
    }
  }

  /**
   * Place a new {@link KeyData} into the recent keys.
   * @param keyData The {@link KeyData} used
   */
  public void putKeyData(KeyData keyData) {
    // Only string-valued key data is kept, because the value is the cache key.
    if (keyData != null && keyData.keyValue instanceof String) {
      if (loaded) {
        // Stored as a PRESS whatever the original gesture, so replaying it from the recent list
        // acts as a plain press.
        if (keyData.keyCategory != TouchAction.PRESS) {
          keyData = new KeyData(keyData.keyCode, TouchAction.PRESS, keyData.keyFlags,
            keyData.keyValue);
        }
        cache.put((String) keyData.keyValue, keyData);
        needsSave = true;
        notifyListeners();
      } else {
        // Queued while loading; runPendingActions replays the queue once.
        pendingActions.add(new RecentKeySaver(this, keyData));
      }
    }
  }

  /**
   * Asynchronously ask for recent {@link KeyData}.
   * @param callback The callback to be executed once KeyDatas are retrieved. If the content is
   * already available, this may be executed from the calling thread.
   */
  public void requestKeyData(RequestKeyDataCallback callback) {
    // Once loaded, the callback runs synchronously on the caller's thread.
    if (loaded) {
      callback.onKeyDataReady(snapshotKeyData());
    } else {
      // A HashSet, so a callback registered twice before loading is called once.
      pendingCallbacks.add(callback);
    }
  }

  private KeyData[] snapshotKeyData() {
    Iterator entries = cache.iterator();
    KeyData[] keyData = new KeyData[cache.size()];
    // Fills the array from the end, giving reverse iteration order. For example, iteration A, B, C
    // yields [C, B, A].
    for (int i = cache.size(); entries.hasNext(); i--) {
      keyData[i - 1] = (KeyData) entries.next();
    }
    return keyData;
  }

  private void save() {
    // A failed write leaves needsSave true, so the next save retries.
    if (needsSave) {
      FileOutputStream fileOut = null;
      try {
        fileOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);
        Parcel parcel = Parcel.obtain();
        ParcelUtil.writeParcelables(parcel, snapshotKeyData(), 0, null);
        byte[] marshall = parcel.marshall();
        parcel.recycle();
        Adler32 hasher = new Adler32();
        hasher.update(marshall);
        DataOutputStream dataOut = new DataOutputStream(fileOut);
        // File layout: an 8-byte Adler-32 checksum of the parcel bytes, followed by those bytes.
        dataOut.writeLong(hasher.getValue());
        dataOut.write(marshall);
        dataOut.close();
        needsSave = false;
      } catch (IOException e) {
        String name = String.valueOf(fileName);
        Logger.log(name.length() != 0 ? "Error writing file: ".concat(name) :
          new String("Error writing file: "), e);
      } finally {
        if (fileOut != null) {
          try {
            fileOut.close();
          } catch (IOException e) {
            // Already closed or unable to close; nothing more to do.
          }
        }
      }
    }
  }

  private void notifyListeners() {
    Iterator listenerIterator = listeners.iterator();
    while (listenerIterator.hasNext()) {
      ((OnRecentKeyDataChangedListener) listenerIterator.next()).onKeyDataChanged();
    }
  }

  public static Context getContext(RecentKeyDataManager manager) {
    return manager.context;
  }

  public static KeyDataCache getCache(RecentKeyDataManager manager) {
    return manager.cache;
  }

  public static String getFileName(RecentKeyDataManager manager) {
    return manager.fileName;
  }

  public static void runPendingActions(RecentKeyDataManager manager) {
    Iterator actions = manager.pendingActions.iterator();
    while (actions.hasNext()) {
      ((Runnable) actions.next()).run();
    }
    manager.pendingActions.clear();
  }

  public static void onKeyDataLoaded(RecentKeyDataManager manager, KeyData[] keyData) {
    if (keyData != null) {
      manager.cache.trimTo(-1);
      // Inserted last to first, mirroring snapshotKeyData, so a saved list keeps its order when
      // reloaded.
      for (int i = keyData.length - 1; i >= 0; i--) {
        manager.cache.put((String) keyData[i].keyValue, keyData[i]);
      }
      Iterator callbacks = manager.pendingCallbacks.iterator();
      while (callbacks.hasNext()) {
        ((RequestKeyDataCallback) callbacks.next()).onKeyDataReady(keyData);
      }
    }
    // Marked loaded even when keyData is null, so later requests are answered from the cache.
    // Callbacks queued before that point are dropped without being called.
    manager.loaded = true;
    manager.pendingCallbacks.clear();
  }

  public static boolean setNeedsSave(RecentKeyDataManager manager, boolean needsSave) {
    manager.needsSave = needsSave;
    return needsSave;
  }

  public static void notifyKeyDataChanged(RecentKeyDataManager manager) {
    manager.notifyListeners();
  }
}
