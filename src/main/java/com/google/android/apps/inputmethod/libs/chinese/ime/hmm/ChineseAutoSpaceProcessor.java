/*
 * Asks for automatic spaces on both sides of ASCII letters, only when the base class enables the
 * feature and a preference flag (default false) is set.
 */
package com.google.android.apps.inputmethod.libs.chinese.ime.hmm;

import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.framework.ime.AbstractAutoSpaceProcessor;

import unnamed.Preferences;

public class ChineseAutoSpaceProcessor extends AbstractAutoSpaceProcessor {
    @Override
    protected final boolean needsSpaceBefore(int codePoint) {
        return isAsciiLetter(codePoint);
    }

    @Override
    protected final boolean needsSpaceAfter(int codePoint) {
        return isAsciiLetter(codePoint);
    }

    private static boolean isAsciiLetter(int codePoint) {
        // Only letters below code point 127 qualify: 'a' (97) returns true, while a digit or 'é'
        // (233) returns false.
        if (codePoint >= 127 || !Character.isLetter(codePoint)) {
            return false;
        }
        return true;
    }

    @Override
    protected final boolean isEnabled(EditorInfo editorInfo, Preferences appPreferences) {
        return super.isEnabled(editorInfo, appPreferences) && appPreferences.getBoolean(2131821064, false);
    }
}
