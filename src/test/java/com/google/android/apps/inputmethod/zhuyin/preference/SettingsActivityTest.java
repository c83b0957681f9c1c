/*
 * Tests several SettingsActivity screens: the keyboard screen's vibrate toggle and theme summary,
 * the advanced screen's metrics consent, launcher icon and feedback items, and the long-press
 * delay dialog. openScreen opens the real activity, clicks the header with the given title and
 * returns its preference screen. click then selects an item by key through the screen's own
 * item-click path, so preferences toggle as they would from a tap. Preferences are written before
 * a screen opens, and one test drives the activity through Start's commands instead.
 */
package com.google.android.apps.inputmethod.zhuyin.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity.Header;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.widget.ListAdapter;

import com.google.android.apps.inputmethod.libs.framework.core.LauncherActivity;
import com.google.android.apps.inputmethod.libs.framework.core.UserFeedbackActivity;
import com.google.android.apps.inputmethod.zhuyin.R;
import com.google.android.apps.inputmethod.zhuyin.ZhuyinInputMethodService;
import com.google.android.apps.inputmethod.zhuyin.tools.Start;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.Analytics;
import unnamed.Preferences;
import unnamed.TypingMetricsTracker;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /** Clicks the header with the given title in the real activity and returns the screen shown. */
  private PreferenceScreen openScreen(int titleId) {
    SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    List<Header> headers = new ArrayList<Header>();
    activity.onBuildHeaders(headers);
    for (int i = 0; i < headers.size(); i++) {
      if (headers.get(i).titleRes == titleId) {
        activity.onHeaderClick(headers.get(i), i);
      }
    }
    // The screen is read from the fragment after a single drain of the main looper that follows
    // the header click.
    shadowOf(Looper.getMainLooper()).idle();
    return ((PreferenceFragment) activity.getFragmentManager().getFragments().get(0))
        .getPreferenceScreen();
  }

  /** Clicks the item as the screen's list does. */
  private static void click(PreferenceScreen screen, String key) {
    // Positions come from the root adapter, and items are matched by identity with findPreference.
    // A key that is not in the list clicks nothing and raises no error.
    ListAdapter adapter = screen.getRootAdapter();
    for (int i = 0; i < adapter.getCount(); i++) {
      if (adapter.getItem(i) == screen.findPreference(key)) {
        screen.onItemClick(null, null, i, 0);
      }
    }
  }

  @Test
  public void keyboardScreenTogglesVibrateAndShowsTheme() {
    Preferences prefs = Preferences.getInstance(context);
    // The value is stored as false first, so a single click must turn it to true.
    prefs.putBoolean(R.string.pref_key_enable_vibrate_on_keypress, false);
    PreferenceScreen screen = openScreen(R.string.setting_keyboard);
    click(screen, context.getString(R.string.pref_key_enable_vibrate_on_keypress));
    assertTrue(prefs.getBoolean(R.string.pref_key_enable_vibrate_on_keypress));

    ListPreference theme =
        (ListPreference) screen.findPreference(context.getString(R.string.pref_key_keyboard_theme));
    // No theme is stored, so the summary must be the light theme's label.
    assertEquals(context.getString(R.string.kb_theme_light), theme.getSummary());
  }

  /** The hits the analytics stand-in has recorded. */
  private int hits() {
    // Counts the hits kept by the tracker for the configured tracking id; 0 means nothing has been
    // recorded yet.
    return Analytics.getInstance(context).getTracker(context.getString(R.string.ga_trackingId))
        .hits().size();
  }

  @Test
  public void enablingUserMetricsAsksFirst() {
    Preferences prefs = Preferences.getInstance(context);
    prefs.putBoolean(R.string.pref_key_enable_user_metrics, false);
    // The input method service listens to the setting too.
    Robolectric.buildService(ZhuyinInputMethodService.class).create();
    PreferenceScreen screen = openScreen(R.string.setting_advanced);
    String key = context.getString(R.string.pref_key_enable_user_metrics);
    // Clicking the unchecked item must not check it yet, because the dialog it opens decides.
    click(screen, key);
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(((CheckBoxPreference) screen.findPreference(key)).isChecked());
    assertFalse(prefs.getBoolean(key, false));
    // Only asked: nothing is recorded and statistics stay off.
    assertEquals(0, hits());
    assertFalse(TypingMetricsTracker.getInstance().isTrackerStarted());

    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    // Accepting with the positive button turns the setting on. Only after that and an idle do the
    // tracker start and hits appear.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(prefs.getBoolean(key, false));
    assertTrue(TypingMetricsTracker.getInstance().isTrackerStarted());
    assertTrue(hits() > 0);
  }

  @Test
  public void keyLongPressDelayIsStoredWhenTheBarIsLetGo() throws Exception {
    Start host = new Start();
    host.startService();
    host.run("open " + SettingsActivity.class.getName());
    host.run("click Keyboard");
    host.run("click Key long press delay");
    // The bar is touched at step 4 and released, then OK closes the dialog. The stored string is
    // checked only after that, and it must be 600 for this step.
    host.run("seek 4");
    host.run("click OK");
    assertEquals("600",
        Preferences.getInstance(context).getString(R.string.pref_key_key_long_press_delay));
  }

  @Test
  public void hidingTheLauncherIconDisablesTheLauncher() {
    // One click on the launcher-icon item must disable the launcher activity component in the
    // package manager.
    click(openScreen(R.string.setting_advanced),
        context.getString(R.string.pref_key_show_launcher_icon));
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, context.getPackageManager()
        .getComponentEnabledSetting(new ComponentName(context, LauncherActivity.class)));
  }

  @Test
  public void sendFeedbackOpensTheFeedbackForm() {
    PreferenceScreen screen = openScreen(R.string.setting_advanced);
    ListAdapter adapter = screen.getRootAdapter();
    // The feedback item is found by its title, not by a key, and is clicked through the screen's
    // item-click path.
    for (int i = 0; i < adapter.getCount(); i++) {
      if (context.getString(R.string.setting_send_feedback_title)
          .equals(String.valueOf(((Preference) adapter.getItem(i)).getTitle()))) {
        screen.onItemClick(null, null, i, 0);
      }
    }
    // The next activity queued on the application must be the feedback form.
    assertEquals(UserFeedbackActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
        .getNextStartedActivity().getComponent().getClassName());
  }
}
