/*
 * Types through the service via the Start host on the English keyboard and on the symbols, digits,
 * web, smiley and recent keyboards reached from 符號. It also checks the keyboards picked for
 * number, phone, date-time and password fields. keys() and field() read the body's key labels and
 * the edited text; startInput changes the field's input type and restarts input before each
 * field-type check.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.PageableSoftKeyListHolderView;
import com.google.android.apps.inputmethod.zhuyin.R;
import com.google.android.apps.inputmethod.zhuyin.tools.Start;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.KeyboardSection;

/** Types on the English, non-prime and field-type keyboards through the service. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardKindsTest {
  /**
   * The field is not final because the recent-keyboard test replaces the host to start a new
   * service.
   */
  private Start host = new Start();

  private List<String> keys() {
    return Start.labels(host.section(KeyboardSection.BODY));
  }

  private String field() {
    return host.field.getText().toString();
  }

  @Test
  public void englishTypesLettersAndShiftCapitalizesOneLetter() throws Exception {
    host.startService();
    host.run("switch en_qwerty");
    host.run("tap h");
    host.run("tap i");
    assertEquals("hi", field());
    // A shift key within the double-tap timeout of the last shift change (at time 0) is ignored.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // Shift capitalizes only the next letter: the shifted key shows H, and the h after it is lower
    // case again, giving "hiHh".
    host.run("tap ⇧");
    host.run("tap H");
    host.run("tap h");
    assertEquals("hiHh", field());
  }

  @Test
  public void symbolsKeyOpensSymbolsAndBackKeyReturnsToZhuyin() throws Exception {
    host.startService();
    host.run("tap 符號");
    host.run("tap ，");
    // 123 switches the symbols keyboard to digits; 返回 goes back to zhuyin, which has ㄅ.
    host.run("tap 123");
    host.run("tap 5");
    assertEquals("，5", field());
    host.run("tap 返回");
    assertTrue(keys().contains("ㄅ"));
  }

  @Test
  public void symbolsPageKeysTurnBothWaysAndAreEnabledOnlyWhereThereIsAPage() throws Exception {
    host.startService();
    host.run("tap 符號");
    // The page keys are enabled only where a page exists on that side; one tap of › already
    // disables it, so the symbols span exactly two pages.
    assertFalse(pageKey("‹").isEnabled());
    assertTrue(pageKey("›").isEnabled());
    host.run("tap ›");
    assertTrue(keys().contains("/"));
    assertTrue(pageKey("‹").isEnabled());
    assertFalse(pageKey("›").isEnabled());
    host.run("tap ‹");
    assertFalse(pageKey("‹").isEnabled());
    host.run("tap ，");
    assertEquals("，", field());
  }

  /**
   * Any label other than ‹ gives the page-down key.
   */
  private View pageKey(String label) {
    return host.section(KeyboardSection.BODY).findViewById(
        label.equals("‹") ? R.id.key_pos_page_up : R.id.key_pos_page_down);
  }

  @Test
  public void webKeyTypesItsTextAndReturnsToZhuyin() throws Exception {
    host.startService();
    host.run("tap 符號");
    // A single tap on .com both commits ".com" and returns to zhuyin.
    host.run("tap www");
    host.run("tap .com");
    assertEquals(".com", field());
    assertTrue(keys().contains("ㄅ"));
  }

  @Test
  public void smileyKeyboardPagesAndSwitchesSubCategory() throws Exception {
    host.startService();
    host.run("tap 符號");
    host.run("tap ☺");
    PageableSoftKeyListHolderView pages = (PageableSoftKeyListHolderView)
        host.section(KeyboardSection.BODY).findViewWithTag("default_pageable");
    // Pages count from 0.
    assertEquals(0, pages.currentPage);
    assertTrue(keys().contains("\uD83D\uDE00"));
    host.run("tap ›");
    assertEquals(1, pages.currentPage);
    // The faces take two pages, so the weather starts on the third.
    host.run("tap 天氣");
    assertEquals(2, pages.currentPage);
    host.run("tap ☀");
    assertEquals("☀", field());
  }

  @Test
  public void typedNonPrimeKeyShowsOnRecentKeyboardAfterRestart() throws Exception {
    host.startService();
    host.run("tap 符號");
    host.run("tap ，");
    host.run("tap 🕘");
    assertTrue(keys().contains("，"));
    // Destroying the service writes the recent keys to a file, checked next, that the new service
    // started below reads back.
    host.service.onDestroy();
    assertTrue(new File(host.service.getFilesDir(), "recent_softkeys_cache_default").exists());

    // A new host starts a new service, so the typed comma can only come from the saved file.
    host = new Start();
    host.startService();
    host.run("tap 符號");
    host.run("tap 🕘");
    assertTrue(keys().toString(), keys().contains("，"));
  }

  @Test
  public void fieldTypesPickTheirKeyboards() throws Exception {
    host.startService();
    // Each field class gets its own keyboard: digits typed straight into a number field, # for
    // phone, : for date-time and a q key for a text password.
    startInput(InputType.TYPE_CLASS_NUMBER);
    host.run("tap 4");
    host.run("tap 2");
    assertEquals("42", field());
    startInput(InputType.TYPE_CLASS_PHONE);
    assertTrue(keys().contains("#"));
    startInput(InputType.TYPE_CLASS_DATETIME);
    assertTrue(keys().contains(":"));
    startInput(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    assertTrue(keys().contains("q"));
  }

  @Test
  public void textFieldAfterPasswordAndNumberFieldsGetsTheUsersKeyboardBack() throws Exception {
    host.startService();
    host.run("switch en_qwerty");
    startInput(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    // The password keyboard shares the English body but has no symbols key.
    assertFalse(keys().contains("符號"));
    startInput(InputType.TYPE_CLASS_NUMBER);
    startInput(InputType.TYPE_CLASS_TEXT);
    // The plain text field must bring back the English keyboard the user switched to, with its
    // symbols key, rather than the password or number keyboard.
    assertTrue(keys().toString(), keys().contains("q") && keys().contains("符號"));
  }

  // The host's part when the field changes its type.
  private void startInput(int inputType) {
    host.field.setInputType(inputType);
    // A new EditorInfo is filled in by the field's onCreateInputConnection; restartInput then goes
    // through the service's InputMethodImpl, and idling lets the new keyboard show before any
    // assertion.
    EditorInfo info = new EditorInfo();
    ((InputMethodService.InputMethodImpl) host.service.onCreateInputMethodInterface())
        .restartInput(host.field.onCreateInputConnection(info), info);
    host.idle();
  }
}
