package unnamed;

import android.net.Uri;
import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.preference.AbstractDictionarySettings;

import java.io.File;

/**
 * Listener for clicking on the button of exporting user dictionary dialog.
 */
final class ExportDictionaryClickListener implements View.OnClickListener
{
    private ExportDictionaryOnShowListener owner;

    ExportDictionaryClickListener(ExportDictionaryOnShowListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View dialogView)
    {
        String path = AbstractDictionarySettings.getExportPathField(owner.settings).getText().toString();
        // Get the URI for the user-specified file.
        Uri uri = Uri.fromFile(new File(path));
        // Disables the export button.
        AbstractDictionarySettings.getExportButton(owner.settings).setEnabled(false);
        AbstractDictionarySettings.getExportController(owner.settings).startUserDictionaryExport(uri);
        // Closed right after the export is started, without waiting for its result.
        owner.dialog.dismiss();
    }
}
