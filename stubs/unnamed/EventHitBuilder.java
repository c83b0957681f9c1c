// Stands in for the analytics SDK's event hit builder (the maker's SDK, not on Maven Central).
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parameters of an event hit: category, action and label.
 */
public final class EventHitBuilder {
  private final HashMap<String, String> hit = new HashMap<String, String>();

  public EventHitBuilder() {
    hit.put("&t", "event");
  }

  public EventHitBuilder setCategory(String category) {
    hit.put("&ec", category);
    return this;
  }

  public EventHitBuilder setAction(String action) {
    hit.put("&ea", action);
    return this;
  }

  public EventHitBuilder setLabel(String label) {
    hit.put("&el", label);
    return this;
  }

  public Map<String, String> build() {
    return new HashMap<String, String>(hit);
  }
}
