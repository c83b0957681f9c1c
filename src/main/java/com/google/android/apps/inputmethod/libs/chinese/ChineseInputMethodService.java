/*
 * Base service for Chinese input methods that registers Chinese keyboard states once, when the
 * class is loaded. It also adds shift double-tap key sequences on top of the inherited ones.
 * Tapping the same shift key twice runs the first action. The same sequence with Ctrl or Alt held
 * on the first press runs the second action. Handlers reach the service through the static forward
 * methods.
 */
package com.google.android.apps.inputmethod.libs.chinese;

import android.view.KeyEvent;

import com.google.android.apps.inputmethod.libs.framework.core.GoogleInputMethodService;

import unnamed.FirstActionHandler;
import unnamed.SecondActionHandler;
import unnamed.ChineseKeyboardStates;
import unnamed.KeySequenceMatcher;
import unnamed.KeyboardStateFlags;

/**
 * Base class for Chinese input method service.
 */
public abstract class ChineseInputMethodService extends GoogleInputMethodService {

  /**
   * Registers Chinese customized keyboard states.
   */
  static {
    // Runs once per class load, before any instance exists, so the Chinese states are known to the
    // shared flags.
    KeyboardStateFlags.registerCustomizedStates(ChineseKeyboardStates.class);
  }

  // Entry points for the key sequence handlers.

  public static void forwardFirstAction(ChineseInputMethodService imeService) {
    imeService.performFirstAction();
  }

  public static void forwardSecondAction(ChineseInputMethodService imeService) {
    imeService.performSecondAction();
  }

  /** Adds some Chinese-specific key sequences. */
  @Override
  protected void addKeySequences(KeySequenceMatcher o) {
    // Calling super first keeps the base sequences along with the Chinese ones.
    super.addKeySequences(o);
    // Each handler instance is shared by its left- and right-shift registrations.
    FirstActionHandler firstActionHandler = new FirstActionHandler(this);
    SecondActionHandler secondActionHandler = new SecondActionHandler(this);
    // Keys: SHIFT_LEFT SHIFT_LEFT
    o.addSequence(firstActionHandler, 0, KeyEvent.KEYCODE_SHIFT_LEFT, 0,
        KeyEvent.KEYCODE_SHIFT_LEFT, KeyEvent.ACTION_UP);

    // Keys: SHIFT_RIGHT SHIFT_RIGHT
    o.addSequence(firstActionHandler, 0, KeyEvent.KEYCODE_SHIFT_RIGHT, 0,
        KeyEvent.KEYCODE_SHIFT_RIGHT, KeyEvent.ACTION_UP);
    // Keys: CTRL/ALT + SHIFT_LEFT, SHIFT_LEFT
    o.addSequence(secondActionHandler, KeyEvent.META_CTRL_ON, KeyEvent.KEYCODE_SHIFT_LEFT,
        0, KeyEvent.KEYCODE_SHIFT_LEFT, KeyEvent.ACTION_UP);
    // Ctrl and Alt are registered as separate sequences, each with one meta state on the first key
    // and none on the second.
    o.addSequence(secondActionHandler, KeyEvent.META_ALT_ON, KeyEvent.KEYCODE_SHIFT_LEFT,
        0, KeyEvent.KEYCODE_SHIFT_LEFT, KeyEvent.ACTION_UP);

    // Keys: CTRL/ALT + SHIFT_RIGHT, SHIFT_RIGHT
    o.addSequence(secondActionHandler, KeyEvent.META_CTRL_ON, KeyEvent.KEYCODE_SHIFT_RIGHT, 0,
        KeyEvent.KEYCODE_SHIFT_RIGHT, KeyEvent.ACTION_UP);
    o.addSequence(secondActionHandler, KeyEvent.META_ALT_ON, KeyEvent.KEYCODE_SHIFT_RIGHT, 0,
        KeyEvent.KEYCODE_SHIFT_RIGHT, KeyEvent.ACTION_UP);
  }

}
