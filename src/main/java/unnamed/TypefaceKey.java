/*
 * Pairs a Typeface with a font name for use as a hash key; two keys are equal when their typefaces
 * and their names are both equal.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceKey {
    private final String fontName;
    private final Typeface typeface;

    public TypefaceKey(Typeface typeface, String str) {
        this.typeface = typeface;
        this.fontName = str;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof TypefaceKey) && ((TypefaceKey) obj).typeface.equals(this.typeface) && ((TypefaceKey) obj).fontName.equals(this.fontName);
    }

    @Override
    public int hashCode() {
        // A null typeface or name adds 0 to the hash.
        int i = 0;
        if (this.typeface != null) {
            i = 0 + (this.typeface.hashCode() * 31);
        }
        return this.fontName != null ? i + this.fontName.hashCode() : i;
    }
}
