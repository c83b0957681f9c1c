/*
 * Opens the TV settings activity under Robolectric and reads the preference screen of the fragment
 * in the preference frame. It clicks the nested input-key screen through the root adapter's
 * position, then pops the fragment back stack to return to the root. Each read of the screen first
 * idles the main looper, so that pending fragment transactions have run.
 */
package com.google.android.apps.inputmethod.libs.tv.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.widget.ListAdapter;

import com.google.android.apps.inputmethod.zhuyin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TVSettingsActivityTest {
  private final Context context = RuntimeEnvironment.getApplication();

  private static PreferenceScreen shownScreen(TVSettingsActivity activity) {
    // Without idling, the transaction started by a click may not have run yet, and the lookup
    // would still find the previous fragment.
    shadowOf(Looper.getMainLooper()).idle();
    return ((PreferenceFragment) activity.getFragmentManager()
        .findFragmentById(R.id.preference_fragment_frame)).getPreferenceScreen();
  }

  @Test
  public void opensKeyboardSettingsThenNestedScreenAndBack() {
    TVSettingsActivity activity = Robolectric.buildActivity(TVSettingsActivity.class).setup().get();
    PreferenceScreen root = shownScreen(activity);
    assertEquals(context.getString(R.string.setting_keyboard), root.getTitle());
    String inputKey = context.getString(R.string.setting_input_key);
    String predictionKey = context.getString(R.string.pref_key_chinese_prediction);

    // Clicks the nested screen as the list does.
    ListAdapter adapter = root.getRootAdapter();
    for (int i = 0; i < adapter.getCount(); i++) {
      // The preference is matched by identity, because onItemClick takes a list position rather
      // than a preference; null views and id 0 are passed as the test needs no list.
      if (adapter.getItem(i) == root.findPreference(inputKey)) {
        root.onItemClick(null, null, i, 0);
      }
    }
    PreferenceScreen nested = shownScreen(activity);
    assertEquals(inputKey, nested.getKey());
    assertNotNull(nested.findPreference(predictionKey));

    // What the platform's back does (Robolectric's onBackPressed only finishes).
    activity.getFragmentManager().popBackStackImmediate();
    // After the pop, the screen shown has the root's title again.
    assertEquals(root.getTitle(), shownScreen(activity).getTitle());
  }
}
