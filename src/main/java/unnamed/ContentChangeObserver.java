package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.google.android.apps.inputmethod.libs.framework.core.AbstractContentDataManager;

/**
 * Tells its content data manager that the observed content changed, on the manager's handler.
 */
public final class ContentChangeObserver extends ContentObserver {
  private final AbstractContentDataManager manager;

  public ContentChangeObserver(AbstractContentDataManager manager, Handler handler) {
    super(handler);
    this.manager = manager;
  }

  @Override
  public void onChange(boolean selfChange) {
    manager.onDataChanged();
  }
}
