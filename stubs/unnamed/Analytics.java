// Stands in for the maker's analytics SDK (not on Maven Central): hands out trackers that record
// the hits sent to them, and nothing leaves this machine.
package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * One per process: the trackers by tracking id, and the opt-out that stops them recording.
 */
public final class Analytics {
  private static Analytics instance;
  private final HashMap<String, GaTracker> trackers = new HashMap<String, GaTracker>();
  private final GaLogger logger = new GaLogger();
  boolean optOut;

  public static synchronized Analytics getInstance(Context context) {
    if (instance == null) {
      instance = new Analytics();
    }
    return instance;
  }

  public synchronized GaTracker getTracker(String trackingId) {
    GaTracker tracker = trackers.get(trackingId);
    if (tracker == null) {
      tracker = new GaTracker(this, trackingId);
      trackers.put(trackingId, tracker);
    }
    return tracker;
  }

  public GaLogger getLogger() {
    return logger;
  }

  /** Hits are never dispatched here, dry run or not. */
  public void setDryRun(boolean dryRun) {
  }

  public void setOptOut(boolean optOut) {
    this.optOut = optOut;
  }
}
