package com.google.android.apps.inputmethod.libs.hmm;

/**
 * Builds composing text from what {@link HmmEngineWrapper} walks through: segments, their tokens
 * and input units. {@link #startSegment} gets the segment type (0 converted, 1 convertible, 2
 * spelling) and returns which parts it wants: 1 segment info, 2 tokens, 4 input units.
 */
public interface IHmmComposingTextRenderer {

  /** A segment: its converted string and the languages of its first and last tokens. */
  public static final class SegmentInfo {
    public String convertedString;
    public int firstTokenLanguage;
    public int lastTokenLanguage;
    public boolean isConverted;
    public boolean isTargeted;
    public boolean isTokenFullyMatched;
  }

  /** A token: the reading as typed, its confident and normalized forms. */
  public static final class TokenInfo {
    public String string;
    public String confidentString;
    public String normalizedString;
    public int language;
    public boolean isConfident;
    public boolean isSelected;
    public boolean isTargeted;
    public InputType inputType;
  }

  /** An input unit, e.g. one bopomofo symbol. */
  public static final class InputUnitInfo {
    public String string;
    public String confidentString;
    public boolean isConfident;
  }

  void reset();

  int startSegment(int segmentType, boolean isTargeted);

  void appendSegment(SegmentInfo segmentInfo);

  void appendToken(TokenInfo tokenInfo);

  void appendTokenSeparator();

  void appendInputUnit(InputUnitInfo inputUnitInfo);

  CharSequence getComposingText();

  int getComposingTextLength();
}
