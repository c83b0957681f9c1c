/*
 * Extends the Chinese settings screen. It reports changes to five boolean options to user metrics,
 * keeps the Cangjie mode and version list summaries showing the chosen entry, and on resume may
 * open the activation page once. initializePreferenceItems must run for the Cangjie keys to be
 * known; until then those branches are skipped.
 */
package com.google.android.apps.inputmethod.zhuyin.preference;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.google.android.apps.inputmethod.libs.chinese.ChineseSettingsActivity;
import com.google.android.apps.inputmethod.zhuyin.firstrun.ZhuyinFirstRunActivity;

import unnamed.AppUtils;

public class SettingsActivity extends ChineseSettingsActivity {

    private ListPreference cangjieModePreference;
    private String cangjieModeKey;
    private ListPreference cangjieVersionPreference;
    private String cangjieVersionKey;

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
            String key) {
        // Each of these five keys is read as a boolean; all other keys fall through to the Cangjie
        // checks or to the base class.
        if (key.equals(getString(2131231281)) ||
                key.equals(getString(2131231139)) ||
                key.equals(getString(2131231140)) ||
                key.equals(getString(2131231141)) ||
                key.equals(getString(2131231283))) {
            this.userMetrics.trackBooleanOptionChange(key,
                    this.preferenceStore.getBoolean(key));
        } else if (this.cangjieModeKey != null && this.cangjieModeKey.equals(key)) {
            if (this.cangjieModePreference != null) {
                // The summary is only updated when the preference was found on the screen; the key
                // may be set while the preference field stays null.
                this.cangjieModePreference.setSummary(this.cangjieModePreference.getEntry());
            }
        } else if (this.cangjieVersionKey != null && this.cangjieVersionKey.equals(key)) {
            if (this.cangjieVersionPreference != null) {
                this.cangjieVersionPreference.setSummary(this.cangjieVersionPreference.getEntry());
            }
        } else {
            super.onSharedPreferenceChanged(sharedPreferences, key);
        }
    }

    @Override
    public void initializePreferenceItems(PreferenceScreen preferenceScreen) {
        super.initializePreferenceItems(preferenceScreen);
        // The key is stored even when the screen lacks the preference, so later changes to it are
        // still routed away from the base class.
        this.cangjieModeKey = getString(2131231300);
        Preference modePreference = preferenceScreen.findPreference(this.cangjieModeKey);
        if (modePreference != null) {
            this.cangjieModePreference = (ListPreference) modePreference;
            this.cangjieModePreference.setSummary(this.cangjieModePreference.getEntry());
        }
        this.cangjieVersionKey = getString(2131231302);
        Preference versionPreference = preferenceScreen.findPreference(this.cangjieVersionKey);
        if (versionPreference != null) {
            this.cangjieVersionPreference = (ListPreference) versionPreference;
            this.cangjieVersionPreference.setSummary(this.cangjieVersionPreference.getEntry());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activation page opens only before first run, with headers built, activation not done
        // and no Latin IME installed. needsRefresh then stays true, so later resumes do not reopen
        // it.
        if (!ZhuyinFirstRunActivity.getFirstRunVersion(this) && areHeadersBuilt() && !this.needsRefresh &&
                !this.settingsHelper.isActivationDone() && !AppUtils.isLatinImeInstalled(this)) {
            this.needsRefresh = true;
            ZhuyinFirstRunActivity.startActivationPage(this);
        }
    }
}
