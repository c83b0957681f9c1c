package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

/**
 * Lets the holder ask for more candidates when a laid-out page is not yet full.
 */
public interface PageableCandidatesHolder$Delegate {
        /**
         * Request app to add candidates
         */
        public void requestMoreCandidates(int requestCount);
    }
