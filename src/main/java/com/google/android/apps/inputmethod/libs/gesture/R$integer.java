/*
 * Holds int identifiers for integer resources. Code passes one of them to the Android Resources
 * API, for example Resources.getInteger(id), to read the stored number, so the hexadecimal
 * literals here are lookup keys and never the counts, weights or durations themselves. The class
 * has no state or methods, so nothing has to be called first. Each field is a static final int set
 * from a literal, so Java copies its value into every class that reads it, and a changed id
 * reaches those callers only when they are recompiled too.
 */
package com.google.android.apps.inputmethod.libs.gesture;

/**
 * Declared final and holding only static constants, so it is never subclassed and never needs an
 * instance.
 */
public final class R$integer {
    /**
     * Fields are sorted by name, not by id, so the ids jump around from line to line; together the
     * 85 ids fill the run from 0x7f0a0000 to 0x7f0a0054 with none repeated, so a new entry must
     * not reuse any of them.
     */
    public static final int candidate_page_view_row_count = 0x7f0a000a;
    public static final int digit_keyboard_row_weight = 0x7f0a001a;
    public static final int first_run_version = 0x7f0a0049;
    public static final int floating_candidate_page_view_row_count = 0x7f0a000b;
    public static final int fullscreen_candidate_page_view_row_count = 0x7f0a004e;
    /**
     * Being compile-time constants, these ids can also serve as case labels in a switch over a
     * resource id.
     */
    public static final int ga_sampleRate = 0x7f0a0054;
    /**
     * Holds a resource id like its neighbours, not a version number; the number it names is read
     * at run time.
     */
    public static final int google_play_services_version = 0x7f0a0000;
    public static final int handwriting_fadeout_millis = 0x7f0a004a;
    public static final int keyboard_4x10_center_weight = 0x7f0a0048;
    public static final int keyboard_9_key_row_weight = 0x7f0a001b;
    public static final int keyboard_9key_empty_view_weight = 0x7f0a0037;
    public static final int keyboard_9key_left_panel_weight = 0x7f0a0024;
    public static final int keyboard_9key_left_panel_weight_remaining = 0x7f0a0025;
    public static final int keyboard_9key_left_part_central_panel_weight = 0x7f0a0034;
    public static final int keyboard_9key_left_part_weight = 0x7f0a0033;
    public static final int keyboard_9key_middle_column_weight = 0x7f0a0028;
    /**
     * Pairs by name with the keyboard_9key_middle_column_weight entry above it; any ratio between
     * the two comes from their stored values, not from comparing these ids.
     */
    public static final int keyboard_9key_middle_column_weight_sum = 0x7f0a0029;
    public static final int keyboard_9key_reading_text_candidates_view_weight = 0x7f0a0036;
    public static final int keyboard_9key_right_panel_weight = 0x7f0a0026;
    public static final int keyboard_9key_right_panel_weight_remaining = 0x7f0a0027;
    public static final int keyboard_9key_right_part_input_panel_weight = 0x7f0a0039;
    public static final int keyboard_9key_right_part_weight = 0x7f0a0038;
    public static final int keyboard_9key_symbol_column_count = 0x7f0a0011;
    public static final int keyboard_9key_symbol_panel_weight = 0x7f0a0035;
    public static final int keyboard_9key_symbol_row_count = 0x7f0a0012;
    public static final int keyboard_bottom_weight = 0x7f0a001c;
    public static final int keyboard_digit_input_area_weight = 0x7f0a001d;
    public static final int keyboard_handwriting_left_column_weight = 0x7f0a004b;
    public static final int keyboard_handwriting_middle_panel_weight = 0x7f0a004d;
    public static final int keyboard_handwriting_right_column_weight = 0x7f0a004c;
    public static final int keyboard_input_area_left_side_weight = 0x7f0a0031;
    public static final int keyboard_input_area_right_side_weight = 0x7f0a0032;
    public static final int keyboard_input_area_weight = 0x7f0a0018;
    public static final int keyboard_non_prime_digit_symbol_column_count = 0x7f0a0015;
    public static final int keyboard_non_prime_digit_symbol_row_count = 0x7f0a0016;
    /**
     * Counts such as this span, row and column count are also resource values, so different
     * resource configurations can supply different numbers under one unchanged id.
     */
    public static final int keyboard_non_prime_page_span_count = 0x7f0a0005;
    public static final int keyboard_non_prime_recent_column_count = 0x7f0a0008;
    public static final int keyboard_non_prime_recent_row_count = 0x7f0a0009;
    public static final int keyboard_non_prime_smiley_row_count = 0x7f0a0004;
    public static final int keyboard_non_prime_symbol_column_count = 0x7f0a0007;
    public static final int keyboard_non_prime_symbol_row_count = 0x7f0a0006;
    public static final int keyboard_non_prime_web_column_count = 0x7f0a0003;
    public static final int keyboard_non_prime_web_row_count = 0x7f0a0002;
    public static final int keyboard_number_empty_view_weight = 0x7f0a0040;
    public static final int keyboard_number_left_part_weight = 0x7f0a003f;
    public static final int keyboard_number_left_side_empty_view_weight = 0x7f0a003d;
    public static final int keyboard_number_right_part_weight = 0x7f0a003e;
    public static final int keyboard_row_narrow_weight = 0x7f0a0051;
    public static final int keyboard_row_weight = 0x7f0a0019;
    /**
     * The hide and show durations are two separate ids; 0x7f0a000e and 0x7f0a000d are not times
     * and must not be passed to an animation directly.
     */
    public static final int material_hide_long_press_popup_animation_duration = 0x7f0a000e;
    public static final int material_show_long_press_popup_animation_duration = 0x7f0a000d;
    /**
     * This id and max_floating_candidates_per_row below name separate limits, so a caller must
     * read the one that matches its own view.
     */
    public static final int max_candidates_per_row = 0x7f0a0001;
    public static final int max_floating_candidates_per_row = 0x7f0a000c;
    public static final int more_candidates_candidates_area_weight = 0x7f0a002e;
    public static final int more_candidates_pageable_candidates_area_weight = 0x7f0a0030;
    public static final int more_candidates_reading_text_candidates_area_weight = 0x7f0a002f;
    public static final int more_candidates_right_column_weight = 0x7f0a002d;
    public static final int non_prime_header_del_key_weight = 0x7f0a0023;
    public static final int non_prime_header_sub_category_holder_weight = 0x7f0a0022;
    public static final int non_prime_header_tab_weight = 0x7f0a0021;
    public static final int prime_header_icon_weight = 0x7f0a0020;
    public static final int prime_header_small_tab_weight = 0x7f0a001f;
    public static final int prime_header_tab_weight = 0x7f0a001e;
    public static final int qwerty_candidate_page_view_row_count = 0x7f0a0013;
    public static final int softkey_9key_input_weight = 0x7f0a003c;
    public static final int softkey_9key_symbol_weight = 0x7f0a003b;
    public static final int softkey_cangjie_bottom_label_weight = 0x7f0a0050;
    public static final int softkey_cangjie_upper_label_weight = 0x7f0a004f;
    public static final int softkey_globe_and_space_on_symbol_kbd_weight = 0x7f0a0046;
    public static final int softkey_globe_and_space_weight = 0x7f0a0044;
    public static final int softkey_left_shift_weight = 0x7f0a002c;
    public static final int softkey_left_side_weight = 0x7f0a0042;
    public static final int softkey_number_weight = 0x7f0a0041;
    public static final int softkey_phone_weight = 0x7f0a0043;
    public static final int softkey_qwerty_bottom_label_weight = 0x7f0a0010;
    public static final int softkey_qwerty_side_weight = 0x7f0a002b;
    public static final int softkey_qwerty_upper_label_weight = 0x7f0a000f;
    public static final int softkey_qwerty_weight = 0x7f0a002a;
    public static final int softkey_right_side_weight = 0x7f0a003a;
    public static final int softkey_space_on_symbol_kbd_weight = 0x7f0a0047;
    public static final int softkey_space_weight = 0x7f0a0045;
    public static final int softkey_zhuyin_bottom_label_weight = 0x7f0a0053;
    public static final int softkey_zhuyin_upper_label_weight = 0x7f0a0052;
    public static final int t9_candidate_page_view_row_count = 0x7f0a0014;
    /**
     * Separate from keyboard_9key_middle_column_weight_sum, so a layout should take the sum whose
     * stored value matches the weights it divides.
     */
    public static final int weight_sum = 0x7f0a0017;
}
