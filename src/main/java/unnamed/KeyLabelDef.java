package unnamed;

/**
 * The keyboards of one IME, one entry per keyboard type (indexed by KeyboardSettings ordinal): the
 * keyboard XML resource (0 for none), whether the IME finishes composing when it is shown, and the
 * keyboard's IME-specific initial states.
 */
public final class KeyLabelDef {
  public final int[] keyboardResourceIds = new int[KeyboardSettings.values().length];
  public final boolean[] finishComposing = new boolean[KeyboardSettings.values().length];
  public final long[] initialStates = new long[KeyboardSettings.values().length];
}
