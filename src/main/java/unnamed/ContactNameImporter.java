/*
 * Splits a contact name into dictionary words made only of runs of CJK code points. A run is kept
 * only if it has at least two code points.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory;
import com.google.android.apps.inputmethod.libs.hmm.BasicUserContactsDictionaryImporter;

import java.util.List;

public final class ContactNameImporter extends BasicUserContactsDictionaryImporter {

  public ContactNameImporter(Context context,
      AbstractHmmEngineFactory engineFactory) {
    super(context, engineFactory);
  }

  @Override
  public void splitName(String name, List words) {
    int length = name.length();
    boolean started = false;
    int start = 0;
    // i advances by Character.charCount, so code points outside the BMP are read whole. For
    // example, in "XY z W", where X, Y and W are CJK, "XY" is kept and the one-code-point run "W"
    // is dropped.
    for (int i = 0; i < length;) {
      int codePoint = name.codePointAt(i);
      if (CjkUtils.isCjkCodePoint(codePoint)) {
        if (!started) {
          start = i;
          started = true;
        }
      } else if (started) {
        if (name.codePointCount(start, i) > 1) {
          words.add(name.substring(start, i));
        }
        started = false;
      }
      i += Character.charCount(codePoint);
    }

    if ((started) && (name.codePointCount(start, length) > 1)) {
      if (start == 0) {
        // The whole string is a word
        words.add(name);
      } else {
        words.add(name.substring(start, length));
      }
    }

    // This counts everything in words, including anything the caller added before this call.
    if (words.size() == 1) {
      String w = (String) words.get(0);
      if (w.codePointCount(0, w.length()) >= 3) {
        // A single word of three or more code points also gets a shortened form.
        words.add(CjkUtils.getLastCodePoints(w, 2));
      }
    }
  }
}
