// Stands in for the analytics SDK's logger (the maker's SDK, not on Maven Central).
package unnamed;

import android.util.Log;

/**
 * Logs each recorded hit under the tag "GAv4" when its level (0 verbose ... 3 error) allows.
 */
public final class GaLogger {
  private int logLevel = 2;

  public void setLogLevel(int logLevel) {
    this.logLevel = logLevel;
  }

  void logHit(Object hit) {
    if (logLevel <= 0) {
      Log.v("GAv4", String.valueOf(hit));
    }
  }
}
