/*
 * Ties an ApiConnection to a lifecycle. On start it registers for connection events, redelivers
 * the last result and connects; on stop it disconnects; on reset it forgets the result and
 * unregisters. Each success or failure is stored in pendingConnection. It is passed to deliver at
 * once while started and not stopped, and otherwise on the next start.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * A helper that manages the connection of an {@link ApiConnection}.
 */
final class ConnectionHelper extends LifecycleHelper implements ConnectionCallbacks, ConnectionFailedListener {
    public final ApiConnection client;
    private ConnectionResult pendingConnection;
    /**
     * Set after a failure so that onStart does not reconnect on its own; retryConnection and
     * onReset clear it.
     */
    private boolean connectionInProgress;

    public ConnectionHelper(Context context, ApiConnection client) {
        super(context);
        this.client = client;
    }

    private void setConnection(ConnectionResult result) {
        this.pendingConnection = result;

        if (isStarted() && !isStopped()) {
            deliver(result);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.client.registerConnectionCallbacks(this);
        this.client.registerConnectionFailedListener(this);
        if (this.pendingConnection != null) {
            deliver(this.pendingConnection);
        }
        // After a failure, connecting is skipped until retryConnection is called, so a failed
        // connection is not retried on every start.
        if (!this.client.isConnected() && !this.client.isConnecting() && !this.connectionInProgress) {
            this.client.connect();
        }
    }

    @Override
    public void onConnectionSuspended(int reason) {
        //no-op
    }

    @Override
    public void onConnected(Bundle bundle) {
        this.connectionInProgress = false;
        setConnection(ConnectionResult.SUCCESS);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        this.connectionInProgress = true;
        setConnection(connectionResult);
    }

    @Override
    protected void onStop() {
        this.client.disconnect();
    }

    @Override
    protected void onReset() {
        this.pendingConnection = null;
        this.connectionInProgress = false;
        this.client.unregisterConnectionCallbacks(this);
        this.client.unregisterConnectionFailedListener(this);
        this.client.disconnect();
    }

    /**
     * This has an effect only after a failure. It reconnects at once if started and not stopped,
     * and otherwise the next onStart connects.
     */
    public void retryConnection() {
        if (this.connectionInProgress) {
            this.connectionInProgress = false;
            if (isStarted() && !isStopped()) {
                this.client.connect();
            }
        }
    }
}
