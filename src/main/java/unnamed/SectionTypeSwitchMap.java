package unnamed;

/**
 * Maps SectionType ordinals to case numbers 1 and 2. Other constants stay 0, and a constant
 * missing at run time leaves its slot 0.
 */
public final class SectionTypeSwitchMap {

  public static final int ordinalMap[];

  static {
    ordinalMap = new int[SectionType.values().length];
    try {
      ordinalMap[SectionType.BODY.ordinal()] = 1;
    } catch (NoSuchFieldError nosuchfielderror0) {

    }
    try {
      ordinalMap[SectionType.HEADER.ordinal()] = 2;
    } catch (NoSuchFieldError nosuchfielderror1) {

    }
  }
}
