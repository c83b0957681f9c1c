/*
 * Confirms clearing of the user dictionary. When the dialog's word field exactly matches its
 * confirm field, it disables the settings' clear button, starts clearing through the dictionary
 * controller and closes the dialog. On a mismatch it empties the word field and shows a short
 * centered toast, leaving the dialog open.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.google.android.apps.inputmethod.libs.framework.preference.AbstractDictionarySettings;

/**
 * Listener for clicking on the button of clearing user dictionary dialog.
 */
final class ClearDictionaryClickListener implements View.OnClickListener
{
    private ClearDictionaryOnShowListener owner;

    ClearDictionaryClickListener(ClearDictionaryOnShowListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View dialogView)
    {
        String word = AbstractDictionarySettings.getWordField(owner.settings).getText().toString();
        String confirmWord = AbstractDictionarySettings.getConfirmField(owner.settings).getText().toString();

        // compareTo returns 0 only for identical strings, so any difference in case or spacing
        // counts as a mismatch.
        if (word.compareTo(confirmWord) == 0) {
            // Disables the clear button.
            AbstractDictionarySettings.getClearButton(owner.settings).setEnabled(false);
            AbstractDictionarySettings.getDictionaryController(owner.settings).startClearUserDict();
            owner.dialog.dismiss();
        } else {
            AbstractDictionarySettings.getWordField(owner.settings).setText("");
            Toast error = Toast.makeText(owner.settings.context,
                    owner.settings.context.getString(2131230947),
                    Toast.LENGTH_SHORT);
            error.setGravity(Gravity.CENTER, 0, 0);
            error.show();
        }
    }
}
