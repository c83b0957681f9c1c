/*
 * Returns the string with one underline span across its whole length, but only when the attribute
 * read at construction is true and the intention is DECODE; in any other case the string is
 * returned unchanged.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

/**
 * Underlines text of the {@link Intention#DECODE} intention when enabled by the
 * "underline_on_decode" attribute.
 */
public final class DecodeUnderliner {
    private boolean underlineOnDecode;
    /**
     * One shared span instance is attached to every result.
     */
    private static final UnderlineSpan underlineSpan;

    static {
        underlineSpan = new UnderlineSpan();
    }

    public DecodeUnderliner(final Context context, final AttributeSet set) {
        super();
        this.underlineOnDecode = AttributeReader.readBoolean(context, set, null, "underline_on_decode", false);
    }

    public CharSequence underline(final String s, final Intention intention) {
        CharSequence charSequence = s;
        if (this.underlineOnDecode && intention == Intention.DECODE) {
            final SpannableString spannableString = new SpannableString(s);
            // For "abc" the span covers 0 to 3; an empty string gets the range 0 to 0.
            spannableString.setSpan(DecodeUnderliner.underlineSpan, 0, s.length(), 0);
            charSequence = spannableString;
        }
        return charSequence;
    }
}
