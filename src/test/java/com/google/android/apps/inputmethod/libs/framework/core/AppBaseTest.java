/*
 * Checks that starting AppBase, which Robolectric runs before the test because of the Config
 * annotation, loads default preferences: auto-capitalization on, the "light" keyboard theme and
 * the launcher icon shown.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import org.robolectric.RuntimeEnvironment;
import com.google.android.apps.inputmethod.zhuyin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.Preferences;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppBase.class)
public class AppBaseTest {
  @Test
  public void startLoadsDefaultsAndShowsLauncherIcon() {
    Context context = RuntimeEnvironment.getApplication();
    Preferences prefs = Preferences.getInstance(context);
    assertTrue(prefs.getBoolean(R.string.pref_key_auto_capitalization));
    assertEquals("light", prefs.getString(R.string.pref_key_keyboard_theme));
    assertTrue(prefs.getBoolean(R.string.pref_key_show_launcher_icon));
    // The component must be explicitly ENABLED, so being left in its DEFAULT state fails the test.
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.getPackageManager()
        .getComponentEnabledSetting(new ComponentName(context, LauncherActivity.class)));
  }
}
