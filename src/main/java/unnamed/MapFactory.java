package unnamed;

import java.util.HashMap;
import java.util.SortedMap;
import java.util.TreeMap;

/** Makes empty maps, so a field's declaration need not repeat its type arguments. */
public final class MapFactory {
  private MapFactory() {
  }

  public static <K, V> HashMap<K, V> newHashMap() {
    return new HashMap<K, V>();
  }

  /** Keys in their natural order. */
  public static <K, V> SortedMap<K, V> newSortedMap() {
    return new TreeMap<K, V>();
  }
}
