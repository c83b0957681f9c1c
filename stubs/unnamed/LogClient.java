// Stands in for the Play Services logger (the maker's service, absent here): events logged through
// it are queued and a flush appends them to files/playlog/<source>.log on this device.
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The log source's client: newEvent makes a request, logging it queues it, flush writes the queue
 * out, one line per event (event code and the message in base64).
 */
public final class LogClient {
  /** The logger's api; its client connects at once, on its looper. */
  public static final ApiRegistration API = new ApiRegistration(new ClientFactory() {
    @Override
    public int getApiVersion() {
      return Integer.MAX_VALUE;
    }

    @Override
    public ApiClient buildClient(Context context, final Looper looper,
        final ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
      return new ApiClient() {
        private boolean connected;

        @Override
        public Looper getLooper() {
          return looper;
        }

        @Override
        public void connect() {
          new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
              connected = true;
              callbacks.onConnected((Bundle) null);
            }
          });
        }

        @Override
        public boolean isConnected() {
          return connected;
        }

        @Override
        public void disconnect() {
          connected = false;
        }
      };
    }
  }, new ClientKey());

  private final Context context;
  private final int source;
  private final ArrayList<String> queue = new ArrayList<String>();

  public LogClient(Context context, int source, String account, String uploadAccount) {
    this.context = context.getApplicationContext();
    this.source = source;
  }

  public LogEventRequest newEvent(byte[] message) {
    return new LogEventRequest(this, message);
  }

  synchronized void enqueue(int eventCode, byte[] message) {
    queue.add(eventCode + " " + Base64.encodeToString(message, Base64.NO_WRAP));
  }

  /** Writes the queued events out; the connection and time limit are not needed for a file. */
  public synchronized void flush(ApiConnection connection, long timeout, TimeUnit unit) {
    File dir = new File(context.getFilesDir(), "playlog");
    dir.mkdirs();
    try {
      Writer out = new FileWriter(new File(dir, source + ".log"), true);
      try {
        for (String line : queue) {
          out.write(line + "\n");
        }
      } finally {
        out.close();
      }
      queue.clear();
    } catch (IOException e) {
      Logger.logError("Play log flush failed", e);
    }
  }
}
