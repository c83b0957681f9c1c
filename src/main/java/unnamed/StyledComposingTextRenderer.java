/*
 * Builds the composing text as a SpannableStringBuilder whose spans mark stretches of tokens by
 * status: background colours for selected tokens and input units, a foreground colour for
 * unconfident tokens and an underline for confident source tokens. While a span is open, each
 * append re-applies that same span object from spanStart to the new end, so one span grows over
 * consecutive pieces of the same kind. Segment types, languages and input types decide where
 * spaces go. The constructor calls reset so the fields start in their reset state.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import com.google.android.apps.inputmethod.libs.hmm.AbstractComposingTextRenderer;
import com.google.android.apps.inputmethod.libs.hmm.IHmmComposingTextRenderer;
import com.google.android.apps.inputmethod.libs.hmm.InputType;

/**
 * A renderer implementation which styles the candidates based on their status.
 */
public final class StyledComposingTextRenderer extends AbstractComposingTextRenderer {
  private final CharacterStyle unconfirmedSpan;
  private final CharacterStyle selectedSpan;
  private final CharacterStyle inputUnitSpan;
  private final CharacterStyle sourceUnitSpan = new UnderlineSpan();
  
  private SpannableStringBuilder text;
  /**
   * The open span being extended, with spanStart as its start and spanType as its kind: 1
   * selected, 2 unconfident, 3 source token, 0 input unit or none.
   */
  private CharacterStyle currentSpan;
  private int spanStart;
  private int spanType;
  /**
   * Set by tokens and input units and cleared by each segment, it gates the apostrophe separator.
   */
  private boolean tokenAppended;
  private int lastLanguage = 26;
  private int lastTokenLanguage = 26;
  private InputType lastInputType = InputType.SOURCE_INPUT_UNIT;
  private boolean segmentStarted = false;
  private int previousSegmentType = -1;
  private int segmentType = -1;

  public StyledComposingTextRenderer(Context context) {
    Resources res = context.getResources();
    selectedSpan = new BackgroundColorSpan(res.getColor(R.color.spelling_suggestions_foreground));
    inputUnitSpan = new BackgroundColorSpan(res.getColor(R.color.spelling_suggestions_background));

    TypedArray ta = context.obtainStyledAttributes(new int[] { R.attr.suggestionColor });
    unconfirmedSpan = new ForegroundColorSpan(ta.getColor(0, res.getColor(R.color.spelling_suggestions)));
    ta.recycle();

    reset();
  }

  @Override
  public void reset() {
    text = new SpannableStringBuilder();
    currentSpan = null;
    spanType = spanStart = 0;
    tokenAppended = false;
    lastLanguage = lastTokenLanguage = 26;
    lastInputType = InputType.SOURCE_INPUT_UNIT;
    segmentStarted = false;
    previousSegmentType = segmentType = -1;
  }
  
  @Override
  public int startSegment(int segmentType, boolean wasHanzi) {
    previousSegmentType = this.segmentType;
    this.segmentType = segmentType;
    // A change of segment type closes the open span, so the next piece starts a fresh one. Type 1
    // also flags segmentStarted, so its first token uses the segment rule in needsSeparator.
    if (previousSegmentType != segmentType) currentSpan = null;
    switch (segmentType) {
      case 0:
        return 1;
      case 1:
        segmentStarted = true;
        return 2;
      case 2:
        return 4;
      default:
        return 0;
    }
  }
  
  @Override
  public void appendSegment(IHmmComposingTextRenderer.SegmentInfo segment) {
    // Cleared here so that no apostrophe follows segment text until a token or input unit comes.
    tokenAppended = false;
    if (needsSeparator(lastLanguage, isPreviousSegmentFirst(), segment.firstTokenLanguage,
        isCurrentSegmentFirst(), lastInputType, InputType.TARGET_TOKEN)) {
      text.append(" ");
    }
    lastLanguage = segment.lastTokenLanguage;
    
    text.append(convertSegmentString(segment.convertedString));
    lastInputType = InputType.TARGET_TOKEN;
  }

  @Override
  public void appendToken(IHmmComposingTextRenderer.TokenInfo token) {
    // Taken before any separating space, so a selected span covers that space, while unconfident
    // and source spans begin at newSpanEnd after it.
    int newSpanStart = text.length();
    if (segmentStarted) {
      if (needsSeparator(lastLanguage, isPreviousSegmentFirst(), token.language,
          isCurrentSegmentFirst(), lastInputType, token.inputType)) {
        text.append(" ");
      }
      lastLanguage = token.language;
      segmentStarted = false;
    } else {
      // Between tokens a space goes in unless both languages are 0 or both input types are
      // TARGET_TOKEN. For example, two language-0 source tokens join with no space.
      int lastTokenLanguage = this.lastTokenLanguage;
      int tokenLanguage = token.language;
      InputType lastInputType = this.lastInputType;
      InputType currentInputType = token.inputType;
      boolean bothLanguageZero = lastTokenLanguage == 0 && tokenLanguage == 0;
      boolean bothTarget = lastInputType == InputType.TARGET_TOKEN && currentInputType == InputType.TARGET_TOKEN;
      
      if (!bothLanguageZero && !bothTarget) {
        text.append(" ");
      }
    }
    // Outside the else block these names refer to the fields again, so this token's language and
    // type are stored for the next decision.
    lastTokenLanguage = token.language;
    lastInputType = token.inputType;
    tokenAppended = true;

    int newSpanEnd = text.length();
    if (token.isSelected) {
      if (currentSpan == null || spanType != 1) {
        // wrap gives a distinct span object. Setting the same object again on the text would move
        // it rather than add a second region, so the earlier stretch keeps its own span.
        currentSpan = CharacterStyle.wrap(selectedSpan);
        spanStart = newSpanStart;
        spanType = 1;
      }
    } else if (!token.isConfident) {
      if (currentSpan == null || spanType != 2) {
        currentSpan = CharacterStyle.wrap(unconfirmedSpan);
        spanStart = newSpanEnd;
        spanType = 2;
      }
    } else if (token.inputType == InputType.SOURCE_TOKEN) {
      if (currentSpan == null || spanType != 3) {
        currentSpan = CharacterStyle.wrap(sourceUnitSpan);
        spanStart = newSpanEnd;
        spanType = 3;
      }
    } else {
      // Confident tokens that are not source tokens close any open span and stay unstyled.
      if (currentSpan != null) {
        currentSpan = null;
        spanType = 0;
      }
    }
    
    String tokenString;
    if (token.isSelected) {
      tokenString = token.string;
    } else {
      tokenString = token.confidentString;
    }
    text.append(convertTokenString(tokenString));
    if (currentSpan != null) {
      // Re-setting the open span object moves its end to cover the newly appended text.
      text.setSpan(currentSpan, spanStart, text.length(), Spanned.SPAN_COMPOSING);
    }
  }

  @Override
  public void appendTokenSeparator() {
    if (tokenAppended) {
      text.append("'");
      if (currentSpan != null) {
        text.setSpan(currentSpan, spanStart, text.length(), Spanned.SPAN_COMPOSING);
      }
    }
  }
  
  @Override
  public void appendInputUnit(IHmmComposingTextRenderer.InputUnitInfo inputUnit) {
    int unitStart = text.length();
    text.append(convertInputUnitString(inputUnit.confidentString));
    tokenAppended = true;
    // An input unit joins any open span. Only when none is open does it start a background span of
    // type 0, which any later styled token replaces with its own.
    if (currentSpan == null) {
      currentSpan = CharacterStyle.wrap(inputUnitSpan);
      spanStart = unitStart;
      spanType = 0;
    }
    text.setSpan(currentSpan, spanStart, text.length(), Spanned.SPAN_COMPOSING);
  }

  @Override
  public CharSequence getComposingText() {
    // Returns the live builder: later appends show through it, while reset swaps in a new builder
    // and leaves this one as it was.
    return text;
  }

  @Override
  public int getComposingTextLength() {
    return text.length();
  }

  private boolean isPreviousSegmentFirst() {
    return previousSegmentType == 0;
  }

  private boolean isCurrentSegmentFirst() {
    return segmentType == 0;
  }
  
  /**
   * A space is needed when both languages are 0. Otherwise, unless both types are TARGET_TOKEN, it
   * is needed when the previous language is not 26 and neither segment is type 0, or when a type-0
   * segment of language 0 is followed by a non-first one of another language. For example,
   * previous 0 from a type-0 segment and current 5 in a type-1 segment give a space.
   */
  private static boolean needsSeparator(int previousLanguage, boolean lastIsFirst,
                                        int currentLanguage, boolean currentIsFirst,
                                        InputType lastType, InputType currentType) {
    boolean bothLanguageZero = previousLanguage == 0 && currentLanguage == 0;
    boolean bothTarget = lastType == InputType.TARGET_TOKEN && currentType == InputType.TARGET_TOKEN;
    return bothLanguageZero || (!bothTarget && (!(previousLanguage == 26 || lastIsFirst || currentIsFirst)
             || (previousLanguage == 0 && currentLanguage != 0 && lastIsFirst && !currentIsFirst)));
  }
}
