/*
 * Handles the add-dictionary dialog's positive button. It reads the path typed into the settings'
 * add-path field and passes it to addWord.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.preference.AbstractDictionarySettings;

/**
 * Listener for clicking on the button of adding user dictionary dialog.
 */
final class AddDictionaryClickListener implements View.OnClickListener
{
    private AddDictionaryOnShowListener owner;

    AddDictionaryClickListener(AddDictionaryOnShowListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View dialogView)
    {
        String path = AbstractDictionarySettings.getAddPathField(owner.settings).getText().toString();
        // A false result leaves the dialog open, so the user can correct the path and try again.
        if (AbstractDictionarySettings.addWord(owner.settings, path)) {
            owner.dialog.dismiss();
        }
    }
}
