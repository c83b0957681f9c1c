/*
 * Attaches ClearDictionaryClickListener to the clear-dictionary dialog's positive button when the
 * dialog appears, passing itself as owner.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.google.android.apps.inputmethod.libs.framework.preference.AbstractDictionarySettings;

/**
 * Listener for showing the dialog to clear user dictionary.
 */
public final class ClearDictionaryOnShowListener implements DialogInterface.OnShowListener
{
    final AbstractDictionarySettings settings;
    final AlertDialog dialog;
    
    public ClearDictionaryOnShowListener(AbstractDictionarySettings settings, AlertDialog dialog)
    {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface)
    {
        // Fetched in onShow because the button exists once the dialog is shown. Setting its
        // listener directly replaces the default dismiss-on-click.
        final Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positive.setOnClickListener(new ClearDictionaryClickListener(this));
    }
}
