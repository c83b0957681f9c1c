/*
 * Button whose label follows its enabled state: the textEnabled and textDisabled attributes are
 * read once at construction, and setEnabled swaps the label on every call.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import unnamed.AttributeReader;

public class DoubleTextButton extends Button {
    private String enabledText;
    private String disabledText;

    /**
     * The button has different text depending on its state.
     */

    public DoubleTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        enabledText = AttributeReader.readString(context, attrs, null, "textEnabled");
        disabledText = AttributeReader.readString(context, attrs, null, "textDisabled");
        setText(!isEnabled() ? disabledText : enabledText);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setText(!enabled ? disabledText : enabledText);
    }
}
