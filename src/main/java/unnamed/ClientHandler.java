/*
 * Runs delayed reconnect attempts on the owner's looper, where message 1 is posted after a
 * suspension or a failed connect.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class ClientHandler extends Handler {
    private GoogleApiClientImpl owner;

    ClientHandler(GoogleApiClientImpl client, Looper looper) {
        super(looper);
        this.owner = client;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            this.owner.lock.lock();
            try {
                // Retries only while the owner is idle and the counter is non-zero. Each attempt
                // uses up one retry, so the counter bounds the number of attempts.
                if (!(this.owner.isConnected() || this.owner.isConnecting()) && this.owner.hasPendingReconnect()) {
                    this.owner.connectionRetries--;
                    this.owner.connect();
                }
            } finally {
                this.owner.lock.unlock();
            }
        } else {
            Log.wtf("GoogleApiClientImpl", "Don't know how to handle this message.");
        }
    }
}
