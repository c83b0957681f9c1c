// Stands in for the analytics SDK's tracker (the maker's SDK, not on Maven Central): it records
// each hit, with the parameters set on it, instead of sending it.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Merges the parameters given to set() (and the sample rate, IP anonymising and app version) into
 * every hit and records it, unless analytics is opted out.
 */
public final class GaTracker {
  private final Analytics analytics;
  private final HashMap<String, String> params = new HashMap<String, String>();
  private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

  GaTracker(Analytics analytics, String trackingId) {
    this.analytics = analytics;
    params.put("&tid", trackingId);
  }

  public synchronized void send(Map<String, String> hit) {
    if (analytics.optOut) {
      return;
    }
    Map<String, String> merged = new HashMap<String, String>(params);
    merged.putAll(hit);
    hits.add(merged);
    analytics.getLogger().logHit(merged);
  }

  public void sendView(String screenName) {
    Map<String, String> hit = new HashMap<String, String>();
    hit.put("&t", "appview");
    hit.put("&cd", screenName);
    send(hit);
  }

  public synchronized void set(String key, String value) {
    params.put(key, value);
  }

  public void setSampleRate(int sampleRate) {
    set("&sf", String.valueOf(sampleRate));
  }

  public void setAnonymizeIp(boolean anonymize) {
    set("&aip", anonymize ? "1" : "0");
  }

  public void setAppVersion(String version) {
    set("&av", version);
  }

  /** The hits recorded so far. */
  public synchronized List<Map<String, String>> hits() {
    return new ArrayList<Map<String, String>>(hits);
  }
}
