package unnamed;

/**
 * What the IME is meant to do with a key's data: decode it as input or commit it as text.
 */
public enum Intention {
  DECODE,
  COMMIT;

  /** Returns the form stored in key data. */
  public Intention canonical() {
    return this;
  }
}
