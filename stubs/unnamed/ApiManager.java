// Stands in for Play Services' auto-manage registry (the maker's library, not on Maven Central).
package unnamed;

import android.util.SparseArray;

/**
 * Keeps api connections by a caller's id, so a builder with the same id reuses one.
 */
final class ApiManager {
  private static ApiManager instance;
  private final SparseArray<ApiConnection> connections = new SparseArray<ApiConnection>();

  static synchronized ApiManager getInstance(ApiManagerKey key) {
    if (instance == null) {
      instance = new ApiManager();
    }
    return instance;
  }

  ApiConnection getConnection(int id) {
    return connections.get(id);
  }

  void register(int id, ApiConnection connection, ConnectionFailedListener listener) {
    connections.put(id, connection);
  }
}
