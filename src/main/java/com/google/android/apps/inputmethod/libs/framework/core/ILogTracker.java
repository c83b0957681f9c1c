package com.google.android.apps.inputmethod.libs.framework.core;

import unnamed.LogEvent;

/**
 * Records a LogEvent with an int value and reports whether tracking has started.
 */
public interface ILogTracker {
    boolean isTrackingStarted();

    void trackEvent(LogEvent logevent, int value);
}
