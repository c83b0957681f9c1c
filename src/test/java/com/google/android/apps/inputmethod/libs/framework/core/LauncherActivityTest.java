/*
 * Registers this package's input method, with a settings activity, in the shadow
 * InputMethodManager, then launches LauncherActivity and checks that it starts that settings
 * activity and finishes itself.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
  /**
   * The same class name goes into the InputMethodInfo and into the assertion, so the started
   * component must be the settings activity from the input method list.
   */
  private static final String SETTINGS =
      "com.google.android.apps.inputmethod.zhuyin.preference.SettingsActivity";

  @Test
  public void opensTheImeSettingsAndFinishes() {
    Context context = RuntimeEnvironment.getApplication();
    shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
        .setInputMethodInfoList(Collections.singletonList(new InputMethodInfo(
            context.getPackageName(),
            "com.google.android.apps.inputmethod.zhuyin.ZhuyinInputMethodService", "Zhuyin",
            SETTINGS)));
    LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    assertEquals(SETTINGS,
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    // Finishing right after starting settings leaves no launcher screen on the back stack.
    assertTrue(activity.isFinishing());
  }
}
