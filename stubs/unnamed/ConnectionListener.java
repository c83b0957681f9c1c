// Stands in for Play Services' connection-failure listener (the maker's library, not on Maven
// Central).
package unnamed;

/**
 * Told when a connection attempt fails.
 */
public interface ConnectionListener {
  void onConnectionFailed(ConnectionResult connectionResult);
}
