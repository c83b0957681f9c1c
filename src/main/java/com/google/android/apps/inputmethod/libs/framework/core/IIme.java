/*
 * Contract for an input method engine. It is initialized with its ImeDef and an IImeDelegate
 * through which it reaches the editor and candidates. It is then activated per editor, fed key
 * events through handle, and asked for candidates. DummyIme is a no-op implementation.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import android.content.Context;
import android.view.inputmethod.EditorInfo;

import unnamed.Candidate;
import unnamed.InputOrigin;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ImeDef;
import unnamed.KeyEventPool;

public interface IIme {
    void initialize(Context context, ImeDef imeDef, IImeDelegate imeDelegate);
    void onActivate(EditorInfo editorInfo);
    void onDeactivate();
    void onSelectionChanged(InputOrigin inputOrigin);
    void onKeyboardActivated(boolean finishComposing);
    /**
     * Gets the keyboard states from before and after the change.
     */
    void onKeyboardStateChanged(long oldStates, long newStates);
    /**
     * Returns whether the event was consumed; DummyIme always returns false.
     */
    boolean handle(KeyEventPool keyEvent);
    void requestCandidates(int maxCandidates);
    void selectTextCandidate(Candidate candidate, boolean commit);
    void selectReadingTextCandidate(Candidate candidate, boolean flag);
    void deleteCandidate(Candidate candidate);
    void abortComposing();
    void finishComposing();
    boolean isAutoCapitalSupported();
    void close();
    void waitForIdleSync();
}
