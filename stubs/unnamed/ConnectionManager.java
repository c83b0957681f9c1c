// Stands in for Play Services' connection event dispatcher (the maker's library, not on Maven
// Central).
package unnamed;

import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Holds the listeners of one api connection and tells them of connects, suspensions and failures.
 */
final class ConnectionManager {
  private final ArrayList<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
  private final ArrayList<ConnectionFailedListener> failedListeners =
      new ArrayList<ConnectionFailedListener>();

  /**
   * The looper and connection info are ignored in this stub, so each dispatch method calls its
   * listeners at once on the caller's thread, whatever the connection state.
   */
  ConnectionManager(Looper looper, ConnectionInfo info) {
  }

  void registerConnectionCallbacks(ConnectionCallbacks listener) {
    if (!callbacks.contains(listener)) {
      callbacks.add(listener);
    }
  }

  void registerConnectionFailedListener(ConnectionFailedListener listener) {
    if (!failedListeners.contains(listener)) {
      failedListeners.add(listener);
    }
  }

  void unregisterConnectionCallbacks(ConnectionCallbacks listener) {
    callbacks.remove(listener);
  }

  void unregisterConnectionFailedListener(ConnectionFailedListener listener) {
    failedListeners.remove(listener);
  }

  void dispatchConnected(Bundle hint) {
    for (ConnectionCallbacks listener : new ArrayList<ConnectionCallbacks>(callbacks)) {
      listener.onConnected(hint);
    }
  }

  void dispatchConnectionSuspended(int cause) {
    for (ConnectionCallbacks listener : new ArrayList<ConnectionCallbacks>(callbacks)) {
      listener.onConnectionSuspended(cause);
    }
  }

  void dispatchConnectionFailed(ConnectionResult result) {
    for (ConnectionFailedListener listener :
        new ArrayList<ConnectionFailedListener>(failedListeners)) {
      listener.onConnectionFailed(result);
    }
  }
}
