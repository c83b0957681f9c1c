/*
 * Builds unstyled composing text in a StringBuilder from the segments, tokens, input units and
 * separators passed to its append methods. reset empties it between compositions.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.hmm.AbstractComposingTextRenderer;
import com.google.android.apps.inputmethod.libs.hmm.IHmmComposingTextRenderer;

/**
 * A renderer implementation which does no styling.
 */
public final class PlainComposingTextRenderer extends AbstractComposingTextRenderer {
  private boolean hasToken;
  private final StringBuilder text = new StringBuilder();
  /**
   * Language of the last appended segment's final token. It starts at 26, and only the value 0
   * causes a space before the next language-0 segment, token or input unit.
   */
  private int lastLanguage = 26;
  
  @Override
  public void reset() {
    text.setLength(0);
    hasToken = false;
    lastLanguage = 26;
  }
  
  @Override
  public int startSegment(int segmentType, boolean wasHanzi) {
    // Maps segment types 0, 1 and 2 to 1, 2 and 4 and any other type to 0. wasHanzi is ignored.
    switch (segmentType) {
      case 0:
        return 1;
      case 1:
        return 2;
      case 2:
        return 4;
      default:
        return 0;
    }
  }

  @Override
  public void appendSegment(IHmmComposingTextRenderer.SegmentInfo segment) {
    if (lastLanguage == 0 && segment.firstTokenLanguage == 0) {
      text.append(" ");
    }
    
    lastLanguage = segment.lastTokenLanguage;
    
    String s = convertSegmentString(segment.convertedString);
    text.append(s);
  }

  @Override
  public void appendToken(IHmmComposingTextRenderer.TokenInfo token) {
    // Setting lastLanguage back to 26 means a single space follows a language-0 segment, not one
    // per token.
    if (lastLanguage == 0) {
      text.append(" ");
      lastLanguage = 26;
    }
    
    String s = convertTokenString(token.isSelected ? token.string : token.confidentString);
    text.append(s);
    hasToken = true;
  }

  @Override
  public void appendTokenSeparator() {
    // Only reset clears hasToken, so after the first token or input unit every separator writes an
    // apostrophe, even after later segments.
    if (hasToken) {
      text.append("'");
    }
  }

  @Override
  public void appendInputUnit(IHmmComposingTextRenderer.InputUnitInfo inputUnit) {
    if (lastLanguage == 0) {
      text.append(" ");
      lastLanguage = 26;
    }
    
    String s = convertInputUnitString(inputUnit.confidentString);
    text.append(s);
    hasToken = true;
  }
  
  @Override
  public CharSequence getComposingText() {
    return text.toString();
  }

  @Override
  public int getComposingTextLength() {
    return text.length();
  }
}
