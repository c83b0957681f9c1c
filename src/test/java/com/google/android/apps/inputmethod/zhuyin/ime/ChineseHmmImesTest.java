/*
 * Runs the Zhuyin, Pinyin and Cangjie HMM IMEs against an in-memory editor. Committed text is
 * appended to a StringBuilder, the latest composing text is kept, and the candidate list is
 * rebuilt on each update by asking the IME for up to 100 candidates. Each test turns predictions
 * on, starts an IME and taps keys through KeyEventPool. It then checks the composing text,
 * candidate order, commits on space, predictions after a commit, and that deletes pass through
 * once nothing is composed.
 */
package com.google.android.apps.inputmethod.zhuyin.ime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import com.google.android.apps.inputmethod.libs.chinese.ime.hmm.AbstractHmmChineseIme;
import com.google.android.apps.inputmethod.libs.framework.core.IImeDelegate;
import com.google.android.apps.inputmethod.libs.framework.core.IUserMetrics;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.zhuyin.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.Candidate;
import unnamed.Intention;
import unnamed.KeyEventPool;
import unnamed.Preferences;
import unnamed.TouchAction;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChineseHmmImesTest {
  /**
   * It is set by start, and the editor's update callback calls it, so start must run before any
   * tap.
   */
  private AbstractHmmChineseIme ime;
  private final StringBuilder field = new StringBuilder();
  private final List<String> candidates = new ArrayList<>();
  private CharSequence composing = "";

  /** The editor side: keeps the field, the composing text and the candidates shown. */
  private final IImeDelegate editor = new IImeDelegate() {
    @Override public IUserMetrics getUserMetrics() { return null; }
    // The whole field is returned whatever length is asked for.
    @Override public CharSequence getTextBeforeCursor(int length, int flags) { return field; }
    @Override public CharSequence getTextAfterCursor(int length, int flags) { return ""; }
    @Override public void replaceText(int start, int end, CharSequence text, boolean commit) {}
    @Override public void setComposingText(CharSequence text) { composing = text; }
    @Override public void commitText(CharSequence text) { field.append(text); }
    @Override public void sendKeyData(KeyData keyData) {}
    @Override public void changeKeyboardState(long state, boolean on) {}
    @Override public void finishAsyncCall() {}
    @Override public void setReadingTextCandidates(List list) {}
    @Override public void appendTextCandidates(List list, Candidate selected, boolean more) {
      for (Object candidate : list) {
        candidates.add(((Candidate) candidate).text.toString());
      }
    }
    // The list is emptied on every update and refilled only when candidates exist, so it never
    // mixes two rounds.
    @Override public void textCandidatesUpdated(boolean hasCandidates) {
      candidates.clear();
      if (hasCandidates) {
        ime.requestCandidates(100);
      }
    }
  };

  private void start(AbstractHmmChineseIme chineseIme) {
    Application context = RuntimeEnvironment.getApplication();
    // Predictions are turned on so that a commit is followed by prediction candidates, such as 文
    // after 中.
    Preferences.getInstance(context).putBoolean(R.string.pref_key_chinese_prediction, true);
    ime = chineseIme;
    ime.initialize(context, null, editor);
    ime.onActivate(new EditorInfo());
  }

  /** Taps a soft key: its key code and key value (Dai-Chien on the Zhuyin keyboard). */
  private boolean tap(int keyCode, String value) {
    // The result tells whether the IME handled the key, which the delete test relies on.
    return ime.handle(KeyEventPool.obtain(
        new KeyData(keyCode, TouchAction.PRESS, Intention.DECODE, value)));
  }

  @Test
  public void zhuyinReadingGivesCandidatesAndSpaceCommitsTheFirstThenPredictions() {
    start(new ZhuyinHmmIme());
    tap(KeyEvent.KEYCODE_5, "5");
    tap(KeyEvent.KEYCODE_J, "j");
    tap(KeyEvent.KEYCODE_SLASH, "/");
    // This first space is the first-tone mark, as the composing text shows; the next space
    // commits.
    tap(KeyEvent.KEYCODE_SPACE, " ");
    assertEquals("ㄓㄨㄥˉ", composing.toString());
    assertTrue(candidates.toString(), candidates.containsAll(List.of("中", "鐘", "終")));

    // Space after the tone commits the first candidate; predictions for 中 follow.
    tap(KeyEvent.KEYCODE_SPACE, " ");
    assertEquals("中", field.toString());
    assertEquals("", composing.toString());
    assertEquals("文", candidates.get(0));
  }

  @Test
  public void zhuyinTwoSyllablesOfferThePhraseFirstAndDeleteWithoutCompositionGoesOn() {
    start(new ZhuyinHmmIme());
    tap(KeyEvent.KEYCODE_W, "w");
    tap(KeyEvent.KEYCODE_9, "9");
    tap(KeyEvent.KEYCODE_6, "6");
    tap(KeyEvent.KEYCODE_J, "j");
    tap(KeyEvent.KEYCODE_0, "0");
    assertEquals("ㄊㄞˊㄨㄢ", composing.toString());
    assertEquals(List.of("台灣", "臺灣"), candidates.subList(0, 2));

    // Each of the five deletes removes one of the five units and is handled; the sixth has nothing
    // left, so it is not handled.
    for (int i = 0; i < 5; i++) {
      assertTrue(tap(KeyEvent.KEYCODE_DEL, null));
    }
    assertEquals("", composing.toString());
    assertFalse("delete goes on to the field", tap(KeyEvent.KEYCODE_DEL, null));
  }

  @Test
  public void pinyinLettersSplitIntoSyllablesAndSpaceCommits() {
    start(new PinyinHmmIme());
    for (char letter : "nihao".toCharArray()) {
      // Letter key codes are consecutive, so for 'h', 'h' - 'a' = 7 gives KEYCODE_A + 7 =
      // KEYCODE_H.
      tap(KeyEvent.KEYCODE_A + letter - 'a', String.valueOf(letter));
    }
    assertEquals("nihao", composing.toString());
    assertEquals("你好", candidates.get(0));
    tap(KeyEvent.KEYCODE_SPACE, " ");
    assertEquals("你好", field.toString());
  }

  @Test
  public void cangjieLettersShowAsRadicalsAndExpressModeTakesFirstAndLastLetters() {
    Preferences preferences = Preferences.getInstance(RuntimeEnvironment.getApplication());
    preferences.putString(R.string.pref_key_cangjie_mode, "standard");
    start(new TaiwanCangjieIme());
    tap(KeyEvent.KEYCODE_A, "a");
    tap(KeyEvent.KEYCODE_B, "b");
    // In standard mode, the letters a and b show as the radicals 日 and 月, and 明 ranks first.
    assertEquals("日月", composing.toString());
    assertEquals("明", candidates.get(0));
    tap(KeyEvent.KEYCODE_SPACE, " ");
    assertEquals("明", field.toString());

    preferences.putString(R.string.pref_key_cangjie_mode, "express");
    // A new IME is started so it reads the changed mode; the same editor now asks this IME for
    // candidates.
    start(new TaiwanCangjieIme());
    tap(KeyEvent.KEYCODE_A, "a");
    tap(KeyEvent.KEYCODE_O, "o");
    // In express mode, the letters a and o give 是 as the first candidate.
    assertEquals("是", candidates.get(0));
  }
}
