package com.google.android.apps.inputmethod.libs.framework.core;

import android.content.Context;
import android.view.inputmethod.EditorInfo;

import unnamed.InputKeyType;
import unnamed.DeleteType;
import unnamed.CommitResult;
import unnamed.TouchInputType;
import unnamed.Candidate;

/**
 * Usage metrics sink. startTracking needs a Context, and the track calls cover options, keys,
 * candidates, commits and input sessions.
 */
public interface IUserMetrics {

    void startTracking(Context context);

    void stopTracking();

    boolean isTrackerStarted();

    void trackStringOptionChange(String s, String s1);

    void trackBooleanOptionChange(String s, boolean flag);

    void trackSoftKeyEvent(KeyData keydata);

    void trackHardKeyEvent(KeyData keydata);

    void trackInputCharacters(TouchInputType touchinputtype, int count);

    void trackDelete(DeleteType deletetype);

    void trackSelectCandidate(Candidate candidate, int selectCount, int length, boolean preSelect);

    /**
     * The positions and per-position arrays describe the committed range.
     */
    void trackCommitText(InputKeyType inputkeytype, int commitMethod, int startPos, int endPos,
            TouchInputType modifiedPositions[], int selectCounts[]);

    void trackSwitchKeyboardWithState(InputBundle inputbundle, long states);

    void trackDecodeStart(String s);

    void trackDecodeFinish(String s);

    void trackDecodingAccuracy(String language, int index, int selectCount);

    void trackFinishReason(CommitResult commitresult);

    void trackStartInput(EditorInfo editorinfo);

    void trackFinishInput();

    /**
     * Start and stop bracket one composing session.
     */
    void trackStartComposing();

    void trackStopComposing();
}
