/*
 * Holds one result for an asynchronous call, guarded by a lock it shares with ResultHandler. A
 * one-count latch marks readiness: storeResult counts it down and isReady checks it. setResult
 * accepts one result unless the request was cancelled or timed out. cancel stores a failed result
 * built by createFailedResult.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public abstract class PendingResult implements ResultCallbacks {

    /**
     * Package-visible so ResultHandler can hold the same lock while it applies a timeout.
     */
    final Object lock = new Object();
    private final CountDownLatch latch = new CountDownLatch(1);
    private final ArrayList pendingCallbacks = new ArrayList();

    private boolean cancelled;
    boolean timedOut;
    private volatile Result result;
    protected ResultHandler resultHandler;

    PendingResult() {
    }

    /**
     * Creates a failed {@link Result} with the given status.
     *
     * @param status The status to set on the failed result.
     */
    public abstract Result createFailedResult(Status status);

    /**
     * Stores the given result, and releases all waiters.
     */
    private void storeResult(Result result) {
        this.result = result;
        this.latch.countDown();
        Result notifiedResult = this.result;

        for (Object callback : this.pendingCallbacks) {
        }

        this.pendingCallbacks.clear();
    }

    /**
     * Cancels this request and stores a failed result for it.
     */
    public void cancel() {
        synchronized(this.lock) {
            if(!this.cancelled) {
                Result result = this.result;
                // The flag is set before storing, so any later setResult returns early.
                // storeResult is called directly here, so a result that was already stored is
                // replaced by the failed one.
                this.cancelled = true;
                Status status = Status.c;
                this.storeResult(this.createFailedResult(status));
            }

        }
    }

    protected void setResultHandler(ResultHandler looper) {
        this.resultHandler = looper;
    }

    public final void setResult(Result result) {
        synchronized(this.lock) {
            // A result that arrives after a cancel or timeout is dropped silently instead of
            // throwing.
            if(this.timedOut || this.cancelled) {
                return;
            }

            Preconditions.checkState(!this.isReady(), "Results have already been set");
            Preconditions.checkState(true, "Result has already been consumed");
            this.storeResult(result);
        }
    }

    public final boolean isReady() {
        return this.latch.getCount() == 0L;
    }
}
