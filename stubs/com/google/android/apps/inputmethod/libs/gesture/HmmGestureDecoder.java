// Stands in for the maker's native gesture decoder: takes the key nearest to each sample of a
// swipe over the keyboard's spatial model and keeps the valid syllables the keys spell, those of
// the lexicon in the HMM stand-in's data bundle (hmm/<bundle>/words.txt).
package com.google.android.apps.inputmethod.libs.gesture;

import com.google.android.apps.inputmethod.libs.hmm.NativeHandles;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.PointerSample;

/**
 * Decodes a swipe into the keys it passes over (repeats collapsed), then into the fewest valid
 * syllables whose letters the swipe passes in order, from the key it starts on to the key it ends
 * on. The syllables are handed out as a native handle that the HMM engine reads as bulk input.
 */
public class HmmGestureDecoder {

  /** Kinds of built-in dictionaries a decoder can be given. */
  public enum DictionaryId {
    UNIGRAM,
    TOKEN_SEGMENT,
    BIGRAM_BINARY,
  }

  private static final String TONES = "ˉˊˇˋ˙";

  /** Toneless syllables of the unigram dictionary, the most frequent first. */
  private final Set<String> mSyllables = new LinkedHashSet<String>();

  public HmmGestureDecoder(String configName, String dataBundleName) {
  }

  /**
   * The bopomofo unigram dictionary brings the syllables of the bundle's lexicon; the others
   * (English words, bigrams) ship no data here.
   */
  public void setBuiltInDictionary(String language, DictionaryId id, String dictionaryName,
      String dataBundleName) {
    if (id != DictionaryId.UNIGRAM || !language.endsWith("bopomofo")) {
      return;
    }
    InputStream in = NativeHandles.class.getResourceAsStream(dataBundleName + "/words.txt");
    try (BufferedReader reader =
        new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
      for (String line; (line = reader.readLine()) != null; ) {
        if (!line.isEmpty() && !line.startsWith("#")) {
          for (String syllable : line.split("\t")[1].split(" ")) {
            int end = syllable.length();
            mSyllables.add(TONES.indexOf(syllable.charAt(end - 1)) >= 0
                ? syllable.substring(0, end - 1) : syllable);
          }
        }
      }
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Returns the handle of the syllables decoded, or 0 if the keys spell none. */
  public long decode(SpatialModelOption option, List<PointerSample> samples) {
    StringBuilder keys = new StringBuilder();
    int lastKey = -1;
    for (PointerSample sample : samples) {
      int nearest = -1;
      float nearestDistance = Float.MAX_VALUE;
      for (int i = 0; i < option.keyData.length; i++) {
        float dx = sample.x - (option.keyXCoordinates[i] + option.keyWidths[i] / 2f);
        float dy = sample.y - (option.keyYCoordinates[i] + option.keyHeights[i] / 2f);
        if (option.keyData[i][0] != -1 && dx * dx + dy * dy < nearestDistance) {
          nearestDistance = dx * dx + dy * dy;
          nearest = i;
        }
      }
      if (nearest >= 0 && nearest != lastKey) {
        keys.append((char) option.keyData[nearest][0]);
        lastKey = nearest;
      }
    }
    List<String> syllables = keys.length() == 0 ? null
        : syllablesFrom(keys.toString(), 0, new HashMap<Integer, List<String>>());
    return syllables == null ? 0 : NativeHandles.register(String.join("", syllables));
  }

  /**
   * The fewest syllables, then the most letters, that the keys from {@code start} on spell in
   * order, the first beginning on that key and the last ending on the last key; null if none.
   * Results are kept in {@code known} by start.
   */
  private List<String> syllablesFrom(String keys, int start, Map<Integer, List<String>> known) {
    if (known.containsKey(start)) {
      return known.get(start);
    }
    int lastIndex = keys.length() - 1;
    List<String> best = null;
    for (String syllable : mSyllables) {
      // Where the syllable's last letter is passed, the earliest way; -1 if it is not.
      int end = syllable.charAt(0) == keys.charAt(start) ? start : -1;
      for (int i = 1; i < syllable.length() && end >= 0; i++) {
        end = keys.indexOf(syllable.charAt(i), end + 1);
      }
      if (end < 0) {
        continue;
      }
      List<String> candidate = null;
      if (end == lastIndex || syllable.length() > 1
          && keys.charAt(lastIndex) == syllable.charAt(syllable.length() - 1)) {
        candidate = new ArrayList<String>();
      }
      for (int next = end + 1; next <= lastIndex; next++) {
        List<String> rest = syllablesFrom(keys, next, known);
        if (rest != null && isBetter(rest, candidate)) {
          candidate = rest;
        }
      }
      if (candidate != null) {
        candidate = new ArrayList<String>(candidate);
        candidate.add(0, syllable);
        if (isBetter(candidate, best)) {
          best = candidate;
        }
      }
    }
    known.put(start, best);
    return best;
  }

  private static boolean isBetter(List<String> syllables, List<String> other) {
    return other == null || syllables.size() < other.size() || syllables.size() == other.size()
        && String.join("", syllables).length() > String.join("", other).length();
  }
}
