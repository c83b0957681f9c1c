package unnamed;

import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.google.android.apps.inputmethod.libs.framework.preference.CommonPreferenceFragment;

/**
 * The keyboard settings of the TV settings screen. A nested screen opens through the
 * {@link PreferenceFragmentBase} that shows this fragment, as a new fragment in its place, instead
 * of as a dialog (so its items name a fragment).
 */
public class KeyboardSettingsFragment extends CommonPreferenceFragment {

  @Override
  protected int getPreferenceXmlId() {
    return R.xml.preference_tv_keyboard;
  }

  @Override
  public boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference) {
    if (preference instanceof PreferenceScreen) {
      return ((PreferenceFragmentBase) getTargetFragment()).onPreferenceStartScreen(
          new android.support.v7.preference.PreferenceScreen(preference.getKey()));
    }
    return super.onPreferenceTreeClick(screen, preference);
  }
}
