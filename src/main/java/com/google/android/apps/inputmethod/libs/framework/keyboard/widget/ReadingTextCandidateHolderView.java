/*
 * A scrolling key list that can swap its keys for one key per reading candidate and bring back its
 * configured keys when candidates are cleared. Changes that arrive while the view is not shown are
 * stored with updatePending set. They are applied when attaching or a visibility change makes the
 * view shown. The methods for selecting candidates by key or by value do nothing and return null
 * or false.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;

import java.util.Iterator;
import java.util.List;

import unnamed.ActionDefBuilder;
import unnamed.Candidate;
import unnamed.SoftKeyDefBuilder;
import unnamed.TouchAction;

public class ReadingTextCandidateHolderView extends ScrollableSoftKeyListHolderView implements NonAppendableCandidatesHolder {

    private final SoftKeyDefBuilder softKeyDefBuilder = new SoftKeyDefBuilder();

    private final ActionDefBuilder actionDefBuilder = new ActionDefBuilder();

    /**
     * Template copied for every candidate key: a fixed layout resource, not sticky.
     */
    private SoftKeyDef candidateKeyTemplate = this.softKeyDefBuilder.reset().setLayoutId(2130903285).setSticky(false).build();

    /**
     * Keys last given through setSoftKeyDefs; clearCandidates restores them.
     */
    private SoftKeyDef[] originalSoftKeyDefs;

    private List candidates;

    /**
     * Set when candidates change while the view is hidden; showCandidates clears it.
     */
    private boolean updatePending;

    /**
     * Cached result of isShown, refreshed on attach and visibility changes and forced false on
     * detach.
     */
    private boolean shown;

    public ReadingTextCandidateHolderView(Context context) {
        this(context, null);
    }

    public ReadingTextCandidateHolderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Remembers the keys for clearCandidates and shows them at once, even over candidates
     * currently displayed.
     */
    @Override
    public void setSoftKeyDefs(SoftKeyDef[] softKeyDefs) {
        this.originalSoftKeyDefs = softKeyDefs;
        super.setSoftKeyDefs(softKeyDefs);
    }

    @Override
    public void clearCandidates() {
        // When hidden, the pending flag makes the next shown state run showCandidates, which finds
        // no candidates and calls back here to restore the stored keys.
        this.candidates = null;
        if (this.shown) {
            super.setSoftKeyDefs(this.originalSoftKeyDefs);
        } else {
            this.updatePending = true;
        }
    }

    /**
     * Returns how many candidates were taken, 0 for null, whether shown now or later.
     */
    @Override
    public int putCandidates(List newCandidates) {
        this.candidates = newCandidates;
        if (this.shown) {
            showCandidates();
        } else {
            this.updatePending = true;
        }
        return newCandidates == null ? 0 : newCandidates.size();
    }

    private void showCandidates() {
        // A null or empty list is handled as a clear.
        if (this.candidates == null || this.candidates.size() <= 0) {
            clearCandidates();
        } else {
            // One key per candidate, in list order.
            SoftKeyDef[] candidateKeyDefs = new SoftKeyDef[this.candidates.size()];
            int i = 0;
            Iterator it = this.candidates.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Candidate candidate = (Candidate) it.next();
                // Each key's PRESS sends key code -10003 with the candidate as its data. The label
                // comes from subtext and the spoken text from plainText.
                this.actionDefBuilder.reset().setSingleKey(-10003, TouchAction.PRESS, null, candidate);
                candidateKeyDefs[i] = this.softKeyDefBuilder.reset().copyFrom(this.candidateKeyTemplate).setText(0, candidate.subtext.toString()).addAction(this.actionDefBuilder.createActionDef()).setPlainText(candidate.plainText).build();
                i++;
            }
            // Goes to the superclass directly so originalSoftKeyDefs keeps the configured keys.
            super.setSoftKeyDefs(candidateKeyDefs);
        }
        // Reset in both branches, so a deferred clear is also finished.
        this.updatePending = false;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateShownState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateShownState();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Marked hidden so updates arriving after detach are deferred.
        this.shown = false;
    }

    /**
     * isShown is true only when this view and all its ancestors are visible and it is attached to
     * a window.
     */
    private void updateShownState() {
        this.shown = isShown();
        if (this.shown && this.updatePending) {
            showCandidates();
        }
    }

    @Override
    public Candidate selectFirstVisibleCandidate() {
        return null;
    }

    @Override
    public boolean selectCandidate(Candidate candidate) {
        return false;
    }

    @Override
    public void setCandidateSelectionKeys(int[] selectionKeys) {
    }

    @Override
    public void setCandidateTextSizeRatio(float ratio) {
    }

    @Override
    public void enableCandidateSelectionKeys(boolean enabled) {
    }

    @Override
    public Candidate selectCandidateByKey(KeyData keyData) {
        return null;
    }
}
