package com.google.android.apps.inputmethod.zhuyin.preference;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.google.android.apps.inputmethod.libs.chinese.ChineseSettingsActivity;
import com.google.android.apps.inputmethod.zhuyin.firstrun.ZhuyinFirstRunActivity;

import unnamed.AppUtils;

public class SettingsActivity extends ChineseSettingsActivity {

    private ListPreference preference1;
    private String preference1Key;
    private ListPreference preference2;
    private String preference2Key;

    /**
     * The five listed keys are boolean options whose changes go to metrics only, not to super. The
     * two list preferences refresh their summaries to show the chosen entry. All other keys go to
     * the superclass.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
            String key) {
        if (key.equals(getString(2131231281)) ||
                key.equals(getString(2131231139)) ||
                key.equals(getString(2131231140)) ||
                key.equals(getString(2131231141)) ||
                key.equals(getString(2131231283))) {
            this.userMetrics.trackBooleanOptionChange(key,
                    this.preferenceStore.getBoolean(key));
        } else if (this.preference1Key != null && this.preference1Key.equals(key)) {
            // Null when the screen has no such preference.
            if (this.preference1 != null) {
                this.preference1.setSummary(this.preference1.getEntry());
            }
        } else if (this.preference2Key != null && this.preference2Key.equals(key)) {
            if (this.preference2 != null) {
                this.preference2.setSummary(this.preference2.getEntry());
            }
        } else {
            super.onSharedPreferenceChanged(sharedPreferences, key);
        }
    }

    @Override
    public void initializePreferenceItems(PreferenceScreen preferenceScreen) {
        super.initializePreferenceItems(preferenceScreen);
        // The keys stay null until this runs, so earlier change events fall through to the
        // superclass.
        this.preference1Key = getString(2131231300);
        Preference findPreference = preferenceScreen.findPreference(this.preference1Key);
        if (findPreference != null) {
            this.preference1 = (ListPreference) findPreference;
            this.preference1.setSummary(this.preference1.getEntry());
        }
        this.preference2Key = getString(2131231302);
        Preference findPreference2 = preferenceScreen.findPreference(this.preference2Key);
        if (findPreference2 != null) {
            this.preference2 = (ListPreference) findPreference2;
            this.preference2.setSummary(this.preference2.getEntry());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the activation page only when the first-run check is false, headers are built,
        // activation is not done and the Latin IME is absent. Setting needsRefresh first stops it
        // from opening again while the flag stays set.
        if (!ZhuyinFirstRunActivity.getFirstRunVersion(this) && areHeadersBuilt() && !this.needsRefresh &&
                !this.settingsHelper.isActivationDone() && !AppUtils.isLatinImeInstalled(this)) {
            this.needsRefresh = true;
            ZhuyinFirstRunActivity.startActivationPage(this);
        }
    }
}
