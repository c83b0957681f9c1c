package com.google.android.apps.inputmethod.libs.tv.preference;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.preference.PreferenceScreen;

import unnamed.KeyboardSettingsFragment;
import unnamed.PreferenceFragmentBase;

public class TVSettingsFragment extends PreferenceFragmentBase {

  @Override
  public final void onPreferenceStartInitialScreen() {
    startPreferenceFragment(new KeyboardSettingsFragment());
  }

  @Override
  public final boolean onPreferenceStartScreen(PreferenceScreen preferenceScreen) {
    Fragment fragment = new KeyboardSettingsFragment();
    Bundle args = new Bundle(1);
    // Nested screens pass their getKey() as the support library's preference root, so the
    // new fragment shows that subtree. Returning true marks the request handled.
    args.putString(
        "android.support.v7.preference.PreferenceFragmentCompat.PREFERENCE_ROOT",
        preferenceScreen.getKey());
    fragment.setArguments(args);
    startPreferenceFragment(fragment);
    return true;
  }
}
