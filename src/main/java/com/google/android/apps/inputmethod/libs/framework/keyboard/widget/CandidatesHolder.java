/*
 * Contract for a view that shows candidates and lets one be chosen directly, by a selection key,
 * or as the first visible one, with configurable selection keys and text size ratio.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;

import unnamed.Candidate;

public interface CandidatesHolder {
    void clearCandidates();

    void enableCandidateSelectionKeys(boolean enable);

    boolean selectCandidate(Candidate candidate);

    Candidate selectCandidateByKey(KeyData keyData);

    Candidate selectFirstVisibleCandidate();

    void setCandidateSelectionKeys(int[] selectionKeys);

    void setCandidateTextSizeRatio(float ratio);
}
