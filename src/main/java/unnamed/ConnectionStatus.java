/*
 * Reports the owner's connected state and connecting flag to the ConnectionManager, which receives
 * this object in the owner's constructor; getExtras always returns null.
 */
package unnamed;

import android.os.Bundle;

final class ConnectionStatus implements ConnectionInfo {
    private GoogleApiClientImpl owner;

    ConnectionStatus(GoogleApiClientImpl client) {
        this.owner = client;
    }

    @Override
    public Bundle getExtras() {
        return null;
    }

    @Override
    public boolean isConnected() {
        // The owner's connected state (2).
        return owner.isConnected();
    }

    @Override
    public boolean isConnectionFlagSet() {
        return this.owner.connecting;
    }
}
