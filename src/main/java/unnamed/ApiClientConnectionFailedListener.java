/*
 * Receives a connection failure from one per-API client and, under the owner's lock, counts it
 * toward completion just as ApiClientConnectionCallbacks counts a success. Each listener is bound
 * to the ClientFactory of its API, and that factory's getApiVersion decides which failure the
 * owner keeps. Once every client has answered, the completion steps match those of onConnected.
 */
package unnamed;

import android.os.Bundle;

final class ApiClientConnectionFailedListener implements ConnectionFailedListener {
    private ClientFactory builder;
    private GoogleApiClientImpl owner;

    ApiClientConnectionFailedListener(GoogleApiClientImpl client, ClientFactory builder) {
        this.owner = client;
        this.builder = builder;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        this.owner.lock.lock();
        try {
            // Keeps the first failure unless this factory's value is lower than the stored
            // resultCount, so lower values take priority.
            if (this.owner.connectionResult == null || builder.getApiVersion() < this.owner.resultCount) {
                this.owner.connectionResult = result;
                this.owner.resultCount = builder.getApiVersion();
            }
            // Failures count down too, so completion waits until every client has answered,
            // whether it succeeded or not.
            owner.pendingCallbacks--;
            if (this.owner.pendingCallbacks == 0) {
                // Any stored failure ends the attempt with teardown reason 3, followed by either a
                // delayed retry or a failure callback.
                if (this.owner.connectionResult != null) {
                    this.owner.resumeAfterConnect = false;
                    this.owner.disconnectInternal(3);
                    if (this.owner.hasPendingReconnect()) {
                        this.owner.handler.sendMessageDelayed(this.owner.handler.obtainMessage(1), this.owner.reconnectDelayMillis);
                    } else {
                        this.owner.connectionManager.dispatchConnectionFailed(this.owner.connectionResult);
                    }
                    this.owner.connecting = false;
                    return;
                }
                this.owner.state = 2;
                this.owner.cancelReconnect();
                this.owner.connectedCondition.signalAll();
                this.owner.flushQueue();
                if (this.owner.resumeAfterConnect) {
                    this.owner.resumeAfterConnect = false;
                    this.owner.disconnectInternal(-1);
                    return;
                }
                Bundle bundle;
                if (this.owner.connectionHint.isEmpty()) {
                    bundle = null;
                } else {
                    bundle = this.owner.connectionHint;
                }
                this.owner.connectionManager.dispatchConnected(bundle);
            }
        } finally {
            this.owner.lock.unlock();
        }
    }
}
