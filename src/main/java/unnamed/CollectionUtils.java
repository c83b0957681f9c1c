package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Builds small collections in one expression, for constant tables and copies. */
public final class CollectionUtils {
  private CollectionUtils() {
  }

  /** Returns the iterable as the Collection it is; callers check that it is one. */
  public static Collection asCollection(Iterable iterable) {
    return (Collection) iterable;
  }

  /** A map of the given key, value, key, value ... pairs. */
  public static Map of(Object... keysAndValues) {
    Map map = new HashMap();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      map.put(keysAndValues[i], keysAndValues[i + 1]);
    }
    return map;
  }

  public static Set setOf(Object... elements) {
    return new HashSet(Arrays.asList(elements));
  }
}
