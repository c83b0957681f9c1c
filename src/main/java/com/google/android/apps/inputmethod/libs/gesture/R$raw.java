/*
 * Resource ids for raw files, opened as streams through the Android Resources API such as
 * Resources.openRawResource(id), and inlined into callers as constants.
 */
package com.google.android.apps.inputmethod.libs.gesture;

public final class R$raw {
    public static final int sc2tc_bigram = 0x7f060000;
    public static final int sc2tc_unigram = 0x7f060001;
    public static final int tc2sc_bigram_index = 0x7f060002;
    public static final int tc2sc_unigram_index = 0x7f060003;
    public static final int token_character = 0x7f060004;
    public static final int word_explanation = 0x7f060005;
    public static final int zhuyin_pinyin_map = 0x7f060006;
}
