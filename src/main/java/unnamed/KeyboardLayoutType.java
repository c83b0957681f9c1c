package unnamed;

/**
 * Keyboard layout types.
 */
public enum KeyboardLayoutType {
  /**
   * ImeDef uses SOFT when no layout type is given.
   */
  SOFT,
  HARD_QWERTY,
  HARD_12KEYS
}
