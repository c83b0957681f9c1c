/*
 * Splits a contact name on spaces into dictionary tokens, keeping parts that pass isValidNamePart,
 * and for two-part names also adding the whole name.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory;
import com.google.android.apps.inputmethod.libs.hmm.BasicUserContactsDictionaryImporter;

import java.util.List;
import java.util.regex.Pattern;

public final class UserContactsDictionaryImporter extends
    BasicUserContactsDictionaryImporter {

  private static final Splitter spaceSplitter =
      Splitter.on(' ');
  private static final Pattern uppercasePattern = Pattern.compile("[A-Z]");

  public UserContactsDictionaryImporter(Context context,
      AbstractHmmEngineFactory dataManager) {
    super(context, dataManager);
  }

  @Override
  public void splitName(String name, List tokens) {
    int numNameParts = 0;
    for (final String namePart : spaceSplitter.split(name)) {
      boolean valid = isValidNamePart(namePart);
      if (valid) {
        tokens.add(namePart);
      }

      numNameParts++;
    }
    // Every part is counted, valid or not, and the whole name faces the same test: "bo li" keeps
    // neither 2-letter part but adds "bo li" (5 characters), while "Al Smithers" adds Al, Smithers
    // and Al Smithers.
    if (numNameParts == 2 && isValidNamePart(name)) {
      tokens.add(name);
    }
  }

  private static boolean isValidNamePart(String namePart) {
    int len = namePart.length();
    // [A-Z] matches only ASCII capitals, so "Éa" falls under the 4-character minimum and is
    // rejected.
    if (uppercasePattern.matcher(namePart).find()) {
      // Parts containing uppercase letters may be as short as two characters.
      return len >= 2 && len <= 30;
    }
    return len >= 4 && len <= 30;
  }
}
