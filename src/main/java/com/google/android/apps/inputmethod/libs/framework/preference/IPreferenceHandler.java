package com.google.android.apps.inputmethod.libs.framework.preference;

import android.preference.PreferenceScreen;

/**
 * Implemented by a settings activity whose screens are shown by preference fragments: each
 * fragment hands the screen it loaded to the activity, which sets up the items on it (summaries,
 * listeners, items removed on this device).
 */
public interface IPreferenceHandler {
  void initializePreferenceItems(PreferenceScreen root);
}
