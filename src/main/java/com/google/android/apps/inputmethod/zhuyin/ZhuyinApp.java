/*
 * Sets up the application when its process starts: it points resource lookup at this package,
 * links contact and device user-dictionary data to the HMM engine factories, schedules a periodic
 * task and sets default key colors. It also adds this app's default preference values on top of
 * those the base class loads.
 */
package com.google.android.apps.inputmethod.zhuyin;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.framework.core.AppBase;
import com.google.android.apps.inputmethod.libs.hmm.ShortcutsDictionaryImporter;

import unnamed.ContactNameImporter;
import unnamed.ContactsDataManager;
import unnamed.ContactsHmmEngineFactory;
import unnamed.ContactsTaskFactory;
import unnamed.KeyColorsManager;
import unnamed.PeriodicTaskScheduler;
import unnamed.Preferences;
import unnamed.ResourceResolver;
import unnamed.ShortcutEntryGenerator;
import unnamed.UserDictionaryManager;
import unnamed.ZhuyinHmmEngineFactory;

public class ZhuyinApp extends AppBase {

  @Override
  public void onCreate() {
    super.onCreate();
    Context context = getApplicationContext();
    // Resource lookups made through the resolver use the package that holds this R class.
    ResourceResolver.getInstance(context).setResourcePackageFromClass(R.class);
    // The importer is bound to the Zhuyin engine factory and is registered as a contacts data
    // handler on the next line.
    ContactNameImporter contactNameImporter = new ContactNameImporter(
        context, ZhuyinHmmEngineFactory.getInstance(context));
    ContactsDataManager.getInstance(context).registerHandler(contactNameImporter);
    ContactsHmmEngineFactory.getInstance(context).initialize();
    // Shortcuts of the device's user dictionary go into the shortcuts dictionary.
    UserDictionaryManager.getInstance(context).addHandler(new ShortcutsDictionaryImporter(
        context, ZhuyinHmmEngineFactory.getInstance(context), new ShortcutEntryGenerator()));
    // The launch log event goes to the Play log every 12 hours.
    PeriodicTaskScheduler.getInstance(context)
        .register("launch_log", new ContactsTaskFactory(context));
    KeyColorsManager.getInstance(context)
        .setDefaultColors(R.color.candidate_text, R.color.keyboard_text, R.color.key_background);
  }

  @Override
  protected void addPreferenceResources(Preferences preferences) {
    super.addPreferenceResources(preferences);
    // The four default-value arrays load after the base class's own defaults, in the order shown.
    preferences.loadDefaults(R.array.preferences_chinese_default_values);
    preferences.loadDefaults(R.array.preferences_gesture_default_values);
    preferences.loadDefaults(R.array.preferences_handwriting_default_values);
    preferences.loadDefaults(R.array.preferences_cangjie_default_values);
  }
}
