package unnamed;

/**
 * The parts of the input view a keyboard view can be shown in. Stored in parcels by ordinal, so
 * the order is fixed.
 */
public enum KeyboardSection {
  HEADER,
  BODY,
  FLOATING_CANDIDATES
}
