/*
 * One horizontal row of candidate keys. The key views come from a shared factory, and their widths
 * are handled by a ColumnWidthLayout configured with the row width and key height. addCandidate
 * offers each new key to that layout and keeps it as a child only if the layout accepts it; a
 * rejected key goes back to the factory, and the row's last key is restyled as its end. removeKeys
 * also returns keys to the factory, and lookups map keys back to candidates through each key's
 * press action.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.ActionDef;
import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyView;

import java.util.List;

import unnamed.Candidate;
import unnamed.CandidateViewFactory;
import unnamed.ColumnWidthLayout;
import unnamed.ResourceResolver;
import unnamed.TouchAction;

public class CandidatesRowView extends LinearLayout {
    private final CandidateViewFactory keyFactory;
    private final ColumnWidthLayout keyLayout;
    private final int keyHeight;
    private int viewWidth;

    public CandidatesRowView(Context context, CandidateViewFactory keyFactory, int theme, int keyHeight, byte b) {
        this(context, keyFactory, theme, keyHeight);
    }

    private CandidatesRowView(Context context, CandidateViewFactory keyFactory, int theme, int keyHeight) {
        super(context);
        this.viewWidth = 0;
        this.keyLayout = new ColumnWidthLayout();
        setOrientation(0);
        this.keyFactory = keyFactory;
        setBackgroundResource(ResourceResolver.resolveResource(context, theme));
        this.keyHeight = keyHeight;
    }

    public SoftKeyView addCandidate(Candidate candidate, boolean isLast) {
        // The current child count is passed as the new key's position in the row.
        SoftKeyView candidateKey = this.keyFactory.obtainView(getChildCount(), candidate);
        candidateKey.setWillTrapMotionPointer(true);
        // Styled unhighlighted, and as the end of the row only when it is the last candidate in
        // the list.
        this.keyFactory.updateView(candidateKey, false, isLast);
        // A false result means the layout has no room for this key. The layout is finalized, the
        // current last key is restyled as the row's end with its padding removed, the rejected
        // view goes back to the factory, and null is returned.
        if (!this.keyLayout.addView(candidateKey)) {
            this.keyLayout.applyLayout(true);
            List<SoftKeyView> views = this.keyLayout.getViews();
            if (views.size() > 0) {
                SoftKeyView lastView = views.get(views.size() - 1);
                this.keyFactory.updateView(lastView, false, true);
                lastView.setPadding(0, 0, 0, 0);
            }
            this.keyFactory.releaseView(candidateKey);
            candidateKey = null;
        } else {
            // Only accepted keys become children.
            addView(candidateKey);
        }
        return candidateKey;
    }

    public void setFlowEnabled(boolean hasMoreKeys) {
        // Skipped when the layout holds no views.
        if (this.keyLayout.getViews().size() > 0) {
            this.keyLayout.applyLayout(hasMoreKeys);
        }
    }

    public void setViewWidth(int width) {
        this.viewWidth = width;
        // Until a width is set, findKeyFor finds nothing.
        this.keyLayout.configure(width, this.keyHeight);
    }

    public void removeKeys() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Each child is handed back to the factory before all are detached.
            this.keyFactory.releaseView((SoftKeyView) getChildAt(i));
        }
        removeAllViews();
    }

    public SoftKeyView findKeyFor(Candidate candidate) {
        if (this.viewWidth == 0) {
            return null;
        }
        for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
            SoftKeyView child = (SoftKeyView) getChildAt(childIndex);
            ActionDef actionDef = child.getKeyDef().findActionOrDefault(TouchAction.PRESS);
            // Matches by identity on the key's value, not by equals.
            if (actionDef != null && actionDef.getFirstKeyData().keyValue == candidate) {
                return child;
            }
        }
        return null;
    }

    public Candidate getCandidateAt(int index) {
        SoftKeyView view = (SoftKeyView) getChildAt(index);
        // Each child must have a press action or a default one; an index past the end returns
        // null.
        return view != null ? (Candidate) view.getKeyDef().findActionOrDefault(TouchAction.PRESS).getFirstKeyData().keyValue : null;
    }

    public void updateKeyStates(boolean isHighlighted) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Only the last child is styled as the end of the row.
            this.keyFactory.updateView((SoftKeyView) getChildAt(i), isHighlighted, i == childCount + -1);
        }
    }

    public void updateKeyAt(int index, boolean isHighlighted, boolean isEolKey) {
        // Negative indexes and empty rows are ignored.
        if (index >= 0 && getChildCount() > 0) {
            this.keyFactory.updateView((SoftKeyView) getChildAt(index), isHighlighted, isEolKey);
        }
    }
}
