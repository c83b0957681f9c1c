package unnamed;

/** Small tests on strings. */
public final class Strings {
  private Strings() {
  }

  /** True for null and for the empty string. */
  public static boolean isEmpty(String string) {
    return string == null || string.length() == 0;
  }
}
