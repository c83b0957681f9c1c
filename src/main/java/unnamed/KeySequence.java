/*
 * Holds one registered key sequence. The constructor reads flat (keyCode, action) pairs and stores
 * them newest first. For example, {A, down, B, up} gives keyCodes {B, A} and actions {up, down},
 * and an odd trailing value is dropped.
 */
package unnamed;

final class KeySequence {
  public Runnable action;
  public int firstKeyCode;
  public int[] keyCodes;
  public int[] actions;

  KeySequence(Runnable action, int firstKey, int... sequence) {
    this.action = action;
    this.firstKeyCode = firstKey;
    this.keyCodes = new int[sequence.length / 2];
    this.actions = new int[sequence.length / 2];
    for (int i = 0; i < keyCodes.length; ++i) {
      keyCodes[i] = sequence[(keyCodes.length - i) * 2 - 2];
      actions[i] = sequence[(keyCodes.length - i) * 2 - 1];
    }
  }
}
