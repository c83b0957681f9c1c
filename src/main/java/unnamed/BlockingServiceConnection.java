/*
 * ServiceConnection that hands a connected binder to a single blocking caller. onServiceConnected
 * queues each binder, and takeBinder waits for one.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class BlockingServiceConnection implements ServiceConnection {

    private boolean bindingTaken = false;
    private final BlockingQueue binderQueue = new LinkedBlockingQueue();

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }

    public IBinder takeBinder() throws InterruptedException {
        if (bindingTaken) {
            throw new IllegalStateException();
        } else {
            // The flag is set before blocking, so a second call throws IllegalStateException even
            // while the first is still waiting.
            this.bindingTaken = true;
            return (IBinder) binderQueue.take();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.binderQueue.add(service);
    }
}
