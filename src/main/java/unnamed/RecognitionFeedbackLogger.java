package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.google.android.libraries.handwriting.base.StrokeList;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Manages the logging of recognition feedback for handwriting input.
 *
 * Always asynchronous on a separate thread.
 */
public final class RecognitionFeedbackLogger {
  /**
   * Picked once per process: nextInt(600) gives 0..599, plus 3300 seconds, times 1000. That is
   * 3,300,000 to 3,899,000 ms, about 55 to 65 minutes.
   */
  private static final long feedbackIntervalMs =
      (new Random().nextInt(600)
      + 3300) * 1000;

  private final HandlerThread feedbackThread =
      new HandlerThread("HandwritingFeedback", Process.THREAD_PRIORITY_BACKGROUND);
  WordRecognizer recognizer;
  private Handler handler;
  private boolean enabled;
  private List pendingEntries = new ArrayList();  // <FeedbackEntry>
  private long lastLogTime;
  private int recentCount;

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public synchronized void setRecognizer(WordRecognizer recognizer) {
    this.recognizer = recognizer;
  }

  public synchronized void release() {
    this.recognizer = null;
    this.handler = null;
    feedbackThread.quit();
  }

  public synchronized void clearPending() {
    pendingEntries.clear();
  }

  public synchronized void logEntry(StrokeList strokes, String correctWord, String mode) {
    boolean shouldLog = true;
    if (!enabled) {
      // Sample the logging.
      // At most 20 entries are logged per sampling interval.
      long now = System.currentTimeMillis();
      // Math.abs makes a backward clock jump also start a new window. lastLogTime starts at 0, so
      // the first call always opens one.
      if (Math.abs(now - lastLogTime) >= feedbackIntervalMs) {
        recentCount = 0;
        lastLogTime = now;
      }
      shouldLog = recentCount++ < 20;
    }
    if (shouldLog && strokes != null) {
      // Deleted entries are posted immediately. Other entries are kept pending, and the
      // oldest one is posted once more than 3 entries are pending.
      StrokeList copy = new StrokeList(strokes, true);
      final FeedbackEntry entry = new FeedbackEntry(copy, correctWord, mode);

      if ("deleted".equals(mode)) {
        postEntry(entry);
      } else {
        pendingEntries.add(entry);
        // At most 3 entries stay pending. They leave only by this overflow or by clearPending,
        // which drops them.
        if (pendingEntries.size() > 3) {
          postEntry((FeedbackEntry) pendingEntries.remove(0));
        }
      }
    }
  }

  /**
   * The thread starts lazily on the first post. When called from logEntry this runs under the
   * logger's lock, so the start happens once.
   */
  protected void postEntry(final FeedbackEntry entry) {
    if (handler == null) {
      feedbackThread.start();
      handler = new Handler(feedbackThread.getLooper());
    }
    handler.post(new FeedbackRunnable(this, entry));
  }

}
