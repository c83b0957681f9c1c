package com.google.android.apps.inputmethod.libs.framework.core;

import java.util.List;

import unnamed.Candidate;

/**
 * Services the framework provides to an IIme: editor text access, candidate updates and metrics.
 */
public interface IImeDelegate {

    IUserMetrics getUserMetrics();

    /**
     * AutoSpaceHelper passes a length and 0, expecting that many characters immediately before the
     * cursor.
     */
    CharSequence getTextBeforeCursor(int i, int j);

    CharSequence getTextAfterCursor(int i, int j);

    void replaceText(int i, int j, CharSequence charsequence, boolean flag);

    void setComposingText(CharSequence charsequence);

    void commitText(CharSequence charsequence);

    void sendKeyData(KeyData keydata);

    void changeKeyboardState(long l, boolean flag);

    void finishAsyncCall();

    void setReadingTextCandidates(List list);

    void appendTextCandidates(List list, Candidate candidate, boolean flag);

    void textCandidatesUpdated(boolean flag);
}
