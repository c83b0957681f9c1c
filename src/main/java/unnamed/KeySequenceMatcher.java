/*
 * Watches key events and runs the action of the first registered sequence completed by the latest
 * events. History is kept newest first and capped at the longest sequence, which lines it up with
 * KeySequence's reversed arrays.
 */
package unnamed;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public final class KeySequenceMatcher {

  private List sequences = new ArrayList();
  private List eventHistory = new ArrayList();
  private int maxSequenceLength;

  public KeySequenceMatcher() {
    // Keep at least two events in the history.
    maxSequenceLength = 2;
  }

  public void addSequence(Runnable action, int firstKey, int... sequence) {
    KeySequence keySequence = new KeySequence(action, firstKey, sequence);
    sequences.add(keySequence);
    // maxSequenceLength only grows, so the history always has room for the longest registered
    // sequence.
    if (maxSequenceLength < keySequence.keyCodes.length) {
      maxSequenceLength = keySequence.keyCodes.length;
    }
  }

  /**
   * @return {@code true} if a registered key sequence matched
   */
  public boolean handleKeyEvent(KeyEvent event) {
    // At the cap, the oldest event is dropped before the newest is inserted at position 0.
    if (eventHistory.size() == maxSequenceLength) {
      eventHistory.remove(maxSequenceLength - 1);
    }
    eventHistory.add(0, event);

    for (KeySequence sequence : (List<KeySequence>) sequences) {
      if (eventHistory.size() < sequence.keyCodes.length) continue;

      // firstKeyCode is tested against the newest event through KeyEventUtil before key codes and
      // actions are compared pair by pair.
      if (KeyEventUtil.matchesKeyCode(((KeyEvent) eventHistory.get(0)), sequence.firstKeyCode)) {
        boolean match = true;
        for (int i = 0; i < sequence.keyCodes.length; ++i) {
          KeyEvent historyEvent = (KeyEvent) eventHistory.get(i);
          if (historyEvent.getKeyCode() != sequence.keyCodes[i]
              || historyEvent.getAction() != sequence.actions[i]) {
            match = false;
            break;
          }
        }
        // Sequences are tried in registration order, and the history is not cleared after a match.
        if (match) {
          sequence.action.run();
          return true;
        }
      }
    }

    return false;
  }

}
