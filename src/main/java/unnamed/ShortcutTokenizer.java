package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the shortcut of a device user-dictionary word into the reading tokens of its
 * shortcuts-dictionary entry ({@link ShortcutEntryGenerator}), so that typing the shortcut offers
 * the word. Bopomofo groups into syllables as the Zhuyin decoder groups typed symbols: initial,
 * medial, final, tone, a symbol of the same or an earlier place, or one after a tone, beginning
 * the next syllable (e.g. "ㄊㄉ" gives ㄊ and ㄉ); any other character is a token of its own.
 */
final class ShortcutTokenizer {
  private static final String[] PLACES = {
      "ㄅㄆㄇㄈㄉㄊㄋㄌㄍㄎㄏㄐㄑㄒㄓㄔㄕㄖㄗㄘㄙ", "ㄧㄨㄩ", "ㄚㄛㄜㄝㄞㄟㄠㄡㄢㄣㄤㄥㄦ", "ˉˊˇˋ˙"};

  /** Whether the word can be offered: it has a character other than white space. */
  static boolean isValid(String word) {
    return word != null && !word.trim().isEmpty();
  }

  static String[] tokenize(String reading) {
    List<String> tokens = new ArrayList<String>();
    int last = PLACES.length;
    for (int i = 0; i < reading.length(); ) {
      int end = reading.offsetByCodePoints(i, 1);
      String symbol = reading.substring(i, end);
      int place = place(symbol);
      if (place < 0 || place <= last) {
        tokens.add(symbol);
      } else {
        tokens.set(tokens.size() - 1, tokens.get(tokens.size() - 1) + symbol);
      }
      last = place < 0 ? PLACES.length : place;
      i = end;
    }
    return tokens.toArray(new String[0]);
  }

  /** 0 initial, 1 medial, 2 final, 3 tone, -1 not bopomofo. */
  private static int place(String symbol) {
    for (int i = 0; i < PLACES.length; i++) {
      if (PLACES[i].contains(symbol)) {
        return i;
      }
    }
    return -1;
  }
}
