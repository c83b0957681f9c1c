/*
 * Receives a finished keyboard and passes it, with its definition and settings, to the bundle
 * given at construction through InputBundle.applyKeyboard. It does not activate the bundle or
 * preload other keyboards.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.IKeyboard;
import com.google.android.apps.inputmethod.libs.framework.core.InputBundle;
import com.google.android.apps.inputmethod.libs.framework.core.InputBundle.IKeyboardReceiver;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardDef;

public final class BundleKeyboardReceiver implements IKeyboardReceiver
{
	private InputBundle bundle;

	public BundleKeyboardReceiver (InputBundle bundle)
	{
		this.bundle = bundle;
	}

	@Override
	public void onKeyboardReady (InputBundle eventSender, IKeyboard keyboard, KeyboardDef keyboardDef,
	                             KeyboardSettings callbackData)
	{
		// The eventSender argument is ignored, and the stored bundle is the target every time.
		InputBundle.applyKeyboard (bundle, keyboard, keyboardDef, callbackData);
	}

}
