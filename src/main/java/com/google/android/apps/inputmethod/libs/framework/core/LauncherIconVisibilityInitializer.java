/*
 * Decides whether the launcher entry for LauncherActivity is shown, and applies that decision
 * through the base class.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import android.content.Context;

import unnamed.AppUtils;
import unnamed.Preferences;

public class LauncherIconVisibilityInitializer extends LauncherIconVisibilityInitializerBase
{
  protected boolean shouldShowLauncherIcon(Context context)
  {
    Preferences prefs = Preferences.getInstance(context);
    boolean showLauncherIcon;
    // The first decision is stored, so later calls reuse it: the icon shows only for a non-system
    // install when the resource flag is true.
    if (prefs.containsResource(2131231166))
      showLauncherIcon = prefs.getBoolean(2131231166);
    else
    {
      showLauncherIcon = (!AppUtils.isSystemApp(context)) && (context.getResources().getBoolean(2131558401));
      prefs.putBoolean(2131231166, showLauncherIcon);
    }
    return showLauncherIcon;
  }

  protected Class getTargetActivity()
  {
    return LauncherActivity.class;
  }

  /**
   * Entry point for callers outside the broadcast path.
   */
  public static void initialize(Context context)
  {
    LauncherIconVisibilityInitializer instance = new LauncherIconVisibilityInitializer();
    instance.updateLauncherIconVisibility(context);
  }
}
