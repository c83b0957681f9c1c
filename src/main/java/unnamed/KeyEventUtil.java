package unnamed;

import android.view.KeyEvent;

/**
 * Key event checks for {@link KeySequenceMatcher}.
 */
final class KeyEventUtil {

  private KeyEventUtil() {
  }

  /**
   * Whether the event's Ctrl and Alt state is exactly the given one (0 for neither), so that a
   * sequence with a modifier and the same sequence without one tell apart.
   */
  static boolean matchesKeyCode(KeyEvent event, int metaState) {
    return (event.getMetaState() & (KeyEvent.META_CTRL_ON | KeyEvent.META_ALT_ON)) == metaState;
  }
}
