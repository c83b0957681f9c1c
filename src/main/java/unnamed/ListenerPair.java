/*
 * Pairs an ApiConnection with a failure listener in two final fields. The byte constructor ignores
 * its extra argument and lets package code reach the private one.
 */
package unnamed;

/**
 * Holds a client together with a connection-failed listener.
 */
final class ListenerPair {
    public final ApiConnection connectionCallbacks;
    public final ConnectionFailedListener connectionFailedListener;

    private ListenerPair(ApiConnection mConnectionCallbacks, ConnectionFailedListener mConnectionFailedListener) {
        this.connectionCallbacks = mConnectionCallbacks;
        this.connectionFailedListener = mConnectionFailedListener;
    }

    ListenerPair(ApiConnection mConnectionCallbacks, ConnectionFailedListener mConnectionFailedListener, byte b) {
        this(mConnectionCallbacks, mConnectionFailedListener);
    }
}
