/*
 * Runs the Zhuyin input method service on top of the shared Chinese service. It registers Zhuyin
 * keyboard states, and at creation it triggers the first-run flow and creates the engine factory.
 * When an input view starts it refreshes device dictionary shortcuts, and when destroyed it saves
 * the user dictionary. It also adds Zhuyin-specific settings entries and opens its own settings
 * screen.
 */
package com.google.android.apps.inputmethod.zhuyin;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.chinese.ChineseInputMethodService;
import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory.MutableDictionaryType;
import com.google.android.apps.inputmethod.libs.hmm.DictionaryAccessor;
import com.google.android.apps.inputmethod.libs.hmm.SaveDictionaryTask;
import com.google.android.apps.inputmethod.zhuyin.firstrun.ZhuyinFirstRunActivity;
import com.google.android.apps.inputmethod.zhuyin.preference.SettingsActivity;

import unnamed.AppUtils;
import unnamed.KeyboardStateFlags;
import unnamed.Logger;
import unnamed.UserDictionaryManager;
import unnamed.ZhuyinHmmEngineFactory;
import unnamed.ZhuyinStates;

public class ZhuyinInputMethodService extends ChineseInputMethodService {
  static {
    // Runs once when the class loads, so the Zhuyin states are registered before any service
    // instance is created.
    KeyboardStateFlags.registerCustomizedStates(ZhuyinStates.class);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // The returned flag is ignored; the call may start the first-run activity.
    ZhuyinFirstRunActivity.getFirstRunVersion(this);
    // The factory singleton is created here; the returned instance is not kept.
    ZhuyinHmmEngineFactory.getInstance(this);
  }

  @Override
  public void onStartInputView(EditorInfo editorInfo, boolean restarting) {
    super.onStartInputView(editorInfo, restarting);
    // The device's user dictionary changed since the last import: its shortcuts are read again.
    UserDictionaryManager.getInstance(this).reloadIfDirty();
  }

  @Override
  public void onDestroy() {
    ZhuyinHmmEngineFactory engineFactory = ZhuyinHmmEngineFactory.getInstance(this);
    DictionaryAccessor da = new DictionaryAccessor(
        this, engineFactory, MutableDictionaryType.USER_DICTIONARY);
    // A failed persist is only logged; the accessor is still closed and super.onDestroy still runs
    // afterwards.
    if (!da.persist()) {
      String factoryName = engineFactory.getClass().getName();
      Logger.e((factoryName.length() != 0) ? "Failed to persist user dictionary for factory: " + factoryName
          : new String("Failed to persist user dictionary for factory: "));
    }
    da.close();
    super.onDestroy();
  }

  @Override
  protected void launchDictionarySaveTask() {
    super.launchDictionarySaveTask();
    SaveDictionaryTask.launchTaskIfNeeded(this, ZhuyinHmmEngineFactory.getInstance(this));
  }

  @Override
  public void launchPreferenceActivity() {
    super.launchPreferenceActivity();

    // Launch the Zhuyin preference activity.
    Intent intent = new Intent();
    intent.setClass(this, SettingsActivity.class);
    // The activity is started from a service, not from an activity, so the new-task flag is
    // needed.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  @Override
  protected void showMessage(String message) {
    showMessage(R.string.preference_def_entry, message);
  }

  @Override
  protected void addSettingsItems() {
    // Items appear in the order added; the last one depends on whether Chinese mode is enabled.
    addSettingsItem(R.string.settings);

    // Add the Latin settings item only when the Latin IME is not installed.
    if (!AppUtils.isLatinImeInstalled(this)) {
      addSettingsItem(R.string.option_label_latin_settings);
    }
    if (isChineseModeEnabled()) {
      addSettingsItem(R.string.option_label_chinese_mode_english);
    } else {
      addSettingsItem(R.string.pref_title_enable_chinese_ime);
    }
  }
}
