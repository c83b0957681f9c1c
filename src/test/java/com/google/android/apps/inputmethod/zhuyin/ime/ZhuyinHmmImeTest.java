/*
 * Types Zhuyin through a Start host: soft-key taps build a reading, the header lists candidates,
 * and pick commits one of them. Each test checks the field's text after delete, long press,
 * simplified output or hardware keys. type runs its command lines in order and only then returns
 * the header's labels, so a test can chain commands and inspect the candidates left by the last
 * one. The test that needs simplified output writes its preference before startService.
 */
package com.google.android.apps.inputmethod.zhuyin.ime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.inputmethod.zhuyin.R;
import com.google.android.apps.inputmethod.zhuyin.tools.Start;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.KeyboardSection;
import unnamed.Preferences;

/** Types Zhuyin into a text field through the service, the way the start command does. */
@RunWith(RobolectricTestRunner.class)
public class ZhuyinHmmImeTest {
  private final Start host = new Start();

  /**
   * Labels are read once, after every line has run, so the candidates shown in between are never
   * returned.
   */
  private List<String> type(String... lines) throws Exception {
    for (String line : lines) {
      host.run(line);
    }
    return Start.labels(host.section(KeyboardSection.HEADER));
  }

  @Test
  public void softKeysShowCandidatesPickCommitsAndDeleteGoesOnToTheField() throws Exception {
    host.startService();
    // The final "tap  " taps the space key, because Start leaves the argument untrimmed.
    List<String> candidates = type("tap ㄓ", "tap ㄨ", "tap ㄥ", "tap  ");
    assertTrue(candidates.toString(), candidates.contains("中"));
    type("pick " + (candidates.indexOf("中") + 1));
    assertEquals("中", host.field.getText().toString());

    candidates = type("tap ㄊ", "tap ㄞ", "tap ˊ", "tap ㄨ", "tap ㄢ");
    // 中 is now character 0 of the field, so substring(1) isolates what was typed after it. The
    // five reading symbols appear in the field just as they were typed.
    assertEquals("ㄊㄞˊㄨㄢ", host.field.getText().toString().substring(1));
    // Either form of the first character is accepted, so the check does not depend on which
    // variant the engine ranks first.
    assertTrue(candidates.toString(), candidates.get(0).matches("[臺台]灣"));

    // Six deletes: five remove the reading symbols and the sixth reaches the committed 中 in the
    // field.
    type("tap ⌫", "tap ⌫", "tap ⌫", "tap ⌫", "tap ⌫", "tap ⌫");
    assertEquals("", host.field.getText().toString());
  }

  @Test
  public void simplifiedOutputConvertsCandidatesAndCommittedText() throws Exception {
    Preferences.getInstance(RuntimeEnvironment.getApplication())
        .putBoolean(R.string.pref_key_enable_sc_tc_conversion, true);
    host.startService();
    List<String> candidates = type("tap ㄊ", "tap ㄞ", "tap ˊ", "tap ㄨ", "tap ㄢ");
    // With conversion on, both the top candidate and the text committed by pick 1 are in the
    // simplified form.
    assertEquals(candidates.toString(), "台湾", candidates.get(0));
    type("pick 1");
    assertEquals("台湾", host.field.getText().toString());
  }

  @Test
  public void longPressDeleteRemovesALearnedWord() throws Exception {
    host.startService();
    List<String> candidates = type("tap ㄓ", "tap ㄨ");
    // Picking 豬 once makes it rank first for the same reading. longpress 1 holds the first
    // candidate for two seconds, and once that word is removed, 主 is back at the top.
    type("pick " + (candidates.indexOf("豬") + 1));
    assertEquals("豬", type("tap ㄓ", "tap ㄨ").get(0));
    assertEquals("主", type("longpress 1").get(0));
  }

  @Test
  public void hardwareKeysShowCandidatesInTheFloatingViewAndTheNumberPadPicks() throws Exception {
    host.startService();
    // The device configuration is switched to a qwerty hardware keyboard first. 5, J and SLASH are
    // then sent as KEYCODE_5, KEYCODE_J and KEYCODE_SLASH.
    type("hardware qwerty", "key 5", "key J", "key SLASH");
    // Only what is on screen is listed.
    List<String> candidates =
        Start.labels(host.service.getKeyboardViewParent(KeyboardSection.FLOATING_CANDIDATES));
    // The check is > 0 rather than >= 0, so 重 must be present but must not be the first candidate.
    assertTrue(candidates.toString(), candidates.indexOf("重") > 0);
    // The arrow keys select a candidate: it looks unlike the others.
    type("key DPAD_RIGHT");
    ViewGroup bar = (ViewGroup) host.service.getKeyboardViewParent(
        KeyboardSection.FLOATING_CANDIDATES).findViewWithTag("heading_candidates_bar");
    // Keeps the index of the last child that reports itself as selected.
    int selected = -1;
    for (int i = 0; i < bar.getChildCount(); i++) {
      selected = bar.getChildAt(i).isSelected() ? i : selected;
    }
    // The selected child is compared with child 1 when it is child 0, and with child 0 otherwise,
    // so two different children are always compared.
    assertNotEquals(color(bar.getChildAt(selected == 0 ? 1 : 0)), color(bar.getChildAt(selected)));
    // The reading is replaced, though the floating view hides as the candidates go.
    type("key NUMPAD_" + (candidates.indexOf("重") + 1));
    assertEquals("重", host.field.getText().toString());
  }

  private static int color(View view) {
    // getCurrent gives the drawable for the view's present state when the background is a state
    // list, and this cast expects that drawable to be a plain colour.
    return ((ColorDrawable) view.getBackground().getCurrent()).getColor();
  }
}
