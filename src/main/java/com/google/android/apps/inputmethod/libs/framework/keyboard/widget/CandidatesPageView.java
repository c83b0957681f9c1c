/*
 * A page of candidate rows. Callers add CandidatesRowView children and set a width before filling.
 * fillCandidates flows candidates from a list into the current row, moves to the next row when a
 * row rejects a candidate, and marks the page full when no rows remain; candidateIndex then tells
 * how many were placed. Changing the width clears every row and restarts the fill. A separately
 * set current row serves candidate lookup by index and highlighting.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyView;

import java.util.List;

import unnamed.Candidate;

public class CandidatesPageView extends LinearLayout {
    private int candidateIndex;
    private CandidatesRowView currentRow;
    public final int pageIndex;
    private boolean pageFull;
    private int rowIndex;
    private int viewWidth;

    public CandidatesPageView(Context context, int pageIndex, byte b) {
        this(context, pageIndex);
    }

    private CandidatesPageView(Context context, int pageIndex) {
        super(context);
        this.pageIndex = pageIndex;
    }

    public boolean isFull() {
        return this.pageFull;
    }

    public int getCandidateIndex() {
        return this.candidateIndex;
    }

    public void setViewWidth(int width) {
        // Zero or unchanged widths are ignored. A real change empties every row first, because
        // their keys were laid out for the old width.
        if (width > 0 && width != this.viewWidth) {
            this.viewWidth = width;
            resetPage();
            for (int i = 0; i < getChildCount(); i++) {
                ((CandidatesRowView) getChildAt(i)).setViewWidth(width);
            }
        }
    }

    public SoftKeyView getKeyViewFor(Candidate c) {
        for (int i = 0; i < getChildCount(); i++) {
            SoftKeyView v = ((CandidatesRowView) getChildAt(i)).findKeyFor(c);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    public SoftKeyView getFirstKeyView() {
        // Expects at least one row; returns null only when the first row is empty.
        LinearLayout row = (LinearLayout) getChildAt(0);
        return row.getChildCount() == 0 ? null : (SoftKeyView) row.getChildAt(0);
    }

    public void fillCandidates(List<Candidate> candidates, int offset) {
        // Does nothing when the page is full, the list is empty, there are no rows, or no width
        // has been set.
        if (!this.pageFull && candidates.size() != 0 && getChildCount() != 0 && this.viewWidth != 0) {
            CandidatesRowView curRow = (CandidatesRowView) getChildAt(this.rowIndex);
            int initialChildCount = curRow.getChildCount();
            // If the row already holds keys from an earlier call, its old last key is restyled
            // once the first new key fits, since it is no longer the last.
            boolean removePaddingRightForLastView = initialChildCount > 0;
            int numCandidates = candidates.size();
            // Resumes after the candidates already placed, shifted by offset.
            for (int i = this.candidateIndex + offset; i < numCandidates; i++) {
                Candidate candidate = (Candidate) candidates.get(i);
                boolean isLast = i == numCandidates + -1;
                this.candidateIndex++;
                // A null result means the row had no room; the candidate is tried again on the
                // next row.
                if (curRow.addCandidate(candidate, isLast) == null) {
                    this.rowIndex++;
                    if (this.rowIndex >= getChildCount()) {
                        // Takes back the count for the candidate that found no row, so
                        // candidateIndex counts only placed candidates.
                        this.candidateIndex--;
                        this.pageFull = true;
                        return;
                    }
                    curRow = (CandidatesRowView) getChildAt(this.rowIndex);
                    curRow.addCandidate(candidate, isLast);
                } else if (removePaddingRightForLastView) {
                    curRow.updateKeyAt(initialChildCount - 1, false, false);
                }
                removePaddingRightForLastView = false;
            }
            // Reached only when the list runs out; a full page returns earlier, after the
            // rejecting row has already laid itself out.
            curRow.setFlowEnabled(false);
        }
    }

    public void resetPage() {
        for (int i = 0; i < getChildCount(); i++) {
            ((CandidatesRowView) getChildAt(i)).removeKeys();
        }
        // Clears fill progress and the current row, so the next fill starts at the first row.
        this.pageFull = false;
        this.rowIndex = 0;
        this.candidateIndex = 0;
        this.currentRow = null;
    }

    public Candidate getCandidate(int index) {
        // Null when no current row has been set.
        return this.currentRow != null ? this.currentRow.getCandidateAt(index) : null;
    }

    public void setRow(CandidatesRowView row) {
        this.currentRow = row;
    }

    public void setHighlight(boolean isHighlighted) {
        if (this.currentRow != null) {
            this.currentRow.updateKeyStates(isHighlighted);
        }
    }
}
