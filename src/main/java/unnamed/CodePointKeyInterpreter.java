/*
 * Converts key-down events into KeyData that carries the event's Unicode character as a string,
 * marked with a DECODE intention.
 */
package unnamed;

import android.view.KeyEvent;

import com.google.android.apps.inputmethod.libs.framework.core.IKeyEventInterpreter;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;

public class CodePointKeyInterpreter implements IKeyEventInterpreter
{
	/**
	 * One buffer is shared by every call and cleared before each use, so each conversion
	 * overwrites the previous text.
	 */
	private final StringBuilder buffer;

	public CodePointKeyInterpreter ()
	{
		this.buffer = new StringBuilder ();
	}

	@Override
	public KeyData convertToKeyData (KeyEvent event)
	{
		KeyData keyData = null;
		if (event.getAction () == KeyEvent.ACTION_DOWN)
		{
			int codePoint = event.getUnicodeChar ();
			// Values with the top bit set, which are combining accents, are skipped and return
			// null.
			if ((0x80000000 & codePoint) == 0)
			{
				String codePointString = null;
				this.buffer.setLength (0);
				// A zero code point means the key has no character; KeyData is still returned, but
				// with null text and a null intention.
				if (codePoint != 0)
				{
					codePointString = this.buffer.appendCodePoint (codePoint).toString ();
				}
				Intention intention = codePointString != null ? Intention.DECODE : null;
				keyData = new KeyData (event.getKeyCode (), TouchAction.PRESS, intention, codePointString);
			}
		}
		return keyData;
	}
}
