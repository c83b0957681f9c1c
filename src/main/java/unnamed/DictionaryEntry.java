package unnamed;

/**
 * Holds one dictionary line's data. suffixArray is parallel to suffixes, and a flag is set when
 * that suffix contains word.
 */
final class DictionaryEntry {
  final String[] suffixes;
  final boolean[] suffixArray;
  final String[] entryKeys;
  final String[] altWords;
  final String[] explanations;

  public DictionaryEntry(String word, String[] suffixes, String[] entryKeys,
      String[] altWords, String[] explanations) {
    this.suffixes = suffixes;
    this.suffixArray = new boolean[suffixes.length];
    for (int i = 0; i < suffixes.length; i++) {
      this.suffixArray[i] = (suffixes[i].indexOf(word) >= 0);
    }
    this.entryKeys = entryKeys;
    this.altWords = altWords;
    this.explanations = explanations;
  }
}
