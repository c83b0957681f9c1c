/*
 * Runs an input method on its own HandlerThread and sends its output back to a host. Callers queue
 * numbered operations through post, which stamps each one with a token. handleMessage runs the
 * operation against the IIme, and every callback the IIme makes into this IImeDelegate goes
 * through dispatch. While an operation runs, those callbacks are collected and sent as one event
 * 100, followed by an end-of-step event 120; outside an operation they go to the host at once.
 * Candidate and reading updates carry version numbers, so selection requests made against an older
 * version are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.framework.core.IIme;
import com.google.android.apps.inputmethod.libs.framework.core.IImeDelegate;
import com.google.android.apps.inputmethod.libs.framework.core.IUserMetrics;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.Recyclable;

import java.util.List;

public final class AsyncIme implements Handler.Callback, IImeDelegate {
    /**
     * Token of the operation now running, copied from its message's arg2 and stamped as arg1 on
     * every outgoing event.
     */
    private int token;
    /**
     * Last message posted and not yet picked up by handleMessage. It is guarded by this object's
     * lock and lets post merge a newer key event into it.
     */
    private Message pendingMessage;
    private IIme ime;
    /**
     * Events deferred during the current operation; null when nothing has been deferred since the
     * last flush.
     */
    private MessageList deferredMessages;
    /**
     * True only while handleMessage runs an operation; it decides whether dispatch batches an
     * event or sends it at once.
     */
    private boolean processing;
    /**
     * Raised by each textCandidatesUpdated; operations 8 and 10 that carry another value are
     * ignored.
     */
    private int textVersion;
    /**
     * Raised by each setReadingTextCandidates; operation 9 is honoured only when it carries this
     * value.
     */
    private int readingVersion;
    private final HandlerThread thread = new HandlerThread("AsyncIme");
    private final Handler handler;
    private final ImeHost host;
    private final IUserMetrics userMetrics;

    public AsyncIme(ImeHost imeHost, IUserMetrics userMetrics) {
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper(), this);
        this.host = imeHost;
        this.userMetrics = userMetrics;
        // Queues operation 1, which fetches the IIme from the host and attaches it on the worker
        // thread.
        post(1, 0, null);
    }

    public void close() {
        // Drops queued ordinary operations first; lifecycle messages stay queued ahead of the
        // shutdown operation.
        cancelPending();
        post(2, 0, null);
    }

    /**
     * Queues operation what with token arg1. Operations 1 to 4 go out as message what -1 and all
     * others as -2, which cancelPending can remove. The operation code rides in arg1 and the token
     * in arg2.
     */
    public synchronized void post(int what, int arg1, Object obj) {
        // A key event (7) is merged into the previous message when that message is still
        // unhandled, is also a key event, and the host agrees the old input may be discarded. In
        // that case the old pool is recycled and the message takes the new token and pool, so no
        // second message is queued.
        if (what == 7 && this.pendingMessage != null && this.pendingMessage.arg1 == 7 && this.host.isSwitchAllowed((KeyEventPool) this.pendingMessage.obj, (KeyEventPool) obj)) {
            ((KeyEventPool) this.pendingMessage.obj).recycle();
            this.pendingMessage.arg2 = arg1;
            this.pendingMessage.obj = obj;
        } else {
            int queueWhat;
            Handler handler = this.handler;
            switch (what) {
                case 1:
                case 2:
                case 3:
                case 4:
                    queueWhat = -1;
                    break;
                default:
                    queueWhat = -2;
                    break;
            }
            this.pendingMessage = handler.obtainMessage(queueWhat, what, arg1, obj);
            this.handler.sendMessage(this.pendingMessage);
        }
    }

    /**
     * Removes every queued -2 message and forgets the merge target; -1 messages are kept.
     */
    public synchronized void cancelPending() {
        this.pendingMessage = null;
        this.handler.removeMessages(-2);
    }

    /**
     * Called from IImeDelegate callbacks. Outside an operation the event goes straight to the
     * host; during one it is copied into a fresh Message and deferred until the operation ends.
     */
    private void dispatch(int what, int arg1, int arg2, Object obj) {
        if (!this.processing) {
            this.host.handleEvent(what, arg1, arg2, obj);
            return;
        }

        if (this.deferredMessages == null) {
            this.deferredMessages = MessageList.obtain();
        }

        // Only the latest candidate update of each kind is kept
        if (what == 102 || what == 104) {
            // For example, with deferred [101, 102, 103] and a new 102, index 1 is removed and the
            // list becomes [101, 103, 102]. i stays put after a removal because the next element
            // has shifted into that slot.
            int size = this.deferredMessages.size();
            int i = 0;
            while (i < size) {
                Message message = (Message) this.deferredMessages.get(i);
                if (message.what == what) {
                    this.deferredMessages.remove(i);
                    message.recycle();
                    size--;
                    continue;
                }
                i++;
            }
        }
        this.deferredMessages.add(Message.obtain(null, what, arg1, arg2, obj));
    }

    /**
     * Hands the whole batch to the host as one event 100 with the current token, then drops the
     * reference so the next deferred event starts a new list. An empty or absent batch sends
     * nothing.
     */
    private void flushDeferred() {
        if (!(this.deferredMessages == null || this.deferredMessages.isEmpty())) {
            this.host.handleEvent(100, this.token, 0, this.deferredMessages);
        }
        this.deferredMessages = null;
    }

    @Override
    public boolean handleMessage(Message message) {
        boolean handled = false;
        synchronized (this) {
            // Clearing this once the message starts stops post from merging a new key event into a
            // message that is already running.
            if (this.pendingMessage == message) {
                this.pendingMessage = null;
            }
        }
        if (message.what == -1 || message.what == -2) {
            this.processing = true;
            this.token = message.arg2;
            KeyEventPool keyEventPool;
            KeyData keyData;
            switch (message.arg1) {
                case 1:
                    this.ime = this.host.getIme();
                    this.host.attachIme(this.ime, this);
                    break;
                case 2:
                    // Shutdown closes the IIme and quits the looper, returning before the recycle
                    // and the end-of-step event below.
                    if (this.ime != null) {
                        IIme closingIme = this.ime;
                        this.ime = null;
                        closingIme.close();
                    }
                    this.thread.quit();
                    return true;
                case 3:
                    EditorInfo editorInfo = (EditorInfo) message.obj;
                    if (this.ime != null) {
                        this.ime.onActivate(editorInfo);
                        break;
                    }
                    break;
                case 4:
                    if (this.ime != null) {
                        this.ime.onDeactivate();
                        break;
                    }
                    break;
                case 5:
                    if (this.ime != null) {
                        this.ime.finishComposing();
                        break;
                    }
                    break;
                case 6:
                    if (this.ime != null) {
                        this.ime.abortComposing();
                        break;
                    }
                    break;
                case 7:
                    keyEventPool = (KeyEventPool) message.obj;
                    // If the IIme does not consume the key, the first KeyData is forwarded
                    // instead. A text key code with a CharSequence value is committed as text, and
                    // anything else is sent as key data; both go through dispatch and so join the
                    // batch.
                    if (!(this.ime == null || this.ime.handle(keyEventPool))) {
                        keyData = keyEventPool.keyDatas[0];
                        if (!KeyCodes.isTextKeyCode(keyData.keyCode) || !(keyData.keyValue instanceof CharSequence)) {
                            sendKeyData(keyData);
                            break;
                        } else {
                            commitText((CharSequence) keyData.keyValue);
                            break;
                        }
                    }
                    break;
                case 8:
                    RecyclableIntPair recyclableIntPair = (RecyclableIntPair) message.obj;
                    // Candidate requests are honoured only for the current text version. For
                    // example, after two textCandidatesUpdated calls textVersion is 2, and a
                    // request built for version 1 is dropped.
                    if (this.ime != null && recyclableIntPair.secondValue == this.textVersion) {
                        this.ime.requestCandidates(recyclableIntPair.firstValue);
                        break;
                    }
                    break;
                case 9:
                    PendingKey pendingKey = (PendingKey) message.obj;
                    // Reading candidate selection must carry the current readingVersion.
                    if (this.ime != null && pendingKey.index == this.readingVersion) {
                        this.ime.selectReadingTextCandidate(pendingKey.keyData, pendingKey.active);
                        break;
                    }
                    break;
                case 10:
                    PendingKey textSelection = (PendingKey) message.obj;
                    if (this.ime != null && textSelection.index == this.textVersion) {
                        this.ime.selectTextCandidate(textSelection.keyData, textSelection.active);
                        break;
                    }
                    break;
                case 11:
                    InputOrigin inputOrigin = (InputOrigin) message.obj;
                    if (this.ime != null) {
                        this.ime.onSelectionChanged(inputOrigin);
                        break;
                    }
                    break;
                case 12:
                    long oldStates = ((LongPair) message.obj).first;
                    long newStates = ((LongPair) message.obj).second;
                    if (this.ime != null) {
                        this.ime.onKeyboardStateChanged(oldStates, newStates);
                        break;
                    }
                    break;
                case 13:
                    Candidate candidate = (Candidate) message.obj;
                    if (this.ime != null) {
                        this.ime.deleteCandidate(candidate);
                        break;
                    }
                    break;
                case 14:
                    boolean finishComposing = ((Boolean) message.obj).booleanValue();
                    if (this.ime != null) {
                        this.ime.onKeyboardActivated(finishComposing);
                        break;
                    }
                    break;
                default:
                    break;
            }
            // The operation's payload is recycled here, if it is Recyclable, after the IIme has
            // used it.
            recycleMessage(message);
            // Event 120 marks the end of the step. It is sent alone when nothing was deferred;
            // otherwise it is appended as the batch's last entry before the flush, so it arrives
            // after the step's output.
            if (this.deferredMessages == null || this.deferredMessages.isEmpty()) {
                this.host.handleEvent(120, this.token, 0, null);
            } else {
                dispatch(120, this.token, 0, null);
                flushDeferred();
            }
            this.processing = false;
            handled = true;
        }
        return handled;
    }

    @Override
    public void setComposingText(CharSequence charSequence) {
        dispatch(101, this.token, 0, charSequence);
    }

    @Override
    public void textCandidatesUpdated(boolean z) {
        // Bumping the version before dispatch tags this update, and later appends (103), with the
        // new value that selection requests must match.
        this.textVersion++;
        dispatch(102, this.token, this.textVersion, Boolean.valueOf(z));
    }

    @Override
    public void appendTextCandidates(List list, Candidate candidate, boolean z) {
        dispatch(103, this.token, this.textVersion, CandidateBatch.obtain(list, candidate, z));
    }

    @Override
    public void setReadingTextCandidates(List list) {
        this.readingVersion++;
        dispatch(104, this.token, this.readingVersion, list);
    }

    @Override
    public void sendKeyData(KeyData keyData) {
        dispatch(105, this.token, 0, keyData);
    }

    @Override
    public void commitText(CharSequence charSequence) {
        dispatch(106, this.token, 0, charSequence);
    }

    @Override
    public void replaceText(int deletedLength, int deletedLengthAfter, CharSequence text, boolean splitEdit) {
        dispatch(107, this.token, 0, PendingText.obtain(deletedLength, deletedLengthAfter, text, splitEdit));
    }

    @Override
    public CharSequence getTextBeforeCursor(int length, int flags) {
        // Flushing first sends this step's deferred edits to the owner's handler ahead of the read
        // task, which is built on that same handler.
        flushDeferred();
        return this.host.getDisplayText(this.token, length, flags);
    }

    @Override
    public CharSequence getTextAfterCursor(int length, int flags) {
        flushDeferred();
        // Text after the cursor goes through getLabelText, and the read blocks this worker thread
        // until it is answered.
        return this.host.getLabelText(this.token, length, flags);
    }

    @Override
    public IUserMetrics getUserMetrics() {
        return this.userMetrics;
    }

    @Override
    public void changeKeyboardState(long state, boolean value) {
        dispatch(111, this.token, 0, RecyclableLongFlag.obtain(state, value));
    }

    @Override
    public void finishAsyncCall() {
    }

    /**
     * Blocks the calling thread until idleWaiter.awaitIdle returns. The registrar and the no-op
     * runnable are posted behind every message already queued on the worker.
     */
    public void drainThread() {
        Handler handler = this.handler;
        IdleWaiter idleWaiter = new IdleWaiter();
        handler.post(new IdleHandlerRegistrar(idleWaiter));
        handler.post(new NoOpRunnable());
        idleWaiter.awaitIdle();
    }

    /**
     * Shared with AsyncImeMessageHandler. It recycles a message's payload only when that payload
     * implements Recyclable; other payloads, such as strings, are left alone.
     */
    static void recycleMessage(Message message) {
        if (message.obj instanceof Recyclable) {
            ((Recyclable) message.obj).recycle();
        }
    }
}
