package unnamed;

/**
 * The keyboard types an IME can switch between. The ordinal indexes the per-type tables of
 * KeyLabelDef, so the order is fixed.
 */
public enum KeyboardSettings {
  PRIME,
  SYMBOL,
  DIGIT,
  SMILEY,
  WEB,
  RECENT
}
