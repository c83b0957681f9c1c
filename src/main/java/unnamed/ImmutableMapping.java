package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A read-only map made once by ImmutableMappingBuilder, for fixed lookup tables such as key code
 * names; its entries keep the order they were put in.
 */
public final class ImmutableMapping {
  private final Map map;

  ImmutableMapping(LinkedHashMap map) {
    this.map = Collections.unmodifiableMap(map);
  }

  public Object get(Object key) {
    return map.get(key);
  }

  public Set entries() {
    return map.entrySet();
  }
}
