/*
 * A TextView that shrinks its text size until the current text fits the width it is given. The
 * size stays between a minimum read from the minimum_text_size attribute and a default that tracks
 * the last explicit setTextSize. Text changes record the new string and request a layout.
 * onMeasure and onLayout then pass the content width to resizeText, which resets to the default
 * and binary-searches a smaller size only when the text overflows. A negative minimum turns off
 * text tracking and the search, and needsResize with lastAvailableWidth keeps the search from
 * rerunning when neither text nor width has changed.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import unnamed.AttributeReader;

public class AutoSizeTextView extends TextView {
    /**
     * Width seen by the last resizeText call; a repeat of it skips the search.
     */
    private int lastAvailableWidth;
    /**
     * Null until the first text change with a non-negative minimum; empty text is stored as an
     * empty string.
     */
    private String lastText;
    private final float minTextSize;
    private float defaultTextSize;
    private float currentTextSize;
    /**
     * Set when the text changes or when an unbounded measure resets the size; cleared when a
     * search runs.
     */
    private boolean needsResize;

    public AutoSizeTextView(Context context) {
        this(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Defaults to 0 when the attribute is missing; a negative value turns resizing off.
            this.minTextSize = AttributeReader.readFloat(context, attrs, null, "minimum_text_size", 0.0f);
        } else {
            this.minTextSize = 0.0f;
        }
        this.defaultTextSize = getTextSize();
        this.currentTextSize = this.defaultTextSize;
    }

    public void setTextSize(float size) {
        super.setTextSize(size);
        // Any explicit size becomes the new default and the upper bound of the search. getTextSize
        // is in pixels, which is why the size is restored with COMPLEX_UNIT_PX.
        this.defaultTextSize = getTextSize();
        this.currentTextSize = this.defaultTextSize;
    }

    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        this.defaultTextSize = getTextSize();
        this.currentTextSize = this.defaultTextSize;
    }

    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Negated test, so only a negative minimum skips tracking.
        if (!(this.minTextSize < 0.0f)) {
            String newString;
            if (!TextUtils.isEmpty(text)) {
                newString = text.toString();
            } else {
                newString = "";
            }
            // Comparing with lastText avoids a layout pass when the same string is set again.
            if (!newString.equals(this.lastText)) {
                this.lastText = newString;
                this.needsResize = true;
                requestLayout();
            }
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // UNSPECIFIED means there is no width limit, so the default size is restored and a resize
        // is flagged for when a bound arrives.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            if (this.currentTextSize != this.defaultTextSize) {
                this.currentTextSize = this.defaultTextSize;
                super.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.defaultTextSize);
                this.needsResize = true;
            }
        } else if (this.minTextSize >= 0.0f && (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY)) {
            // Content width is the spec size minus the total padding, which includes compound
            // drawables.
            resizeText((MeasureSpec.getSize(widthMeasureSpec) - getTotalPaddingLeft()) - getTotalPaddingRight());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (this.minTextSize >= 0.0f) {
            // Runs again with the final bounds, which can differ from the measure spec; the width
            // check in resizeText keeps this cheap when nothing changed.
            resizeText(((right - left) - getTotalPaddingLeft()) - getTotalPaddingRight());
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    private void resizeText(int availableWidth) {
        // A zero or negative width skips the search but is still recorded below.
        if (availableWidth > 0) {
            if (this.needsResize || availableWidth != this.lastAvailableWidth) {
                this.needsResize = false;
                // Resets to the default first, so the overflow test measures full-size text; text
                // that fits at the default keeps that size.
                if (this.currentTextSize != this.defaultTextSize) {
                    this.currentTextSize = this.defaultTextSize;
                    super.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.defaultTextSize);
                }
                TextPaint paint = getPaint();
                if (paint.measureText(this.lastText) > ((float) availableWidth)) {
                    // Binary search for the largest size whose text width fits the available width.
                    String text = this.lastText;
                    // Starts at the minimum, so text that overflows even there ends at the minimum
                    // size.
                    float bestSize = this.minTextSize;
                    float maxWidth = (float) availableWidth;
                    float lowSize = this.minTextSize;
                    float highSize = this.defaultTextSize;
                    while (lowSize < highSize) {
                        float midTextSize = (lowSize + highSize) / 2.0f;
                        // Probes sizes on the view's own paint; the super.setTextSize call after
                        // the loop then applies the chosen size to the view.
                        paint.setTextSize(midTextSize);
                        float textWidth = paint.measureText(text);
                        if (textWidth > maxWidth) {
                            // Steps of 1 px on each side keep the loop finite. Example: default
                            // 40, minimum 10, text that fits only below size 30: mid 25 fits, so
                            // low is 26; mid 33 is too wide, so high is 32; mid 29 fits, so low is
                            // 30; mid 31 is too wide, so high is 30, and the loop ends with 29.
                            highSize = midTextSize - 1.0f;
                        } else if (textWidth < maxWidth) {
                            lowSize = midTextSize + 1.0f;
                            bestSize = midTextSize;
                        } else {
                            bestSize = midTextSize;
                            break;
                        }
                    }
                    this.currentTextSize = bestSize;
                    // Calls super so that this class's overrides do not make the shrunk size the
                    // new default.
                    super.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.currentTextSize);
                }
            }
        }
        // Recorded even when no search ran, so the next call with the same width and no text
        // change does nothing.
        this.lastAvailableWidth = availableWidth;
    }
}
