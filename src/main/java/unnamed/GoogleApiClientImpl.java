/*
 * Manages one connection over several per-API clients, built in the constructor from each
 * registration's ClientFactory and stored by ClientKey. connect starts every client and sets
 * pendingCallbacks to their number; the callback objects count down and, once all clients have
 * answered, mark the connection connected or failed. Calls made before connecting wait in
 * queuedTasks and run in order once connected, and running calls sit in activeTasks so a
 * disconnect can cancel them. The reentrant lock guards the mutable state, and ClientHandler
 * messages on the looper drive delayed reconnects. state is 1 while connecting, 2 when connected,
 * 3 during teardown and 4 when disconnected.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

final class GoogleApiClientImpl implements ApiConnection {
    private final Map clientsByApi;
    /**
     * Number of automatic reconnect attempts left. Any non-zero value makes hasPendingReconnect
     * true; ClientHandler decrements it and cancelReconnect zeroes it.
     */
    volatile int connectionRetries;
    final int clientId;
    final Handler handler;
    /**
     * Holders whose values are cleared on disconnect. Because the keys are weak, a holder that
     * nothing else references drops out of the set.
     */
    private final Set pendingNotifiers;
    private Queue queuedTasks;
    final Condition connectedCondition;
    final Lock lock;
    private final Looper looper;
    final Bundle connectionHint;
    /**
     * Priority value of the factory whose failure is stored in connectionResult;
     * ApiClientConnectionFailedListener compares new failures against it.
     */
    int resultCount;
    /**
     * The kept failure of the current attempt. It is null while no client has failed, and connect
     * resets it.
     */
    ConnectionResult connectionResult;
    long reconnectDelayMillis;
    /**
     * Set when a disconnect is deferred until the queued tasks have run after connecting
     * completes.
     */
    boolean resumeAfterConnect;
    /**
     * Exposed through ConnectionStatus.isConnectionFlagSet. connect sets it, and
     * disconnectInternal leaves it true unless the teardown began from the connected state.
     */
    boolean connecting;
    volatile int state;
    private Set activeTasks;
    private final StatusListener statusListener;
    final ConnectionManager connectionManager;
    private final ConnectionCallbacks connectionCallbacks;
    /**
     * Clients that have not yet reported success or failure in the current connect attempt.
     */
    int pendingCallbacks;
    private final ConnectionInfo connectionStatus;

    public GoogleApiClientImpl(Context c, Looper looper, ClientSettings settings, Map apis, Set callbacks, Set failedListeners, int id) {
        this.lock = new ReentrantLock();
        this.connectedCondition = this.lock.newCondition();
        this.queuedTasks = new LinkedList();
        // Starts disconnected (4).
        this.state = 4;
        this.resumeAfterConnect = false;
        // Delay before each automatic reconnect attempt, in milliseconds.
        this.reconnectDelayMillis = 5000L;
        this.connectionHint = new Bundle();
        this.clientsByApi = new HashMap();
        this.pendingNotifiers = Collections.newSetFromMap(new WeakHashMap());
        this.activeTasks = Collections.newSetFromMap(new ConcurrentHashMap());
        this.statusListener = new NoOpListener();
        this.connectionCallbacks = new ApiClientConnectionCallbacks(this);
        this.connectionStatus = new ConnectionStatus(this);
        this.connectionManager = new ConnectionManager(looper, this.connectionStatus);

        this.looper = looper;
        this.handler = new ClientHandler(this, looper);
        this.clientId = id;

        for (ConnectionCallbacks callback : (Set<ConnectionCallbacks>) callbacks) {
            connectionManager.registerConnectionCallbacks(callback);
        }

        for (ConnectionFailedListener listener : (Set<ConnectionFailedListener>) failedListeners) {
            connectionManager.registerConnectionFailedListener(listener);
        }
        // Builds one client per registered API. Each client gets the shared callbacks object but
        // its own failure listener bound to its factory, and a later registration with an equal
        // ClientKey replaces the earlier client in the map.
        for (ApiRegistration api : (Set<ApiRegistration>) apis.keySet()) {
            ClientFactory clientFactory = api.getClientFactory();
            apis.get(api);
            //unique key used to reference each client
            ClientKey clientKey = api.getClientKey();
            clientsByApi.put(clientKey, clientFactory.buildClient(c, looper, this.connectionCallbacks, new ApiClientConnectionFailedListener(this, clientFactory)));
        }
        Collections.unmodifiableList(settings.a());
    }

    /**
     * Adds the task to activeTasks, then fails it with Status(8) while a reconnect is pending, or
     * else runs it on the client for its key. A task without a key fails the checkArgument
     * precondition.
     */
    private void executeTask(PendingTask task) throws DeadObjectException {
        this.lock.lock();
        try {
            Preconditions.checkArgument(task.getApiKey() != null, "This task can not be executed or enqueued (it's probably a Batch or malformed)");
            this.activeTasks.add(task);
            StatusListener statusListener = this.statusListener;
            if (hasPendingReconnect()) {
                task.setFailure(new Status(8));
                return;
            }
            task.run(getClient(task.getApiKey()));
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Runs queued tasks in FIFO order until the queue is empty. A DeadObjectException from one
     * task is logged and the rest still run. It requires the connected state or a pending
     * reconnect.
     */
    final void flushQueue() {
        this.lock.lock();
        try {
            Preconditions.checkState(isConnected() || hasPendingReconnect(), "GoogleApiClient is not connected yet.");
            while (!this.queuedTasks.isEmpty()) {
                try {
                    executeTask((PendingTask) this.queuedTasks.remove());
                } catch (DeadObjectException deadObjectException) {
                    Log.w("GoogleApiClientImpl", "Service died while flushing queue", deadObjectException);
                }
            }
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Zeroes the retry counter and drops any reconnect message not yet handled.
     */
    final void cancelReconnect() {
        this.lock.lock();
        try {
            this.connectionRetries = 0;
            this.handler.removeMessages(1);
        } finally {
            this.lock.unlock();
        }
    }

    public Looper getLooper() {
        return this.looper;
    }

    /**
     * Fails the checkNotNull precondition when no client was built for the key, for example for an
     * API not passed to the constructor.
     */
    public ApiClient getClient(ClientKey key) {
        ApiClient client = (ApiClient) this.clientsByApi.get(key);
        Preconditions.checkNotNull(client, "Appropriate Api was not requested.");
        return client;
    }

    @Override
    public BaseApiCall enqueue(BaseApiCall task) {
        this.lock.lock();
        try {
            task.setResultHandler(new ResultHandler(getLooper()));
            // When connected, the task runs now through execute, which first drains older queued
            // tasks. Otherwise it waits in the queue until the connection completes.
            if (isConnected()) {
                execute(task);
            } else {
                this.queuedTasks.add(task);
            }
        } finally {
            this.lock.unlock();
        }
        return task;
    }

    @Override
    public void connect() {
        this.lock.lock();
        try {
            this.resumeAfterConnect = false;
            // Calling connect while connected or connecting changes nothing except the
            // deferred-disconnect flag.
            if (!isConnected() && !isConnecting()) {
                this.connecting = true;
                this.connectionResult = null;
                this.state = 1;
                this.connectionHint.clear();
                // Set before any client connects, so a callback made synchronously from
                // client.connect still counts against the full number.
                this.pendingCallbacks = this.clientsByApi.size();

                for (ApiClient client : (Collection<ApiClient>) this.clientsByApi.values()) {
                    client.connect();
                }
            }
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Tears the connection down under the lock. Reason -1 is a user disconnect that first cancels
     * work, while any other reason is passed on to listeners as a suspension.
     */
    void disconnectInternal(int reason) {
        this.lock.lock();
        try {
            // State 3 means a teardown is already under way, so a nested call returns without
            // effect.
            if (this.state != 3) {
                if (reason == -1) {
                    if (isConnecting()) {
                        Iterator iterator = this.queuedTasks.iterator();
                        while (iterator.hasNext()) {
                            PendingTask task = (PendingTask) iterator.next();
                            // While connecting, tasks whose getRequiredApiFeature is 1 stay queued
                            // and all others are cancelled; otherwise the whole queue is dropped
                            // without cancelling.
                            if (task.getRequiredApiFeature() != 1) {
                                task.cancel();
                                iterator.remove();
                            }
                        }
                    } else {
                        this.queuedTasks.clear();
                    }
                    for (PendingTask task2 : (Set<PendingTask>) this.activeTasks) {
                        task2.cancel();
                    }
                    this.activeTasks.clear();
                    for (Holder holder : (Set<Holder>) this.pendingNotifiers) {
                        holder.clear();
                    }
                    this.pendingNotifiers.clear();
                    // If such tasks remain and no failure is stored, teardown is postponed. The
                    // completion callbacks run those tasks and then call disconnectInternal(-1)
                    // again.
                    if (this.connectionResult == null && !this.queuedTasks.isEmpty()) {
                        this.resumeAfterConnect = true;
                        return;
                    }
                }
                boolean isConnecting = isConnecting();
                boolean isConnected = isConnected();
                this.state = 3;
                // Waiters on connectedCondition are woken so they stop waiting on an attempt that
                // is ending, and a user disconnect also discards any stored failure.
                if (isConnecting) {
                    if (reason == -1) {
                        this.connectionResult = null;
                    }
                    this.connectedCondition.signalAll();
                }
                this.connecting = false;
                Iterator clientIterator = this.clientsByApi.values().iterator();
                while (clientIterator.hasNext()) {
                    ApiClient apiClient = (ApiClient) clientIterator.next();
                    if (apiClient.isConnected()) {
                        apiClient.disconnect();
                    }
                }
                this.connecting = true;
                this.state = 4;
                // Listeners hear of a suspension only when a connected client was torn down for a
                // reason other than a user disconnect.
                if (isConnected) {
                    if (reason != -1) {
                        this.connectionManager.dispatchConnectionSuspended(reason);
                    }
                    this.connecting = false;
                }
            }
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public void registerConnectionCallbacks(ConnectionCallbacks listener) {
        this.connectionManager.registerConnectionCallbacks(listener);
    }

    @Override
    public void registerConnectionFailedListener(ConnectionFailedListener listener) {
        this.connectionManager.registerConnectionFailedListener(listener);
    }

    @Override
    public boolean isConnected() {
        return this.state == 2;
    }

    /**
     * Drains older queued tasks first to keep their order, then runs this call. A
     * DeadObjectException tears the connection down with reason 1, which reports a suspension if
     * it was connected.
     */
    public BaseApiCall execute(BaseApiCall call) {
        Preconditions.checkState(isConnected() || hasPendingReconnect(), "GoogleApiClient is not connected yet.");
        flushQueue();
        try {
            executeTask((PendingTask) call);
        } catch (DeadObjectException e) {
            disconnectInternal(1);
        }
        return call;
    }

    @Override
    public void disconnect() {
        // Cancels pending reconnects first so that no retry reopens the connection after this user
        // disconnect.
        cancelReconnect();
        disconnectInternal(-1);
    }

    @Override
    public void unregisterConnectionCallbacks(ConnectionCallbacks listener) {
        this.connectionManager.unregisterConnectionCallbacks(listener);
    }

    @Override
    public void unregisterConnectionFailedListener(ConnectionFailedListener listener) {
        this.connectionManager.unregisterConnectionFailedListener(listener);
    }

    @Override
    public boolean isConnecting() {
        return this.state == 1;
    }

    boolean hasPendingReconnect() {
        return this.connectionRetries != 0;
    }

}
