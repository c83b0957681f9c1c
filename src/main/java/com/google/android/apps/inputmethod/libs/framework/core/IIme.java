package com.google.android.apps.inputmethod.libs.framework.core;

import android.content.Context;
import android.view.inputmethod.EditorInfo;

import unnamed.Candidate;
import unnamed.InputOrigin;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ImeDef;
import unnamed.KeyEventPool;

/**
 * Input method engine. It receives the key definition and the delegate it uses to read and write
 * editor text.
 */
public interface IIme {
    void initialize(Context context, ImeDef keydefinition, IImeDelegate imedelegate);
    void onActivate(EditorInfo editorinfo);
    void onDeactivate();
    void onSelectionChanged(InputOrigin inputorigin);
    void onKeyboardActivated(boolean flag);
    /**
     * Gets both the full state and the states that changed.
     */
    void onKeyboardStateChanged(long keyboardStates, long changedStates);
    boolean handle(KeyEventPool keyeventpool);
    void requestCandidates(int i);
    void selectTextCandidate(Candidate candidate, boolean flag);
    void selectReadingTextCandidate(Candidate candidate, boolean flag);
    void deleteCandidate(Candidate candidate);
    void abortComposing();
    void finishComposing();
    boolean isAutoCapitalSupported();
    void close();
    void waitForIdleSync();
}
