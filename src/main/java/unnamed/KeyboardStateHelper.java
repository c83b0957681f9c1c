package unnamed;

import android.view.KeyEvent;

import com.google.android.apps.inputmethod.libs.framework.core.IKeyboard;

/**
 * A helper class to check the state.
 *
 */
public final class KeyboardStateHelper {
  public static boolean isKeyboardLocked(IKeyboard keyboard) {
    // Only the lock bit is tested; all other state bits are ignored.
    return (keyboard.getStates() & KeyboardStateFlags.STATE_LOCK_KEYBOARD)
      == KeyboardStateFlags.STATE_LOCK_KEYBOARD;
  }
  
  public static boolean isComposing(IKeyboard keyboard) {
    return (keyboard.getStates() & KeyboardStateFlags.STATE_COMPOSING)
      == KeyboardStateFlags.STATE_COMPOSING;
  }

  /**
   * Gets the meta key press state of a keyboard selector, as Android @{code
   * MetaKeyKeyListener}'s states.
   *
   * @param kbd the keyboard selector to query keyboard state on.
   * @return an integer that encodes the @{code MetaKeyKeyListener} state.
   *         Return 0 if none of interested state (shift, alt, ctrl, meta) is
   *         pressed.
   */
  public static int getMetaStateFlags(IKeyboard kbd) {
    // Each test looks at a single bit. Because SHIFT_LOCK and SHIFT_COMBO both contain the
    // STATE_SHIFT bit, they also produce META_SHIFT_ON. Returns 0 when none of the four bits is
    // set.
    int s = 0;
    if ((kbd.getStates() & KeyboardStateFlags.STATE_SHIFT) == 
        KeyboardStateFlags.STATE_SHIFT) {
      s |= KeyEvent.META_SHIFT_ON;
    }
    if ((kbd.getStates() & KeyboardStateFlags.STATE_ALT) == 
        KeyboardStateFlags.STATE_ALT) {
      s |= KeyEvent.META_ALT_ON;
    }
    if ((kbd.getStates() & KeyboardStateFlags.STATE_CTRL) == 
        KeyboardStateFlags.STATE_CTRL) {
      s |= KeyEvent.META_CTRL_ON;
    }
    if ((kbd.getStates() & KeyboardStateFlags.STATE_META) == 
        KeyboardStateFlags.STATE_META) {
      s |= KeyEvent.META_META_ON;
    }
    return s;
  }
}
