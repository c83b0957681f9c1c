/*
 * Holds the input method and voice subtype that VoiceImeSwitcher's search fills in before
 * switching.
 */
package unnamed;

import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodSubtype;

final class VoiceImeSelection
{

    private VoiceImeSelection()
    {
    }

    VoiceImeSelection(byte byte0)
    {
        this();
    }

    public InputMethodInfo inputMethod;
    public InputMethodSubtype subtype;

}
