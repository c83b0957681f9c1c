package unnamed;

import java.util.LinkedHashMap;

/** Collects the entries of an ImmutableMapping; a key put again keeps its last value. */
public final class ImmutableMappingBuilder {
  private final LinkedHashMap map = new LinkedHashMap();

  public ImmutableMappingBuilder put(Object key, Object value) {
    map.put(key, value);
    return this;
  }

  public ImmutableMapping build() {
    return new ImmutableMapping(new LinkedHashMap(map));
  }
}
