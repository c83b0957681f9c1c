/*
 * Prepares the export dialog when it appears. It creates the settings' dictionary directory if
 * absent, proposes user-dictionary.txt inside it as the export path, and attaches
 * ExportDictionaryClickListener to the positive button, whose click starts the export.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.google.android.apps.inputmethod.libs.framework.preference.AbstractDictionarySettings;

import java.io.File;

/**
 * Listener for showing the dialog to export/save user dictionary.
 */
public final class ExportDictionaryOnShowListener implements DialogInterface.OnShowListener
{
    final AbstractDictionarySettings settings;
    final AlertDialog dialog;

    public ExportDictionaryOnShowListener(AbstractDictionarySettings settings, AlertDialog dialog)
    {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface)
    {
        File dir = settings.getDictionaryDir();
        // Creates the directory if it is not there.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File defaultFile = new File(dir, "user-dictionary.txt");
        String path = defaultFile.getPath();
        // The following selection covers the last 19 characters, the length of
        // "user-dictionary.txt", so only the file name is highlighted.
        AbstractDictionarySettings.getExportPathField(settings).setText(path);
        // Selects the file name part of the path.
        AbstractDictionarySettings.getExportPathField(settings).setSelection(
                path.length() - 19, path.length());
        // This is set after show, so a click runs the export listener in place of the default
        // dismiss.
        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positive.setOnClickListener(new ExportDictionaryClickListener(this));
    }
}
