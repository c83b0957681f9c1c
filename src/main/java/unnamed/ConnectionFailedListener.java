/*
 * ConnectionListener narrowed to a failure callback that receives a ConnectionResult.
 */
package unnamed;

public interface ConnectionFailedListener extends ConnectionListener {
    @Override
    void onConnectionFailed(ConnectionResult connectionResult);
}
