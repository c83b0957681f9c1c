/*
 * Runs a TaskRunner's tasks one at a time on the given looper. A what-1 message carrying a String
 * key starts a task at once when none is running; otherwise the key is added to pending. Other
 * messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class TextQueueHandler extends Handler {
    private TaskRunner taskRunner;

    TextQueueHandler(TaskRunner taskRunner, Looper looper) {
        super(looper);
        this.taskRunner = taskRunner;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            String key = (String) message.obj;
            if (this.taskRunner.currentTask != null) {
                this.taskRunner.pending.offer(key);
            } else {
                this.taskRunner.startTask(key);
            }
        }
    }
}
