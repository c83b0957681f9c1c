/*
 * Applies events that were reposted from the AsyncIme worker, on the owner's thread. An event is
 * applied only when isSequenceAcceptable returns false for its token in arg1. A batch event 100 is
 * unpacked, and each contained message is applied in order; only the outer token is checked. The
 * payload is then recycled when it is Recyclable.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.android.apps.inputmethod.libs.framework.ime.AbstractAsyncIme;

import java.util.List;

public final class AsyncImeMessageHandler extends Handler {
    private AbstractAsyncIme ime;

    public AsyncImeMessageHandler(AbstractAsyncIme ime) {
        this.ime = ime;
    }

    @Override
    public void handleMessage(Message message) {
        if (!AbstractAsyncIme.isSequenceAcceptable(this.ime, message.arg1)) {
            if (message.what == 100) {
                for (Message batchedMessage : (List<Message>) message.obj) {
                    AbstractAsyncIme.handleMessage(this.ime, batchedMessage);
                }
            } else {
                AbstractAsyncIme.handleMessage(this.ime, message);
            }
        }
        AsyncIme.recycleMessage(message);
    }
}
