package unnamed;

import java.util.Collection;

/** Turns collections of boxed numbers into long arrays, such as token ids for the engine. */
public final class LongArrays {
  private LongArrays() {
  }

  public static long[] toLongArray(Collection<? extends Number> values) {
    long[] array = new long[values.size()];
    int i = 0;
    for (Number value : values) {
      array[i++] = value.longValue();
    }
    return array;
  }
}
