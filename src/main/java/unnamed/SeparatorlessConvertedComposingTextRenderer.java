package unnamed;

import com.google.android.apps.inputmethod.libs.hmm.AbstractConvertedComposingTextRenderer;

/**
 * Converted composing text renderer that puts no separators between segments.
 */
public final class SeparatorlessConvertedComposingTextRenderer extends AbstractConvertedComposingTextRenderer {
  /**
   * Null for every type pair, so no separator is ever inserted.
   */
  protected String getSeparatorBetweenSegments(int previousType, int currentType) {
    return null;
  }
  
  /**
   * Same code for every segment type, selected or not.
   */
  public int startSegment(int type, boolean isSelected) {
    return 3;
  }
}
