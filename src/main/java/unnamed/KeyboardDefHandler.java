/*
 * Receives a loaded keyboard definition and asks the bundle to build a keyboard from it. It passes
 * along the settings and the receiver that will get the finished keyboard.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.InputBundle;
import com.google.android.apps.inputmethod.libs.framework.core.InputBundle.IKeyboardReceiver;
import com.google.android.apps.inputmethod.libs.framework.core.KeyboardDefManager.IKeyboardDefReceiver;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardDef;

public final class KeyboardDefHandler implements IKeyboardDefReceiver
{
	private KeyboardSettings callbackData;
	private IKeyboardReceiver keyboardReceiver;
	private InputBundle bundle;

	public KeyboardDefHandler (InputBundle bundle, KeyboardSettings callbackData, IKeyboardReceiver keyboardReceiver)
	{
		this.bundle = bundle;
		this.callbackData = callbackData;
		this.keyboardReceiver = keyboardReceiver;
	}

	@Override
	public void onKeyboardDefReady (KeyboardDef keyboardDef)
	{
		// A bundle whose state is 4 is skipped, and no keyboard is created for it.
		if (InputBundle.getState (bundle) != 4)
		{
			InputBundle.createKeyboard (bundle, keyboardDef, callbackData, keyboardReceiver);
		}
	}

}
