/*
 * Folds the connection callbacks of every per-API client built by GoogleApiClientImpl into that
 * owner's shared state. All of this runs under the owner's lock. onConnected counts down
 * pendingCallbacks, which connect() set to the number of clients. When the count reaches zero, the
 * owner becomes connected (state 2), wakes waiters on connectedCondition, runs queued tasks and
 * notifies the ConnectionManager. If a failure was recorded in the meantime, it instead tears down
 * and either schedules a retry or reports that failure.
 */
package unnamed;

import android.os.Bundle;

final class ApiClientConnectionCallbacks implements ConnectionCallbacks {

    private GoogleApiClientImpl owner;

    ApiClientConnectionCallbacks(GoogleApiClientImpl client) {
        this.owner = client;
    }

    @Override
    public void onConnectionSuspended(int reason) {
        // The same lock guards connect and disconnectInternal, so the owner's fields never change
        // halfway through this method.
        this.owner.lock.lock();
        try {
            this.owner.disconnectInternal(reason);
            // Reason 1 schedules a delayed retry through handler message 1 unless one is already
            // pending, reason 2 reconnects at once, and any other reason only disconnects.
            switch (reason) {
                case 1:
                    if (!this.owner.hasPendingReconnect()) {
                        // Copies clientId into the retry counter. A non-zero id makes
                        // hasPendingReconnect true and ClientHandler uses up one retry per
                        // attempt, while a zero id posts a message that ClientHandler ignores.
                        this.owner.connectionRetries = this.owner.clientId;
                        this.owner.handler.sendMessageDelayed(this.owner.handler.obtainMessage(1), this.owner.reconnectDelayMillis);
                        return;
                    }
                    return;
                case 2:
                    this.owner.connect();
                    return;
                default:
                    return;
            }
        } finally {
            this.owner.lock.unlock();
        }
    }

    @Override
    public void onConnected(Bundle hint) {
        this.owner.lock.lock();
        try {
            // Callbacks that arrive while the owner is not connecting (state 1), for example after
            // a disconnect, are ignored.
            if (owner.state == 1) {
                if (hint != null) {
                    this.owner.connectionHint.putAll(hint);
                }
                // Example: with three clients connect() sets the count to 3, so only the third
                // success or failure runs the completion block.
                this.owner.pendingCallbacks--;
                if (this.owner.pendingCallbacks == 0) {
                    // A failure already stored by ApiClientConnectionFailedListener wins over this
                    // success, and the whole connection is torn down with reason 3.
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
                    // This is set when disconnect was asked for during connecting while tasks were
                    // still queued. Those tasks have just run through flushQueue, so the postponed
                    // disconnect finishes here.
                    if (this.owner.resumeAfterConnect) {
                        this.owner.resumeAfterConnect = false;
                        this.owner.disconnectInternal(-1);
                        return;
                    }
                    Bundle bundle;
                    // An empty hint bundle reaches listeners as null.
                    if (this.owner.connectionHint.isEmpty()) {
                        bundle = null;
                    } else {
                        bundle = this.owner.connectionHint;
                    }
                    this.owner.connectionManager.dispatchConnected(bundle);
                }
            }
        } finally {
            this.owner.lock.unlock();
        }
    }
}
