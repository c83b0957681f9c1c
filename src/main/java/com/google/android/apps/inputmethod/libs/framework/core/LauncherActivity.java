/*
 * Activity with no UI of its own: it looks up this input method's declared settings activity,
 * starts it in a new task, then finishes. If the input method info or its settings activity is
 * missing, it only finishes.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodInfo;

import unnamed.InputMethodHelper;

public class LauncherActivity extends Activity
{
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Context context = getApplicationContext();
    InputMethodHelper inputMethodHelper = new InputMethodHelper(this);
    InputMethodInfo inputMethodInfo = inputMethodHelper.getInputMethodInfo();
    String settingsActivityName = null;
    if (inputMethodInfo != null)
      settingsActivityName = inputMethodInfo.getSettingsActivity();
    if (settingsActivityName != null)
    {
      Intent settingsIntent = new Intent();
      settingsIntent.setClassName(context, settingsActivityName);
      // NEW_TASK starts the settings screen as a task of its own.
      settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(settingsIntent);
    }
    // Finishes on both paths, so this activity never stays on the back stack.
    finish();
  }
}
