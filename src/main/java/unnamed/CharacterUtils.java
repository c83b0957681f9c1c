package unnamed;

/** Character classes the input methods test code points for. */
public final class CharacterUtils {
  private CharacterUtils() {
  }

  /** True for the Unicode punctuation categories (Pc, Pd, Ps, Pe, Pi, Pf, Po). */
  public static boolean isPunctuation(int codePoint) {
    switch (Character.getType(codePoint)) {
      case Character.CONNECTOR_PUNCTUATION:
      case Character.DASH_PUNCTUATION:
      case Character.START_PUNCTUATION:
      case Character.END_PUNCTUATION:
      case Character.INITIAL_QUOTE_PUNCTUATION:
      case Character.FINAL_QUOTE_PUNCTUATION:
      case Character.OTHER_PUNCTUATION:
        return true;
      default:
        return false;
    }
  }
}
