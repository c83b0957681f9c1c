package com.google.android.apps.inputmethod.libs.framework.core;

/**
 * Decides, from the last character of recorded text, whether a space may follow it.
 */
public interface AutoSpaceHelper$Delegate {
    boolean shouldAppendAutoSpace(char c);
}
