package com.google.android.apps.inputmethod.libs.hmm;

/**
 * Kinds of candidate the HMM engine produces. INVALID_CANDIDATE_TYPE is declared first, so its
 * ordinal is 0.
 */
public enum CandidateType {
    /**
     * Invalid candidate type.
     */
    INVALID_CANDIDATE_TYPE,

    /**
     * Viterbi-decoding path candidate.
     */
    VITERBI_CANDIDATE,

    STATE_CANDIDATE,

    PHONETIC_MAPPING_CANDIDATE,

    /**
     * It is an extension candidate to the given candidate (could be a non-word
     * candidate).
     */
    AUTO_COMPLETION_CANDIDATE,

    /**
     * It is a phrase-prediction candidate to current token.
     */
    PREDICTION_CANDIDATE,

    VIERBI_AUTO_COMPLETION_CANDIDATE,

    CONFIDENT_TOKEN_PATH_CANDIDATE,
}
