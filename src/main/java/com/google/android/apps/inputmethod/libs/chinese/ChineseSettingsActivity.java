/*
 * Settings screen for the Chinese input method, built from a header resource. It prunes
 * preferences the device cannot use and shows version and list-entry summaries. Turning on either
 * of two opt-in check boxes is held back in favour of a dialog. Preference changes are heard only
 * between onStart and onStop, when the listener is registered. Changes to the metrics option start
 * or stop metrics tracking, and two string options are logged with their new values. The clicked
 * header position survives resume, and fragments are accepted only if a header names them.
 */
package com.google.android.apps.inputmethod.libs.chinese;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.google.android.apps.inputmethod.libs.framework.core.IUserMetrics;
import com.google.android.apps.inputmethod.libs.framework.preference.IPreferenceHandler;

import java.util.ArrayList;
import java.util.List;

import unnamed.InputMethodHelper;
import unnamed.AppUtils;
import unnamed.Preferences;
import unnamed.VoiceImeSwitcher;
import unnamed.TypingMetricsTracker;
import unnamed.PreferenceDialogUtils;

/**
 * Settings activity for Chinese input method service.
 */
public class ChineseSettingsActivity extends PreferenceActivity
    implements OnSharedPreferenceChangeListener, OnPreferenceClickListener, IPreferenceHandler {

  /**
   * Both are set in onCreate and again in initializePreferenceItems.
   */
  public Preferences preferenceStore;
  public InputMethodHelper settingsHelper;

  /**
   * Metrics.
   */
  public final IUserMetrics userMetrics = TypingMetricsTracker.getInstance();

  private CheckBoxPreference userMetricsCheckBox;
  private CheckBoxPreference handwritingFeedbackCheckBox;
  /**
   * Position of the last clicked header that opens a fragment; re-checked in onResume.
   */
  private int headerPosition;
  /**
   * Set by onRestart and cleared at the end of onStart, where it also clears headersBuilt.
   */
  private boolean restarted;
  private boolean headersBuilt;
  /**
   * This class only ever sets it to false, in onStart when headers are built.
   */
  public boolean needsRefresh;
  private ListPreference listPreference;
  private String listPreferenceKey;
  private final Handler handler = new Handler();

  @SuppressWarnings("deprecation")
  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    // Turning metrics on starts tracking before logging, so the change itself is recorded. Turning
    // it off logs before stopping. Turning it on is heard once the click is over, as the click
    // checks the box for a moment before onPreferenceClick unchecks it and asks first.
    if (key.equals(getString(2131231143))) {
      boolean metricsEnabled = preferenceStore.getBoolean(key);
      if (metricsEnabled) {
        handler.post(() -> {
          // The value is read again inside the task so a box unchecked before the task runs does
          // not start tracking.
          if (preferenceStore.getBoolean(key)) {
            userMetrics.startTracking(this);
            userMetrics.trackStartInput(null);
            userMetrics.trackBooleanOptionChange(key, true);
          }
        });
      } else {
        userMetrics.trackBooleanOptionChange(key, metricsEnabled);
        userMetrics.stopTracking();
      }
    } else {
      // These two string options are logged with their new value; the list preference only gets
      // its summary refreshed.
      if (key.equals(getString(2131231242))
          || key.equals(getString(2131231244))) {
        String value = preferenceStore.getString(key);
        userMetrics.trackStringOptionChange(key, value);
      } else if (key.equals(listPreferenceKey)) {
        listPreference.setSummary(listPreference.getEntry());
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    preferenceStore = Preferences.getInstance(this);
    settingsHelper = new InputMethodHelper(this);
    // Does nothing until initializePreferenceItems has found the metrics check box.
    syncCheckBoxState();
  }

  @Override
  public void onBuildHeaders(List<Header> target) {
    // The same header resource is read again by isValidFragment.
    loadHeadersFromResource(2131034288, target);
    headersBuilt = true;
  }

  @Override
  public void initializePreferenceItems(PreferenceScreen root) {
    preferenceStore = Preferences.getInstance(this);
    settingsHelper = new InputMethodHelper(this);

    userMetricsCheckBox = (CheckBoxPreference) root.findPreference(getString(2131231143));
    if (userMetricsCheckBox != null) {
      userMetricsCheckBox.setOnPreferenceClickListener(this);
    }

    handwritingFeedbackCheckBox = (CheckBoxPreference) root.findPreference(
        getString(2131231181));
    if (handwritingFeedbackCheckBox != null) {
      handwritingFeedbackCheckBox.setOnPreferenceClickListener(this);
    }

    // Current version.
    try {
      Preference pref = root.findPreference(getString(2131231207));
      if (pref != null) {
        // The installed version name becomes the summary; if the package is not found the summary
        // stays as it was.
        PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
        pref.setSummary(info.versionName);
      }
    } catch (PackageManager.NameNotFoundException ex) {
      // Nothing to do.
    }

    // Check if device is capable of vibration.
    boolean hasVibrator = true;
    // Vibrator.hasVibrator exists from API 11; on older releases a vibrator is assumed.
    if (Build.VERSION.SDK_INT >= 11) {
      Object vibrator = getSystemService("vibrator");
      hasVibrator = vibrator instanceof Vibrator && ((Vibrator) vibrator).hasVibrator();
    }
    // Without a vibrator, two preferences are removed from the same parent group.
    if (!hasVibrator) {
      PreferenceDialogUtils.removePreferenceByKey(this, root,
          2131231208,
          2131231146);
      PreferenceDialogUtils.removePreferenceByKey(this, root,
          2131231208,
          2131231148);
    }

    if (!VoiceImeSwitcher.isVoiceImeAvailable(this)) {
      PreferenceDialogUtils.removePreferenceByKey(this, root,
          2131231208,
          2131231150);
    }

    // Removed below API 15 or when no other input method is enabled.
    if (Build.VERSION.SDK_INT < 15
        || !settingsHelper.hasOtherEnabledInputMethod()) {
      PreferenceDialogUtils.removePreferenceByKey(this, root,
          2131231208,
          2131231168);
    }

    if (AppUtils.isLargeScreen(this)) {
      PreferenceDialogUtils.removePreferenceByKey(this, root,
          2131231208,
          2131231147);
    }

    if (AppUtils.isLatinImeInstalled(this)) {
      PreferenceDialogUtils.removePreferenceByKey(this, root,
          2131231210,
          2131231211);
      PreferenceDialogUtils.removePreferenceByKey(this, root,
          2131231208,
          2131231167);
      PreferenceDialogUtils.removePreferenceByKey(this, root,
          2131231208,
          2131231168);
      // Stores true for the preference just removed, so the value still holds although it is no
      // longer shown.
      Preferences.getInstance(this).putBoolean(2131231168, true);
    }

    listPreferenceKey = getString(2131231159);
    Preference listPreference = root.findPreference(listPreferenceKey);
    if (null != listPreference) {
      // Cached so onSharedPreferenceChanged can refresh the summary when the value changes.
      this.listPreference = (ListPreference) listPreference;
      this.listPreference.setSummary(this.listPreference.getEntry());
    }
  }

  /**
   * Syncs checkbox state with the current shared preference value.
   */
  private void syncCheckBoxState() {
    if (userMetricsCheckBox != null) {
      userMetricsCheckBox.setChecked(userMetricsCheckBox.getSharedPreferences().getBoolean(
          userMetricsCheckBox.getKey(), false));
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    syncCheckBoxState();
    // Marks the remembered header row as checked again.
    getListView().setItemChecked(headerPosition, true);
  }

  @Override
  public void onHeaderClick(Header header, int position) {
    super.onHeaderClick(header, position);

    // Headers that only launch an intent do not change the checked position.
    if (header.fragment == null && header.intent != null) {
      return;
    } else {
      headerPosition = position;
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    restarted = true;
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void onStart() {
    super.onStart();
    preferenceStore.registerListener(this);
    // Metrics tracking resumes on each start while the option is on.
    if (preferenceStore.getBoolean(2131231143)) {
      userMetrics.startTracking(this);
      userMetrics.trackStartInput(null);
    }

    if (restarted) {
      // After a restart headers must be built again before they count as built.
      headersBuilt = false;
    }
    if (headersBuilt) {
      // disable refresh if we're rebuilding headers.
      needsRefresh = false;
    }
    restarted = false;
  }

  @Override
  protected void onStop() {
    // Input is finished and the listener dropped before super.onStop, whether or not tracking was
    // started.
    userMetrics.trackFinishInput();
    preferenceStore.unregisterListener(this);
    super.onStop();
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    String preferenceKey = preference.getKey();
    String userMetricsKey = getString(2131231143);
    String handwritingFeedbackKey = getString(2131231181);
    // Only the two opt-in boxes are intercepted; every other preference falls through to false.
    if (preferenceKey.equals(userMetricsKey) || preferenceKey.equals(handwritingFeedbackKey)) {
      if (preference instanceof CheckBoxPreference) {
        CheckBoxPreference checkBox = (CheckBoxPreference) preference;

        // Checking the box is held back and a dialog is shown instead.
        if (checkBox.isChecked()) {
          // The box goes back to unchecked and is passed to the dialog helper.
          checkBox.setChecked(false);

          if (preferenceKey.equals(userMetricsKey)) {
            PreferenceDialogUtils.showLinkDialog(this,
                2131231124,
                2131231125,
                android.R.attr.alertDialogIcon, userMetricsCheckBox);

          } else {
            PreferenceDialogUtils.showLinkDialog(this,
                2131231239,
                2131231240,
                android.R.attr.alertDialogIcon, handwritingFeedbackCheckBox);
          }

          // True marks the click handled; unchecking either box skips this branch and returns
          // false.
          return true;
        }
      }
    }
    return false;
  }

  public boolean areHeadersBuilt() {
    return headersBuilt;
  }

  @Override
  protected boolean isValidFragment(String fragmentName) {
    // Only fragments declared in the settings headers are valid.
    if (fragmentName == null) {
      // A null name is rejected before the headers are loaded.
      return false;
    }
    List<Header> headers = new ArrayList<Header>();
    // Headers are reloaded on each call from the resource that onBuildHeaders uses.
    loadHeadersFromResource(2131034288, headers);
    for (Header header : headers) {
      if (fragmentName.equals(header.fragment)) {
        return true;
      }
    }
    return false;
  }
}
