/*
 * Connection driven by connect() and disconnect() that takes calls through enqueue, which returns
 * a BaseApiCall, and lets connection and failure listeners be registered and removed.
 */
package unnamed;

public interface ApiConnection {

    void connect();

    void disconnect();

    BaseApiCall enqueue(BaseApiCall baseApiCall);

    boolean isConnected();

    boolean isConnecting();

    void registerConnectionCallbacks(ConnectionCallbacks connectionCallbacks);

    void registerConnectionFailedListener(ConnectionFailedListener connectionFailedListener);

    void unregisterConnectionCallbacks(ConnectionCallbacks connectionCallbacks);

    void unregisterConnectionFailedListener(ConnectionFailedListener connectionFailedListener);
}
