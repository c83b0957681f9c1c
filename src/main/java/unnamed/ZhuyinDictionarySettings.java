package unnamed;

import com.google.android.apps.inputmethod.libs.framework.preference.AbstractDictionarySettings;
import com.google.android.apps.inputmethod.libs.framework.preference.IDictionaryImportExportController;
import com.google.android.apps.inputmethod.libs.framework.preference.IDictionarySyncController;

import java.io.File;

public final class ZhuyinDictionarySettings extends AbstractDictionarySettings {
    @Override
    protected IDictionarySyncController a_15() {
        return new ZhuyinDictionarySyncController(this.a_2);
    }

    @Override
    protected IDictionaryImportExportController a_14() {
        // No import or export controller is offered.
        return null;
    }

    @Override
    protected File a_16() {
        return null;
    }

    @Override
    protected void c() {
        // Enables account sync with the same authority resource and account preference that
        // ZhuyinDictionarySyncController uses.
        super.c();
        AccountSyncHelper.enableAccountSync(this.a_2, this.a_2.getResources().getString(2131231315), this.a_13.getString(2131231177));
    }
}
