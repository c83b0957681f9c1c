package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardViewDef;
import com.google.android.apps.inputmethod.libs.framework.keyboard.Keyboard;
import com.google.android.apps.inputmethod.libs.framework.keyboard.KeyboardViewHelper;
import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyboardView;

/**
 * Forwards keyboard view creation and discarding for a keyboard view ID to the {@link Keyboard}.
 */
public final class KeyboardViewDelegate implements KeyboardViewHelper.Delegate {
  /**
   * Gets creation and removal of each keyboard view, identified by the view def's id.
   */
  private Keyboard keyboard;

  public KeyboardViewDelegate(Keyboard keyboard) {
    this.keyboard = keyboard;
  }

  @Override
  public void onKeyboardViewDiscarded(KeyboardViewDef keyboardViewDef) {
    // Only the id is passed on; the view def itself is not kept.
    keyboard.onKeyboardViewRemoved(keyboardViewDef.id);
  }

  @Override
  public void onKeyboardViewCreated(SoftKeyboardView view, KeyboardViewDef keyboardViewDef) {
    keyboard.onKeyboardViewSet(keyboardViewDef.id, view);
  }
}
