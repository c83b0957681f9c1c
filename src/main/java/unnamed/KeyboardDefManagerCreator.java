/*
 * Creates KeyboardDefManager instances for a key-based instance container.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.framework.core.KeyBasedInstanceContainer.Creator;
import com.google.android.apps.inputmethod.libs.framework.core.KeyboardDefManager;

public final class KeyboardDefManagerCreator implements Creator {
  @Override
  public Object newInstance(Object argument) {
    // The argument must be a Context, otherwise the cast throws ClassCastException.
    return createKeyboardDefManager((Context)argument);
  }

  public KeyboardDefManager createKeyboardDefManager(Context context) {
    return new KeyboardDefManager(context, (byte) 0);
  }
}
