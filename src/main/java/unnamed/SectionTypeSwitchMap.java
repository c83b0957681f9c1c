package unnamed;

/**
 * Maps KeyboardSection ordinals to case numbers 1 and 2. Other constants stay 0, and a constant
 * missing at run time leaves its slot 0.
 */
public final class SectionTypeSwitchMap {

  public static final int ordinalMap[];

  static {
    ordinalMap = new int[KeyboardSection.values().length];
    try {
      ordinalMap[KeyboardSection.BODY.ordinal()] = 1;
    } catch (NoSuchFieldError nosuchfielderror0) {

    }
    try {
      ordinalMap[KeyboardSection.HEADER.ordinal()] = 2;
    } catch (NoSuchFieldError nosuchfielderror1) {

    }
  }
}
