package com.google.android.apps.inputmethod.zhuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.apps.inputmethod.zhuyin.preference.SettingsActivity;
import com.google.android.apps.inputmethod.zhuyin.tools.Start;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.KeyboardSection;
import unnamed.Preferences;

/** Runs the input method on a text field the way the start command does. */
@RunWith(RobolectricTestRunner.class)
public class ZhuyinInputMethodServiceTest {
  private final Start host = new Start();

  @Test
  public void settingsKeyListStartsSettings() throws Exception {
    host.startService();
    host.run("tap ⚙");
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("Switch input method", dialog.getListView().getAdapter().getItem(1));
    dialog.getListView().performItemClick(null, 0, 0);
    assertEquals(SettingsActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
        .getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void shiftAloneSwitchesBetweenChineseAndEnglish() throws Exception {
    host.startService();
    host.run("key SHIFT_LEFT");
    assertTrue(Start.labels(host.section(KeyboardSection.BODY)).contains("q"));
    host.run("key SHIFT_RIGHT");
    assertTrue(Start.labels(host.section(KeyboardSection.BODY)).contains("ㄅ"));
  }

  @Test
  public void voiceKeyIsBlankWithoutVoiceInputMethod() throws Exception {
    host.startService();
    List<String> keys = Start.labels(host.section(KeyboardSection.BODY));
    assertTrue(keys.contains("⚙"));
    assertFalse(keys.contains("🎤"));
  }

  @Test
  public void darkKeyboardThemeGivesDarkKeysWithLightLabels() throws Exception {
    host.startService();
    assertTrue(Color.luminance(keyColor(key(host.section(KeyboardSection.BODY), "ㄅ"))) > 0.5);
    Preferences.getInstance(host.service).putString(R.string.pref_key_keyboard_theme,
        host.service.getString(R.string.pref_entry_keyboard_dark_theme));
    host.run("show");
    TextView key = key(host.section(KeyboardSection.BODY), "ㄅ");
    assertTrue(Color.luminance(keyColor(key)) < 0.5);
    assertTrue(Color.luminance(key.getCurrentTextColor()) > 0.5);
  }

  private static int keyColor(TextView key) {
    return ((ColorDrawable) key.getBackground()).getColor();
  }

  private static TextView key(View view, String label) {
    if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
      return (TextView) view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      TextView key = key(((ViewGroup) view).getChildAt(i), label);
      if (key != null) {
        return key;
      }
    }
    return null;
  }
}
