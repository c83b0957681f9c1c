/*
 * Builds a read-only lookup table from comma-separated text streams and answers lookups by word or
 * by code point. readSimpleMap and readWordExplanations parse the streams into a sorted map from
 * each word to its DictionaryEntry list. buildIndex then packs every entry into int bitfields that
 * point into flat string arrays. Single-code-point words go into charToIndex, and longer words
 * into the parallel sortedWords and wordIndices arrays. A word with one entry is encoded inline; a
 * word with several points into entryIndices, and resolveCandidate picks one by comparing the
 * caller's strings with the stored keys.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseIntArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.regex.Pattern;

final class DictionaryIndex {

  // Splits the string by ",".
  private static final Splitter commaSplitter = Splitter.on(',');
  // Splits the string by whitespace.
  private static final Splitter whitespaceSplitter;

  static {
    // The pattern is checked against the empty string before the whitespace splitter is built from
    // it.
    Pattern pattern = Pattern.compile("\\s+");
    Preconditions.checkNotNull(pattern);
    Preconditions.checkArgument(!pattern.matcher("").matches(),
        "The pattern may not match the empty string: %s", new Object[] {pattern});
    whitespaceSplitter = new Splitter(new PatternSplitStrategy(pattern));
  }

  /**
   * Bitfield encoding suffix pointers. bits [24..30] are the array-has-word flags.
   * bits [3..23] are the index of the suffix in suffixStrings; bits [0..2] are suffixCount.
   *
   * Bitfield encoding word entry. bit[31] definitely set. bits [4..30] are the entryIndex
   * in entryIndices; bits[0..3] are the entryCount for the word entries.
   *
   * Bitfield describing a word -- it is either a direct entry, or a bitfield representing
   * a group of entries in entryIndices.
   */
  private int[] wordIndices;
  /**
   * Holds the words of two or more code points in sorted order; wordIndices holds the encoded
   * index for the word at the same position.
   */
  private String[] sortedWords;

  /**
   * Maps a single code point to its encoded index. get returns 0 for a missing key, and lookup
   * treats 0 as no entry.
   */
  private SparseIntArray charToIndex;

  /**
   * Bitfield encoding entries. The low 8 bits are the part count, max 255. The higher
   * bits are an index in entryKeys, altWords and explanationParts.
   *
   * explanationIndices holds suffix bitfields, encoded as for direct entries.
   */
  private int[] entryIndices;
  /**
   * Parallel to entryIndices: position k in each describes the same grouped DictionaryEntry.
   * entryIndices holds its key slice and this array holds its suffix bitfield.
   */
  private int[] explanationIndices;

  /**
   * entryKeys, altWords and explanationParts are filled in lockstep, so one start and count select
   * matching slices of all three. altWords is null when no kanji-to-English stream was given.
   */
  private String[] entryKeys;
  private String[] altWords;
  private String[] explanationParts;
  /**
   * Holds every suffix of every entry, inline or grouped, as consecutive slices addressed by
   * suffix bitfields.
   */
  private String[] suffixStrings;

  DictionaryIndex(InputStream wordsStream, InputStream wordToKanjiStream,
      InputStream kanjiToEnglishStream) {
    SortedMap wordToKanji = readSimpleMap(wordToKanjiStream);
    SortedMap entries = readWordExplanations(wordsStream,
        readSimpleMap(kanjiToEnglishStream), wordToKanji);
    // With no kanji-to-English stream, that map is null, entries carry no English strings and
    // altWords stays null.
    buildIndex(entries, kanjiToEnglishStream != null);
  }

  private SortedMap readSimpleMap(InputStream stream) {
    SortedMap map = null;

    // A null stream yields a null map rather than an empty one; readWordExplanations checks for
    // null to skip English explanations.
    if (stream != null) {
      map = MapFactory.newSortedMap();
      try {
        BufferedReader r = new BufferedReader(new InputStreamReader(stream));
        String line;
        String[] parts = new String[2];
        while ((line = r.readLine()) != null) {
          // Each line must split into exactly two comma-separated parts; any other line is logged
          // and skipped.
          if (!splitInto(DictionaryIndex.commaSplitter, line, parts)) {
            Logger.warn("Invalid entry: %s", line);
            continue;
          }

          String key = parts[0].trim().intern();
          String value = parts[1].trim().intern();
          if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            // A repeated key overwrites the earlier value.
            map.put(key, value);
          }
        }
      } catch (IOException e) {
        // Reading stops at the first IOException, and the map keeps the lines read so far.
        Logger.warn("Read file exception: %s", e.getMessage());
      }
    }
    return map;
  }

  private SortedMap readWordExplanations(InputStream wordsStream,
      SortedMap kanjiToEnglishMap, SortedMap wordToKanjiMap) {
    SortedMap entries = MapFactory.newSortedMap();
    try {
      BufferedReader r = new BufferedReader(new InputStreamReader(wordsStream));
      String line;
      String[] parts = new String[3];
      while ((line = r.readLine()) != null) {
        // A line needs exactly three comma-separated parts: the word, the space-separated kanji
        // and the space-separated suffixes.
        if (!splitInto(DictionaryIndex.commaSplitter, line, parts)) {
          Logger.warn("Invalid word explanation entry: %s", line);
          continue;
        }

        String word = parts[0].trim().intern();
        String kanjiString = parts[1].trim();
        String suffixString = parts[2].trim();

        if (TextUtils.isEmpty(word) || TextUtils.isEmpty(suffixString)) continue;

        String[] kanji = splitToArray(DictionaryIndex.whitespaceSplitter, kanjiString);
        String[] suffixes = splitToArray(DictionaryIndex.whitespaceSplitter, suffixString);

        // Repeated lines for one word add entries to the same list, which buildIndex then encodes
        // as a group.
        List list = (List) entries.get(word);
        if (list == null) {
          list = new ArrayList();
          entries.put(word, list);
        }

        String[] explanations = null;
        if (kanjiToEnglishMap != null) {
          explanations = new String[kanji.length];
        }
        String[] readings = new String[kanji.length];
        int wordLength = word.codePointCount(0, word.length());
        for (int i = 0; i < kanji.length; ++i) {
          String englishExplanation;
          // A kanji's reading comes from the map when present. Otherwise, if the kanji count
          // equals the word's code-point count, it is the word's code point at the same position;
          // failing that, it is the kanji itself. For example, a two-code-point word with two
          // unmapped kanji gets its own two code points as readings.
          String wordReading = (String) wordToKanjiMap.get(kanji[i]);

          if (wordReading != null) {
            readings[i] = wordReading;
          } else if (kanji.length == wordLength) {
            // If the number of kanji equals the number of code points in the word,
            // take the i-th code point of the word.
            int pos = word.offsetByCodePoints(0, i);
            readings[i] = new String(Character.toChars(word.codePointAt(pos)));
          } else {
            // Otherwise fall back to the kanji itself.
            readings[i] = kanji[i];
          }

          if (kanjiToEnglishMap != null) {
            englishExplanation = (String) kanjiToEnglishMap.get(kanji[i]);
            // Missing English text becomes "", so the array has no null slots.
            if (englishExplanation == null) {
              englishExplanation = "";
            }
            explanations[i] = englishExplanation;
          }
        }

        // Arguments follow constructor order, so entryKeys receives the kanji, altWords the
        // English explanations and explanations the readings.
        list.add(new DictionaryEntry(word, suffixes, kanji, explanations, readings));
      }
    } catch (IOException e) {
      Logger.warn("Read file exception: %s", e.getMessage());
    }
    return entries;
  }

  private void buildIndex(SortedMap entries, boolean addEnglishKanjiExplanation) {
    List stringWords = new ArrayList();
    List indices = new ArrayList();

    List suffixStrings = new ArrayList();
    List entryKeyStrings = new ArrayList();
    List explanationStrings = new ArrayList();
    List altWordStrings = (addEnglishKanjiExplanation) ? new ArrayList() : null;

    List entryIndices = new ArrayList();
    List explanationIndices = new ArrayList();

    charToIndex = new SparseIntArray();

    // Words arrive in the SortedMap's key order. Dropping the single-code-point words keeps the
    // remaining words in that order for the binary search in lookup.
    for (String word : (Set<String>) entries.keySet()) {
      int index;
      List list = (List) entries.get(word);
      if (list.size() == 1) {
        // An entry with a single value can be encoded inline
        index = encodeSuffixes((DictionaryEntry) list.get(0), suffixStrings);
      } else {
        index = encodeWordGroup(list, entryIndices, explanationIndices, entryKeyStrings,
            altWordStrings, explanationStrings, suffixStrings);
      }

      if (word.codePointCount(0, word.length()) == 1) {
        charToIndex.put(word.codePointAt(0), index);
      } else {
        // Longer words are kept in a sorted array for binary search.
        stringWords.add(word);
        indices.add(Integer.valueOf(index));
      }
    }

    this.sortedWords = ((String[]) stringWords.toArray(new String[stringWords.size()]));
    this.wordIndices = IntArrays.toIntArray(indices);

    this.entryKeys = ((String[]) entryKeyStrings.toArray(new String[entryKeyStrings.size()]));
    this.altWords = ((addEnglishKanjiExplanation)
        ? (String[]) altWordStrings.toArray(new String[altWordStrings.size()]) : null);
    this.explanationParts = ((String[]) explanationStrings.toArray(
          new String[explanationStrings.size()]));
    this.suffixStrings = ((String[]) suffixStrings.toArray(new String[suffixStrings.size()]));

    this.entryIndices = IntArrays.toIntArray(entryIndices);
    this.explanationIndices = IntArrays.toIntArray(explanationIndices);
  }

  private int encodeWordGroup(List list, List entryIndices, List explanationIndices,
      List entryKeyStrings, List altWordStrings, List explanationStrings, List suffixStrings) {
    // At most 15 entries fit the 4-bit count, and further entries for the word are dropped. For
    // example, with 10 values already in entryIndices and 3 entries, the result is 0x80000000 | 10
    // << 4 | 3, which is 0x800000A3.
    int wordCount = Math.min(list.size(), 15);
    int indicesIndex = entryIndices.size();
    int index = 0x80000000 | indicesIndex << 4 | wordCount;

    for (int i = 0; i < wordCount; i++) {
      DictionaryEntry e = (DictionaryEntry) list.get(i);

      int entryKeysIndex = entryKeyStrings.size();
      // At most 255 keys fit the 8-bit count. For example, 2 keys starting at position 20 encode
      // as 20 << 8 | 2 = 5122.
      int entryKeysCount = Math.min(e.entryKeys.length, 255);

      int entry = entryKeysIndex << 8 | 0 | entryKeysCount;
      for (int j = 0; j < entryKeysCount; j++) {
        entryKeyStrings.add(e.entryKeys[j]);
        if (altWordStrings != null) {
          altWordStrings.add(e.altWords[j]);
        }
        explanationStrings.add(e.explanations[j]);
      }
      entryIndices.add(Integer.valueOf(entry));

      // Each entry adds one value to entryIndices and one to explanationIndices, which keeps the
      // two lists parallel.
      explanationIndices.add(Integer.valueOf(encodeSuffixes(e, suffixStrings)));
    }
    return index;
  }

  private int encodeSuffixes(DictionaryEntry e, List suffixStrings) {
    int suffixFlags = 0;
    int suffixIndex = suffixStrings.size();
    // At most 7 suffixes fit the 3-bit count, and flag bit i is set when suffix i contains the
    // word. For example, three suffixes starting at position 5, with flags on suffixes 0 and 2,
    // give 5 << 24 | 5 << 3 | 3 = 83886123.
    int suffixCount = Math.min(e.suffixes.length, 7);
    int suffix = suffixIndex << 3 | 0 | suffixCount;
    for (int i = 0; i < suffixCount; i++) {
      if (e.suffixContainsWord[i]) {
        suffixFlags |= 1 << i;
      }
      suffixStrings.add(e.suffixes[i]);
    }
    return suffixFlags << 24 | suffix;
  }

  LookupResult lookup(String word, String[] suffixes, String reading) {
    LookupResult result = null;

    // Returns null while charToIndex is unset.
    if (charToIndex == null) return null;
    int index = 0;
    if (word.codePointCount(0, word.length()) == 1) {
      index = charToIndex.get(word.codePointAt(0));
    } else {
      // A negative binarySearch result means the word is absent, which leaves index at 0.
      int binarySearchResult = Arrays.binarySearch(sortedWords, word);
      if (binarySearchResult >= 0) {
        index = wordIndices[binarySearchResult];
      }
    }

    if (index != 0) {
      // Bit 31 marks a group. For a group, resolveCandidate picks one member and that member's
      // joined explanationParts become the result's third field. An inline index passes the
      // looked-up word there instead. In both cases, reading is the string decodeEntry compares
      // suffixes against.
      if ((index & 0x80000000) != 0) {
        int explanationIndex = resolveCandidate(index, suffixes);
        result = decodeEntry(explanationIndices[explanationIndex], reading,
            joinExplanations(entryIndices[explanationIndex]));
      } else {
        result = decodeEntry(index, reading, word);
      }
    }

    return result;
  }

  /**
   * Decodes the same way as lookup but is keyed by a known code point. Here word takes the place
   * of reading, and for an inline index the code point as a string fills the third field.
   */
  LookupResult lookupByCodePoint(int codePoint, String[] suffixes, String word) {
    LookupResult result = null;

    if (charToIndex == null) return result;
    int index = charToIndex.get(codePoint);
    if (index != 0) {
      if ((index & 0x80000000) != 0) {
        int entryIndex = resolveCandidate(index, suffixes);
        result = decodeEntry(explanationIndices[entryIndex], word,
            joinExplanations(entryIndices[entryIndex]));
      } else {
        result = decodeEntry(index, word, new String(Character.toChars(codePoint)));
      }
    }

    return result;
  }

  private int resolveCandidate(int index, String[] suffixes) {
    // Reverses encodeWordGroup: 0x800000A3 gives start 10 and count 3. The first member whose keys
    // or English strings match the given strings is chosen. When nothing matches, or the strings
    // are null, the first member is used.
    int indexIndex = (index & 0x7FFFFFF0) >> 4;
    int len = index & 0xF;

    if (suffixes != null) {
      for (int i = 0; i < len; i++) {
        int entryIndex = this.entryIndices[(indexIndex + i)];
        if ((matchesSuffixes(entryIndex, suffixes, this.entryKeys))
            || (matchesSuffixes(entryIndex, suffixes, this.altWords))) {
          return indexIndex + i;
        }
      }
    }

    return indexIndex;
  }

  private boolean matchesSuffixes(int entryIndex, String[] suffixes, String[] entryKeys) {
    boolean isMatch = false;
    int index = (entryIndex & 0xFFFFFF00) >> 8;
    int count = entryIndex & 0xFF;
    // A match needs as many stored keys as given strings, and every key must start with its string
    // and be at most one char longer. For example, key "ab" matches "a" and "ab" but not "abc" or
    // "b". A null array never matches.
    if ((entryKeys != null) && (count == suffixes.length)) {
      isMatch = true;
      for (int i = 0; i < count; i++) {
        String entryKey = entryKeys[(index + i)];
        String suffix = suffixes[i];

        int entryKeyLength = entryKey.length();
        int suffixLength = suffix.length();
        // suffixLength is reused as a 1/0 match flag once the length test is done.
        if (entryKeyLength != suffixLength && entryKeyLength != ++suffixLength) {
          suffixLength = 0;
        } else {
          suffixLength = entryKey.startsWith(suffix) ? 1 : 0;
        }

        if (suffixLength == 0) {
          return false;
        }
      }
    }
    return isMatch;
  }

  private String joinExplanations(int entryIndexAndCount) {
    // For example, 5122 reads as start 20 and count 2, so explanationParts[20] and
    // explanationParts[21] are joined with no separator.
    int index = (entryIndexAndCount & 0xFFFFFF00) >> 8;
    int len = entryIndexAndCount & 0xFF;
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < len; i++) {
      sb.append(explanationParts[(index + i)]);
    }
    return sb.toString();
  }

  private LookupResult decodeEntry(int index, String word, String wordReading) {
    boolean isPhraseEntry = false;
    // The masks mirror encodeSuffixes: 83886123 gives flags 5, start 5 and count 3.
    int suffixFlags = (index & 0x7F000000) >> 24;
    int indexIndex = (index & 0xFFFFF8) >> 3;
    int len = index & 0x7;
    int i = 0;
    // Picks the first suffix that differs from the given word, else the first one.
    while (i < len) {
      if (!suffixStrings[(indexIndex + i)].equals(word)) {
        break;
      }
      i++;
    }
    // For example, with suffixes "a" and "b" and word "a", i stops at 1 and flag bit 1 is read.
    if (i == len) {
      i = 0;
    }
    isPhraseEntry = (suffixFlags >> i & 0x1) != 0;
    return new LookupResult(suffixStrings[(indexIndex + i)], isPhraseEntry, wordReading);
  }

  private boolean splitInto(Splitter splitter, String line, String[] parts) {
    Iterator i = splitter.split(line).iterator();
    int idx = 0;
    while (i.hasNext()) {
      if (idx >= parts.length) {
        break;
      }
      parts[idx] = ((String) i.next());
      idx++;
    }
    // Returns true only for exactly parts.length pieces. With two slots, "a,b" passes, while "a"
    // and "a,b,c" fail. A failed line may leave its pieces in parts, so callers skip it.
    return (idx == parts.length) && (!i.hasNext());
  }

  private String[] splitToArray(Splitter splitter, String string) {
    Iterable i = splitter.split(string);
    LinkedList result = new LinkedList();
    for (Iterator k = i.iterator(); k.hasNext();) {
      Object part = k.next();
      result.add(part);
    }
    String[] resultArray = new String[result.size()];
    int j = 0;
    for (Iterator k = result.iterator(); k.hasNext(); j++) {
      String part = (String) k.next();
      // Pieces are interned, so equal strings across lines share one instance.
      resultArray[j] = part.intern();
    }
    return resultArray;
  }
}
