/*
 * A TextView that shifts single-character labels sideways so the glyph's drawn ink, not its
 * advance box, sits centered. The shift is recomputed on layout and on each text change. The
 * offset ratio is measured once per typeface and character at a fixed 20 px size, cached in a
 * static map, and scaled by the current text size. onDraw then translates the canvas by that
 * offset around the normal drawing.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Map;

import unnamed.MapFactory;
import unnamed.TypefaceKey;

public class AutoCenteredLabelView extends TextView {
    private static Map<TypefaceKey, Float> centerOffsetCache;
    /**
     * Static scratch objects are shared by every instance and overwritten on each new measurement.
     */
    private static final float[] charWidths;
    private static final Paint measurePaint;
    private static final Rect textBounds;
    private float centerOffset;

    static {
        centerOffsetCache = MapFactory.newHashMap();
        measurePaint = new Paint();
        textBounds = new Rect();
        charWidths = new float[2];
    }

    public AutoCenteredLabelView(Context context) {
        this(context, null);
    }

    public AutoCenteredLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCompoundDrawables(null, null, null, null);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateCenterOffset();
    }

    private void updateCenterOffset() {
        String text = getText() != null ? getText().toString() : "";
        Typeface typeface = getTypeface();
        float textSize = getTextSize();
        Float offsetRatio = null;
        // Only text of exactly one code point gets an offset; empty or longer text leaves
        // offsetRatio null and the shift at 0. Counting code points keeps a surrogate pair as one
        // character.
        if (text.codePointCount(0, text.length()) == 1) {
            TypefaceKey mapKey = new TypefaceKey(typeface, text);
            offsetRatio = centerOffsetCache.get(mapKey);
            if (offsetRatio == null) {
                // Copies the view's paint, then fixes alignment and size, so the cached ratio does
                // not depend on the view's current size.
                measurePaint.set(getPaint());
                measurePaint.setAntiAlias(false);
                measurePaint.setTextAlign(Paint.Align.LEFT);
                measurePaint.setTextSize(20.0f);
                String text2 = getText().toString();
                measurePaint.getTextBounds(text2, 0, text2.length(), textBounds);
                measurePaint.getTextWidths(text2, 0, text2.length(), charWidths);
                // Ratio = (half the advance width minus the ink center) / 20. Example: an advance
                // of 12 and an ink center of 7 give (6 - 7) / 20 = -0.05, so at 40 px the label is
                // drawn 2 px to the left.
                offsetRatio = Float.valueOf(((charWidths[0] / 2.0f) - textBounds.exactCenterX()) / measurePaint.getTextSize());
                centerOffsetCache.put(mapKey, offsetRatio);
            }
        }
        this.centerOffset = offsetRatio != null ? offsetRatio.floatValue() * textSize : 0.0f;
    }

    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(this.centerOffset, 0.0f);
        super.onDraw(canvas);
        canvas.restore();
    }

    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Recomputes the shift for the new text before the next draw.
        updateCenterOffset();
    }
}
