// Stands in for the analytics SDK's session control builder (the maker's SDK, not on Maven
// Central).
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a hit that starts a new session.
 */
public final class SessionControlBuilder {
  private final HashMap<String, String> hit = new HashMap<String, String>();

  public SessionControlBuilder setNewSession() {
    hit.put("&sc", "start");
    return this;
  }

  public Map<String, String> build() {
    return new HashMap<String, String>(hit);
  }
}
