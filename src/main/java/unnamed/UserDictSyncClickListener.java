/*
 * Handles a dialog button, whichever one was pressed. It disables the settings screen's sync-now
 * button and then asks its dictionary controller to start a user dictionary sync.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.android.apps.inputmethod.libs.framework.preference.AbstractDictionarySettings;

public final class UserDictSyncClickListener implements DialogInterface.OnClickListener {
    private AbstractDictionarySettings settings = null;

    public UserDictSyncClickListener(AbstractDictionarySettings abstractDictionarySettings) {
        this.settings = abstractDictionarySettings;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AbstractDictionarySettings.getSyncNowButton(this.settings).setEnabled(false);
        AbstractDictionarySettings.getDictionaryController(this.settings).startSyncUserDict();
    }
}
