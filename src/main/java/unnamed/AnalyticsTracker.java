/*
 * Sends analytics hits through a GaTracker and keeps one shared instance per tracking id key in a
 * static map. startTracking fills the context, Analytics, AppConfig and tracker fields, then
 * applies log level, sample rate, IP anonymizing, dry run and opt-out from AppConfig. stopTracking
 * opts out and clears those fields. Every send and set method uses tracker, so each works only
 * between a startTracking call and the next stopTracking.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.framework.core.IGoogleAnalyticsWrapper;

import java.util.HashMap;
import java.util.Locale;

/**
 * Wraps analytics tracking behind {@link IGoogleAnalyticsWrapper}, one instance per tracking
 * id key.
 */

public final class AnalyticsTracker
    implements IGoogleAnalyticsWrapper {

  /**
   * Maps each tracking id key to its instance. Entries are never removed, so a key keeps the same
   * instance for the life of the class.
   */
  private static HashMap trackers = MapFactory.newHashMap();

  private Context context = null;
  private GaTracker tracker;
  private AppConfig config;
  /**
   * This is a key into AppConfig, not the id itself; startTracking passes the value configured
   * under it to getTracker.
   */
  private String trackingId;
  private Analytics analytics;


  /** Instances should be created by the factory */
  private AnalyticsTracker(String trackingId) {
    this.trackingId = trackingId;
  }

  /**
   * Returns an instance configured for the specified tracking ID.
   * The tracking ID gets mapped to a configuration key
   * for {@code AppConfig}.
   */
  public static AnalyticsTracker getInstance(String trackingId) {
    // The first call for a key creates and stores the instance, and later calls with that key
    // return the same object.
    if (!trackers.containsKey(trackingId)) {
      AnalyticsTracker tracker = new AnalyticsTracker(trackingId);
      trackers.put(trackingId, tracker);
    }
    return (AnalyticsTracker) trackers.get(trackingId);
  }


  @Override
  public void startTracking(Context context) {
    if (context == null) {
      Logger.error("Context cannot be null");
    }
    // Limit the Context to the application scope.
    this.context = context.getApplicationContext();
    analytics = Analytics.getInstance(this.context);
    config = AppConfig.getInstance(this.context);
    tracker = analytics.getTracker(config.getString(trackingId));

    // The log level can be given in the configuration.
    int logLevel = -1;
    // A missing or unrecognized value leaves logLevel at -1, so the logger keeps its current
    // level. For example, "Warning" is lowercased to "warning" and maps to 2.
    String logLevelSetting = config.getString("ga_logLevel");

    if (logLevelSetting != null) {
      // Locale.US keeps the lowercasing independent of the device locale, so the ASCII level names
      // compare as expected.
      logLevelSetting = logLevelSetting.toLowerCase(Locale.US);
      if ("verbose".equals(logLevelSetting)) {
        logLevel = 0;
      } else if ("info".equals(logLevelSetting)) {
        logLevel = 1;
      } else if ("warning".equals(logLevelSetting)) {
        logLevel = 2;
      } else if ("error".equals(logLevelSetting)) {
        logLevel = 3;
      }
    }
    if (logLevel != -1) {
      analytics.getLogger().setLogLevel(logLevel);
    }

    int sampleRate = config.getInteger2("ga_sampleRate", 100);
    if (sampleRate != 100) {  // Only set if not default.
      tracker.setSampleRate(sampleRate);
    }
    tracker.setAnonymizeIp(config.getBoolean2("ga_anonymizeIp"));

    analytics.setDryRun(config.getBoolean2("ga_dryRun"));

    // Clears any opt-out left by an earlier stopTracking, so a stop followed by a start resumes
    // sending.
    analytics.setOptOut(false);
  }

  @Override
  public void stopTracking() {
    // context is non-null only after startTracking, so a second call, or a call before starting,
    // does nothing.
    if (context != null) {
      analytics.setOptOut(true);
      tracker = null;
      config = null;
      analytics = null;
      context = null;
    }
  }

  @Override
  public void startNewSession() {
    tracker.send(new SessionControlBuilder()
        .setNewSession()
        .build());
  }

  @Override
  public void trackEvent(String category, String name, String value, long screenId) {
    // name is sent as the hit's label and value as its action.
    tracker.send(new EventHitBuilder()
        .setCategory(category)
        .setLabel(name)
        .setAction(value)
        .build());
  }

  @Override
  public void trackTiming(String category, long value, String name, String label) {
    tracker.send(new TimingHitBuilder()
        .setCategory(category)
        .setValue(value)
        .setVariable(name)
        .setLabel(label)
        .build());
  }

  @Override
  public void trackPageView(String screenName) {
    tracker.sendView(screenName);
  }

  @Override
  public void setCustomDimension(int index, String value) {
    tracker.set(indexedKey("&cd", index), value);
  }

  @Override
  public void setCustomMetric(int index, long value) {
    // The metric is stored as its decimal string; for example, 42 becomes "42".
    tracker.set(indexedKey("&cm", index), Long.toString(value));
  }

  @Override
  public void setAppVersion(String version) {
    tracker.setAppVersion(version);
  }

  /**
   * Generates an indexed custom dimension/metric key using the specified base.
   */
  private static String indexedKey(String baseKey, int index) {
    // An index of zero or below yields an empty key. Otherwise the base and the index are joined,
    // so "&cd" and 3 give "&cd3".
    return (index <= 0) ? "" : (baseKey + index);
  }
}
