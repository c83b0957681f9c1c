package com.google.android.apps.inputmethod.libs.framework.keyboard;

import com.google.android.apps.inputmethod.libs.framework.core.IKeyboard;
import com.google.android.apps.inputmethod.libs.framework.core.IPopupViewManager;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardDef;

import unnamed.KeyEventPool;

/**
 * What an {@link IMotionEventHandler} may ask of the keyboard it serves: firing key events,
 * claiming the touch, feedback, and the keyboard's definition and popups.
 */
public interface IMotionEventHandlerDelegate {
  void fireEvent(KeyEventPool event);

  /** Makes the calling handler the one that gets the rest of the touch first. */
  void declareTargetHandler();

  void playSoundEffect(KeyData keyData);

  void performHapticFeedback();

  KeyboardDef getKeyboardDef();

  IKeyboard getKeyboard();

  IPopupViewManager getPopupViewManager();
}
