/*
 * Drives the input method through the Start host, tapping keys by their labels, to check that the
 * 🌐 switch key opens the dashboard from the zhuyin, handwriting and English keyboards. It also
 * checks that a dashboard tile makes its input method current and that the switch key is missing
 * while its preference is off. keys() reads the labels of the active body section.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.apps.inputmethod.zhuyin.R;
import com.google.android.apps.inputmethod.zhuyin.tools.Start;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.KeyboardSection;
import unnamed.Preferences;

/** Switches input methods through the dashboard, as a user does from the Zhuyin keyboard. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardTest {
  /**
   * JUnit builds a new test instance for each test, so each test gets a fresh host.
   */
  private final Start host = new Start();

  private List<String> keys() {
    return Start.labels(host.section(KeyboardSection.BODY));
  }

  @Test
  public void switchKeyOpensDashboardAndPinyinTileMakesPinyinCurrent() throws Exception {
    host.startService();
    host.run("tap 🌐");
    assertEquals(Arrays.asList("注音", "手寫", "拼音", "倉頡"), keys());
    // The shown keyboards' snapshots were taken for the tiles.
    String[] snapshots = host.service.getFilesDir().list(
        (dir, name) -> name.startsWith("snapshot_zh_tw_pinyin_") && name.endsWith(".png"));
    assertEquals(1, snapshots.length);
    // The EN tab switches to the group whose only tile is EN; 中 returns to the Chinese group
    // before the pinyin tile is tapped.
    host.run("tap EN");
    assertEquals(Arrays.asList("EN"), keys());
    host.run("tap 中");
    host.run("tap 拼音");
    assertTrue(keys().toString(), keys().contains("q"));
    // Typing q on the pinyin keyboard must offer 去 among the header's candidates, showing that
    // pinyin really is the current input method.
    host.run("tap q");
    assertTrue(Start.labels(host.section(KeyboardSection.HEADER)).contains("去"));
  }

  @Test
  public void handwritingAndEnglishSwitchKeysOpenDashboard() throws Exception {
    host.startService();
    host.run("switch zh_tw_handwriting");
    host.run("tap 🌐");
    assertEquals(Arrays.asList("注音", "手寫", "拼音", "倉頡"), keys());
    host.run("switch en_qwerty");
    host.run("tap 🌐");
    assertEquals(Arrays.asList("EN"), keys());
  }

  @Test
  public void switchKeyHidesWhenItsSettingIsOff() throws Exception {
    // The preference is written before startService so the keyboards are built with the key
    // hidden; it is checked on zhuyin and again after switching to pinyin.
    Preferences.getInstance(RuntimeEnvironment.getApplication())
        .putBoolean(R.string.pref_key_show_language_switch_key, false);
    host.startService();
    assertFalse(keys().contains("🌐"));
    host.run("switch zh_tw_pinyin");
    assertFalse(keys().contains("🌐"));
  }
}
