/*
 * Builds a dictionary entry for a shortcut. An invalid output yields null; otherwise the
 * lowercased pronunciation is tokenized, falling back to the output itself when no pronunciation
 * is given. Each token gets a fixed cost of 26.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.hmm.MutableDictionaryAccessorInterface;
import com.google.android.apps.inputmethod.libs.hmm.ShortcutsDictionaryImporter;

import java.util.Arrays;
import java.util.Locale;

public final class ShortcutEntryGenerator implements
    ShortcutsDictionaryImporter.EntryGenerator {

  @Override
  public MutableDictionaryAccessorInterface.Entry getMutableDictionaryEntry(
      String locale, String pronunciation, String output, int partOfSpeechId) {
    if (!ShortcutTokenizer.isValid(output)) {
      return null;
    }
    // Locale.US keeps lowercasing independent of the device locale; e.g. output "BRB" with no
    // pronunciation becomes "brb" before tokenizing.
    if (pronunciation == null) {
      pronunciation = output.toLowerCase(Locale.US);
    }
    else {
      pronunciation = pronunciation.toLowerCase(Locale.US);
    }
    String[] reading = ShortcutTokenizer.tokenize(pronunciation);
    int[] cost = new int[reading.length];
    Arrays.fill(cost, 26);

    return new MutableDictionaryAccessorInterface.Entry(reading, cost,
        output, partOfSpeechId, false, true, 0);
  }
}
