/*
 * Usage metrics sink for the input method. Tracking is started with a Context and later stopped,
 * and in between it records option changes, soft and hard key events, typed character counts,
 * deletes, candidate selection and commits. It also records keyboard switches with their state,
 * decode timing keyed by a string, decoding accuracy, and the start and end of input and
 * composing.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import android.content.Context;
import android.view.inputmethod.EditorInfo;

import unnamed.InputKeyType;
import unnamed.DeleteType;
import unnamed.CommitResult;
import unnamed.TouchInputType;
import unnamed.Candidate;

public interface IUserMetrics {

    void startTracking(Context context);

    void stopTracking();

    boolean isTrackerStarted();

    void trackStringOptionChange(String key, String value);

    void trackBooleanOptionChange(String key, boolean checked);

    void trackSoftKeyEvent(KeyData keyData);

    void trackHardKeyEvent(KeyData keyData);

    void trackInputCharacters(TouchInputType touchInputType, int count);

    void trackDelete(DeleteType deleteType);

    void trackSelectCandidate(Candidate candidate, int selectCount, int length, boolean preSelect);

    void trackCommitText(InputKeyType inputKeyType, int commitMethod, int startPos, int endPos,
            TouchInputType modifiedPositions[], int selectCounts[]);

    void trackSwitchKeyboardWithState(InputBundle inputBundle, long states);

    void trackDecodeStart(String timerKey);

    void trackDecodeFinish(String timerKey);

    void trackDecodingAccuracy(String language, int index, int selectCount);

    void trackFinishReason(CommitResult commitResult);

    void trackStartInput(EditorInfo editorInfo);

    void trackFinishInput();

    void trackStartComposing();

    void trackStopComposing();
}
