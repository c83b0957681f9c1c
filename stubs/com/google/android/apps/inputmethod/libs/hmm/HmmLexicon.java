// Stands in for the data bundle library of the native HMM engine (maker's code, not available):
// reads the small data files of a bundle folder next to this class.
package com.google.android.apps.inputmethod.libs.hmm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The read-only data of a bundle: key maps of the decoders (keymap_NAME.txt), the system lexicon
 * (words.txt: word, one reading syllable per character, frequency) and the next-word list
 * (next_words.txt), the spelled syllables of a decoder (syllables_NAME.txt, e.g. Pinyin) and its
 * character codes (codes_NAME.txt, e.g. Cangjie). Readings are bopomofo; a syllable is kept with
 * its tone mark, the first tone as "ˉ".
 */
final class HmmLexicon {

  /** A word of the lexicon or of a mutable dictionary. */
  static final class Word {
    final String value;
    final String[] syllables;
    final int frequency;

    Word(String value, String[] syllables, int frequency) {
      this.value = value;
      this.syllables = syllables;
      this.frequency = frequency;
    }
  }

  static final String TONES = "ˉˊˇˋ˙";

  private static final Map<String, HmmLexicon> sBundles = new HashMap<String, HmmLexicon>();

  private final String mBundle;
  private final Map<String, Map<String, String>> mTables =
      new HashMap<String, Map<String, String>>();
  private final Map<String, List<Word>> mCodes = new HashMap<String, List<Word>>();
  final List<Word> words = new ArrayList<Word>();
  /** Words by the toneless first syllable. */
  private final Map<String, List<Word>> mWordsByFirstSyllable = new HashMap<String, List<Word>>();
  /** Highest single-character frequency of each syllable. */
  final Map<String, Integer> syllableFrequencies = new HashMap<String, Integer>();
  /** Most frequent reading of each character. */
  private final Map<String, String> mReadings = new HashMap<String, String>();
  final Map<String, List<Word>> nextWords = new HashMap<String, List<Word>>();

  static synchronized HmmLexicon get(String bundle) {
    HmmLexicon lexicon = sBundles.get(bundle);
    if (lexicon == null) {
      lexicon = new HmmLexicon(bundle);
      sBundles.put(bundle, lexicon);
    }
    return lexicon;
  }

  private HmmLexicon(String bundle) {
    mBundle = bundle;
    for (String[] fields : read("words.txt", true)) {
      String[] syllables = fields[1].split(" ");
      for (int i = 0; i < syllables.length; i++) {
        syllables[i] = normalize(syllables[i]);
      }
      Word word = new Word(fields[0], syllables, Integer.parseInt(fields[2]));
      words.add(word);
      wordsStartingWith(base(syllables[0])).add(word);
      if (word.value.length() == 1) {
        Integer known = syllableFrequencies.get(syllables[0]);
        if (known == null || known < word.frequency) {
          syllableFrequencies.put(syllables[0], word.frequency);
        }
        if (!mReadings.containsKey(word.value)) {
          mReadings.put(word.value, syllables[0]);
        }
      }
    }
    for (String[] fields : read("next_words.txt", true)) {
      List<Word> list = nextWords.get(fields[0]);
      if (list == null) {
        list = new ArrayList<Word>();
        nextWords.put(fields[0], list);
      }
      list.add(new Word(fields[1], null, Integer.parseInt(fields[2])));
    }
  }

  /** Key value to symbol for the decoder, e.g. "j" to "ㄨ" for "...-bopomofo". */
  Map<String, String> keyMap(String decoderName) {
    return table("keymap_", decoderName);
  }

  /** Spelled syllable to bopomofo syllable for the decoder, e.g. "zhong" for "...-pinyin". */
  Map<String, String> spellings(String decoderName) {
    return table("syllables_", decoderName);
  }

  /** Characters by code for the decoder, e.g. "a" for 日 for "...-cangjie5"; maybe empty. */
  synchronized List<Word> codes(String decoderName) {
    String fileName = "codes_" + decoderName.substring(decoderName.lastIndexOf('-') + 1) + ".txt";
    List<Word> codes = mCodes.get(fileName);
    if (codes == null) {
      codes = new ArrayList<Word>();
      for (String[] fields : read(fileName, false)) {
        codes.add(new Word(fields[1], new String[] {fields[0]}, Integer.parseInt(fields[2])));
      }
      mCodes.put(fileName, codes);
    }
    return codes;
  }

  /** The two-column table of the decoder (named by the last part of its name), maybe empty. */
  private synchronized Map<String, String> table(String prefix, String decoderName) {
    String fileName = prefix + decoderName.substring(decoderName.lastIndexOf('-') + 1) + ".txt";
    Map<String, String> map = mTables.get(fileName);
    if (map == null) {
      map = new HashMap<String, String>();
      for (String[] fields : read(fileName, false)) {
        map.put(fields[0], fields[1]);
      }
      mTables.put(fileName, map);
    }
    return map;
  }

  List<Word> wordsStartingWith(String tonelessSyllable) {
    List<Word> list = mWordsByFirstSyllable.get(tonelessSyllable);
    if (list == null) {
      list = new ArrayList<Word>();
      mWordsByFirstSyllable.put(tonelessSyllable, list);
    }
    return list;
  }

  /** The readings of the characters of a word, or null if one is not in the lexicon. */
  String[] readingsOf(String value) {
    String[] syllables = new String[value.codePointCount(0, value.length())];
    for (int i = 0, k = 0; i < value.length(); k++) {
      int end = value.offsetByCodePoints(i, 1);
      syllables[k] = mReadings.get(value.substring(i, end));
      if (syllables[k] == null) {
        return null;
      }
      i = end;
    }
    return syllables;
  }

  /** Adds the first-tone mark to a syllable written without tone. */
  static String normalize(String syllable) {
    return hasTone(syllable) ? syllable : syllable + "ˉ";
  }

  static boolean hasTone(String syllable) {
    return !syllable.isEmpty() && TONES.indexOf(syllable.charAt(syllable.length() - 1)) >= 0;
  }

  static String base(String syllable) {
    return hasTone(syllable) ? syllable.substring(0, syllable.length() - 1) : syllable;
  }

  /** Lines of a data file split at tabs; '#' starts a comment line. */
  private List<String[]> read(String fileName, boolean required) {
    List<String[]> lines = new ArrayList<String[]>();
    InputStream in = HmmLexicon.class.getResourceAsStream(mBundle + "/" + fileName);
    if (in == null) {
      if (required) {
        throw new IllegalStateException("Missing data file " + mBundle + "/" + fileName);
      }
      return lines;
    }
    try (BufferedReader reader =
        new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
      for (String line; (line = reader.readLine()) != null; ) {
        if (!line.isEmpty() && !line.startsWith("#")) {
          lines.add(line.split("\t"));
        }
      }
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return lines;
  }
}
