/*
 * Receives the first keyboard for a bundle. It applies the keyboard, activates the bundle, and
 * preloads secondary keyboards when the bundle had no keyboard type before.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.IKeyboard;
import com.google.android.apps.inputmethod.libs.framework.core.InputBundle;
import com.google.android.apps.inputmethod.libs.framework.core.InputBundle.IKeyboardReceiver;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardDef;

public final class InitialKeyboardReceiver implements IKeyboardReceiver
{
	private InputBundle bundle;

	public InitialKeyboardReceiver (InputBundle bundle)
	{
		this.bundle = bundle;
	}

	@Override
	public void onKeyboardReady (InputBundle eventSender, IKeyboard keyboard, KeyboardDef keyboardDef,
	                             KeyboardSettings callbackData)
	{
		// Read before applyKeyboard, so the check reflects the bundle's state before this keyboard
		// was applied.
		boolean shouldPreloadKeyboard = InputBundle.getKeyboardTypeOf(bundle) == null;
		InputBundle.applyKeyboard (bundle, keyboard, keyboardDef, callbackData);
		InputBundle.activateBundle (bundle);

		if (shouldPreloadKeyboard) {
			InputBundle.preloadSecondaryKeyboards (bundle);
		}
	}

}
