/*
 * Connects an AsyncIme worker to its AbstractAsyncIme owner. On the worker, getIme and attachIme
 * take the owner's IIme and initialize it, setting two flags that other threads wait on through
 * waitForImeTaken and waitForImeReady. handleEvent reposts each worker event onto the owner's
 * handler, and the two text reads run there as blocking tasks. reset clears both flags for a new
 * start.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.IIme;
import com.google.android.apps.inputmethod.libs.framework.core.IImeDelegate;
import com.google.android.apps.inputmethod.libs.framework.ime.AbstractAsyncIme;

public final class AsyncImeDelegate implements ImeHost {
    private volatile boolean mIsIMETaken;
    private volatile boolean mIsImeReady;
    final AbstractAsyncIme owner;

    private AsyncImeDelegate(AbstractAsyncIme owner) {
        this.owner = owner;
    }

    /**
     * The byte argument is ignored.
     */
    public AsyncImeDelegate(AbstractAsyncIme owner, byte b) {
        this(owner);
    }

    public void reset() {
        this.mIsIMETaken = false;
        this.mIsImeReady = false;
    }

    /**
     * Waits on this object's monitor until getIme has run. An interrupt is logged and the wait
     * resumes, so this returns only once the flag is set.
     */
    public synchronized void waitForImeTaken() {
        while (!this.mIsIMETaken) {
            try {
                wait();
            } catch (InterruptedException e) {
                Logger.log(e);
            }
        }
    }

    public boolean isReady() {
        return this.mIsImeReady;
    }

    /**
     * Same waiting rule as waitForImeTaken, released by attachIme.
     */
    public synchronized void waitForImeReady() {
        while (!this.mIsImeReady) {
            try {
                wait();
            } catch (InterruptedException e) {
                Logger.log(e);
            }
        }
    }

    @Override
    public synchronized IIme getIme() {
        IIme ime;
        ime = this.owner.getIme();
        this.mIsIMETaken = true;
        notifyAll();
        return ime;
    }

    @Override
    public synchronized void attachIme(IIme ime, IImeDelegate imeDelegate) {
        // A null IIme is not initialized, yet the ready flag is still set so that waiters are
        // released.
        if (ime != null) {
            ime.initialize(this.owner.mContext, this.owner.mImeDef, imeDelegate);
        }
        this.mIsImeReady = true;
        notifyAll();
    }

    @Override
    public CharSequence getLabelText(int token, int length, int flags) {
        return (CharSequence) new AsyncGetTextAfterCursorCall(this, AbstractAsyncIme.getHandler(this.owner), token, length, flags).awaitResult();
    }

    @Override
    public CharSequence getDisplayText(int token, int length, int flags) {
        return (CharSequence) new AsyncGetTextBeforeCursorCall(this, AbstractAsyncIme.getHandler(this.owner), token, length, flags).awaitResult();
    }

    @Override
    public void handleEvent(int what, int arg1, int arg2, Object obj) {
        // Keeps what, token, arg2 and payload unchanged so AsyncImeMessageHandler can check the
        // token and unpack batches.
        AbstractAsyncIme.getHandler(this.owner).sendMessage(AbstractAsyncIme.getHandler(this.owner).obtainMessage(what, arg1, arg2, obj));
    }

    @Override
    public boolean isSwitchAllowed(KeyEventPool oldPool, KeyEventPool newPool) {
        // True lets AsyncIme replace a still-queued key event with the new one.
        return this.owner.getAsyncImeHelper().shouldDiscardPreviousInput(oldPool, newPool);
    }
}
