package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.UnderlineSpan;

import com.google.android.apps.inputmethod.libs.hmm.AbstractComposingTextRenderer;
import com.google.android.apps.inputmethod.libs.hmm.IHmmComposingTextRenderer;

/**
 * Renders token segments to the composing text the user sees.
 */
public final class HighlightingComposingTextRenderer extends AbstractComposingTextRenderer {
    /** The raw unconverted string, used for adjusting the case of the composing text. */
    private final StringBuilder rawText;
 
    /**
     * The span that puts an underline under the entire text.  This is an optimization to not
     * create a new span everytime we render.
     */
    private final CharacterStyle underlineSpan;
     
    /**
     * The span that marks the start of the text, up to {@link #selectedTokenCount}, as selected.
     * This is an optimization to not create a new span everytime we render.
     */
    private final CharacterStyle highlightSpan;
    
    /**
     * StringBuilder used to render the composing text, and has spans applied for styling
     * the tokens.  This is reset and reused every-time for performance.
     */
    private final SpannableStringBuilder composingText;
    
    /**
     * The number of characters in the tokens that are selected (which requires highlighting).  This
     * determines how much of the underlying spans should be highlighted.
     */
    private int selectedTokenCount;
    
    /**
     * Keeps a reference to rawText rather than a copy, so case adjustment sees later edits to it.
     * reset() leaves the count at zero and the text empty.
     */
    public HighlightingComposingTextRenderer(Context context, StringBuilder rawText) {
        Resources resources = context.getResources();
        underlineSpan = new UnderlineSpan();
        highlightSpan = new BackgroundColorSpan(resources.getColor(R.color.semi_transparent_blue));
        composingText = new SpannableStringBuilder();
        this.rawText = rawText;
        reset();
    }

    @Override
    public void appendInputUnit(IHmmComposingTextRenderer.InputUnitInfo info) {
        // Input units add text but never count toward the selected total.
        composingText.append(info.confidentString);
    }

    @Override
    public void appendSegment(IHmmComposingTextRenderer.SegmentInfo info) {
    }

    @Override
    public void appendToken(IHmmComposingTextRenderer.TokenInfo info) {
        composingText.append(info.confidentString);
        if (info.isSelected) {
            selectedTokenCount += info.confidentString.length();
        }
    }

    @Override
    public void appendTokenSeparator() {
    }
 
    @Override
    public CharSequence getComposingText() {
        // adjustCaseLike may hand back the builder itself. The identity check keeps clear() from
        // wiping the only copy of the text before it is re-appended. Appending toString() drops
        // any old spans.
        CharSequence newComposingText = CapitalizedDedupIterator.adjustCaseLike(
                composingText, rawText);
        if (composingText != newComposingText) {
            composingText.clear();
            composingText.append(newComposingText.toString());
        }
        // Read after the case replacement so the underline covers the adjusted text.
        int composingTextLength = composingText.length();
        
        // Always underline the entire string regardless the length of selectedTokenCount.
        composingText.setSpan(underlineSpan, 0, composingTextLength, Spanned.SPAN_COMPOSING);
        
        // Set the background color span from the start up to selectedTokenCount.
        composingText.setSpan(highlightSpan, 0, selectedTokenCount, Spanned.SPAN_COMPOSING);
        // Returns the internal builder, so later append or reset calls change what the caller
        // holds.
        return composingText;
    }

    @Override
    public int getComposingTextLength() {
        return composingText.length();
    }

    @Override
    public void reset() {
        selectedTokenCount = 0;
        composingText.clear();
    }

    @Override
    public int startSegment(int tokenType, boolean isSelected) {
        // Fixed segment codes per token type, with isSelected not consulted. Any other type yields
        // 0.
        switch (tokenType) {
        case 0:
            return 2;
        
        case 1:
            return 2;

        case 2:
            return 4;
        }
        return 0;
    }
}
