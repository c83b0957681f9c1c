/*
 * Supplies the dictionary settings screen with its preference XML resource and a
 * ZhuyinDictionarySettings instance that holds the settings logic.
 */
package com.google.android.apps.inputmethod.zhuyin.preference;

import com.google.android.apps.inputmethod.libs.framework.preference.AbstractDictionarySettings;
import com.google.android.apps.inputmethod.libs.framework.preference.AbstractDictionarySettingsFragment;

import unnamed.ZhuyinDictionarySettings;

public class DictionarySettingsFragment extends AbstractDictionarySettingsFragment {

  @Override
  protected int getPreferenceXmlId() {
    return 2131034283;
  }

  @Override
  protected AbstractDictionarySettings createDictionarySettings() {
    return new ZhuyinDictionarySettings();
  }
}
