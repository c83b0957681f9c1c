/*
 * Implements the keyboard view helper's delegate with empty methods, so keyboard views created or
 * discarded through it are not recorded or forwarded anywhere.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardViewDef;
import com.google.android.apps.inputmethod.libs.framework.keyboard.KeyboardViewHelper;
import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyboardView;

public final class NoOpKeyboardViewDelegate implements KeyboardViewHelper.Delegate {
  @Override
  public void onKeyboardViewCreated(SoftKeyboardView softKeyboardView, KeyboardViewDef keyboardViewDef) {}

  @Override
  public void onKeyboardViewDiscarded(KeyboardViewDef keyboardViewDef) {}
}
