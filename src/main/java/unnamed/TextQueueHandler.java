package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands text from message what 1 to the task runner on the given looper; other message codes are
 * ignored.
 */
final class TextQueueHandler extends Handler {
    private TaskRunner queue;

    TextQueueHandler(TaskRunner taskRunner, Looper looper) {
        super(looper);
        this.queue = taskRunner;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            String str = (String) message.obj;
            // While a task is running, new text waits in the pending queue; otherwise it starts a
            // task right away.
            if (this.queue.currentTask != null) {
                this.queue.pending.offer(str);
            } else {
                this.queue.startTask(str);
            }
        }
    }
}
