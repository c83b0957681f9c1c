/*
 * Runs the input method on a text field through a Start host: startService, then text commands
 * such as tap, key, hardware, pick and show. Labels are read back from keyboard sections or from
 * the floating candidates view. The tests cover the settings key's dialog, shift switching
 * language on soft and hardware keyboards, floating candidates with hardware and 12-key input, the
 * blank voice key and the scheduled launch log. They also cover key colours in both themes. For
 * colours, shownColor blends a view's background over its ancestors' until an opaque one is
 * reached. assertReadable then requires a contrast ratio of at least 4.5 between that colour and
 * the text colour.
 */
package com.google.android.apps.inputmethod.zhuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.RectangularPopupView;
import com.google.android.apps.inputmethod.zhuyin.preference.SettingsActivity;
import com.google.android.apps.inputmethod.zhuyin.tools.Start;

import java.io.File;
import java.time.Duration;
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
  /**
   * The colour tests loop over both entries and apply each theme before looking at the keys.
   */
  private static final int[] THEMES = {R.string.pref_entry_keyboard_light_theme,
      R.string.pref_entry_keyboard_dark_theme};

  /**
   * A new host per test, since JUnit makes a new instance for each test method.
   */
  private final Start host = new Start();

  @Test
  public void settingsKeyListStartsSettings() throws Exception {
    host.startService();
    host.run("tap ⚙");
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // The dialog's second item is the input method switcher; the first, clicked below, is the one
    // that starts settings.
    assertEquals("Switch input method", dialog.getListView().getAdapter().getItem(1));
    dialog.getListView().performItemClick(null, 0, 0);
    // getNextStartedActivity takes the intent the shadowed application recorded, so its component
    // shows which activity the click started.
    assertEquals(SettingsActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
        .getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void shiftAloneSwitchesBetweenChineseAndEnglish() throws Exception {
    host.startService();
    // Left shift alone brings up the English letters, and right shift alone brings the bopomofo
    // keys back.
    host.run("key SHIFT_LEFT");
    assertTrue(Start.labels(host.section(KeyboardSection.BODY)).contains("q"));
    host.run("key SHIFT_RIGHT");
    assertTrue(Start.labels(host.section(KeyboardSection.BODY)).contains("ㄅ"));
  }

  @Test
  public void shiftAloneOnHardwareKeyboardSwitchesToEnglishAndBack() throws Exception {
    host.startService();
    host.run("hardware qwerty");
    // With a hardware keyboard, the first shift makes A type a letter, and the second shift
    // returns to Zhuyin, where 5 types ㄓ; the field then reads "aㄓ".
    host.run("key SHIFT_LEFT");
    host.run("key A");
    host.run("key SHIFT_LEFT");
    host.run("key 5");
    assertEquals("aㄓ", host.field.getText().toString());
  }

  @Test
  public void hardwareCandidatesBeyondTheFloatingBarAreLeftOut() throws Exception {
    host.startService();
    host.run("hardware qwerty");
    // ㄓㄨㄥㄏㄨㄚˊ: more candidates than the floating bar holds, which has no view for the rest.
    for (String key : new String[] {"5", "J", "SLASH", "C", "J", "8", "6"}) {
      host.run("key " + key);
    }
    // The first label in the floating candidates view must be the two-syllable phrase, even though
    // not every candidate has a view there.
    assertEquals("中華", Start.labels(
        host.service.getKeyboardViewParent(KeyboardSection.FLOATING_CANDIDATES)).get(0));
  }

  @Test
  public void softKeyboardComesBackWhenHardwareKeyboardIsDetached() throws Exception {
    host.startService();
    // Twice: the second time the floating candidates view of the first is in an old holder too.
    for (int i = 0; i < 2; i++) {
      host.run("hardware qwerty");
      host.run("key 5");
      host.run("hardware none");
    }
    // After the hardware keyboard is gone, the soft input view is shown again, and tapping ㄓ
    // offers 之 in the header.
    assertTrue(host.service.isInputViewShown());
    host.run("tap ㄓ");
    assertTrue(Start.labels(host.section(KeyboardSection.HEADER)).contains("之"));
  }

  @Test
  public void twelveKeyPadShowsCandidatesAndReadingsInTheFloatingView() throws Exception {
    host.startService();
    host.run("hardware 12key");
    host.run("key 5");
    host.run("key J");
    host.run("key SLASH");
    // The candidates, then one reading per tone of ㄓㄨㄥ.
    List<String> shown =
        Start.labels(host.service.getKeyboardViewParent(KeyboardSection.FLOATING_CANDIDATES));
    assertEquals("中", shown.get(0));
    // Three labels start with "Zhuyin reading", one for each tone of the reading typed.
    assertEquals(3, shown.stream().filter(label -> label.startsWith("Zhuyin reading")).count());
    // pick counts from 1: picking 1 commits 中, the label at index 0.
    host.run("pick 1");
    assertEquals("中", host.field.getText().toString());
  }

  @Test
  public void voiceKeyIsBlankWithoutVoiceInputMethod() throws Exception {
    host.startService();
    List<String> keys = Start.labels(host.section(KeyboardSection.BODY));
    assertTrue(keys.contains("⚙"));
    // The settings key is shown, but no microphone label, as no voice input method is installed.
    assertFalse(keys.contains("🎤"));
  }

  @Test
  public void appStartSchedulesTheLaunchLogEvent() {
    // Overdue at the first start, the periodic log task runs within one 12-hour interval.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(12));
    host.idle();
    // The test checks only that the log file has something in it.
    File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "playlog/59.log");
    assertTrue(log.length() > 0);
  }

  @Test
  public void darkKeyboardThemeGivesDarkKeysWithLightLabels() throws Exception {
    host.startService();
    // Before any theme is set, the ㄅ key's background is light, so the switch to the dark theme
    // can be seen.
    assertTrue(Color.luminance(keyColor(key(host.section(KeyboardSection.BODY), "ㄅ"))) > 0.5);
    useTheme(R.string.pref_entry_keyboard_dark_theme);
    TextView key = key(host.section(KeyboardSection.BODY), "ㄅ");
    assertTrue(Color.luminance(keyColor(key)) < 0.5);
    assertTrue(Color.luminance(key.getCurrentTextColor()) > 0.5);
  }

  /** A key held shows pressed, and its long-press popup marks the cell under the finger. */
  @Test
  public void heldKeyAndThePopupCellUnderTheFingerStandOutInBothThemes() throws Exception {
    host.startService();
    for (int theme : THEMES) {
      useTheme(theme);
      View body = host.section(KeyboardSection.BODY);
      TextView key = key(body, "ㄅ");
      // The colour is taken before the touch, and the key is held for a second so the long-press
      // popup opens before the key is compared.
      int released = keyColor(key);
      long down = SystemClock.uptimeMillis();
      touch(body, key, MotionEvent.ACTION_DOWN, down);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      assertNotEquals(released, keyColor(key));
      assertReadable(key);
      ViewGroup popup = (ViewGroup) find(body.getRootView(), RectangularPopupView.class);
      // The popup cell labelled 1 is the one under the finger, so it must be pressed and coloured
      // unlike the cell ！.
      TextView pressed = key(popup, "1");
      assertTrue(pressed.isPressed());
      assertNotEquals(keyColor(key(popup, "！")), keyColor(pressed));
      assertReadable(pressed);
      // The up event reuses the down time so it ends the same gesture before the next theme is
      // applied.
      touch(body, key, MotionEvent.ACTION_UP, down);
      host.idle();
    }
  }

  /** A page key that cannot turn the page, and a candidate under the finger, look unlike the rest. */
  @Test
  public void disabledPageKeyAndPressedCandidateStandOutInBothThemes() throws Exception {
    host.startService();
    for (int theme : THEMES) {
      useTheme(theme);
      // On the first page of the symbols keyboard, page-up cannot turn back, so it must be
      // disabled and look unlike page-down.
      host.run("tap 符號");
      View body = host.section(KeyboardSection.BODY);
      TextView pageUp = key(body, "‹");
      assertFalse(pageUp.isEnabled());
      assertNotEquals(shownColor(key(body, "›")), shownColor(pageUp));
      assertNotEquals(key(body, "›").getCurrentTextColor(), pageUp.getCurrentTextColor());
      assertReadable(pageUp);
      // The test returns to the main keyboard and taps ㄓ, so that a candidate is shown to press.
      host.run("tap 返回");
      host.run("tap ㄓ");
      View header = host.section(KeyboardSection.HEADER);
      TextView candidate = key(header, "之");
      int released = shownColor(candidate);
      long down = SystemClock.uptimeMillis();
      touch(header, candidate, MotionEvent.ACTION_DOWN, down);
      host.idle();
      assertNotEquals(released, shownColor(candidate));
      assertReadable(candidate);
      touch(header, candidate, MotionEvent.ACTION_UP, down);
      host.idle();
    }
  }

  /**
   * The theme preference is written and then "show" is run, so the keyboard is built again with
   * that theme.
   */
  private void useTheme(int theme) throws Exception {
    Preferences.getInstance(host.service).putString(R.string.pref_key_keyboard_theme,
        host.service.getString(theme));
    host.run("show");
  }

  // Touches the target's centre through the root view.
  private static void touch(View root, View target, int action, long down) {
    // The point starts at the target's centre in its own coordinates; each view up to the root,
    // but not the root itself, adds its offset minus its scroll. For example, a 100x40 key at left
    // 20 in a row at top 80 gives x 50+20=70 and y 20+80=100.
    float x = target.getWidth() / 2f;
    float y = target.getHeight() / 2f;
    for (View view = target; view != root; view = (View) view.getParent()) {
      x += view.getLeft() - view.getScrollX();
      y += view.getTop() - view.getScrollY();
    }
    root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
  }

  // The colour the view shows: its background's over those of the views behind it.
  private static int shownColor(View view) {
    // getCurrent picks the drawable for the view's present state; a background that is not a plain
    // colour counts as transparent.
    int color = view.getBackground() != null
        && view.getBackground().getCurrent() instanceof ColorDrawable
        ? ((ColorDrawable) view.getBackground().getCurrent()).getColor() : Color.TRANSPARENT;
    // The recursion stops at an opaque colour or at a view whose parent is not a View.
    if (Color.alpha(color) == 255 || !(view.getParent() instanceof View)) {
      return color;
    }
    int behind = shownColor((View) view.getParent());
    // The blend is a plain alpha mix per channel. For example, red with alpha 128 over white gives
    // alpha about 0.502, red round(255*0.502+255*0.498)=255, and green round(0+255*0.498)=127.
    float alpha = Color.alpha(color) / 255f;
    return Color.rgb(
        Math.round(Color.red(color) * alpha + Color.red(behind) * (1 - alpha)),
        Math.round(Color.green(color) * alpha + Color.green(behind) * (1 - alpha)),
        Math.round(Color.blue(color) * alpha + Color.blue(behind) * (1 - alpha)));
  }

  private static void assertReadable(TextView view) {
    double background = Color.luminance(shownColor(view)) + 0.05;
    double text = Color.luminance(view.getCurrentTextColor()) + 0.05;
    // This is the ratio of the lighter to the darker luminance, each plus 0.05. White on black
    // gives 1.05/0.05=21, and the minimum allowed is 4.5.
    assertTrue(Math.max(background, text) / Math.min(background, text) >= 4.5);
  }

  private static int keyColor(TextView key) {
    // The key's present background must be a ColorDrawable, or the cast throws.
    return ((ColorDrawable) key.getBackground().getCurrent()).getColor();
  }

  private static View find(View view, Class<?> type) {
    // The search is depth-first in child order: a view of the type is returned before its children
    // are searched, and null means no match below.
    for (int i = 0; !type.isInstance(view) && view instanceof ViewGroup
        && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = find(((ViewGroup) view).getChildAt(i), type);
      if (found != null) {
        return found;
      }
    }
    return type.isInstance(view) ? view : null;
  }

  private static TextView key(View view, String label) {
    // Returns the first TextView, depth-first, whose text equals the label exactly, or null if
    // there is none.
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
