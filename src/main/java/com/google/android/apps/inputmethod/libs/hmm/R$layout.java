/*
 * Gives each layout resource a fixed int id under its name, so code can pick a layout by field
 * rather than by string. The 253 fields are listed in character-code order of their names, and
 * their ids rise by exactly one per field, from 0x7f030000 upward. An id therefore equals
 * 0x7f030000 plus the field's position counted from zero. All fields are compile-time constants
 * copied into referencing classes, so a regenerated table must be paired with recompiling every
 * user. Otherwise old code would reach whichever layout now owns its stored id.
 */
package com.google.android.apps.inputmethod.libs.hmm;

/**
 * Wrapper class for the resource layout ids.
 *
 */
public final class R$layout {
    /**
     * Position zero, so it takes the base value 0x7f030000 unchanged. Adding a layout whose name
     * sorts before composing_text would move this field and every later one up by one.
     */
    public static final int composing_text = 0x7f030000;
    public static final int confidential_dialog = 0x7f030001;
    public static final int confidential_dialog_checkboxes = 0x7f030002;
    /**
     * Position 3 in name order gives 0x7f030000 + 3 = 0x7f030003. The first_run fields that follow
     * continue the count through 0x7f03000c.
     */
    public static final int dashboard_page = 0x7f030003;
    public static final int first_run = 0x7f030004;
    public static final int first_run_page_activation = 0x7f030005;
    public static final int first_run_page_gesture = 0x7f030006;
    public static final int first_run_page_header = 0x7f030007;
    public static final int first_run_page_indicator = 0x7f030008;
    public static final int first_run_page_indicator_image = 0x7f030009;
    public static final int first_run_page_theme = 0x7f03000a;
    public static final int first_run_page_tutorial_sliding = 0x7f03000b;
    public static final int first_run_page_user_metrics = 0x7f03000c;
    public static final int floating_softkey_candidate_sub_with_ordinal = 0x7f03000d;
    public static final int floating_softkey_candidate_with_ordinal = 0x7f03000e;
    /**
     * Sorts before the gf_ names because 'e' (0x65) comes before 'f' (0x66). That is why this
     * field holds 0x7f03000f and the gf_ run starts at 0x7f030010.
     */
    public static final int gesture_overlay_view = 0x7f03000f;
    /**
     * The eight gf_ fields take the contiguous ids 0x7f030010 through 0x7f030017 because no other
     * name sorts between any two of them.
     */
    public static final int gf_expandable_row = 0x7f030010;
    public static final int gf_feedback_activity = 0x7f030011;
    public static final int gf_label_value_row = 0x7f030012;
    public static final int gf_preview_activity = 0x7f030013;
    public static final int gf_screenshot_row = 0x7f030014;
    public static final int gf_section_header_row = 0x7f030015;
    public static final int gf_show_text_activity = 0x7f030016;
    public static final int gf_userfeedback_account_spinner = 0x7f030017;
    public static final int hint_box = 0x7f030018;
    public static final int ims_floating_candidates_view = 0x7f030019;
    /**
     * ims_input_view (0x7f03001a) and ims_input_view_dogfood (0x7f03001b) are separate layouts.
     * The shorter name sorts first because a name that is a prefix of another comes before it.
     */
    public static final int ims_input_view = 0x7f03001a;
    public static final int ims_input_view_dogfood = 0x7f03001b;
    public static final int indicator_bubble_language_change_layout_above = 0x7f03001c;
    public static final int indicator_bubble_language_change_layout_below = 0x7f03001d;
    /**
     * Counting from composing_text, this is the thirty-first field, so its id is 0x7f030000 + 30 =
     * 0x7f03001e.
     */
    public static final int input_method_extract_view = 0x7f03001e;
    /**
     * Digits sort before letters, so the keyboard_4x10 ids (0x1f to 0x22) come before
     * keyboard_9key (0x23 to 0x30). Those in turn come before keyboard_candidates at 0x31.
     */
    public static final int keyboard_4x10_body = 0x7f03001f;
    public static final int keyboard_4x10_body_inner = 0x7f030020;
    public static final int keyboard_4x10_input_area = 0x7f030021;
    public static final int keyboard_4x10_input_area_inner = 0x7f030022;
    public static final int keyboard_9key_body = 0x7f030023;
    public static final int keyboard_9key_body_inner = 0x7f030024;
    public static final int keyboard_9key_body_left_part = 0x7f030025;
    public static final int keyboard_9key_body_left_part_left_column = 0x7f030026;
    public static final int keyboard_9key_body_left_part_symbol_panel = 0x7f030027;
    public static final int keyboard_9key_body_left_part_symbol_panel_bottom = 0x7f030028;
    public static final int keyboard_9key_body_right_part = 0x7f030029;
    public static final int keyboard_9key_body_right_part_input_panel = 0x7f03002a;
    public static final int keyboard_9key_body_right_part_right_column = 0x7f03002b;
    /**
     * Sits at 0x7f03002c, after all keyboard_9key_body fields, because 'b' sorts before 'c'.
     * Renaming either group would reorder and renumber both.
     */
    public static final int keyboard_9key_chinese_body = 0x7f03002c;
    public static final int keyboard_9key_chinese_body_left_part = 0x7f03002d;
    public static final int keyboard_9key_header = 0x7f03002e;
    public static final int keyboard_9key_input_area = 0x7f03002f;
    public static final int keyboard_9key_symbol_page = 0x7f030030;
    /**
     * Precedes the keyboard_candidates_body fields because '9' (0x39) sorts before 'b' (0x62).
     */
    public static final int keyboard_candidates_9key_body_inner = 0x7f030031;
    public static final int keyboard_candidates_9key_chinese_body_inner = 0x7f030032;
    public static final int keyboard_candidates_body_chinese_9key_inner = 0x7f030033;
    public static final int keyboard_candidates_body_chinese_qwerty_inner = 0x7f030034;
    public static final int keyboard_candidates_body_inner = 0x7f030035;
    /**
     * A name that extends another with an underscore suffix directly follows it:
     * keyboard_candidates_body_inner is 0x7f030035 and this extension is 0x7f030036. The
     * keyboard_candidates_body_chinese fields sort earlier, at 0x33 and 0x34, because 'c' precedes
     * 'i'.
     */
    public static final int keyboard_candidates_body_inner_9key_right_panel = 0x7f030036;
    public static final int keyboard_candidates_body_inner_handwriting_right_panel = 0x7f030037;
    public static final int keyboard_candidates_body_inner_pageable_candidates_panel = 0x7f030038;
    public static final int keyboard_candidates_body_inner_qwerty_right_panel = 0x7f030039;
    public static final int keyboard_candidates_body_inner_reading_text_candidates_panel = 0x7f03003a;
    public static final int keyboard_candidates_body_inner_reading_text_candidates_with_function_key_panel = 0x7f03003b;
    public static final int keyboard_candidates_header_inner = 0x7f03003c;
    public static final int keyboard_candidates_qwerty_body_inner = 0x7f03003d;
    public static final int keyboard_candidates_qwerty_with_reading_text_body_inner = 0x7f03003e;
    public static final int keyboard_candidates_with_reading_text_body_inner_9key = 0x7f03003f;
    public static final int keyboard_candidates_with_reading_text_body_inner_qwerty = 0x7f030040;
    public static final int keyboard_dashboard_body = 0x7f030041;
    public static final int keyboard_dashboard_header = 0x7f030042;
    /**
     * Comes before its _body, _body_right_panel and _header extensions, which take 0x44 through
     * 0x46, because a prefix sorts ahead of its extensions.
     */
    public static final int keyboard_floating_candidates = 0x7f030043;
    public static final int keyboard_floating_candidates_body = 0x7f030044;
    public static final int keyboard_floating_candidates_body_right_panel = 0x7f030045;
    public static final int keyboard_floating_candidates_header = 0x7f030046;
    public static final int keyboard_fullscreen_handwriting_body = 0x7f030047;
    public static final int keyboard_fullscreen_handwriting_body_inner = 0x7f030048;
    public static final int keyboard_fullscreen_handwriting_body_softkeys = 0x7f030049;
    public static final int keyboard_fullscreen_handwriting_body_softkeys_tablet = 0x7f03004a;
    public static final int keyboard_fullscreen_handwriting_candidates_body_inner = 0x7f03004b;
    public static final int keyboard_fullscreen_handwriting_candidates_body_inner_right_panel = 0x7f03004c;
    public static final int keyboard_fullscreen_handwriting_panel = 0x7f03004d;
    public static final int keyboard_handwriting_body = 0x7f03004e;
    public static final int keyboard_handwriting_body_inner = 0x7f03004f;
    public static final int keyboard_handwriting_body_left_column = 0x7f030050;
    public static final int keyboard_handwriting_body_middle_panel = 0x7f030051;
    public static final int keyboard_handwriting_body_right_column = 0x7f030052;
    public static final int keyboard_handwriting_body_softkeys = 0x7f030053;
    public static final int keyboard_handwriting_candidates_body_inner = 0x7f030054;
    public static final int keyboard_handwriting_candidates_body_inner_right_panel = 0x7f030055;
    public static final int keyboard_handwriting_header = 0x7f030056;
    public static final int keyboard_handwriting_header_inner = 0x7f030057;
    /**
     * '1' sorts before 'b', so keyboard_hard_12keys_body takes 0x7f030058 and keyboard_hard_body
     * takes the next id, 0x7f030059.
     */
    public static final int keyboard_hard_12keys_body = 0x7f030058;
    public static final int keyboard_hard_body = 0x7f030059;
    public static final int keyboard_hard_header = 0x7f03005a;
    public static final int keyboard_hard_header_inner = 0x7f03005b;
    public static final int keyboard_non_prime_bottom = 0x7f03005c;
    public static final int keyboard_non_prime_bottom_category_holder = 0x7f03005d;
    public static final int keyboard_non_prime_digit_body = 0x7f03005e;
    public static final int keyboard_non_prime_digit_input_area = 0x7f03005f;
    public static final int keyboard_non_prime_digit_input_area_digit_area = 0x7f030060;
    public static final int keyboard_non_prime_header = 0x7f030061;
    public static final int keyboard_non_prime_header_empty = 0x7f030062;
    public static final int keyboard_non_prime_header_inner = 0x7f030063;
    public static final int keyboard_non_prime_header_recent = 0x7f030064;
    public static final int keyboard_non_prime_header_sub_category = 0x7f030065;
    public static final int keyboard_non_prime_header_with_candidates = 0x7f030066;
    public static final int keyboard_non_prime_input_area_right_side = 0x7f030067;
    public static final int keyboard_non_prime_page_digit_symbol = 0x7f030068;
    public static final int keyboard_non_prime_page_recent = 0x7f030069;
    public static final int keyboard_non_prime_page_spannable = 0x7f03006a;
    public static final int keyboard_non_prime_page_symbol = 0x7f03006b;
    public static final int keyboard_non_prime_page_web = 0x7f03006c;
    public static final int keyboard_non_prime_recent_body = 0x7f03006d;
    public static final int keyboard_non_prime_recent_input_area = 0x7f03006e;
    public static final int keyboard_non_prime_smiley_body = 0x7f03006f;
    public static final int keyboard_non_prime_smiley_input_area = 0x7f030070;
    public static final int keyboard_non_prime_spannable_pagable_body = 0x7f030071;
    public static final int keyboard_non_prime_symbol_body = 0x7f030072;
    public static final int keyboard_non_prime_symbol_input_area = 0x7f030073;
    public static final int keyboard_non_prime_web_body = 0x7f030074;
    /**
     * The keyboard_number fields (0x75 to 0x77) sort after every keyboard_non_prime field (0x5c to
     * 0x74). At the letter after "keyboard_n", 'o' comes before 'u'.
     */
    public static final int keyboard_number_body = 0x7f030075;
    public static final int keyboard_number_body_left_part = 0x7f030076;
    public static final int keyboard_number_body_right_part = 0x7f030077;
    public static final int keyboard_password_body = 0x7f030078;
    public static final int keyboard_password_header = 0x7f030079;
    /**
     * Sits at 0x7a, between keyboard_password (0x78 and 0x79) and keyboard_prime (0x7c to 0x7f).
     * At the second letter after "keyboard_p", 'a' sorts before 'l', which sorts before 'r'.
     */
    public static final int keyboard_plain_header = 0x7f03007a;
    public static final int keyboard_plain_header_inner = 0x7f03007b;
    public static final int keyboard_prime_bottom = 0x7f03007c;
    public static final int keyboard_prime_bottom_zhuyin = 0x7f03007d;
    public static final int keyboard_prime_header = 0x7f03007e;
    public static final int keyboard_prime_header_inner = 0x7f03007f;
    /**
     * Field 128 counting from zero, so 0x7f030000 + 128 = 0x7f030080. Looking up any other value
     * selects a different layout.
     */
    public static final int keyboard_qwerty_body = 0x7f030080;
    public static final int keyboard_qwerty_body_inner = 0x7f030081;
    public static final int keyboard_qwerty_chinese_body = 0x7f030082;
    public static final int keyboard_qwerty_input_area = 0x7f030083;
    public static final int keyboard_qwerty_with_reading_text_body = 0x7f030084;
    /**
     * Position 133 gives 0x7f030000 + 0x85 = 0x7f030085.
     */
    public static final int license_activity = 0x7f030085;
    public static final int non_prime_inputarea_bottom_separator = 0x7f030086;
    public static final int non_prime_keyboard_page_indicator = 0x7f030087;
    /**
     * Starts a run of fifteen popup_bubble fields, from 0x7f030088 to 0x7f030096. The bare name
     * comes first, and the _9key variants precede _array because '9' sorts before 'a'.
     */
    public static final int popup_bubble = 0x7f030088;
    public static final int popup_bubble_9key = 0x7f030089;
    public static final int popup_bubble_9key_underline_on_decode = 0x7f03008a;
    public static final int popup_bubble_array = 0x7f03008b;
    public static final int popup_bubble_array_material = 0x7f03008c;
    public static final int popup_bubble_auto_sized_material = 0x7f03008d;
    public static final int popup_bubble_material = 0x7f03008e;
    public static final int popup_bubble_rectangular = 0x7f03008f;
    public static final int popup_bubble_rectangular_label_small = 0x7f030090;
    public static final int popup_bubble_rectangular_label_small_material = 0x7f030091;
    public static final int popup_bubble_rectangular_material = 0x7f030092;
    public static final int popup_bubble_rectangular_small = 0x7f030093;
    public static final int popup_bubble_rectangular_small_material = 0x7f030094;
    public static final int popup_bubble_underline_on_decode = 0x7f030095;
    public static final int popup_bubble_underline_on_decode_material = 0x7f030096;
    /**
     * Follows the whole popup_bubble run because, after the shared popup_ prefix, 'b' sorts before
     * 'c'.
     */
    public static final int popup_candidate_bubble = 0x7f030097;
    public static final int popup_delete_candidate_bubble = 0x7f030098;
    public static final int popup_label_view = 0x7f030099;
    public static final int popup_small_label_view = 0x7f03009a;
    public static final int popup_small_square_bubble_no_cancelable = 0x7f03009b;
    public static final int popup_square_bubble = 0x7f03009c;
    /**
     * Field 157 from zero, giving 0x7f03009d.
     */
    public static final int popup_window_root_view = 0x7f03009d;
    /**
     * seekbar_dialog (0x7f03009e) and the three setting_dialog fields (0x9f to 0xa1) directly
     * follow popup_window_root_view, since no field name starts with a letter between 'p' and 's'.
     */
    public static final int seekbar_dialog = 0x7f03009e;
    public static final int setting_dialog_export_user_dictionary = 0x7f03009f;
    public static final int setting_dialog_import_user_dictionary = 0x7f0300a0;
    public static final int setting_dialog_sync_clear = 0x7f0300a1;
    /**
     * The softkey_4x10 fields (0xa2 to 0xa5) lead the softkey_ group because '4' sorts before '9'
     * and before any letter. softkey_9key follows at 0x7f0300a6.
     */
    public static final int softkey_4x10_zhuyin_footer_black = 0x7f0300a2;
    public static final int softkey_4x10_zhuyin_footer_grey = 0x7f0300a3;
    public static final int softkey_4x10_zhuyin_no_footer_black = 0x7f0300a4;
    public static final int softkey_4x10_zhuyin_no_footer_grey = 0x7f0300a5;
    public static final int softkey_9key = 0x7f0300a6;
    public static final int softkey_9key_darkkey_left_panel = 0x7f0300a7;
    public static final int softkey_9key_left_panel = 0x7f0300a8;
    /**
     * Precedes its _sub and _with_ordinal extensions, which take 0xaa to 0xac. Within those, "sub"
     * sorts before "with".
     */
    public static final int softkey_candidate = 0x7f0300a9;
    public static final int softkey_candidate_sub = 0x7f0300aa;
    public static final int softkey_candidate_sub_with_ordinal = 0x7f0300ab;
    public static final int softkey_candidate_with_ordinal = 0x7f0300ac;
    public static final int softkey_cangjie_label_character_label_footer = 0x7f0300ad;
    public static final int softkey_cangjie_label_character_label_footer_row3 = 0x7f0300ae;
    public static final int softkey_dashboard = 0x7f0300af;
    public static final int softkey_dashboard_previous = 0x7f0300b0;
    public static final int softkey_function_key_label_darkkey = 0x7f0300b1;
    public static final int softkey_function_key_label_darkkey_auto_text_size = 0x7f0300b2;
    public static final int softkey_function_key_label_lightkey = 0x7f0300b3;
    public static final int softkey_handwriting_label = 0x7f0300b4;
    public static final int softkey_handwriting_space = 0x7f0300b5;
    public static final int softkey_header_password = 0x7f0300b6;
    public static final int softkey_header_password_symbol = 0x7f0300b7;
    public static final int softkey_header_tab_active = 0x7f0300b8;
    public static final int softkey_header_tab_active_no_arrow = 0x7f0300b9;
    public static final int softkey_header_tab_with_separator = 0x7f0300ba;
    /**
     * softkey_icon is 0x7f0300bb, and softkey_icon_9key_left_panel takes the next id, 0xbc. It
     * comes ahead of softkey_icon_background (0xbd), again because '9' sorts before 'b'.
     */
    public static final int softkey_icon = 0x7f0300bb;
    public static final int softkey_icon_9key_left_panel = 0x7f0300bc;
    public static final int softkey_icon_background = 0x7f0300bd;
    public static final int softkey_icon_bottom = 0x7f0300be;
    public static final int softkey_icon_bottom_label_sub = 0x7f0300bf;
    public static final int softkey_icon_bottom_label_sup_dark = 0x7f0300c0;
    public static final int softkey_icon_bottom_top = 0x7f0300c1;
    public static final int softkey_icon_center_icon_bottom = 0x7f0300c2;
    public static final int softkey_icon_center_label_sup_dark = 0x7f0300c3;
    public static final int softkey_icon_padding = 0x7f0300c4;
    /**
     * The softkey_ime fields (0xc5 to 0xc7) follow softkey_icon_padding (0xc4). After the 'i', the
     * names differ at 'c' versus 'm'.
     */
    public static final int softkey_ime_action_icon = 0x7f0300c5;
    public static final int softkey_ime_action_icon_label_sub = 0x7f0300c6;
    public static final int softkey_ime_action_label = 0x7f0300c7;
    /**
     * Starts the softkey_label run at 0x7f0300c8 because '9' sorts before the 'b' of
     * softkey_label_big (0xc9).
     */
    public static final int softkey_label_9key_1 = 0x7f0300c8;
    public static final int softkey_label_big = 0x7f0300c9;
    public static final int softkey_label_darkkey_digit = 0x7f0300ca;
    public static final int softkey_label_darkkey_medium = 0x7f0300cb;
    public static final int softkey_label_darkkey_medium_auto_text_size = 0x7f0300cc;
    public static final int softkey_label_darkkey_medium_bottom = 0x7f0300cd;
    public static final int softkey_label_darkkey_medium_bottom_auto_centered = 0x7f0300ce;
    public static final int softkey_label_darkkey_medium_bottom_label_sub = 0x7f0300cf;
    public static final int softkey_label_darkkey_medium_bottom_top_auto_centered = 0x7f0300d0;
    public static final int softkey_label_darkkey_medium_padding_bottom = 0x7f0300d1;
    public static final int softkey_label_darkkey_small = 0x7f0300d2;
    public static final int softkey_label_darkkey_small_center_icon_bottom = 0x7f0300d3;
    public static final int softkey_label_darkkey_small_center_icon_bottom_deep = 0x7f0300d4;
    public static final int softkey_label_darkkey_tiny = 0x7f0300d5;
    public static final int softkey_label_digit = 0x7f0300d6;
    /**
     * Position 215 from zero, so 0x7f030000 + 215 = 0x7f0300d7.
     */
    public static final int softkey_label_emoji = 0x7f0300d7;
    public static final int softkey_label_medium = 0x7f0300d8;
    public static final int softkey_label_medium_auto_centered = 0x7f0300d9;
    public static final int softkey_label_medium_auto_text_size = 0x7f0300da;
    public static final int softkey_label_medium_bottom = 0x7f0300db;
    public static final int softkey_label_medium_bottom_label_sub = 0x7f0300dc;
    public static final int softkey_label_medium_center_icon_bottom = 0x7f0300dd;
    public static final int softkey_label_small = 0x7f0300de;
    public static final int softkey_label_small_center_icon_bottom = 0x7f0300df;
    public static final int softkey_label_small_grey = 0x7f0300e0;
    public static final int softkey_label_small_grey_label_sub = 0x7f0300e1;
    public static final int softkey_label_small_grey_label_sup_dark = 0x7f0300e2;
    public static final int softkey_label_small_grey_label_sup_light = 0x7f0300e3;
    /**
     * Lands after all the softkey_label_small fields because "sm" sorts before "su", giving
     * 0x7f0300e4.
     */
    public static final int softkey_label_sup_light = 0x7f0300e4;
    public static final int softkey_label_tiny = 0x7f0300e5;
    public static final int softkey_label_tiny_center_icon_bottom = 0x7f0300e6;
    public static final int softkey_non_prime_header_icon_active = 0x7f0300e7;
    public static final int softkey_non_prime_header_icon_active_animation = 0x7f0300e8;
    public static final int softkey_non_prime_header_icon_deactive = 0x7f0300e9;
    public static final int softkey_non_prime_header_label_active = 0x7f0300ea;
    public static final int softkey_non_prime_header_label_deactive = 0x7f0300eb;
    public static final int softkey_non_prime_main_category_icon_active = 0x7f0300ec;
    public static final int softkey_non_prime_main_category_icon_active_animation = 0x7f0300ed;
    public static final int softkey_non_prime_main_category_icon_deactive = 0x7f0300ee;
    public static final int softkey_non_prime_sub_category_icon_active = 0x7f0300ef;
    public static final int softkey_non_prime_sub_category_icon_deactive = 0x7f0300f0;
    public static final int softkey_phone_number = 0x7f0300f1;
    public static final int softkey_phone_number_zero_key = 0x7f0300f2;
    public static final int softkey_qwerty_label_character_label_footer = 0x7f0300f3;
    public static final int softkey_qwerty_label_character_label_footer_row3 = 0x7f0300f4;
    public static final int softkey_reading_text_candidate = 0x7f0300f5;
    public static final int softkey_space_icon_small_grey = 0x7f0300f6;
    public static final int softkey_space_label_small_grey = 0x7f0300f7;
    public static final int softkey_space_label_small_grey_label_sup_dark = 0x7f0300f8;
    public static final int softkey_web_label = 0x7f0300f9;
    /**
     * The softkeyview_pageable fields take the last three ids, 0xfa to 0xfc, because '_' (0x5f)
     * sorts before 'v' (0x76), so every softkey_ name comes first. A new layout sorting after
     * softkeyview_pageable_transparent would get 0x7f0300fd without moving any existing id.
     */
    public static final int softkeyview_pageable_dashboard = 0x7f0300fa;
    public static final int softkeyview_pageable_non_prime = 0x7f0300fb;
    public static final int softkeyview_pageable_transparent = 0x7f0300fc;
}
