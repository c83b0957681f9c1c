package unnamed;

/**
 * How far a finger must slide on a soft key before a slide action fires; NORMAL uses the
 * keyboard's default sensitivity.
 */
public enum SlideMode {
  NORMAL,
  HIGH,
  LESS,
  NO_SLIDE,
  ABSOLUTE
}
