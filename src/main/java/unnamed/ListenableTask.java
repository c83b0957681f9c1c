/*
 * Extends AsyncTask so that registered TaskListener objects hear start, progress, error and finish
 * events. Every callback walks the listener list in the order the listeners were added.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.android.apps.inputmethod.libs.framework.dataservice.TaskListener;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class extends AsyncTask and provides support for listening to tasks.
 */
public abstract class ListenableTask extends AsyncTask<Void, Integer, Boolean> {
  /**
   * Duplicates are allowed, so a listener added twice receives each callback twice.
   */
  private final ArrayList mListeners = new ArrayList();

  /**
   * Null listeners are ignored. Returning this lets TaskRunner add its own listener and store the
   * task in one expression.
   */
  public final ListenableTask addListener(TaskListener listener) {
    if (listener != null) {
      mListeners.add(listener);
    }
    return this;
  }

  @Override
  public void onPreExecute() {
    Iterator it = mListeners.iterator();
    while (it.hasNext()) {
      ((TaskListener) it.next()).onTaskStart();
    }
  }

  protected void onPostExecute(Boolean result) {
    runFinally(result);
  }

  protected void onCancelled(Boolean result) {
    // A cancelled run counts as success only when its result is TRUE; a null result counts as
    // failure.
    runFinally(Boolean.TRUE.equals(result));
  }

  @Override
  protected void onCancelled() {
    // Cancellation without a result always reports failure.
    runFinally(false);
  }

  public void runFinally(boolean success) {
    Iterator it = this.mListeners.iterator();
    while (it.hasNext()) {
      ((TaskListener) it.next()).onTaskFinished(success);
    }
  }

  public final void updateProgress(int progress) {
    Iterator it = this.mListeners.iterator();
    while (it.hasNext()) {
      ((TaskListener) it.next()).onTaskProgress(progress);
    }
  }

  public final void reportError(int resourceId) {
    Iterator it = this.mListeners.iterator();
    while (it.hasNext()) {
      ((TaskListener) it.next()).onTaskError(resourceId);
    }
  }
}
