// Stands in for the analytics SDK's timing hit builder (the maker's SDK, not on Maven Central).
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parameters of a timing hit: category, time in milliseconds, variable and label.
 */
public final class TimingHitBuilder {
  private final HashMap<String, String> hit = new HashMap<String, String>();

  public TimingHitBuilder() {
    hit.put("&t", "timing");
  }

  public TimingHitBuilder setCategory(String category) {
    hit.put("&utc", category);
    return this;
  }

  public TimingHitBuilder setValue(long millis) {
    hit.put("&utt", String.valueOf(millis));
    return this;
  }

  public TimingHitBuilder setVariable(String variable) {
    hit.put("&utv", variable);
    return this;
  }

  public TimingHitBuilder setLabel(String label) {
    hit.put("&utl", label);
    return this;
  }

  public Map<String, String> build() {
    return new HashMap<String, String>(hit);
  }
}
