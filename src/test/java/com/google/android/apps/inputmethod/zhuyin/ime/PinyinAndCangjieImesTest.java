/*
 * Drives the Pinyin and Cangjie input bundles through a Start host, which binds the input method
 * service to a text field and runs text commands such as switch, tap and pick. startOn starts the
 * service, switches to the bundle and taps the given soft keys in order. composing then reads the
 * field's composing span, and candidates reads the labels of the keyboard's HEADER section. Every
 * test that needs a setting writes it with setPreference before it calls startOn.
 */
package com.google.android.apps.inputmethod.zhuyin.ime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.view.inputmethod.BaseInputConnection;

import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory.MutableDictionaryType;
import com.google.android.apps.inputmethod.zhuyin.R;
import com.google.android.apps.inputmethod.zhuyin.tools.Start;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ContactsHmmEngineFactory;
import unnamed.KeyboardSection;
import unnamed.Preferences;
import unnamed.ZhuyinDataBundleLibrary;

/** Types on the Pinyin and the Cangjie keyboard of the input method, as the start command does. */
@RunWith(RobolectricTestRunner.class)
public class PinyinAndCangjieImesTest {
  /**
   * JUnit builds a new instance for each test, so each test gets its own host, with no service,
   * field or activity carried over.
   */
  private final Start host = new Start();

  /**
   * The Cangjie engine factory is a process-wide singleton holding the application of the test
   * that made it; each test makes its own, so that it reads this test's settings.
   */
  @Before
  public void forgetCangjieEngineFactory() {
    ReflectionHelpers.setStaticField(ZhuyinDataBundleLibrary.class, "instance", null);
  }

  /**
   * startService has to bind the service and load the keyboard before the switch. The labels are
   * then tapped one by one, so "z","h","o","n","g" composes zhong.
   */
  private void startOn(String imeId, String... labels) throws Exception {
    host.startService();
    host.run("switch " + imeId);
    for (String label : labels) {
      host.run("tap " + label);
    }
  }

  private String composing() {
    Editable text = host.field.getText();
    // The span start is -1 when nothing is composing, for example right after a pick commits. In
    // that case the empty string is returned instead of taking a slice.
    int start = BaseInputConnection.getComposingSpanStart(text);
    return start < 0 ? "" : text.subSequence(start, BaseInputConnection.getComposingSpanEnd(text))
        .toString();
  }

  private List<String> candidates() {
    // Only views that are shown and carry a text or content description are listed, in the order
    // they sit under the header.
    return Start.labels(host.section(KeyboardSection.HEADER));
  }

  private static void setPreference(int key, String value) {
    // Writes to the application's preferences. Each test that uses it calls it before startOn.
    Preferences.getInstance(RuntimeEnvironment.getApplication()).putString(key, value);
  }

  @Test
  public void pinyinLettersOfferTheCharacterAndPickingCommitsIt() throws Exception {
    startOn("zh_tw_pinyin", "z", "h", "o", "n", "g");
    assertEquals("zhong", composing());
    assertTrue(candidates().toString(), candidates().contains("中"));
    // pick counts from 1, hence indexOf + 1. The assert above makes sure that 中 is present, so the
    // index is never -1 here.
    host.run("pick " + (candidates().indexOf("中") + 1));
    assertEquals("中", host.field.getText().toString());
    assertEquals("", composing());
    // Predictions follow the commit.
    assertTrue(candidates().toString(), candidates().contains("文"));
  }

  @Test
  public void pinyinOffersContactNames() throws Exception {
    ContactsHmmEngineFactory.getInstance(RuntimeEnvironment.getApplication())
        .createMutableDictionaryAccessor(MutableDictionaryType.CONTACTS_DICTIONARY)
        .insertOrUpdate("鍾忠", 1, false);
    // The ten letters spell zhong twice, one syllable for each character of the contact name
    // inserted above.
    startOn("zh_tw_pinyin", "z", "h", "o", "n", "g", "z", "h", "o", "n", "g");
    assertTrue(candidates().toString(), candidates().contains("鍾忠"));
  }

  @Test
  public void cangjieLetterShowsItsRadicalAndSpaceCommitsTheCharacter() throws Exception {
    startOn("zh_tw_cangjie", "日");
    assertEquals("日", composing());
    assertEquals("日", candidates().get(0));
    // The argument after "tap " is a single space, which Start keeps untrimmed so that it finds
    // the space key. This commits the top candidate.
    host.run("tap  ");
    assertEquals("日", host.field.getText().toString());
  }

  @Test
  public void cangjieExpressModeFindsACodeByItsFirstAndLastLetters() throws Exception {
    setPreference(R.string.pref_key_cangjie_mode, "express");
    // 是 is amyo: 日 ... 人.
    startOn("zh_tw_cangjie", "日", "人");
    // get(0) checks that 是 ranks first, not merely that it appears somewhere in the list.
    assertEquals("是", candidates().get(0));
  }

  @Test
  public void cangjieVersionPicksTheCodeTable() throws Exception {
    // 作 is ohs in Cangjie 3 (oos in Cangjie 5, the default).
    setPreference(R.string.pref_key_cangjie_version, "3");
    // The keys are tapped by their radical labels, one for each letter of the Cangjie 3 code named
    // above.
    startOn("zh_tw_cangjie", "人", "竹", "尸");
    assertEquals("作", candidates().get(0));
  }
}
