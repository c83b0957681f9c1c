/*
 * Reads the soft key definitions of one layout resource on a background thread and keeps the first
 * key data of each key's press action. On the main thread it passes the array to the manager, then
 * runs the manager's pending actions. doInBackground calls loadDefaults and onPostExecute calls
 * applyKeys, so the manager gets the keys only after the task finishes. If reading or parsing
 * fails, the manager gets null.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;
import com.google.android.apps.inputmethod.libs.framework.keyboard.RecentKeyDataManager;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Loads the default recent keys from a key definition resource
 * and hands them to the recent key data manager.
 */
public final class DefaultRecentKeysLoader extends AsyncTask {
  private RecentKeyDataManager manager;
  private int keysResId;

  public DefaultRecentKeysLoader(RecentKeyDataManager recentKeyDataManager, int resId) {
    manager = recentKeyDataManager;
    keysResId = resId;
  }

  protected Object doInBackground(Object[] ignored) {
    return loadDefaults();
  }

  protected void onPostExecute(Object result) {
    applyKeys((KeyData[]) result);
  }

  protected KeyData[] loadDefaults() {
    KeyData[] result = null;
    try
    {
      Context context = RecentKeyDataManager.getContext(manager);
      SoftKeyDef[] keyDefs = SoftKeyLoader.getInstance(context).loadLayout(keysResId).softKeyDefs;
      // At most 68 default keys are taken.
      int count = Math.min(keyDefs.length, 68);
      KeyData[] keys = new KeyData[count];
      for (int j = 0; j < count; j++)
      {
        // Only the first key data of a key's press action is kept, so each key gives exactly one
        // entry.
        keys[j] = keyDefs[j].findAction(TouchAction.PRESS).getFirstKeyData();
      }
      result = keys;
    }
    catch (IOException e)
    {
      Logger.error("Error reading default recent keys.", e);
      result = null;
    }
    catch (XmlPullParserException e) {
      // A parse error leaves result null, just as the I/O branch does, so the manager receives
      // null.
      Logger.error("Error reading default recent keys.", e);
    }
    return result;
  }

  protected void applyKeys(KeyData[] keys) {
    // The key data is set before pending actions run, so queued actions run after the data is in
    // place.
    RecentKeyDataManager.onKeyDataLoaded(manager, keys);
    RecentKeyDataManager.runPendingActions(manager);
  }
}
