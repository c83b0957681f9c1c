/*
 * Assigns fixed ids to seven raw resources, 0x7f060000 through 0x7f060006 in field order, each a
 * compile-time constant copied into code that opens the resource by id.
 */
package com.google.android.apps.inputmethod.libs.hmm;

/**
 * Wrapper class for the resource raw ids.
 *
 */
public final class R$raw {
    public static final int sc2tc_bigram = 0x7f060000;
    public static final int sc2tc_unigram = 0x7f060001;
    public static final int tc2sc_bigram_index = 0x7f060002;
    public static final int tc2sc_unigram_index = 0x7f060003;
    public static final int token_character = 0x7f060004;
    public static final int word_explanation = 0x7f060005;
    public static final int zhuyin_pinyin_map = 0x7f060006;
}
