// Stands in for Play Services' connection state view (the maker's library, not on Maven Central).
package unnamed;

import android.os.Bundle;

/**
 * The state of an api connection as its ConnectionManager sees it.
 */
interface ConnectionInfo {
  Bundle getExtras();

  boolean isConnected();

  boolean isConnectionFlagSet();
}
