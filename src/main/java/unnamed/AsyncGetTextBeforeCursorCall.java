/*
 * Blocking read task for the text before the cursor. It is built on the owner's handler, runs
 * there, reads through the owner's mImeDelegate and passes the text to setResult. The read is
 * skipped, and null is passed instead, when isSequenceAcceptable returns true for the stored
 * token.
 */
package unnamed;

import android.os.Handler;

import com.google.android.apps.inputmethod.libs.framework.ime.AbstractAsyncIme;

final class AsyncGetTextBeforeCursorCall extends ResultHandlerTask {
    private AsyncImeDelegate host;
    private int token;
    private int length;
    private int flags;

    AsyncGetTextBeforeCursorCall(AsyncImeDelegate asyncImeDelegate, Handler handler, int token, int length, int flags) {
        super(handler);
        this.host = asyncImeDelegate;
        this.token = token;
        this.length = length;
        this.flags = flags;
    }

    @Override
    public void run() {
        CharSequence charSequence = null;
        // The token is the one stamped on the worker step that asked for this read.
        if (!AbstractAsyncIme.isSequenceAcceptable(this.host.owner, this.token)) {
            charSequence = this.host.owner.mImeDelegate.getTextBeforeCursor(this.length, this.flags);
        }
        setResult(charSequence);
    }
}
