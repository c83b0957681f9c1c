/*
 * Drives a Zhuyin HMM engine straight through its wrapper, with no service or keyboard in between.
 * The helpers send key values one unit at a time, read the composing text through a plain renderer
 * and collect candidates from the wrapper's iterator. The tests check several behaviours: a
 * reading with a tone yields only characters of that tone, two syllables rank a phrase first, and
 * each delete removes one unit. They also check that predictions follow the text before the
 * cursor, and that a user dictionary entry, once persisted and reloaded through the factory, ranks
 * first until deleted.
 */
package com.google.android.apps.inputmethod.libs.hmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory.MutableDictionaryType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.Candidate;
import unnamed.Intention;
import unnamed.PlainComposingTextRenderer;
import unnamed.TouchAction;
import unnamed.ZhuyinHmmEngineFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HmmEngineWrapperTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final ZhuyinHmmEngineFactory factory = ZhuyinHmmEngineFactory.getInstance(context);
  /**
   * JUnit makes a new instance for each test, so each test gets a new engine and starts with
   * nothing composed, while the factory comes from getInstance and is the one the learned-word
   * test notifies.
   */
  private final IHmmEngineWrapper wrapper = new HmmEngineWrapper(factory.createEngine());

  /** Types Dai-Chien key values (or bopomofo and tone marks) one unit at a time. */
  private void type(String... keys) {
    for (String key : keys) {
      KeyData keyData = new KeyData(0, TouchAction.PRESS, Intention.DECODE, key);
      // Each key goes in as a one-element array with a single zero weight; the key is the
      // assertion message, so a rejected key names itself.
      assertTrue(key, wrapper.input(new KeyData[] {keyData}, new float[] {0f}, 0));
    }
  }

  private String composing() {
    return wrapper.getComposingText(new PlainComposingTextRenderer()).text.toString();
  }

  private List<Candidate> candidates() {
    List<Candidate> candidates = new ArrayList<>();
    // The iterator is raw, hence the cast of each element to Candidate.
    for (Iterator it = wrapper.createCandidateIterator(); it.hasNext(); ) {
      candidates.add((Candidate) it.next());
    }
    return candidates;
  }

  private Candidate candidate(String text) {
    for (Candidate candidate : candidates()) {
      if (candidate.text.toString().equals(text)) {
        return candidate;
      }
    }
    // Failing here stops the test with the missing text, rather than handing null to a select or
    // delete call.
    throw new AssertionError(text + " not among the candidates");
  }

  private List<String> texts(List<Candidate> candidates) {
    List<String> texts = new ArrayList<>();
    for (Candidate candidate : candidates) {
      texts.add(candidate.text.toString());
    }
    return texts;
  }

  @Test
  public void zhuyinReadingGivesCharactersAndCommitsThePickedOne() {
    type("5", "j", "/", "ˉ");
    assertEquals("ㄓㄨㄥˉ", composing());
    List<String> texts = texts(candidates());
    assertTrue(texts.toString(), texts.containsAll(Arrays.asList("中", "鐘", "終", "忠")));
    // The first-tone mark narrows the reading, so a character of the same syllable in another tone
    // must not be offered.
    assertFalse("fourth tone excluded", texts.contains("重"));

    wrapper.selectCandidate(candidate("中"));
    // With the only syllable converted by the pick, nothing is left unconverted and the converted
    // text is just the picked character.
    assertTrue(wrapper.isAllInputConverted(false));
    assertEquals("中", wrapper.getConvertedComposingText());
  }

  @Test
  public void twoSyllablesOfferThePhraseFirstAndDeleteRemovesUnits() {
    type("w", "9", "6", "j", "0");
    assertEquals("ㄊㄞˊㄨㄢ", composing());
    // Both spellings of the phrase come ahead of any single characters for the first syllable.
    assertEquals(Arrays.asList("台灣", "臺灣"), texts(candidates()).subList(0, 2));

    // One delete removes the last unit only, ㄢ, and the four further deletes remove ㄨ, ˊ, ㄞ and ㄊ;
    // after that nothing is composed, and a delete reports false.
    assertTrue(wrapper.deleteLastInput(true));
    assertEquals("ㄊㄞˊㄨ", composing());
    for (int i = 0; i < 4; i++) {
      assertTrue(wrapper.deleteLastInput(true));
    }
    assertFalse(wrapper.isComposing());
    assertFalse(wrapper.deleteLastInput(true));
  }

  @Test
  public void predictionsFollowTheTextBeforeTheCursor() {
    wrapper.setTextBeforeCursor("你好", false);
    // The prediction list is raw, so its first element is cast before its text is read.
    assertEquals("嗎", ((Candidate) wrapper.getPredictions().get(0)).text.toString());
  }

  @Test
  public void learnedWordIsPersistedComesBackFirstAndCanBeDeleted() {
    type("5", "j", "/");
    Candidate learned = candidate("鐘");
    DictionaryAccessor user =
        new DictionaryAccessor(context, factory, MutableDictionaryType.USER_DICTIONARY);
    // The key is the wrapper's normalized tokens for the picked candidate, so the entry is stored
    // under the same reading the engine looks up for ㄓㄨㄥ.
    assertTrue(user.insertOrUpdate(new MutableDictionaryAccessorInterface.Entry(
        wrapper.getCandidateNormalizedTokens(learned), new int[] {26}, "鐘", 1, true, false, 0)));
    // The entry is persisted before the accessor is cleared, and the factory is notified only
    // afterwards; the first place of 鐘 below depends on the engine reading the persisted data
    // again.
    assertTrue(user.persist());
    assertTrue(user.clearAllEntries());
    factory.notifyMutableDictionaryDataChanged(MutableDictionaryType.USER_DICTIONARY);

    // Reset drops the earlier composition so the same three keys start a new reading.
    wrapper.reset();
    type("5", "j", "/");
    assertEquals("鐘", candidates().get(0).text.toString());
    // Deleting the learned candidate takes it out, and 中 is ranked first again.
    wrapper.deleteCandidate(candidates().get(0));
    assertEquals("中", candidates().get(0).text.toString());
  }
}
