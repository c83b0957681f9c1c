package unnamed;

import java.util.Collection;

/** Turns collections of boxed numbers into the int arrays that definitions and engines keep. */
public final class IntArrays {
  private IntArrays() {
  }

  public static int[] toIntArray(Collection<? extends Number> values) {
    int[] array = new int[values.size()];
    int i = 0;
    for (Number value : values) {
      array[i++] = value.intValue();
    }
    return array;
  }
}
