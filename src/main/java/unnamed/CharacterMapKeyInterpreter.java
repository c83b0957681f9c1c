/*
 * Turns key-down events into KeyData. Basic Latin characters and combining accents go to the
 * parent code-point interpreter, and every other character is read from a virtual-keyboard
 * character map shared by the class.
 */
package unnamed;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;

public final class CharacterMapKeyInterpreter extends CodePointKeyInterpreter
{

	private static final KeyCharacterMap characterMap;

	static
	{
		// Loaded once per class, and used by both the static helper and the conversion method.
		characterMap = KeyCharacterMap.load (KeyCharacterMap.VIRTUAL_KEYBOARD);
	}

	public static String getCharacterString (KeyEvent event)
	{
		// Looks up the character for the key code under the event's meta state and returns it as a
		// one- or two-char string.
		return new String(Character.toChars (characterMap.get(event.getKeyCode (), event.getMetaState ())));
	}

	@Override
	public KeyData convertToKeyData(KeyEvent event)
	{
		KeyData keyData = null;
		// Only key-down events produce KeyData; every other action returns null.
		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			// Basic Latin values, including 0 for keys without a character, and combining accents
			// (top bit set), which give null there, take the code-point path.
			int unicodeChar = event.getUnicodeChar();
			boolean isAscii = (unicodeChar & KeyCharacterMap.COMBINING_ACCENT) != 0
					|| Character.UnicodeBlock.of(unicodeChar) == Character.UnicodeBlock.BASIC_LATIN;
			if (isAscii)
			{
				keyData = super.convertToKeyData(event);
			}
			else
			{
				int code = characterMap.get (event.getKeyCode (), event.getMetaState ());
				// A key that has the combining-accent bit set in this map gives no KeyData at all.
				if ((code & KeyCharacterMap.COMBINING_ACCENT) != 0)
				{
					return null;
				}
				String output = new String(Character.toChars (code));
				keyData = new KeyData(event.getKeyCode(), TouchAction.PRESS, Intention.DECODE, output);
			}
		}
		return keyData;
	}
}
