package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.keyboard.RecentKeyDataManager;

/**
 * A recent key saver is responsible
 * for saving specific recently used key into its internal cache.
 */
public final class RecentKeySaver implements Runnable {
  private KeyData keyData;
  private RecentKeyDataManager manager;

  public RecentKeySaver(RecentKeyDataManager recentKeyDataManager, KeyData data) {
    manager = recentKeyDataManager;
    keyData = data;
  }

  /**
   * The cache is keyed by the string value, so the same value replaces its earlier entry. The save
   * flag is set before listeners are notified.
   */
  public void run(){
    RecentKeyDataManager.getCache(manager).put((String) keyData.keyValue, keyData);
    RecentKeyDataManager.setNeedsSave(manager, true);
    RecentKeyDataManager.notifyKeyDataChanged(manager);
  }
}
