/*
 * Sets up the Zhuyin dictionary settings screen. It supplies a ZhuyinDictionarySyncController and
 * returns null for both the import/export controller and the dictionary directory. It turns on
 * account sync once authentication succeeds.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.preference.AbstractDictionarySettings;
import com.google.android.apps.inputmethod.libs.framework.preference.IDictionaryImportExportController;
import com.google.android.apps.inputmethod.libs.framework.preference.IDictionarySyncController;

import java.io.File;

public final class ZhuyinDictionarySettings extends AbstractDictionarySettings {
    @Override
    protected IDictionarySyncController createSyncController() {
        return new ZhuyinDictionarySyncController(this.context);
    }

    @Override
    protected IDictionaryImportExportController createImportExportController() {
        return null;
    }

    @Override
    public File getDictionaryDir() {
        return null;
    }

    @Override
    protected void onAuthenticationSucceeded() {
        super.onAuthenticationSucceeded();
        // Uses the same authority resource and account preference as
        // ZhuyinDictionarySyncController, and enables sync for the chosen account.
        AccountSyncHelper.enableAccountSync(this.context, this.context.getResources().getString(2131231315), this.preferences.getString(2131231177));
    }
}
