/*
 * Accepts letters, digits and characters that `CharacterUtils` treats as punctuation as the
 * character before a double space; all other characters are rejected.
 */
package com.google.android.apps.inputmethod.libs.chinese.ime.hmm;

import com.google.android.apps.inputmethod.libs.framework.ime.AbstractDoubleSpaceProcessor;

import unnamed.CharacterUtils;

public class ChineseDoubleSpaceProcessor extends AbstractDoubleSpaceProcessor {
    @Override
    protected final boolean isAcceptedBeforeSpace(int codePoint) {
        boolean accepted;
        if (!Character.isLetterOrDigit(codePoint)) {
            accepted = CharacterUtils.isPunctuation(codePoint);
        } else {
            accepted = true;
        }
        return accepted;
    }
}
