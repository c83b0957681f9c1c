package unnamed;

import com.google.android.apps.inputmethod.libs.hmm.AbstractConvertedComposingTextRenderer;

/**
 * A renderer which puts a space between two segments that are both of language 0.
 */
public final class SpaceSeparatedRenderer extends AbstractConvertedComposingTextRenderer {
  /**
   * Null means no separator, and a space goes only between two language-0 segments.
   */
  @Override protected String getSeparatorBetweenSegments(int lastLanguage, int newLanguage) {
    return lastLanguage == 0 && newLanguage == 0 ? " " : null;
  }
}
