/*
 * Base popup bubble that builds a text style helper and show/hide animators from the view's XML
 * attributes, then calls a hook so subclasses can read more attributes. Its PopupShowable methods
 * are defaults: init and handle return null, no motion events are accepted, and the popup does not
 * cover the soft key, so subclasses override what they need.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ActionDef;
import com.google.android.apps.inputmethod.libs.framework.keyboard.PopupShowable;

import unnamed.DecodeUnderliner;
import unnamed.PopupAnimators;

public class AbstractPopupView extends LinearLayout implements PopupShowable {
    protected final PopupAnimators animator;
    protected final DecodeUnderliner style;

    public AbstractPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.style = new DecodeUnderliner(context, attrs);
        this.animator = new PopupAnimators(context, attrs);
        // Runs inside the constructor, before a subclass's field initializers. Any field an
        // override sets here must have no initializer in the subclass, or that initializer
        // overwrites the value.
        initAttributes(context, attrs);
    }

    public AbstractPopupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.style = new DecodeUnderliner(context, attrs);
        this.animator = new PopupAnimators(context, attrs);
        initAttributes(context, attrs);
    }

    protected void initAttributes(Context context, AttributeSet attrs) {
    }

    public Animator getShowPopupAnimation(boolean repopup) {
        // Null on a repopup means no show animation plays when the popup is reused.
        return repopup ? null : this.animator.getShowAnimator();
    }

    public Animator getHidePopupAnimation() {
        return this.animator.getHideAnimator();
    }

    public KeyData init(View anchorTopWindow, View anchorView, float downX, float downY, ActionDef actionDef, int[] outPopupOffsets, boolean isLongPress) {
        return null;
    }

    public KeyData handle(float touchX, float touchY) {
        return null;
    }

    public void reset() {
    }

    public boolean acceptMotionEvent() {
        return false;
    }

    public boolean coversSoftKey() {
        return false;
    }
}
