/*
 * Handler on a given Looper, the main Looper by default, that fails a PendingResult sent as
 * message 2 if it has no result yet.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.api.Status;

public final class ResultHandler extends Handler {

    public ResultHandler() {
        this(Looper.getMainLooper());
    }

    public ResultHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                Pair pair = (Pair) message.obj;
                Object callbacks = pair.first;
                Object result = pair.second;
                break;
            case 2:
                PendingResult pendingResult = (PendingResult) message.obj;

                Status status = Status.b;
                // The lock is reentrant, so setResult can take it again inside this block.
                synchronized (pendingResult.lock) {
                    if (!pendingResult.isReady()) {
                        pendingResult.setResult(pendingResult.createFailedResult(status));
                        // Set after setResult, because setResult returns early once timedOut is
                        // true. It also drops any result that arrives later.
                        pendingResult.timedOut = true;
                    }
                    break;
                }
            default:
                // Any other message code is only logged.
                Log.wtf("GoogleApi", "Don't know how to handle this message.");
        }
    }
}
