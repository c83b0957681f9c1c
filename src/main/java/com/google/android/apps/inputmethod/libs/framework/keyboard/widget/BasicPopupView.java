/*
 * A popup bubble that shows either an icon or a text label for the first key of an action, placed
 * centered above the anchor key. init chooses the icon when the action has a nonzero icon resource
 * and swaps visibility between the two views. It styles the label through the inherited style
 * helper and measures itself to fill the popup offsets. handle then returns that same key data
 * wherever the touch moves, and the bubble never asks for motion events.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ActionDef;
import com.google.android.apps.inputmethod.libs.framework.keyboard.PopupShowable;

import unnamed.AttributeReader;
import unnamed.PopupAnimators;
import unnamed.TouchAction;

public class BasicPopupView extends AbstractPopupView implements PopupShowable {
    /**
     * These flags mirror the last state applied, so visibility and pressed state are touched only
     * when they differ.
     */
    private boolean iconHidden = true;
    private boolean iconPressed = false;
    private ImageView iconView;
    private KeyData keyData;
    private boolean labelHidden = true;
    private boolean labelPressed = false;
    private TextView labelView;
    /**
     * Size cached from the first measurement and reused across popups unless remeasure_on_change
     * is set.
     */
    private int measuredHeight;
    private int measuredWidth;
    /**
     * Has no field initializer, so the value set by initAttributes during construction survives;
     * it defaults to false.
     */
    private boolean remeasureOnChange;
    private View separatorView;

    public BasicPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasicPopupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void initAttributes(Context context, AttributeSet attrs) {
        super.initAttributes(context, attrs);
        this.remeasureOnChange = AttributeReader.readBoolean(context, attrs, null, "remeasure_on_change", false);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        this.labelView = (TextView) findViewById(R.id.popup_label);
        this.iconView = (ImageView) findViewById(R.id.popup_icon);
        // The footer separator is optional; init checks it for null.
        this.separatorView = findViewById(R.id.popup_footer);
    }

    public KeyData init(View anchorTopWindow, View anchorView, float downX, float downY, ActionDef actionDef, int[] outPopupOffsets, boolean isLongPress) {
        KeyData result = null;
        // With no action, or an action without a value, nothing changes, outPopupOffsets is left
        // untouched, and null is returned.
        if (actionDef != null && actionDef.hasValue()) {
            this.keyData = actionDef.keyData[0];
            int iconResId = actionDef.getIntParam(0);
            String label = actionDef.getStringParam(0);
            // Long-press actions get the pressed look; setPressed is called only when it differs
            // from the flag of the view being shown.
            boolean pressed = actionDef.type == TouchAction.LONG_PRESS;
            // A nonzero icon resource wins over any label. If both are absent, neither view
            // changes, but the offsets and animators are still set up.
            if (iconResId != 0) {
                if (!this.labelHidden) {
                    this.labelView.setVisibility(View.GONE);
                    this.labelHidden = true;
                }
                if (pressed != this.iconPressed) {
                    setPressed(pressed);
                    this.iconPressed = pressed;
                }
                this.iconView.setImageResource(iconResId);
                if (this.iconHidden) {
                    this.iconView.setVisibility(View.VISIBLE);
                    this.iconHidden = false;
                }
            } else if (label != null) {
                if (!this.iconHidden) {
                    this.iconView.setImageDrawable(null);
                    this.iconView.setVisibility(View.GONE);
                    this.iconHidden = true;
                }
                // The label is styled with the key's flags before it is shown.
                CharSequence labelText = this.style.underline(label, this.keyData.keyFlags);
                if (pressed != this.labelPressed) {
                    setPressed(pressed);
                    this.labelPressed = pressed;
                }
                this.labelView.setText(labelText);
                if (this.labelHidden) {
                    this.labelView.setVisibility(View.VISIBLE);
                    this.labelHidden = false;
                }
            }
            if (this.separatorView != null) {
                // The footer shows only on a long press.
                this.separatorView.setVisibility(isLongPress ? View.VISIBLE : View.GONE);
            }
            // Measures at UNSPECIFIED size on the first popup, whenever a cached dimension is
            // zero, or every time if remeasureOnChange is set.
            if (this.remeasureOnChange || this.measuredHeight == 0 || this.measuredWidth == 0) {
                measure(0, 0);
                this.measuredHeight = getMeasuredHeight();
                this.measuredWidth = getMeasuredWidth();
            }
            // Centers the bubble over the anchor. Example: a bubble 120 wide over a key 60 wide
            // gives -(60 / 2) = -30; integer division drops odd halves, so a width of 121 also
            // gives -30.
            outPopupOffsets[0] = -((this.measuredWidth - anchorView.getWidth()) / 2);
            // Puts the bubble directly above the anchor, raised by its full height.
            outPopupOffsets[1] = -this.measuredHeight;
            PopupAnimators popupAnimator = this.animator;
            // Both animators are attached to this view again on each init, with the same
            // arguments.
            popupAnimator.attachAnimator(popupAnimator.getShowAnimator(), this, 0.5f, 1.0f);
            popupAnimator.attachAnimator(popupAnimator.getHideAnimator(), this, 0.5f, 1.0f);
            result = this.keyData;
        }
        return result;
    }

    public KeyData handle(float touchX, float touchY) {
        // Ignores the touch position: the popup holds one key, so every move resolves to it, or to
        // null before any successful init.
        return this.keyData;
    }

    public boolean acceptMotionEvent() {
        return false;
    }
}
