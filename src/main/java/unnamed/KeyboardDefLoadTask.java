package unnamed;

import android.os.AsyncTask;

import com.google.android.apps.inputmethod.libs.framework.core.KeyboardDefManager;
import com.google.android.apps.inputmethod.libs.framework.core.KeyboardDefManager.IKeyboardDefReceiver;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardDef;

import java.util.ArrayList;

/**
 * Asynchronously loads keyboard definition for the given keyboard ID.
 * Runs on background thread.
 */
public final class KeyboardDefLoadTask extends AsyncTask<Void, Void, KeyboardDef> {

  private KeyboardDefManager manager;

  private final int keyboardId;

  public KeyboardDefLoadTask(KeyboardDefManager manager, int keyboardId) {
    super();
    this.manager = manager;
    this.keyboardId = keyboardId;
  }

  /**
   * Runs on background thread.
   */
  @Override
  protected KeyboardDef doInBackground(Void... params) {
    // Runs off the UI thread, so loading must not touch views.
    return loadKeyboardDef();
  }

  /**
   * Called on UI thread when loading completes. Invokes receivers with the load
   * result.
   */
  @Override
  protected void onPostExecute(KeyboardDef keyboardDef) {
    // Runs on the UI thread, so receivers are always called there.
    notifyReceivers(keyboardDef);
  }

  /**
   * Loads {@link KeyboardDef} for the keyboard ID.
   *
   * @return keyboard definition returned by the manager.
   */
  protected KeyboardDef loadKeyboardDef() {
    return manager.loadKeyboardDef(keyboardId);
  }

  /**
   * Notifies receivers waiting for this keyboard to be available of the load
   * results.
   */
  protected void notifyReceivers(KeyboardDef keyboardDef) {
    // Receivers are keyed by keyboard id. The entry is removed only after every receiver has been
    // called, and if there is no entry nobody is notified.
    ArrayList<IKeyboardDefReceiver> receivers =
        (ArrayList<IKeyboardDefReceiver>) manager.pendingReceivers.get(keyboardId);
    if (receivers != null) {
      for (IKeyboardDefReceiver receiver : receivers) {
        receiver.onKeyboardDefReady(keyboardDef);
      }
      manager.pendingReceivers.remove(keyboardId);
    }
  }
}
