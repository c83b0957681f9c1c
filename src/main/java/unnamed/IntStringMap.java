package unnamed;

import android.util.SparseArray;

/** A constant table from int keys to strings. */
public final class IntStringMap {
  private final SparseArray<String> values = new SparseArray<String>();

  private IntStringMap() {
  }

  /** A table of the given key, value, key, value ... pairs. */
  public static IntStringMap of(Object... keysAndValues) {
    IntStringMap map = new IntStringMap();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      map.values.put((Integer) keysAndValues[i], (String) keysAndValues[i + 1]);
    }
    return map;
  }

  /** The string for the key, or null when the table has none. */
  public String get(int key) {
    return values.get(key);
  }
}
