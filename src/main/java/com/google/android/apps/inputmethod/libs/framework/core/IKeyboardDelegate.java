/*
 * Services a keyboard gets from its host: switching between InputBundle objects, requesting and
 * selecting candidates, and placing and showing views per KeyboardSection with optional switch
 * animators. It also hides the keyboard, passes soft key events back for handling, and reports
 * state changes with both old and new state values.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import android.view.ViewGroup;

import java.util.Map;

import unnamed.Candidate;
import unnamed.KeyEventPool;
import unnamed.KeyboardSection;

public interface IKeyboardDelegate {

    InputBundle getPreviousInputBundle();

    void switchToPreviousInputBundle();

    InputBundle getLastActiveInputBundle();

    IPopupViewManager getPopupViewManager();

    void requestCandidates(int candidateType);

    void selectTextCandidate(Candidate selected);

    boolean isFullscreenMode();

    ViewGroup getKeyboardViewParent(KeyboardSection keyboardsection);

    void setKeyboardViewShown(KeyboardSection keyboardsection, boolean shown);

    void addKeyboardViewSwitchAnimator(KeyboardSection section,
            IKeyboardViewSwitchAnimator ikeyboardviewswitchanimator);

    void removeKeyboardViewSwitchAnimator(KeyboardSection keyboardsection,
            IKeyboardViewSwitchAnimator ikeyboardviewswitchanimator);

    void onKeyboardViewChanged(KeyboardSection keyboardsection);

    void hideKeyboard();

    void handleSoftKeyEvent(KeyEventPool keyeventpool);

    void onKeyboardStateChanged(long oldStates, long currentStates);

    Map getEnabledInputBundlesByLanguage();
}
