/*
 * Callbacks an IIme uses to reach the editor and the keyboard: reading text around the cursor,
 * setting, committing or replacing text, changing keyboard state, pushing candidate lists and
 * getting metrics.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import java.util.List;

import unnamed.Candidate;

public interface IImeDelegate {

    IUserMetrics getUserMetrics();

    /**
     * AutoSpaceHelper calls this with flags 0 and handles a null result.
     */
    CharSequence getTextBeforeCursor(int length, int flags);

    CharSequence getTextAfterCursor(int length, int flags);

    void replaceText(int deletedLength, int deletedLengthAfter, CharSequence text, boolean splitEdit);

    void setComposingText(CharSequence text);

    void commitText(CharSequence text);

    void sendKeyData(KeyData keyData);

    void changeKeyboardState(long state, boolean value);

    void finishAsyncCall();

    void setReadingTextCandidates(List candidates);

    void appendTextCandidates(List candidates, Candidate selectedCandidate, boolean hasMore);

    void textCandidatesUpdated(boolean hasCandidates);
}
