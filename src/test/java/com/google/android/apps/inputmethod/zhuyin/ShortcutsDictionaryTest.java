package com.google.android.apps.inputmethod.zhuyin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.UserDictionary;

import com.google.android.apps.inputmethod.zhuyin.tools.Start;
import com.google.android.apps.inputmethod.zhuyin.tools.UserDictionaryProvider;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.KeyboardSection;
import unnamed.Preferences;

/**
 * Shortcuts of the device's user dictionary, typed on the keyboard, offer their words. A class of
 * its own: the user dictionary manager observes the provider of the first test's app.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsDictionaryTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /** Clears what was typed, taps the keys and returns the candidates then shown. */
  private static List<String> type(Start host, String... keys) throws Exception {
    while (!host.field.getText().toString().isEmpty()) {
      host.run("tap ⌫");
    }
    for (String key : keys) {
      host.run("tap " + key);
    }
    return Start.labels(host.section(KeyboardSection.HEADER));
  }

  @Test
  public void shortcutTypedOffersItsWordWhileSettingIsOn() throws Exception {
    Preferences preferences = Preferences.getInstance(context);
    preferences.putBoolean(R.string.pref_key_enable_shortcuts_dictionary, false);
    Robolectric.setupContentProvider(UserDictionaryProvider.class, UserDictionary.AUTHORITY);
    UserDictionary.Words.addWord(context, "台灣大學", 250, "ㄊㄉ", Locale.TAIWAN);
    Start host = new Start();
    host.startService();
    assertFalse(type(host, "ㄊ", "ㄉ").contains("台灣大學"));

    preferences.putBoolean(R.string.pref_key_enable_shortcuts_dictionary, true);
    host.idle();
    assertTrue(type(host, "ㄊ", "ㄉ").contains("台灣大學"));

    // Added while the keyboard is in use, it is read when the user comes back to the field.
    host.service.hideWindow();
    UserDictionary.Words.addWord(context, "台北車站", 250, "ㄊㄅ", Locale.TAIWAN);
    host.idle();
    host.service.showWindow(true);
    host.idle();
    assertTrue(type(host, "ㄊ", "ㄅ").contains("台北車站"));
  }
}
