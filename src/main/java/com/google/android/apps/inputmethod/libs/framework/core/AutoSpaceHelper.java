/*
 * Adds a space after committed text that ends in a character the Delegate accepts, but only if the
 * text before the cursor still matches what was recorded. recordAppendedText starts a pending
 * sequence, handleKeyData extends it with matching key strings, and appendSpaceIfMatching commits
 * the space and clears the state. Selection changes from other origins and clearKeyFlag discard
 * the pending text.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import android.text.TextUtils;

import unnamed.InputOrigin;

public final class AutoSpaceHelper {
    private boolean hasPendingSequence;
    private boolean hasPendingKey;
    private final StringBuilder pendingText = new StringBuilder();
    private final IImeDelegate imeDelegate;
    private final AutoSpaceHelper.Delegate delegate;

    public AutoSpaceHelper(IImeDelegate imedelegate, AutoSpaceHelper.Delegate autospacehelper$delegate) {
        imeDelegate = imedelegate;
        delegate = autospacehelper$delegate;
    }

    public void clearKeyFlag() {
        hasPendingKey = false;
        reset();
    }

    public void onSelectionChanged(InputOrigin inputorigin) {
        if(inputorigin == InputOrigin.OTHER) {
            // A key appended while pending sets hasPendingKey, so the next OTHER-origin selection
            // change is absorbed once instead of clearing the sequence.
            if(hasPendingKey) hasPendingKey = false;
            else reset();
        }
    }

    public boolean handleKeyData(KeyData keydata) {
        if(hasPendingSequence) {
            CharSequence charsequence;
            if(keydata.keyValue instanceof String) charsequence = (String)keydata.keyValue;
            else charsequence = null;
            if(!TextUtils.isEmpty(charsequence) && shouldAutoSpace(charsequence)) {
                hasPendingKey = true;
                pendingText.append(charsequence);
            }
        }
        return false;
    }

    /**
     * Tests only the last character, so the text must be non-empty.
     */
    private boolean shouldAutoSpace(CharSequence charsequence) {
        int i = charsequence.length();
        CharSequence charsequence1 = charsequence.subSequence(i - 1, i);
        char c = charsequence1.charAt(0);
        return delegate.shouldAppendAutoSpace(c);
    }

    public void recordAppendedText(CharSequence charsequence) {
        if(shouldAutoSpace(charsequence)) {
            hasPendingSequence = true;
            pendingText.append(charsequence);
        }
    }

    public void appendSpaceIfMatching() {
        if(hasPendingSequence) {
            int i = pendingText.length();
            // Example: after recording "ok." the three characters before the cursor are read, and
            // if they are "ok." a space is committed; either way the state is reset.
            CharSequence charsequence = imeDelegate.getTextBeforeCursor(i, 0);
            if(charsequence != null && charsequence.toString().equals(pendingText.toString()))
                imeDelegate.commitText(" ");
            reset();
        }
    }

    private void reset() {
        hasPendingSequence = false;
        pendingText.setLength(0);
    }

    public interface Delegate {
        boolean shouldAppendAutoSpace(char c);
    }
}
