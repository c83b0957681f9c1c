/*
 * Application base that on startup publishes the application context through AppContextHolder,
 * sets launcher icon visibility, loads default preferences and then listens for preference
 * changes. A change to one resource-keyed preference runs LauncherIconVisibilityInitializer again.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import unnamed.AppContextHolder;
import unnamed.AppUtils;
import unnamed.Preferences;

/**
 * Base application instance for apks using this framework.
 */
public class AppBase extends Application implements SharedPreferences.OnSharedPreferenceChangeListener {
  @Override
  public void onCreate() {
    super.onCreate();
    Context appContext = getApplicationContext();
    AppContextHolder.appContext = appContext.getApplicationContext();

    LauncherIconVisibilityInitializer.initialize(appContext);

    Preferences prefs = Preferences.getInstance(this /* context */);
    addPreferenceResources(prefs);

    // Registered after the defaults are loaded, so writing them does not reach
    // onSharedPreferenceChanged.
    prefs.registerListener(this);
  }

  /**
   * Apply the default preferences, can be overridden.
   */
  protected void addPreferenceResources(Preferences prefs) {
    // When LatinIME is installed, a boolean preference is set to true before the defaults are
    // loaded from a resource.
    if (AppUtils.isLatinImeInstalled(this)) {
      prefs.putBoolean(0x7f0801c0, true);
    }
    prefs.loadDefaults(0x7f0c0008);
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    Preferences preferences = Preferences.getInstance(this /* context */);
    if (preferences.equalsResource(key, 0x7f0801be)) {
      LauncherIconVisibilityInitializer.initialize(this /* context */);
    }
  }
}
