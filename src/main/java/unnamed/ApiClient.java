/*
 * Client contract: connect, disconnect, connection state, and the Looper it runs on.
 */
package unnamed;

import android.os.Looper;

public interface ApiClient {

    Looper getLooper();

    void connect();

    boolean isConnected();

    void disconnect();
}
