/*
 * Prepares the add-dictionary dialog when it appears. It fills the path field with
 * user-dictionary.txt inside the settings' dictionary directory, then attaches click listeners to
 * the positive and browse buttons. Each of those listeners reads the settings and dialog through
 * this owner.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.google.android.apps.inputmethod.libs.framework.preference.AbstractDictionarySettings;

import java.io.File;

/**
 * Listener for showing the dialog to import/add user dictionary.
 */
public final class AddDictionaryOnShowListener implements DialogInterface.OnShowListener
{
    /**
     * Package-visible so the click listeners created in onShow can reach the settings and close
     * the dialog.
     */
    final AbstractDictionarySettings settings;
    final AlertDialog dialog;

    public AddDictionaryOnShowListener(AbstractDictionarySettings settings, AlertDialog dialog)
    {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface)
    {
        File defaultFile = new File(settings.getDictionaryDir(), "user-dictionary.txt");
        String path = defaultFile.getPath();
        // The selection set next covers the last 19 characters, which is exactly the length of
        // "user-dictionary.txt", so typing replaces only the file name.
        AbstractDictionarySettings.getAddPathField(settings).setText(path);
        // Selects the file name part of the path.
        AbstractDictionarySettings.getAddPathField(settings).setSelection(
                path.length() - 19, path.length());
        // This is set after show, so clicking runs the add listener in place of the dialog's
        // default dismiss.
        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positive.setOnClickListener(new AddDictionaryClickListener(this));
        Button browse = (Button) AbstractDictionarySettings.getContentView(settings).
                findViewById(R.id.select_file_to_import);
        browse.setOnClickListener(new BrowseFileClickListener(this));
    }
}
