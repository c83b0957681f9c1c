package com.google.android.apps.inputmethod.zhuyin.ime;

import unnamed.KeyData;
import unnamed.KeyDataAction;

public class ChineseHandwritingImeWithPredictions extends ChineseHandwritingIme {
    @Override
    public synchronized void requestCandidates(int inputId) {
        // Recommendations are added before the base class gathers candidates.
        addRecommendations();
        super.requestCandidates(inputId);
    }

    @Override
    public final boolean handle(KeyData event, int keyState) {
        // DECODE events are swallowed and reported as handled. Null and all other events go to the
        // base class.
        if (event == null || event.action != KeyDataAction.DECODE) {
            return super.handle(event, keyState);
        }
        return true;
    }
}
