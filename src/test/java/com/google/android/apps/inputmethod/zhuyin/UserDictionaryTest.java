/*
 * Checks two ways the mutable dictionaries are filled. In the first, ZhuyinHmmIme runs against an
 * editor built as a reflective proxy, and the second candidate for ㄓㄨㄥˉ is committed. The IME and
 * service are then torn down, the factory is told the user dictionary changed, and a new IME must
 * offer that word first. In the second, a fake contacts provider is installed and the import is
 * started. The contacts dictionary is polled until the name appears, and the name's pinyin is then
 * typed through the Start host.
 */
package com.google.android.apps.inputmethod.zhuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory.MutableDictionaryType;
import com.google.android.apps.inputmethod.libs.hmm.DictionaryAccessor;
import com.google.android.apps.inputmethod.libs.hmm.MutableDictionaryAccessorInterface;
import com.google.android.apps.inputmethod.libs.framework.core.IImeDelegate;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.zhuyin.ime.ZhuyinHmmIme;
import com.google.android.apps.inputmethod.zhuyin.tools.Start;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import unnamed.Candidate;
import unnamed.ContactsDataManager;
import unnamed.Intention;
import unnamed.KeyEventPool;
import unnamed.KeyboardSection;
import unnamed.TouchAction;
import unnamed.ZhuyinHmmEngineFactory;

/** Words the user commits and contact names last in the dictionaries. */
@RunWith(RobolectricTestRunner.class)
public class UserDictionaryTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /** The device's address book: one contact, 王小明. */
  public static class Contacts extends ContentProvider {
    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args,
        String order) {
      MatrixCursor cursor = new MatrixCursor(projection);
      // The row has three values, and MatrixCursor.addRow throws when the row length differs from
      // the projection's, so the import must ask for exactly three columns.
      cursor.addRow(new Object[] {"王小明", 0, 2});
      return cursor;
    }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  /** Types ㄓㄨㄥˉ (Dai-Chien keys 5 j / space) into the IME; returns the candidates offered. */
  private List<Candidate> type(ZhuyinHmmIme ime) {
    List<Candidate> candidates = new ArrayList<Candidate>();
    // Only two editor calls matter: textCandidatesUpdated empties the list and asks for up to 100
    // candidates, which come back through appendTextCandidates. Every other boolean method answers
    // false, and any other method answers null.
    IImeDelegate editor = (IImeDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {IImeDelegate.class}, (proxy, method, args) -> {
          if (method.getName().equals("appendTextCandidates")) {
            candidates.addAll((List<Candidate>) args[0]);
          } else if (method.getName().equals("textCandidatesUpdated")) {
            candidates.clear();
            ime.requestCandidates(100);
          }
          return method.getReturnType() == boolean.class ? false : null;
        });
    ime.initialize(context, null, editor);
    ime.onActivate(new EditorInfo());
    int[] codes = {KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_J, KeyEvent.KEYCODE_SLASH,
        KeyEvent.KEYCODE_SPACE};
    for (int i = 0; i < codes.length; i++) {
      // Each key value is the one character of "5j/ " at the same index as its key code, so 5, j,
      // / and space pair with the four codes.
      ime.handle(KeyEventPool.obtain(new KeyData(codes[i], TouchAction.PRESS, Intention.DECODE,
          "5j/ ".substring(i, i + 1))));
    }
    return candidates;
  }

  @Test
  public void learnedWordSurvivesServiceRestartAndComesFirst() {
    ServiceController<ZhuyinInputMethodService> service =
        Robolectric.buildService(ZhuyinInputMethodService.class).create();
    ZhuyinHmmIme ime = new ZhuyinHmmIme();
    // The second candidate is picked so that its move to first place after learning can be seen.
    Candidate second = type(ime).get(1);
    ime.selectTextCandidate(second, true);
    ime.close();
    // The IME is closed before the service is destroyed, and a new service is created before the
    // new IME types.
    service.destroy();
    // The engine forgets what it held and reads the user dictionary file again.
    ZhuyinHmmEngineFactory.getInstance(context)
        .notifyMutableDictionaryDataChanged(MutableDictionaryType.USER_DICTIONARY);

    Robolectric.buildService(ZhuyinInputMethodService.class).create();
    assertEquals(second.text.toString(), type(new ZhuyinHmmIme()).get(0).text.toString());
  }

  @Test
  public void contactNamesAreImported() throws Exception {
    Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    ContactsDataManager.getInstance(context).startImport();
    List<String> words = new ArrayList<String>();
    // The import is polled up to 100 rounds, each idling the looper and opening, reading and
    // closing a fresh accessor; the loop stops as soon as the name is found.
    for (int i = 0; i < 100 && !words.contains("王小明"); i++) {
      new Start().idle();
      DictionaryAccessor contacts = new DictionaryAccessor(context,
          ZhuyinHmmEngineFactory.getInstance(context), MutableDictionaryType.CONTACTS_DICTIONARY);
      for (MutableDictionaryAccessorInterface.Entry entry : contacts.getAllEntries()) {
        // Values from every round pile up, so duplicates are possible, but the test checks only
        // whether the name is there.
        words.add(entry.value);
      }
      contacts.close();
    }
    assertTrue(words.toString(), words.contains("王小明"));

    // Pinyin then offers the imported name for its reading.
    Start host = new Start();
    host.startService();
    // The pinyin keyboard must be active before the letters are tapped one at a time.
    host.run("switch zh_tw_pinyin");
    for (char letter : "wangxiaoming".toCharArray()) {
      host.run("tap " + letter);
    }
    List<String> candidates = Start.labels(host.section(KeyboardSection.HEADER));
    assertTrue(candidates.toString(), candidates.contains("王小明"));
  }
}
