/*
 * Runs AbstractContentDataManager.importContent for the given names off the UI thread, passing
 * itself along, and afterwards clears the manager's import task back to null.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.android.apps.inputmethod.libs.framework.core.AbstractContentDataManager;

import java.util.List;

public final class ContentDataLoadTask extends AsyncTask<Object, Object, Object> {

  private AbstractContentDataManager manager = null;
  private final List names;

  public ContentDataLoadTask(AbstractContentDataManager manager, List names) {
    this.manager = manager;
    this.names = names;
  }

  @Override
  protected Object doInBackground(Object... args) {
    return loadContent();
  }

  @Override
  protected void onPostExecute(Object value) {
    notifyLoaded();
  }

  protected Void loadContent() {
    Logger.logWarning();
    AbstractContentDataManager.importContent(manager, manager.context, names, this);
    return null;
  }

  protected void notifyLoaded() {
    Logger.logWarning();
    // Clearing under the manager's monitor orders this write with any other code synchronized on
    // the same manager.
    synchronized (manager) {
      AbstractContentDataManager.setImportTask(manager, null);
    }
  }
}
