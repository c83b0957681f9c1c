/*
 * Holds one DictionaryIndex result: a suffix string, that suffix's flag bit, and the text
 * decodeEntry received as its third argument.
 */
package unnamed;

final class LookupResult {
  final String text;
  final boolean flagged;
  final String explanation;

  LookupResult(String text, boolean flagged, String explanation) {
    this.text = text;
    this.flagged = flagged;
    this.explanation = explanation;
  }
}
