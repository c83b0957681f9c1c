/*
 * Handwriting input that adds recommendations before each candidate request and absorbs DECODE key
 * events.
 */
package com.google.android.apps.inputmethod.zhuyin.ime;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import unnamed.Intention;

public class ChineseHandwritingImeWithPredictions extends ChineseHandwritingIme {
    @Override
    public synchronized void requestCandidates(int inputId) {
        addRecommendations();
        super.requestCandidates(inputId);
    }

    @Override
    public final boolean handle(KeyData event, int keyState) {
        // Null events and non-DECODE actions go to the parent; DECODE events report handled.
        if (event == null || event.action != Intention.DECODE) {
            return super.handle(event, keyState);
        }
        return true;
    }
}
