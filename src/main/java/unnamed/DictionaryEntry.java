package unnamed;

/**
 * Holds one dictionary line's data. suffixContainsWord is parallel to suffixes, and a flag is
 * set when that suffix contains word.
 */
final class DictionaryEntry {
  final String[] suffixes;
  final boolean[] suffixContainsWord;
  final String[] entryKeys;
  final String[] altWords;
  final String[] explanations;

  public DictionaryEntry(String word, String[] suffixes, String[] entryKeys,
      String[] altWords, String[] explanations) {
    this.suffixes = suffixes;
    this.suffixContainsWord = new boolean[suffixes.length];
    for (int i = 0; i < suffixes.length; i++) {
      this.suffixContainsWord[i] = (suffixes[i].indexOf(word) >= 0);
    }
    this.entryKeys = entryKeys;
    this.altWords = altWords;
    this.explanations = explanations;
  }
}
