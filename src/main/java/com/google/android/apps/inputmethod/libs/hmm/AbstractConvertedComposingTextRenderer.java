/*
 * Collects converted segment strings and their normalized tokens as they are appended, then joins
 * the segments into composing text. Between adjacent segments it inserts a separator chosen by a
 * subclass from the languages of the tokens on either side. Each segment records how many tokens
 * existed when it was appended, which maps segment boundaries to token positions.
 * getConvertedComposingText packages the joined text with the token data and a combined
 * fully-matched flag, and reset clears all of this state.
 */
package com.google.android.apps.inputmethod.libs.hmm;

import java.util.ArrayList;

import unnamed.IntArrays;

/**
 * Base class for converted language preedit drawers.
 */
public abstract class AbstractConvertedComposingTextRenderer extends AbstractComposingTextRenderer {

  private final ArrayList<String> mSegments = new ArrayList<String>();
  private final ArrayList<String> mNormalizedTokens = new ArrayList<String>();
  private final ArrayList<Integer> mTokenLanguages = new ArrayList<Integer>();
  private final ArrayList<InputType> mTokenInputTypes = new ArrayList<InputType>();

  /**
   * For each segment, the token count at the moment it was appended, which is the index of the
   * first token appended after it.
   */
  private final ArrayList<Integer> mTokenIndexes = new ArrayList<Integer>();
  /**
   * Starts true and is ANDed with every segment's flag, so a single unmatched segment keeps it
   * false until reset.
   */
  private boolean mIsSegmentTokenFullyMatched = true;

  @Override
  public void reset() {
    this.mSegments.clear();
    this.mNormalizedTokens.clear();
    this.mTokenLanguages.clear();
    this.mTokenIndexes.clear();
    this.mTokenInputTypes.clear();
    this.mIsSegmentTokenFullyMatched = true;
  }

  @Override
  public int startSegment(int segmentIndex, boolean isUsingNLP) {
    // Only the first segment gets style flags.
    return (segmentIndex == 0) ? 3 : 0;
  }

  @Override
  public void appendSegment(SegmentInfo segmentInfo) {
    this.mSegments.add(convertSegmentString(segmentInfo.convertedString));
    this.mTokenIndexes.add(this.mNormalizedTokens.size());
    this.mIsSegmentTokenFullyMatched &= segmentInfo.isTokenFullyMatched;
  }

  @Override
  public void appendToken(TokenInfo tokenInfo) {
    this.mNormalizedTokens.add(convertTokenString(tokenInfo.normalizedString));
    this.mTokenLanguages.add(tokenInfo.language);
    this.mTokenInputTypes.add(tokenInfo.inputType);
  }

  @Override
  public void appendTokenSeparator() {}

  @Override
  public void appendInputUnit(InputUnitInfo inputUnitInfo) {}

  /**
   * Gets the converted language composing text of all segments.
   */
  @Override
  public CharSequence getComposingText() {
    StringBuilder builder = new StringBuilder();
    int segmentNum = mSegments.size();
    for (int i = 0; i < segmentNum; i++) {
      if (i > 0) {
        maybeInsertSegmentSeparator(i, builder);
      }
      builder.append(mSegments.get(i));
    }
    return builder.toString();
  }

  private void maybeInsertSegmentSeparator(int i, StringBuilder builder) {
    // get the tokens on either side of the segment boundary
    int tokenToRight = mTokenIndexes.get(i);
    // tokenToRight is the first token after segment i-1 began. For example, with 2 tokens appended
    // after segment 0, boundary 1 compares tokens 1 and 2.
    int tokenToLeft = tokenToRight - 1;
    // get the language id for these tokens
    int languageToLeft = mTokenLanguages.get(tokenToLeft);
    int languageToRight = mTokenLanguages.get(tokenToRight);
    String separator = getSeparatorBetweenSegments(languageToLeft, languageToRight);
    // A null separator joins the two segments with nothing between them.
    if (null != separator) {
      builder.append(separator);
    }
  }

  protected abstract String getSeparatorBetweenSegments(int prevLanguage, int nextLanguage);

  @Override
  public int getComposingTextLength() {
    // Rebuilds the whole text on each call, so the separators are counted too.
    return getComposingText().length();
  }

  public ConvertedComposingText getConvertedComposingText() {
    // The token arrays are parallel and indexed alike, so position k in each refers to the same
    // token.
    return new ConvertedComposingText(getComposingText().toString(),
        mNormalizedTokens.toArray(new String[mNormalizedTokens.size()]),
        IntArrays.toIntArray(mTokenLanguages),
        mTokenInputTypes.toArray(new InputType[mTokenInputTypes.size()]),
        mIsSegmentTokenFullyMatched);
  }
}
