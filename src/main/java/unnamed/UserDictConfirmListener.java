package unnamed;

import android.content.DialogInterface;

import com.google.android.apps.inputmethod.libs.framework.preference.AbstractDictionarySettings;

public final class UserDictConfirmListener implements DialogInterface.OnClickListener {
    private AbstractDictionarySettings settings = null;

    public UserDictConfirmListener(AbstractDictionarySettings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Runs for any button, since which is not read. The checkbox may be unchecked again below,
        // while the stored flag is written either way.
        AbstractDictionarySettings.getSyncCheckBox(this.settings).setChecked(true);
        this.settings.preferences.putBoolean(2131231172, false);
        if (this.settings.preferences.getBoolean(2131231171) && !AbstractDictionarySettings.startAuthentication(this.settings)) {
            AbstractDictionarySettings.getSyncCheckBox(this.settings).setChecked(false);
        }
    }
}
