/*
 * Input method that does nothing: composing, candidate and selection calls return without effect,
 * and handle returns false, so every key event is left unconsumed.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import com.google.android.apps.inputmethod.libs.framework.ime.AbstractIme;

import unnamed.Candidate;
import unnamed.KeyEventPool;

public class DummyIme extends AbstractIme {
    @Override
    public void finishComposing() {
    }

    @Override
    public void abortComposing() {
    }

    @Override
    public boolean handle(KeyEventPool keyEvent) {
        return false;
    }

    @Override
    public void requestCandidates(int maxCandidates) {
    }

    @Override
    public void selectTextCandidate(Candidate candidate, boolean commit) {
    }
}
