/*
 * Broadcast receiver that, on boot, package replacement or user setup, enables or disables a
 * subclass's target activity according to the subclass's decision.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import unnamed.Logger;
import unnamed.ResourceResolver;

public abstract class LauncherIconVisibilityInitializerBase extends BroadcastReceiver
{
  private static List launchActions = Arrays.asList(new String[] { "android.intent.action.BOOT_COMPLETED", "android.intent.action.MY_PACKAGE_REPLACED", "android.intent.action.USER_INITIALIZE" });

  public void onReceive(Context context, Intent intent)
  {
    String action = intent.getAction();
    // Every incoming action is logged, including the ones ignored below.
    Logger.log(action);
    if (launchActions.contains(action))
      updateLauncherIconVisibility(context);
  }

  /**
   * Final, so both the broadcast path and direct callers ask the subclass first and then apply its
   * answer the same way.
   */
  protected final void updateLauncherIconVisibility(Context context)
  {
    boolean showLauncherIcon = shouldShowLauncherIcon(context);
    ResourceResolver.setComponentEnabled(context, getTargetActivity(), showLauncherIcon);
  }

  protected abstract boolean shouldShowLauncherIcon(Context paramContext);

  protected abstract Class getTargetActivity();
}
