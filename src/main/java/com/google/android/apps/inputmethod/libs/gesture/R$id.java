/*
 * Holds int constants, one per name, that other code can use to refer to layout elements, key
 * positions, keyboards, soft keys and option values. The class has no methods and no mutable
 * state: every member is a public static final int with a literal value, so the class is a pure
 * lookup table. Each value begins 0x7f0e and differs only in its last four hex digits. Fields are
 * listed by name, but neighbouring values follow a separate order, so two names next to each other
 * in the source are often far apart in value.
 */
package com.google.android.apps.inputmethod.libs.gesture;

/**
 * Final class, so it cannot be subclassed. It declares no constructor, so Java supplies a default
 * one, but an instance would carry no state. Because every field is a static final int set from a
 * literal, each is a compile-time constant. The compiler copies these values into any class that
 * reads them and does not load this class to read them. If a value here changes, every class that
 * uses it must be recompiled or it keeps the old number. The constants can also serve as switch
 * case labels, where each label in one switch must be distinct.
 */
public final class R$id {
	/**
	 * body is 0x7f0e03d9, one above title at 0x7f0e03d8. The pair sits directly below the gf_
	 * group, which starts at 0x7f0e03da.
	 */
	public static final int body = 0x7f0e03d9;
	/**
	 * The view-holder values form a short run: header_view_holder 0x7f0e00c1, body_view_holder
	 * 0x7f0e00c2 and floating_candidates_view_holder 0x7f0e00c3. keyboard_area follows at
	 * 0x7f0e00c4 and default_keyboard_view sits just below at 0x7f0e00c0.
	 */
	public static final int body_view_holder = 0x7f0e00c2;
	/**
	 * book_now 0x7f0e03d2, buy_now 0x7f0e03d3 and buy_with_google 0x7f0e03d4 are consecutive.
	 * buyButton, the next line, is lower at 0x7f0e03ce and sits just before selectionDetails at
	 * 0x7f0e03cf.
	 */
	public static final int book_now = 0x7f0e03d2;
	/**
	 * buyButton sorts before buy_now because the uppercase B (0x42) is below the underscore (0x5F)
	 * in character order.
	 */
	public static final int buyButton = 0x7f0e03ce;
	public static final int buy_now = 0x7f0e03d3;
	public static final int buy_with_google = 0x7f0e03d4;
	/**
	 * captcha 0x7f0e00f4 lies between message 0x7f0e00f3 and input 0x7f0e00f5, so these three are
	 * adjacent in value although far apart in the listing.
	 */
	public static final int captcha = 0x7f0e00f4;
	/**
	 * classic 0x7f0e03d5, grayscale 0x7f0e03d6 and monochrome 0x7f0e03d7 are consecutive. They
	 * continue directly from buy_with_google at 0x7f0e03d4.
	 */
	public static final int classic = 0x7f0e03d5;
	/**
	 * composing_text is 0x7f0e00c5, the value right after keyboard_area at 0x7f0e00c4 and right
	 * before pageable_view at 0x7f0e00c6.
	 */
	public static final int composing_text = 0x7f0e00c5;
	/**
	 * contact 0x7f0e03b8, email 0x7f0e03b9 and instant_message 0x7f0e03ba are consecutive. They
	 * sit just above omnibox_url_section at 0x7f0e03b7.
	 */
	public static final int contact = 0x7f0e03b8;
	/**
	 * default_keyboard_view at 0x7f0e00c0 comes one above keyboard_dummy at 0x7f0e00bf, so it ends
	 * the keyboard_ run and starts the view-holder run.
	 */
	public static final int default_keyboard_view = 0x7f0e00c0;
	/**
	 * demote_common_words 0x7f0e03b3 and demote_rfc822_hostnames 0x7f0e03b4 are followed by
	 * match_global_nicknames at 0x7f0e03b5. That run continues from url at 0x7f0e03b2.
	 */
	public static final int demote_common_words = 0x7f0e03b3;
	public static final int demote_rfc822_hostnames = 0x7f0e03b4;
	public static final int email = 0x7f0e03b9;
	/**
	 * file_to_import is 0x7f0e00f6, one below file_to_export at 0x7f0e00f7. select_file_to_import
	 * follows at 0x7f0e00f8, so in value the import entry comes first, unlike the name order.
	 */
	public static final int file_to_export = 0x7f0e00f7;
	public static final int file_to_import = 0x7f0e00f6;
	/**
	 * first_run_pager 0x7f0e00c8 begins a run with page_activation 0x7f0e00c9, page_indicator
	 * 0x7f0e00ca and navi_previous, navi_next and navi_welcome at 0x7f0e00cb to 0x7f0e00cd.
	 */
	public static final int first_run_pager = 0x7f0e00c8;
	public static final int floating_candidates_view_holder = 0x7f0e00c3;
	/**
	 * fullscreen_handwriting_body 0x7f0e024b and fullscreen_handwriting_panel 0x7f0e024c come
	 * right after key_pos_smiley at 0x7f0e024a. They precede softkey_switch_to_fullscreen at
	 * 0x7f0e024d.
	 */
	public static final int fullscreen_handwriting_body = 0x7f0e024b;
	public static final int fullscreen_handwriting_panel = 0x7f0e024c;
	/**
	 * The 28 gf_ fields on these lines take every value from 0x7f0e03da to 0x7f0e03f5 exactly
	 * once. Sorted by value they start gf_expandable_row 03da, gf_label 03db and gf_app_header
	 * 03dc, and they end gf_empty_view 03f4 and gf_empty_message 03f5.
	 */
	public static final int gf_account_spinner = 0x7f0e03e8;
	/**
	 * gf_app_header 0x7f0e03dc, gf_app_icon 0x7f0e03dd and gf_app_name 0x7f0e03de are consecutive,
	 * so their value order matches their name order here.
	 */
	public static final int gf_app_header = 0x7f0e03dc;
	public static final int gf_app_icon = 0x7f0e03dd;
	public static final int gf_app_name = 0x7f0e03de;
	/**
	 * gf_back is 0x7f0e03ed, placed between gf_value 0x7f0e03ec and gf_send_from_preview
	 * 0x7f0e03ee rather than near the other gf_ names that start with b.
	 */
	public static final int gf_back = 0x7f0e03ed;
	public static final int gf_empty_message = 0x7f0e03f5;
	public static final int gf_empty_view = 0x7f0e03f4;
	public static final int gf_expandable_row = 0x7f0e03da;
	/**
	 * gf_feedback at 0x7f0e03e0 is one above gf_feedback_header at 0x7f0e03df, so in value the
	 * header comes first even though it sorts second by name.
	 */
	public static final int gf_feedback = 0x7f0e03e0;
	public static final int gf_feedback_header = 0x7f0e03df;
	/**
	 * gf_feedback_screenshot_view 0x7f0e03f0 sits between gf_screenshot_row 0x7f0e03ef and
	 * gf_section_header_row 0x7f0e03f1, far from gf_feedback at 0x7f0e03e0.
	 */
	public static final int gf_feedback_screenshot_view = 0x7f0e03f0;
	public static final int gf_label = 0x7f0e03db;
	public static final int gf_label_value_row = 0x7f0e03eb;
	public static final int gf_preview = 0x7f0e03e9;
	/**
	 * gf_privacy 0x7f0e03e1 is followed by gf_system_logs_option 03e2, gf_send_system_info 03e3,
	 * gf_screenshot_option 03e4, gf_send_screenshot 03e5 and gf_privacy_option 03e6, in that value
	 * order.
	 */
	public static final int gf_privacy = 0x7f0e03e1;
	public static final int gf_privacy_option = 0x7f0e03e6;
	public static final int gf_screenshot_option = 0x7f0e03e4;
	public static final int gf_screenshot_row = 0x7f0e03ef;
	public static final int gf_section_header_row = 0x7f0e03f1;
	/**
	 * gf_send 0x7f0e03ea is followed by gf_label_value_row 03eb and gf_value 03ec, while gf_label
	 * is far lower at 0x7f0e03db.
	 */
	public static final int gf_send = 0x7f0e03ea;
	public static final int gf_send_from_preview = 0x7f0e03ee;
	public static final int gf_send_screenshot = 0x7f0e03e5;
	public static final int gf_send_system_info = 0x7f0e03e3;
	public static final int gf_system_logs_option = 0x7f0e03e2;
	/**
	 * gf_text is 0x7f0e03f3, one above gf_text_view at 0x7f0e03f2.
	 */
	public static final int gf_text = 0x7f0e03f3;
	public static final int gf_text_view = 0x7f0e03f2;
	public static final int gf_user_account = 0x7f0e03e7;
	public static final int gf_value = 0x7f0e03ec;
	/**
	 * grayscale 0x7f0e03d6 lies between classic and monochrome; see the note on classic.
	 */
	public static final int grayscale = 0x7f0e03d6;
	public static final int header_view_holder = 0x7f0e00c1;
	/**
	 * hint_box_arrow 0x7f0e00f2 is one above hint_box_text 0x7f0e00f1. The next value, 0x7f0e00f3,
	 * is message.
	 */
	public static final int hint_box_arrow = 0x7f0e00f2;
	public static final int hint_box_text = 0x7f0e00f1;
	/**
	 * holo_dark 0x7f0e03c9 and holo_light 0x7f0e03ca follow terrain 0x7f0e03c8 and precede
	 * production 0x7f0e03cb.
	 */
	public static final int holo_dark = 0x7f0e03c9;
	public static final int holo_light = 0x7f0e03ca;
	/**
	 * html 0x7f0e03af, plain 0x7f0e03b0, rfc822 0x7f0e03b1 and url 0x7f0e03b2 form a consecutive
	 * run. It starts one above softkeys_input_symbol_tw at 0x7f0e03ae.
	 */
	public static final int html = 0x7f0e03af;
	/**
	 * hybrid 0x7f0e03c4, none 03c5, normal 03c6, satellite 03c7 and terrain 03c8 are consecutive
	 * in that order.
	 */
	public static final int hybrid = 0x7f0e03c4;
	/**
	 * icon 0x7f0e00ed, icon_bottom 00ee, icon_top 00ef and icon_ime_action_back 00f0 are
	 * consecutive. They follow label_footer at 0x7f0e00ec.
	 */
	public static final int icon = 0x7f0e00ed;
	public static final int icon_bottom = 0x7f0e00ee;
	public static final int icon_ime_action_back = 0x7f0e00f0;
	public static final int icon_top = 0x7f0e00ef;
	/**
	 * icon_uri 0x7f0e03bb is followed by intent_action 03bc through intent_extra_data 03c0 and
	 * then large_icon_uri 03c1. The two uri names are six apart.
	 */
	public static final int icon_uri = 0x7f0e03bb;
	/**
	 * indicator_bubble 0x7f0e00fa and indicator_icon 0x7f0e00fb come after t9_input_area
	 * 0x7f0e00f9 and before softkey_empty 0x7f0e00fc.
	 */
	public static final int indicator_bubble = 0x7f0e00fa;
	public static final int indicator_icon = 0x7f0e00fb;
	/**
	 * input 0x7f0e00f5 comes after captcha and before file_to_import at 0x7f0e00f6.
	 */
	public static final int input = 0x7f0e00f5;
	/**
	 * The four inputExtract fields use camel case. In value order inputExtractEditText 0x7f0e03f6
	 * comes first, then Accessories 03f7, Action 03f8 and EditButton 03f9.
	 */
	public static final int inputExtractAccessories = 0x7f0e03f7;
	public static final int inputExtractAction = 0x7f0e03f8;
	public static final int inputExtractEditButton = 0x7f0e03f9;
	public static final int inputExtractEditText = 0x7f0e03f6;
	public static final int instant_message = 0x7f0e03ba;
	/**
	 * intent_action 0x7f0e03bc, intent_activity 03bd, intent_data 03be, intent_data_id 03bf and
	 * intent_extra_data 03c0 are consecutive.
	 */
	public static final int intent_action = 0x7f0e03bc;
	public static final int intent_activity = 0x7f0e03bd;
	public static final int intent_data = 0x7f0e03be;
	public static final int intent_data_id = 0x7f0e03bf;
	public static final int intent_extra_data = 0x7f0e03c0;
	/**
	 * key_pos_4x10_bottom_er 0x7f0e0313 and bottom_symbol 0x7f0e0314 come directly after
	 * key_pos_4x10_line4_10 at 0x7f0e0312, so they end the 4x10 run.
	 */
	public static final int key_pos_4x10_bottom_er = 0x7f0e0313;
	public static final int key_pos_4x10_bottom_symbol = 0x7f0e0314;
	/**
	 * The 4x10 grid values follow the formula 0x7f0e02eb + 10*(row-1) + (column-1). For example,
	 * line3_4 gives 0x2eb + 20 + 3 = 0x302, matching 0x7f0e0302 below. Column 10 sorts by name
	 * right after column 1, but its value is the last of its row, for example line1_10 =
	 * 0x7f0e02f4.
	 */
	public static final int key_pos_4x10_line1_1 = 0x7f0e02eb;
	public static final int key_pos_4x10_line1_10 = 0x7f0e02f4;
	public static final int key_pos_4x10_line1_2 = 0x7f0e02ec;
	public static final int key_pos_4x10_line1_3 = 0x7f0e02ed;
	public static final int key_pos_4x10_line1_4 = 0x7f0e02ee;
	public static final int key_pos_4x10_line1_5 = 0x7f0e02ef;
	public static final int key_pos_4x10_line1_6 = 0x7f0e02f0;
	public static final int key_pos_4x10_line1_7 = 0x7f0e02f1;
	public static final int key_pos_4x10_line1_8 = 0x7f0e02f2;
	public static final int key_pos_4x10_line1_9 = 0x7f0e02f3;
	/**
	 * Row 2 starts at 0x7f0e02f5, ten above row 1's start at 0x7f0e02eb, and runs to line2_10 at
	 * 0x7f0e02fe.
	 */
	public static final int key_pos_4x10_line2_1 = 0x7f0e02f5;
	public static final int key_pos_4x10_line2_10 = 0x7f0e02fe;
	public static final int key_pos_4x10_line2_2 = 0x7f0e02f6;
	public static final int key_pos_4x10_line2_3 = 0x7f0e02f7;
	public static final int key_pos_4x10_line2_4 = 0x7f0e02f8;
	public static final int key_pos_4x10_line2_5 = 0x7f0e02f9;
	public static final int key_pos_4x10_line2_6 = 0x7f0e02fa;
	public static final int key_pos_4x10_line2_7 = 0x7f0e02fb;
	public static final int key_pos_4x10_line2_8 = 0x7f0e02fc;
	public static final int key_pos_4x10_line2_9 = 0x7f0e02fd;
	/**
	 * Row 3 runs from line3_1 at 0x7f0e02ff to line3_10 at 0x7f0e0308.
	 */
	public static final int key_pos_4x10_line3_1 = 0x7f0e02ff;
	public static final int key_pos_4x10_line3_10 = 0x7f0e0308;
	public static final int key_pos_4x10_line3_2 = 0x7f0e0300;
	public static final int key_pos_4x10_line3_3 = 0x7f0e0301;
	public static final int key_pos_4x10_line3_4 = 0x7f0e0302;
	public static final int key_pos_4x10_line3_5 = 0x7f0e0303;
	public static final int key_pos_4x10_line3_6 = 0x7f0e0304;
	public static final int key_pos_4x10_line3_7 = 0x7f0e0305;
	public static final int key_pos_4x10_line3_8 = 0x7f0e0306;
	public static final int key_pos_4x10_line3_9 = 0x7f0e0307;
	/**
	 * Row 4 runs from line4_1 at 0x7f0e0309 to line4_10 at 0x7f0e0312.
	 */
	public static final int key_pos_4x10_line4_1 = 0x7f0e0309;
	public static final int key_pos_4x10_line4_10 = 0x7f0e0312;
	public static final int key_pos_4x10_line4_2 = 0x7f0e030a;
	public static final int key_pos_4x10_line4_3 = 0x7f0e030b;
	public static final int key_pos_4x10_line4_4 = 0x7f0e030c;
	public static final int key_pos_4x10_line4_5 = 0x7f0e030d;
	public static final int key_pos_4x10_line4_6 = 0x7f0e030e;
	public static final int key_pos_4x10_line4_7 = 0x7f0e030f;
	public static final int key_pos_4x10_line4_8 = 0x7f0e0310;
	public static final int key_pos_4x10_line4_9 = 0x7f0e0311;
	/**
	 * key_pos_9key_1 through key_pos_9key_9 take 0x7f0e001d through 0x7f0e0025 in digit order.
	 * key_pos_9key_left_panel sits just below at 0x7f0e001c, right after
	 * key_pos_qwerty_row3_symbol2 at 0x7f0e001b.
	 */
	public static final int key_pos_9key_1 = 0x7f0e001d;
	public static final int key_pos_9key_2 = 0x7f0e001e;
	public static final int key_pos_9key_3 = 0x7f0e001f;
	public static final int key_pos_9key_4 = 0x7f0e0020;
	public static final int key_pos_9key_5 = 0x7f0e0021;
	public static final int key_pos_9key_6 = 0x7f0e0022;
	public static final int key_pos_9key_7 = 0x7f0e0023;
	public static final int key_pos_9key_8 = 0x7f0e0024;
	public static final int key_pos_9key_9 = 0x7f0e0025;
	public static final int key_pos_9key_left_panel = 0x7f0e001c;
	/**
	 * These 9key positions are far from the others. right_column_2 0x7f0e0091, right_column_4
	 * 0092, symbol_panel_line4_2 0093 and symbol_panel_line4_3 0094 follow
	 * key_pos_qwerty_punctuation_3 at 0x7f0e0090.
	 */
	public static final int key_pos_9key_right_column_2 = 0x7f0e0091;
	public static final int key_pos_9key_right_column_4 = 0x7f0e0092;
	public static final int key_pos_9key_symbol_panel_line4_2 = 0x7f0e0093;
	public static final int key_pos_9key_symbol_panel_line4_3 = 0x7f0e0094;
	/**
	 * key_pos_back_to_prime 0x7f0e006e and back_to_prime2 0x7f0e006f sit between
	 * key_pos_shift_right 0x7f0e006d and key_pos_lock 0x7f0e0070.
	 */
	public static final int key_pos_back_to_prime = 0x7f0e006e;
	public static final int key_pos_back_to_prime2 = 0x7f0e006f;
	/**
	 * key_pos_bottom_symbol_1 to _4 take 0x7f0e007d to 0x7f0e0080, and bottom_symbol_optional
	 * takes the next value, 0x7f0e0081. They follow key_pos_header_voice at 0x7f0e007c.
	 */
	public static final int key_pos_bottom_symbol_1 = 0x7f0e007d;
	public static final int key_pos_bottom_symbol_2 = 0x7f0e007e;
	public static final int key_pos_bottom_symbol_3 = 0x7f0e007f;
	public static final int key_pos_bottom_symbol_4 = 0x7f0e0080;
	public static final int key_pos_bottom_symbol_optional = 0x7f0e0081;
	/**
	 * The candidate-area positions run page_up 0x7f0e0058, page_down 0059, del 005a and ime_action
	 * 005b. key_pos_show_more_candidates continues at 0x7f0e005c. Up comes before down in value
	 * even though the name sort puts down first.
	 */
	public static final int key_pos_candidates_del = 0x7f0e005a;
	public static final int key_pos_candidates_ime_action = 0x7f0e005b;
	public static final int key_pos_candidates_page_down = 0x7f0e0059;
	public static final int key_pos_candidates_page_up = 0x7f0e0058;
	/**
	 * key_pos_caps 0x7f0e0099 follows key_pos_tab 0x7f0e0098 and is one below key_pos_number_1 at
	 * 0x7f0e009a.
	 */
	public static final int key_pos_caps = 0x7f0e0099;
	/**
	 * key_pos_dashboard is 0x7f0e0078, between key_pos_space 0x7f0e0077 and key_pos_switch_emoji
	 * 0x7f0e0079.
	 */
	public static final int key_pos_dashboard = 0x7f0e0078;
	/**
	 * key_pos_del 0x7f0e0073 comes after page_down 0072 and before key_pos_ime_action 0074.
	 */
	public static final int key_pos_del = 0x7f0e0073;
	/**
	 * Here zero comes first: key_pos_digit_0 is 0x7f0e003b and digit_1 to digit_9 follow up to
	 * 0x7f0e0044. This differs from key_pos_number_ and key_pos_symbol_, where _0 comes after _9.
	 */
	public static final int key_pos_digit_0 = 0x7f0e003b;
	public static final int key_pos_digit_1 = 0x7f0e003c;
	public static final int key_pos_digit_2 = 0x7f0e003d;
	public static final int key_pos_digit_3 = 0x7f0e003e;
	public static final int key_pos_digit_4 = 0x7f0e003f;
	public static final int key_pos_digit_5 = 0x7f0e0040;
	public static final int key_pos_digit_6 = 0x7f0e0041;
	public static final int key_pos_digit_7 = 0x7f0e0042;
	public static final int key_pos_digit_8 = 0x7f0e0043;
	public static final int key_pos_digit_9 = 0x7f0e0044;
	/**
	 * key_pos_digit_pound 0x7f0e0046 is one above key_pos_digit_star 0x7f0e0045, so star comes
	 * first in value although pound sorts first by name.
	 */
	public static final int key_pos_digit_pound = 0x7f0e0046;
	public static final int key_pos_digit_star = 0x7f0e0045;
	/**
	 * key_pos_digit_symbol_1 0x7f0e0047 and _2 0x7f0e0048 directly follow digit_pound and precede
	 * key_pos_number_line1_1 at 0x7f0e0049.
	 */
	public static final int key_pos_digit_symbol_1 = 0x7f0e0047;
	public static final int key_pos_digit_symbol_2 = 0x7f0e0048;
	/**
	 * The digit_symbol grid has five keys in rows 1 to 3 and six in row 4. It spans 0x7f0e0026 to
	 * 0x7f0e003a: row 1 is 0026 to 002a, row 2 is 002b to 002f, row 3 is 0030 to 0034, and row 4
	 * is 0035 to 003a.
	 */
	public static final int key_pos_digit_symbol_line1_1 = 0x7f0e0026;
	public static final int key_pos_digit_symbol_line1_2 = 0x7f0e0027;
	public static final int key_pos_digit_symbol_line1_3 = 0x7f0e0028;
	public static final int key_pos_digit_symbol_line1_4 = 0x7f0e0029;
	public static final int key_pos_digit_symbol_line1_5 = 0x7f0e002a;
	public static final int key_pos_digit_symbol_line2_1 = 0x7f0e002b;
	public static final int key_pos_digit_symbol_line2_2 = 0x7f0e002c;
	public static final int key_pos_digit_symbol_line2_3 = 0x7f0e002d;
	public static final int key_pos_digit_symbol_line2_4 = 0x7f0e002e;
	public static final int key_pos_digit_symbol_line2_5 = 0x7f0e002f;
	public static final int key_pos_digit_symbol_line3_1 = 0x7f0e0030;
	public static final int key_pos_digit_symbol_line3_2 = 0x7f0e0031;
	public static final int key_pos_digit_symbol_line3_3 = 0x7f0e0032;
	public static final int key_pos_digit_symbol_line3_4 = 0x7f0e0033;
	public static final int key_pos_digit_symbol_line3_5 = 0x7f0e0034;
	/**
	 * Row 4 holds six positions, line4_1 0x7f0e0035 to line4_6 0x7f0e003a. Row 4 therefore ends
	 * one below key_pos_digit_0 at 0x7f0e003b.
	 */
	public static final int key_pos_digit_symbol_line4_1 = 0x7f0e0035;
	public static final int key_pos_digit_symbol_line4_2 = 0x7f0e0036;
	public static final int key_pos_digit_symbol_line4_3 = 0x7f0e0037;
	public static final int key_pos_digit_symbol_line4_4 = 0x7f0e0038;
	public static final int key_pos_digit_symbol_line4_5 = 0x7f0e0039;
	public static final int key_pos_digit_symbol_line4_6 = 0x7f0e003a;
	/**
	 * key_pos_excalmatory 0x7f0e0248, key_pos_question 0249 and key_pos_smiley 024a are
	 * consecutive. They follow key_pos_toggle_fullscreen at 0x7f0e0247.
	 */
	public static final int key_pos_excalmatory = 0x7f0e0248;
	/**
	 * key_pos_function_key_on_candidates_view is 0x7f0e0257, right after softkey_middle_dot
	 * 0x7f0e0256 and before softkey_en_active 0x7f0e0258.
	 */
	public static final int key_pos_function_key_on_candidates_view = 0x7f0e0257;
	/**
	 * key_pos_header_candidate_background 0x7f0e005d is followed by header_non_prime_1 to _4 at
	 * 0x7f0e005e to 0x7f0e0061 and then by the password header numbers.
	 */
	public static final int key_pos_header_candidate_background = 0x7f0e005d;
	/**
	 * key_pos_header_lang_1 0x7f0e007a and _2 007b come just after key_pos_switch_emoji 0079.
	 * key_pos_header_voice follows at 007c.
	 */
	public static final int key_pos_header_lang_1 = 0x7f0e007a;
	public static final int key_pos_header_lang_2 = 0x7f0e007b;
	public static final int key_pos_header_non_prime_1 = 0x7f0e005e;
	public static final int key_pos_header_non_prime_2 = 0x7f0e005f;
	public static final int key_pos_header_non_prime_3 = 0x7f0e0060;
	public static final int key_pos_header_non_prime_4 = 0x7f0e0061;
	public static final int key_pos_header_voice = 0x7f0e007c;
	/**
	 * key_pos_ime_action 0x7f0e0074 sits between key_pos_del 0073 and key_pos_switch_to_symbol
	 * 0075. The candidates-area ime_action at 0x7f0e005b is a separate value.
	 */
	public static final int key_pos_ime_action = 0x7f0e0074;
	/**
	 * key_pos_lock is 0x7f0e0070, one above back_to_prime2 and one below key_pos_page_up
	 * 0x7f0e0071.
	 */
	public static final int key_pos_lock = 0x7f0e0070;
	/**
	 * key_pos_move_cursor 0x7f0e0096 follows key_pos_switch_to_smiley 0x7f0e0095 and precedes
	 * key_pos_settings 0x7f0e0097.
	 */
	public static final int key_pos_move_cursor = 0x7f0e0096;
	/**
	 * key_pos_non_prime_category_1 to _4 take 0x7f0e0082 to 0x7f0e0085. The sub-category positions
	 * 1 to 7 follow directly at 0x7f0e0086 to 0x7f0e008c.
	 */
	public static final int key_pos_non_prime_category_1 = 0x7f0e0082;
	public static final int key_pos_non_prime_category_2 = 0x7f0e0083;
	public static final int key_pos_non_prime_category_3 = 0x7f0e0084;
	public static final int key_pos_non_prime_category_4 = 0x7f0e0085;
	public static final int key_pos_non_prime_sub_category_1 = 0x7f0e0086;
	public static final int key_pos_non_prime_sub_category_2 = 0x7f0e0087;
	public static final int key_pos_non_prime_sub_category_3 = 0x7f0e0088;
	public static final int key_pos_non_prime_sub_category_4 = 0x7f0e0089;
	public static final int key_pos_non_prime_sub_category_5 = 0x7f0e008a;
	public static final int key_pos_non_prime_sub_category_6 = 0x7f0e008b;
	public static final int key_pos_non_prime_sub_category_7 = 0x7f0e008c;
	/**
	 * key_pos_non_prime_sub_category_del 0x7f0e008d takes the value right after sub_category_7 at
	 * 0x7f0e008c.
	 */
	public static final int key_pos_non_prime_sub_category_del = 0x7f0e008d;
	/**
	 * Here zero comes last: key_pos_number_1 to _9 are 0x7f0e009a to 0x7f0e00a2 and
	 * key_pos_number_0 is 0x7f0e00a3. key_pos_number_asterisk 00a4 and pound 00a5 follow, so the
	 * listing order 0, 1, 2, ... does not match value order for 0.
	 */
	public static final int key_pos_number_0 = 0x7f0e00a3;
	public static final int key_pos_number_1 = 0x7f0e009a;
	public static final int key_pos_number_2 = 0x7f0e009b;
	public static final int key_pos_number_3 = 0x7f0e009c;
	public static final int key_pos_number_4 = 0x7f0e009d;
	public static final int key_pos_number_5 = 0x7f0e009e;
	public static final int key_pos_number_6 = 0x7f0e009f;
	public static final int key_pos_number_7 = 0x7f0e00a0;
	public static final int key_pos_number_8 = 0x7f0e00a1;
	public static final int key_pos_number_9 = 0x7f0e00a2;
	/**
	 * key_pos_number_asterisk 0x7f0e00a4 comes right after number_0, and key_pos_number_pound at
	 * 0x7f0e00a5 follows it.
	 */
	public static final int key_pos_number_asterisk = 0x7f0e00a4;
	/**
	 * The number grid has 4, 4, 4 and 3 keys per row and spans 0x7f0e0049 to 0x7f0e0057. Row 2
	 * starts at 004d and row 3 at 0051, each four above the row before. Row 4 holds only line4_1
	 * to line4_3, at 0055 to 0057.
	 */
	public static final int key_pos_number_line1_1 = 0x7f0e0049;
	public static final int key_pos_number_line1_2 = 0x7f0e004a;
	public static final int key_pos_number_line1_3 = 0x7f0e004b;
	public static final int key_pos_number_line1_4 = 0x7f0e004c;
	public static final int key_pos_number_line2_1 = 0x7f0e004d;
	public static final int key_pos_number_line2_2 = 0x7f0e004e;
	public static final int key_pos_number_line2_3 = 0x7f0e004f;
	public static final int key_pos_number_line2_4 = 0x7f0e0050;
	public static final int key_pos_number_line3_1 = 0x7f0e0051;
	public static final int key_pos_number_line3_2 = 0x7f0e0052;
	public static final int key_pos_number_line3_3 = 0x7f0e0053;
	public static final int key_pos_number_line3_4 = 0x7f0e0054;
	public static final int key_pos_number_line4_1 = 0x7f0e0055;
	public static final int key_pos_number_line4_2 = 0x7f0e0056;
	public static final int key_pos_number_line4_3 = 0x7f0e0057;
	public static final int key_pos_number_pound = 0x7f0e00a5;
	/**
	 * key_pos_page_down 0x7f0e0072 is one above key_pos_page_up 0x7f0e0071, the same up-then-down
	 * order as the candidate page keys.
	 */
	public static final int key_pos_page_down = 0x7f0e0072;
	public static final int key_pos_page_up = 0x7f0e0071;
	/**
	 * password_header_number_0 is 0x7f0e006b, after _9 at 0x7f0e006a. Numbers 1 to 9 take
	 * 0x7f0e0062 to 0x7f0e006a, directly after header_non_prime_4.
	 */
	public static final int key_pos_password_header_number_0 = 0x7f0e006b;
	public static final int key_pos_password_header_number_1 = 0x7f0e0062;
	public static final int key_pos_password_header_number_2 = 0x7f0e0063;
	public static final int key_pos_password_header_number_3 = 0x7f0e0064;
	public static final int key_pos_password_header_number_4 = 0x7f0e0065;
	public static final int key_pos_password_header_number_5 = 0x7f0e0066;
	public static final int key_pos_password_header_number_6 = 0x7f0e0067;
	public static final int key_pos_password_header_number_7 = 0x7f0e0068;
	public static final int key_pos_password_header_number_8 = 0x7f0e0069;
	public static final int key_pos_password_header_number_9 = 0x7f0e006a;
	/**
	 * key_pos_punctuation_1 to _5 take 0x7f0e0239 to 0x7f0e023d. key_pos_punctuation_tablet_1 to
	 * _9 continue at 0x7f0e023e to 0x7f0e0246, so the two sets form one run of fourteen values.
	 */
	public static final int key_pos_punctuation_1 = 0x7f0e0239;
	public static final int key_pos_punctuation_2 = 0x7f0e023a;
	public static final int key_pos_punctuation_3 = 0x7f0e023b;
	public static final int key_pos_punctuation_4 = 0x7f0e023c;
	public static final int key_pos_punctuation_5 = 0x7f0e023d;
	/**
	 * punctuation_tablet_1 starts at 0x7f0e023e, one above punctuation_5, and tablet_9 ends at
	 * 0x7f0e0246, one below key_pos_toggle_fullscreen.
	 */
	public static final int key_pos_punctuation_tablet_1 = 0x7f0e023e;
	public static final int key_pos_punctuation_tablet_2 = 0x7f0e023f;
	public static final int key_pos_punctuation_tablet_3 = 0x7f0e0240;
	public static final int key_pos_punctuation_tablet_4 = 0x7f0e0241;
	public static final int key_pos_punctuation_tablet_5 = 0x7f0e0242;
	public static final int key_pos_punctuation_tablet_6 = 0x7f0e0243;
	public static final int key_pos_punctuation_tablet_7 = 0x7f0e0244;
	public static final int key_pos_punctuation_tablet_8 = 0x7f0e0245;
	public static final int key_pos_punctuation_tablet_9 = 0x7f0e0246;
	public static final int key_pos_question = 0x7f0e0249;
	/**
	 * The qwerty letter positions go by keyboard row, not by the alphabet. q 0x7f0e0000, w 0001
	 * through p 0009, then a 000a through l 0012, then z 0013 through m 0019. For example,
	 * key_pos_qwerty_a is 0x7f0e000a, the eleventh value, because it opens the second row.
	 */
	public static final int key_pos_qwerty_a = 0x7f0e000a;
	public static final int key_pos_qwerty_b = 0x7f0e0017;
	public static final int key_pos_qwerty_c = 0x7f0e0015;
	public static final int key_pos_qwerty_d = 0x7f0e000c;
	public static final int key_pos_qwerty_e = 0x7f0e0002;
	public static final int key_pos_qwerty_f = 0x7f0e000d;
	public static final int key_pos_qwerty_g = 0x7f0e000e;
	public static final int key_pos_qwerty_h = 0x7f0e000f;
	public static final int key_pos_qwerty_i = 0x7f0e0007;
	public static final int key_pos_qwerty_j = 0x7f0e0010;
	public static final int key_pos_qwerty_k = 0x7f0e0011;
	public static final int key_pos_qwerty_l = 0x7f0e0012;
	public static final int key_pos_qwerty_m = 0x7f0e0019;
	public static final int key_pos_qwerty_n = 0x7f0e0018;
	public static final int key_pos_qwerty_o = 0x7f0e0008;
	public static final int key_pos_qwerty_p = 0x7f0e0009;
	/**
	 * key_pos_qwerty_punctuation_1 to _3 take 0x7f0e008e to 0x7f0e0090, right after
	 * non_prime_sub_category_del at 0x7f0e008d.
	 */
	public static final int key_pos_qwerty_punctuation_1 = 0x7f0e008e;
	public static final int key_pos_qwerty_punctuation_2 = 0x7f0e008f;
	public static final int key_pos_qwerty_punctuation_3 = 0x7f0e0090;
	public static final int key_pos_qwerty_q = 0x7f0e0000;
	public static final int key_pos_qwerty_r = 0x7f0e0003;
	/**
	 * key_pos_qwerty_row3_symbol1 0x7f0e001a and row3_symbol2 0x7f0e001b follow key_pos_qwerty_m
	 * at 0x7f0e0019, which ends the third letter row.
	 */
	public static final int key_pos_qwerty_row3_symbol1 = 0x7f0e001a;
	public static final int key_pos_qwerty_row3_symbol2 = 0x7f0e001b;
	public static final int key_pos_qwerty_s = 0x7f0e000b;
	public static final int key_pos_qwerty_t = 0x7f0e0004;
	public static final int key_pos_qwerty_u = 0x7f0e0006;
	public static final int key_pos_qwerty_v = 0x7f0e0016;
	public static final int key_pos_qwerty_w = 0x7f0e0001;
	public static final int key_pos_qwerty_x = 0x7f0e0014;
	public static final int key_pos_qwerty_y = 0x7f0e0005;
	public static final int key_pos_qwerty_z = 0x7f0e0013;
	/**
	 * key_pos_settings 0x7f0e0097 comes between key_pos_move_cursor 0096 and key_pos_tab 0098.
	 */
	public static final int key_pos_settings = 0x7f0e0097;
	/**
	 * key_pos_shift 0x7f0e006c and key_pos_shift_right 0x7f0e006d directly follow
	 * password_header_number_0 at 0x7f0e006b.
	 */
	public static final int key_pos_shift = 0x7f0e006c;
	public static final int key_pos_shift_right = 0x7f0e006d;
	/**
	 * key_pos_show_more_candidates 0x7f0e005c ends the candidate-area run and is one below
	 * key_pos_header_candidate_background.
	 */
	public static final int key_pos_show_more_candidates = 0x7f0e005c;
	public static final int key_pos_smiley = 0x7f0e024a;
	/**
	 * Bottom-row positions: key_pos_switch_to_symbol 0x7f0e0075, switch_to_next_language 0076,
	 * space 0077, dashboard 0078 and switch_emoji 0079. key_pos_switch_to_smiley is far off at
	 * 0x7f0e0095.
	 */
	public static final int key_pos_space = 0x7f0e0077;
	public static final int key_pos_switch_emoji = 0x7f0e0079;
	public static final int key_pos_switch_to_next_language = 0x7f0e0076;
	public static final int key_pos_switch_to_smiley = 0x7f0e0095;
	public static final int key_pos_switch_to_symbol = 0x7f0e0075;
	/**
	 * key_pos_symbol_1 to _9 take 0x7f0e00a6 to 0x7f0e00ae and key_pos_symbol_0 comes last at
	 * 0x7f0e00af, the same zero-last pattern as key_pos_number_.
	 */
	public static final int key_pos_symbol_0 = 0x7f0e00af;
	public static final int key_pos_symbol_1 = 0x7f0e00a6;
	public static final int key_pos_symbol_2 = 0x7f0e00a7;
	public static final int key_pos_symbol_3 = 0x7f0e00a8;
	public static final int key_pos_symbol_4 = 0x7f0e00a9;
	public static final int key_pos_symbol_5 = 0x7f0e00aa;
	public static final int key_pos_symbol_6 = 0x7f0e00ab;
	public static final int key_pos_symbol_7 = 0x7f0e00ac;
	public static final int key_pos_symbol_8 = 0x7f0e00ad;
	public static final int key_pos_symbol_9 = 0x7f0e00ae;
	/**
	 * key_pos_tab is 0x7f0e0098, between key_pos_settings and key_pos_caps.
	 */
	public static final int key_pos_tab = 0x7f0e0098;
	/**
	 * key_pos_toggle_fullscreen 0x7f0e0247 follows punctuation_tablet_9 and precedes
	 * key_pos_excalmatory 0x7f0e0248.
	 */
	public static final int key_pos_toggle_fullscreen = 0x7f0e0247;
	/**
	 * keyboard_area 0x7f0e00c4 follows floating_candidates_view_holder 0x7f0e00c3 rather than the
	 * other keyboard_ names.
	 */
	public static final int keyboard_area = 0x7f0e00c4;
	/**
	 * The first keyboard_ run spans 0x7f0e00b0 to 0x7f0e00bf: date_time 00b0, en_9key 00b1,
	 * en_hard_12keys 00b2, en_hard_qwerty 00b3, en_qwerty 00b4, number 00b5, password_number_hard
	 * 00b6, password 00b7, phone_number 00b8, the non_prime ones at 00b9 to 00bd, dashboard 00be
	 * and dummy 00bf.
	 */
	public static final int keyboard_dashboard = 0x7f0e00be;
	public static final int keyboard_date_time = 0x7f0e00b0;
	public static final int keyboard_dummy = 0x7f0e00bf;
	public static final int keyboard_en_9key = 0x7f0e00b1;
	public static final int keyboard_en_hard_12keys = 0x7f0e00b2;
	public static final int keyboard_en_hard_qwerty = 0x7f0e00b3;
	public static final int keyboard_en_qwerty = 0x7f0e00b4;
	/**
	 * The non_prime keyboards run digit 0x7f0e00b9, smiley 00ba, symbol 00bb, web 00bc and recent
	 * 00bd. keyboard_non_prime_symbol_tw is separate, at 0x7f0e0315.
	 */
	public static final int keyboard_non_prime_digit = 0x7f0e00b9;
	public static final int keyboard_non_prime_recent = 0x7f0e00bd;
	public static final int keyboard_non_prime_smiley = 0x7f0e00ba;
	public static final int keyboard_non_prime_symbol = 0x7f0e00bb;
	/**
	 * keyboard_non_prime_symbol_tw 0x7f0e0315 directly follows key_pos_4x10_bottom_symbol
	 * 0x7f0e0314 and precedes the zh_tw keyboards.
	 */
	public static final int keyboard_non_prime_symbol_tw = 0x7f0e0315;
	public static final int keyboard_non_prime_web = 0x7f0e00bc;
	public static final int keyboard_number = 0x7f0e00b5;
	/**
	 * keyboard_password 0x7f0e00b7 is one above keyboard_password_number_hard 0x7f0e00b6.
	 */
	public static final int keyboard_password = 0x7f0e00b7;
	public static final int keyboard_password_number_hard = 0x7f0e00b6;
	public static final int keyboard_phone_number = 0x7f0e00b8;
	/**
	 * The zh_tw keyboards take 0x7f0e0316 to 0x7f0e031f. In value order they are zhuyin_4x10,
	 * cangjie, pinyin_qwerty, pinyin_hard_qwerty, pinyin_floating_hard_qwerty, handwriting,
	 * zhuyin_hard_qwerty, zhuyin_floating_hard_qwerty, cangjie_hard and cangjie_floating_hard.
	 * zhuyin_4x10 is lowest but appears last in the listing.
	 */
	public static final int keyboard_zh_tw_cangjie = 0x7f0e0317;
	public static final int keyboard_zh_tw_cangjie_floating_hard = 0x7f0e031f;
	public static final int keyboard_zh_tw_cangjie_hard = 0x7f0e031e;
	public static final int keyboard_zh_tw_handwriting = 0x7f0e031b;
	public static final int keyboard_zh_tw_pinyin_floating_hard_qwerty = 0x7f0e031a;
	public static final int keyboard_zh_tw_pinyin_hard_qwerty = 0x7f0e0319;
	public static final int keyboard_zh_tw_pinyin_qwerty = 0x7f0e0318;
	public static final int keyboard_zh_tw_zhuyin_4x10 = 0x7f0e0316;
	public static final int keyboard_zh_tw_zhuyin_floating_hard_qwerty = 0x7f0e031d;
	public static final int keyboard_zh_tw_zhuyin_hard_qwerty = 0x7f0e031c;
	/**
	 * label 0x7f0e00e6 starts a run: label_bottom 00e7, label_top 00e8, label_sup 00e9, label_sub
	 * 00ea, label_header 00eb and label_footer 00ec. The icon run follows at 00ed.
	 */
	public static final int label = 0x7f0e00e6;
	public static final int label_bottom = 0x7f0e00e7;
	public static final int label_footer = 0x7f0e00ec;
	public static final int label_header = 0x7f0e00eb;
	public static final int label_sub = 0x7f0e00ea;
	public static final int label_sup = 0x7f0e00e9;
	public static final int label_top = 0x7f0e00e8;
	/**
	 * large_icon_uri 0x7f0e03c1 follows intent_extra_data 0x7f0e03c0. text1 comes right after at
	 * 0x7f0e03c2.
	 */
	public static final int large_icon_uri = 0x7f0e03c1;
	/**
	 * license_content is 0x7f0e00c7, between pageable_view 00c6 and first_run_pager 00c8.
	 */
	public static final int license_content = 0x7f0e00c7;
	public static final int match_global_nicknames = 0x7f0e03b5;
	/**
	 * match_parent 0x7f0e03d0 and wrap_content 0x7f0e03d1 are consecutive even though they are
	 * listed far apart.
	 */
	public static final int match_parent = 0x7f0e03d0;
	/**
	 * message 0x7f0e00f3 follows hint_box_arrow and comes before captcha.
	 */
	public static final int message = 0x7f0e00f3;
	public static final int monochrome = 0x7f0e03d7;
	/**
	 * more_candidates_right_panel 0x7f0e00d9 lies between softkey_holder_reading_text_candidates
	 * 00d8 and softkey_holder_fixed_candidates 00da.
	 */
	public static final int more_candidates_right_panel = 0x7f0e00d9;
	/**
	 * navi_previous 0x7f0e00cb comes first in value, then navi_next 00cc and navi_welcome 00cd.
	 * The tutorial run then starts at 00ce.
	 */
	public static final int navi_next = 0x7f0e00cc;
	public static final int navi_previous = 0x7f0e00cb;
	public static final int navi_welcome = 0x7f0e00cd;
	/**
	 * none 0x7f0e03c5 and normal 0x7f0e03c6 lie inside the hybrid-to-terrain run.
	 */
	public static final int none = 0x7f0e03c5;
	public static final int normal = 0x7f0e03c6;
	/**
	 * The plain name number holds 0x7f0e01dc, between softkey_phone_numbers_123 01db and
	 * softkey_password_1 01dd.
	 */
	public static final int number = 0x7f0e01dc;
	/**
	 * omnibox_title_section 0x7f0e03b6 and omnibox_url_section 0x7f0e03b7 follow
	 * match_global_nicknames and precede contact.
	 */
	public static final int omnibox_title_section = 0x7f0e03b6;
	public static final int omnibox_url_section = 0x7f0e03b7;
	public static final int page_activation = 0x7f0e00c9;
	public static final int page_indicator = 0x7f0e00ca;
	/**
	 * pageable_view is 0x7f0e00c6, between composing_text and license_content.
	 */
	public static final int pageable_view = 0x7f0e00c6;
	public static final int plain = 0x7f0e03b0;
	/**
	 * The popup run spans 0x7f0e00db to 0x7f0e00e1: bubble, content, layout, label, icon, footer,
	 * handle. popup_layout sits third at 00dd even though it sorts last by name.
	 */
	public static final int popup_bubble = 0x7f0e00db;
	public static final int popup_content = 0x7f0e00dc;
	public static final int popup_footer = 0x7f0e00e0;
	public static final int popup_handle = 0x7f0e00e1;
	public static final int popup_icon = 0x7f0e00df;
	public static final int popup_label = 0x7f0e00de;
	public static final int popup_layout = 0x7f0e00dd;
	/**
	 * production 0x7f0e03cb, sandbox 03cc and strict_sandbox 03cd are consecutive. strict_sandbox
	 * is listed much later.
	 */
	public static final int production = 0x7f0e03cb;
	public static final int rfc822 = 0x7f0e03b1;
	public static final int sandbox = 0x7f0e03cc;
	public static final int satellite = 0x7f0e03c7;
	/**
	 * seek_bar 0x7f0e00e4 sits between its text labels: seek_bar_text_top 00e2, text_left 00e3,
	 * then seek_bar, then text_right 00e5.
	 */
	public static final int seek_bar = 0x7f0e00e4;
	public static final int seek_bar_text_left = 0x7f0e00e3;
	public static final int seek_bar_text_right = 0x7f0e00e5;
	public static final int seek_bar_text_top = 0x7f0e00e2;
	public static final int select_file_to_import = 0x7f0e00f8;
	/**
	 * selectionDetails 0x7f0e03cf lies between buyButton 03ce and match_parent 03d0.
	 */
	public static final int selectionDetails = 0x7f0e03cf;
	/**
	 * Each 9key soft key has an up twin one value higher. softkey_9key_1 0x7f0e00fd and up_1 00fe,
	 * abc 00ff and up_abc 0100, and so on up to wxyz 010d and up_wxyz 010e. The plain key of each
	 * pair always has the lower value.
	 */
	public static final int softkey_9key_1 = 0x7f0e00fd;
	public static final int softkey_9key_abc = 0x7f0e00ff;
	public static final int softkey_9key_def = 0x7f0e0101;
	public static final int softkey_9key_ghi = 0x7f0e0103;
	public static final int softkey_9key_jkl = 0x7f0e0105;
	public static final int softkey_9key_mno = 0x7f0e0107;
	public static final int softkey_9key_pqrs = 0x7f0e0109;
	/**
	 * softkey_9key_space 0x7f0e018e and space_en 018f follow softkey_space_empty 018d. The zh
	 * forms are elsewhere: space_zh 0279, space_zh_shifted 027a, zh_shift 027b and zh_shift_locked
	 * 027c.
	 */
	public static final int softkey_9key_space = 0x7f0e018e;
	public static final int softkey_9key_space_en = 0x7f0e018f;
	public static final int softkey_9key_space_zh = 0x7f0e0279;
	public static final int softkey_9key_space_zh_shifted = 0x7f0e027a;
	public static final int softkey_9key_tuv = 0x7f0e010b;
	/**
	 * The up_ twins lie between the plain 9key keys, so up_abc 0x7f0e0100 sits between abc 00ff
	 * and def 0101.
	 */
	public static final int softkey_9key_up_1 = 0x7f0e00fe;
	public static final int softkey_9key_up_abc = 0x7f0e0100;
	public static final int softkey_9key_up_def = 0x7f0e0102;
	public static final int softkey_9key_up_ghi = 0x7f0e0104;
	public static final int softkey_9key_up_jkl = 0x7f0e0106;
	public static final int softkey_9key_up_mno = 0x7f0e0108;
	public static final int softkey_9key_up_pqrs = 0x7f0e010a;
	public static final int softkey_9key_up_tuv = 0x7f0e010c;
	public static final int softkey_9key_up_wxyz = 0x7f0e010e;
	public static final int softkey_9key_wxyz = 0x7f0e010d;
	public static final int softkey_9key_zh_shift = 0x7f0e027b;
	public static final int softkey_9key_zh_shift_locked = 0x7f0e027c;
	/**
	 * The action and enter keys take twelve values from 0x7f0e01a9 to 0x7f0e01b4, and their
	 * light_key forms follow twelve higher, from 0x7f0e01b5 to 0x7f0e01c0. For example,
	 * softkey_action_done is 0x7f0e01b3 and softkey_action_done_light_key is 0x7f0e01b3 + 12 =
	 * 0x7f0e01bf.
	 */
	public static final int softkey_action_done = 0x7f0e01b3;
	public static final int softkey_action_done_light_key = 0x7f0e01bf;
	public static final int softkey_action_done_with_smiley = 0x7f0e01b4;
	public static final int softkey_action_done_with_smiley_light_key = 0x7f0e01c0;
	public static final int softkey_action_go = 0x7f0e01ae;
	public static final int softkey_action_go_light_key = 0x7f0e01ba;
	public static final int softkey_action_next = 0x7f0e01b2;
	public static final int softkey_action_next_light_key = 0x7f0e01be;
	public static final int softkey_action_search = 0x7f0e01af;
	public static final int softkey_action_search_light_key = 0x7f0e01bb;
	public static final int softkey_action_search_with_smiley = 0x7f0e01b0;
	public static final int softkey_action_search_with_smiley_light_key = 0x7f0e01bc;
	public static final int softkey_action_send = 0x7f0e01b1;
	public static final int softkey_action_send_light_key = 0x7f0e01bd;
	/**
	 * softkey_add 0x7f0e022d, left_bracket 022e, right_bracket 022f, equal 0230, asterisk 0231 and
	 * pound 0232 are consecutive. They follow softkey_sub_category_separator at 022c.
	 */
	public static final int softkey_add = 0x7f0e022d;
	/**
	 * softkey_sentence_am_pm 0x7f0e0176 comes first, then softkey_am 0177 and softkey_pm 0178.
	 */
	public static final int softkey_am = 0x7f0e0177;
	public static final int softkey_asterisk = 0x7f0e0231;
	public static final int softkey_at = 0x7f0e016c;
	/**
	 * softkey_back 0x7f0e0199 and its light form 019a come right after softkey_switch_to_en 0198.
	 */
	public static final int softkey_back = 0x7f0e0199;
	public static final int softkey_back_light_key = 0x7f0e019a;
	/**
	 * softkey_bottom_at 0x7f0e015f and its popup_settings form 0160 come next, then bottom_slash
	 * 0161, its popup 0162, bottom_com light 0163, bottom_com dark 0164 and bottom_underscore
	 * 0165.
	 */
	public static final int softkey_bottom_at = 0x7f0e015f;
	public static final int softkey_bottom_at_popup_settings = 0x7f0e0160;
	/**
	 * For bottom_com the light key 0x7f0e0163 comes before the dark key 0x7f0e0164 in value, the
	 * reverse of the listing order.
	 */
	public static final int softkey_bottom_com_dark_key = 0x7f0e0164;
	public static final int softkey_bottom_com_light_key = 0x7f0e0163;
	/**
	 * bottom_comma values run light 0x7f0e0153, dark 0154, popup_settings light 0155 and
	 * popup_settings dark 0156, so light comes first in each pair.
	 */
	public static final int softkey_bottom_comma_dark_key = 0x7f0e0154;
	public static final int softkey_bottom_comma_light_key = 0x7f0e0153;
	public static final int softkey_bottom_comma_popup_settings_dark_key = 0x7f0e0156;
	public static final int softkey_bottom_comma_popup_settings_light_key = 0x7f0e0155;
	/**
	 * The zh comma keys run dark 0x7f0e0262, popup_settings dark 0263 and popup_settings light
	 * 0264. There is no plain light form. softkey_bottom_comma_zh_zhuyin is far off at 0x7f0e03ab.
	 */
	public static final int softkey_bottom_comma_zh_dark_key = 0x7f0e0262;
	public static final int softkey_bottom_comma_zh_popup_settings_dark_key = 0x7f0e0263;
	public static final int softkey_bottom_comma_zh_popup_settings_light_key = 0x7f0e0264;
	public static final int softkey_bottom_comma_zh_zhuyin = 0x7f0e03ab;
	/**
	 * bottom_sentence has light 0x7f0e0157 before dark 0158, but each popup pair has dark first:
	 * punctuation dark 0159 and light 015a, smiley dark 015b and light 015c, com dark 015d and
	 * light 015e. So light-versus-dark order cannot be inferred from one pair.
	 */
	public static final int softkey_bottom_sentence_dark_key = 0x7f0e0158;
	public static final int softkey_bottom_sentence_light_key = 0x7f0e0157;
	public static final int softkey_bottom_sentence_popup_com_dark_key = 0x7f0e015d;
	public static final int softkey_bottom_sentence_popup_com_light_key = 0x7f0e015e;
	public static final int softkey_bottom_sentence_popup_punctuation_dark_key = 0x7f0e0159;
	public static final int softkey_bottom_sentence_popup_punctuation_light_key = 0x7f0e015a;
	public static final int softkey_bottom_sentence_popup_smiley_dark_key = 0x7f0e015b;
	public static final int softkey_bottom_sentence_popup_smiley_light_key = 0x7f0e015c;
	/**
	 * The zh sentence keys are dark only: sentence_zh_dark 0x7f0e0265, popup punctuation dark 0266
	 * and popup smiley dark 0267. softkey_bottom_sentence_zh_pinyin sits at 0x7f0e03ac.
	 */
	public static final int softkey_bottom_sentence_zh_dark_key = 0x7f0e0265;
	public static final int softkey_bottom_sentence_zh_pinyin = 0x7f0e03ac;
	public static final int softkey_bottom_sentence_zh_popup_punctuation_dark_key = 0x7f0e0266;
	public static final int softkey_bottom_sentence_zh_popup_smiley_dark_key = 0x7f0e0267;
	public static final int softkey_bottom_slash = 0x7f0e0161;
	public static final int softkey_bottom_slash_popup_settings = 0x7f0e0162;
	public static final int softkey_bottom_underscore = 0x7f0e0165;
	/**
	 * softkey_quoatation 0x7f0e0252, caesura 0253, danda 0254, single_quotation 0255 and
	 * middle_dot 0256 are consecutive.
	 */
	public static final int softkey_caesura = 0x7f0e0253;
	/**
	 * softkey_candidate_del 0x7f0e014b and candidate_del_composing 014c follow
	 * more_candidate_background_hidden 014a.
	 */
	public static final int softkey_candidate_del = 0x7f0e014b;
	public static final int softkey_candidate_del_composing = 0x7f0e014c;
	/**
	 * softkey_ci 0x7f0e0278 comes between softkey_space_pinyin 0277 and softkey_9key_space_zh
	 * 0279.
	 */
	public static final int softkey_ci = 0x7f0e0278;
	/**
	 * softkey_clear_all 0x7f0e019e follows softkey_del_composing 019d and precedes
	 * softkey_lock_dark_key 019f.
	 */
	public static final int softkey_clear_all = 0x7f0e019e;
	/**
	 * softkey_colon 0x7f0e0174 follows softkey_slash 0173. The zh colon pair is colon_zh 0273 and
	 * colon_zh_left_panel 0274.
	 */
	public static final int softkey_colon = 0x7f0e0174;
	public static final int softkey_colon_zh = 0x7f0e0273;
	public static final int softkey_colon_zh_left_panel = 0x7f0e0274;
	/**
	 * The common punctuation soft keys form a run from 0x7f0e0166 to 0x7f0e0171: comma, sentence,
	 * question, exclamation, ellipsis, wave, at, quote, plus, period, star, minus.
	 */
	public static final int softkey_comma = 0x7f0e0166;
	public static final int softkey_danda = 0x7f0e0254;
	/**
	 * softkey_del 0x7f0e019b, del_light_key 019c and del_composing 019d are consecutive, so the
	 * light form sits between del and del_composing.
	 */
	public static final int softkey_del = 0x7f0e019b;
	public static final int softkey_del_composing = 0x7f0e019d;
	public static final int softkey_del_light_key = 0x7f0e019c;
	/**
	 * softkey_digit_0 0x7f0e01f1 comes before digit_1 01f2, with digit_9 at 01fa. By contrast
	 * softkey_password_0 and softkey_phone_numbers_0 each come after their 9.
	 */
	public static final int softkey_digit_0 = 0x7f0e01f1;
	public static final int softkey_digit_1 = 0x7f0e01f2;
	public static final int softkey_digit_2 = 0x7f0e01f3;
	public static final int softkey_digit_3 = 0x7f0e01f4;
	public static final int softkey_digit_4 = 0x7f0e01f5;
	public static final int softkey_digit_5 = 0x7f0e01f6;
	public static final int softkey_digit_6 = 0x7f0e01f7;
	public static final int softkey_digit_7 = 0x7f0e01f8;
	public static final int softkey_digit_8 = 0x7f0e01f9;
	public static final int softkey_digit_9 = 0x7f0e01fa;
	/**
	 * softkey_enable_simplified_input 0x7f0e0275 is one below softkey_disable_simplified_input
	 * 0x7f0e0276.
	 */
	public static final int softkey_disable_simplified_input = 0x7f0e0276;
	public static final int softkey_dollar = 0x7f0e017b;
	/**
	 * softkey_ellipsis 0x7f0e016a is in the common punctuation run. The zh pair is ellipsis_zh
	 * 026d and ellipsis_zh_left_panel 026e.
	 */
	public static final int softkey_ellipsis = 0x7f0e016a;
	public static final int softkey_ellipsis_zh = 0x7f0e026d;
	public static final int softkey_ellipsis_zh_left_panel = 0x7f0e026e;
	/**
	 * softkey_empty 0x7f0e00fc comes right before softkey_9key_1 at 0x7f0e00fd.
	 */
	public static final int softkey_empty = 0x7f0e00fc;
	/**
	 * The en and zh language toggles each have five forms in the same order: active,
	 * active_in_dashboard, active_no_arrow, deactive, deactive_in_dashboard. en takes 0x7f0e0258
	 * to 025c and zh takes 025d to 0261, so a zh form is five above the matching en form. For
	 * example, en_active 0258 plus 5 gives zh_active 025d.
	 */
	public static final int softkey_en_active = 0x7f0e0258;
	public static final int softkey_en_active_in_dashboard = 0x7f0e0259;
	public static final int softkey_en_active_no_arrow = 0x7f0e025a;
	public static final int softkey_en_deactive = 0x7f0e025b;
	public static final int softkey_en_deactive_in_dashboard = 0x7f0e025c;
	/**
	 * The en qwerty soft keys follow keyboard rows from q 0x7f0e010f to m_underline 0x7f0e012a, 28
	 * values. z_comma 0123 sits right after z 0122, and m_underline 012a right after m 0129.
	 */
	public static final int softkey_en_qwerty_a = 0x7f0e0119;
	public static final int softkey_en_qwerty_b = 0x7f0e0127;
	public static final int softkey_en_qwerty_c = 0x7f0e0125;
	public static final int softkey_en_qwerty_d = 0x7f0e011b;
	public static final int softkey_en_qwerty_e = 0x7f0e0111;
	public static final int softkey_en_qwerty_f = 0x7f0e011c;
	public static final int softkey_en_qwerty_g = 0x7f0e011d;
	public static final int softkey_en_qwerty_h = 0x7f0e011e;
	public static final int softkey_en_qwerty_i = 0x7f0e0116;
	public static final int softkey_en_qwerty_j = 0x7f0e011f;
	public static final int softkey_en_qwerty_k = 0x7f0e0120;
	public static final int softkey_en_qwerty_l = 0x7f0e0121;
	public static final int softkey_en_qwerty_m = 0x7f0e0129;
	public static final int softkey_en_qwerty_m_underline = 0x7f0e012a;
	public static final int softkey_en_qwerty_n = 0x7f0e0128;
	public static final int softkey_en_qwerty_o = 0x7f0e0117;
	public static final int softkey_en_qwerty_p = 0x7f0e0118;
	public static final int softkey_en_qwerty_q = 0x7f0e010f;
	public static final int softkey_en_qwerty_r = 0x7f0e0112;
	public static final int softkey_en_qwerty_s = 0x7f0e011a;
	public static final int softkey_en_qwerty_t = 0x7f0e0113;
	public static final int softkey_en_qwerty_u = 0x7f0e0115;
	/**
	 * Each up_ key is 28 (0x1c) above its plain key. For example, softkey_en_qwerty_a 0x7f0e0119 +
	 * 0x1c = 0x7f0e0135, the value of up_a. The up block spans 0x7f0e012b to 0x7f0e0146.
	 */
	public static final int softkey_en_qwerty_up_a = 0x7f0e0135;
	public static final int softkey_en_qwerty_up_b = 0x7f0e0143;
	public static final int softkey_en_qwerty_up_c = 0x7f0e0141;
	public static final int softkey_en_qwerty_up_d = 0x7f0e0137;
	public static final int softkey_en_qwerty_up_e = 0x7f0e012d;
	public static final int softkey_en_qwerty_up_f = 0x7f0e0138;
	public static final int softkey_en_qwerty_up_g = 0x7f0e0139;
	public static final int softkey_en_qwerty_up_h = 0x7f0e013a;
	public static final int softkey_en_qwerty_up_i = 0x7f0e0132;
	public static final int softkey_en_qwerty_up_j = 0x7f0e013b;
	public static final int softkey_en_qwerty_up_k = 0x7f0e013c;
	public static final int softkey_en_qwerty_up_l = 0x7f0e013d;
	public static final int softkey_en_qwerty_up_m = 0x7f0e0145;
	public static final int softkey_en_qwerty_up_m_underline = 0x7f0e0146;
	public static final int softkey_en_qwerty_up_n = 0x7f0e0144;
	public static final int softkey_en_qwerty_up_o = 0x7f0e0133;
	public static final int softkey_en_qwerty_up_p = 0x7f0e0134;
	public static final int softkey_en_qwerty_up_q = 0x7f0e012b;
	public static final int softkey_en_qwerty_up_r = 0x7f0e012e;
	public static final int softkey_en_qwerty_up_s = 0x7f0e0136;
	public static final int softkey_en_qwerty_up_t = 0x7f0e012f;
	public static final int softkey_en_qwerty_up_u = 0x7f0e0131;
	public static final int softkey_en_qwerty_up_v = 0x7f0e0142;
	public static final int softkey_en_qwerty_up_w = 0x7f0e012c;
	public static final int softkey_en_qwerty_up_x = 0x7f0e0140;
	public static final int softkey_en_qwerty_up_y = 0x7f0e0130;
	public static final int softkey_en_qwerty_up_z = 0x7f0e013e;
	public static final int softkey_en_qwerty_up_z_comma = 0x7f0e013f;
	public static final int softkey_en_qwerty_v = 0x7f0e0126;
	public static final int softkey_en_qwerty_w = 0x7f0e0110;
	public static final int softkey_en_qwerty_x = 0x7f0e0124;
	public static final int softkey_en_qwerty_y = 0x7f0e0114;
	public static final int softkey_en_qwerty_z = 0x7f0e0122;
	public static final int softkey_en_qwerty_z_comma = 0x7f0e0123;
	public static final int softkey_enable_simplified_input = 0x7f0e0275;
	/**
	 * softkey_enter 0x7f0e01a9, enter_plain_text 01aa and enter_with_smiley 01ab start the
	 * twelve-value block. Their light forms are twelve higher: 01b5, 01b6 and 01b7.
	 */
	public static final int softkey_enter = 0x7f0e01a9;
	public static final int softkey_enter_light_key = 0x7f0e01b5;
	public static final int softkey_enter_plain_text = 0x7f0e01aa;
	public static final int softkey_enter_plain_text_light_key = 0x7f0e01b6;
	public static final int softkey_enter_with_smiley = 0x7f0e01ab;
	public static final int softkey_enter_with_smiley_light_key = 0x7f0e01b7;
	/**
	 * softkey_equal 0x7f0e0230 lies inside the add-to-pound run.
	 */
	public static final int softkey_equal = 0x7f0e0230;
	/**
	 * softkey_exclamation 0x7f0e0169 is in the common run. The zh form and its left_panel twin are
	 * adjacent at 026b and 026c, as are question, ellipsis, wave, semicolon and colon in their zh
	 * pairs.
	 */
	public static final int softkey_exclamation = 0x7f0e0169;
	public static final int softkey_exclamation_zh = 0x7f0e026b;
	public static final int softkey_exclamation_zh_left_panel = 0x7f0e026c;
	/**
	 * The floating candidate keys form one run: page_up 0x7f0e014d, page_down 014e, del 014f,
	 * del_composing 0150, show_more 0151 and hide_more 0152.
	 */
	public static final int softkey_floating_candidate_del = 0x7f0e014f;
	public static final int softkey_floating_candidate_del_composing = 0x7f0e0150;
	public static final int softkey_floating_candidate_page_down = 0x7f0e014e;
	public static final int softkey_floating_candidate_page_up = 0x7f0e014d;
	public static final int softkey_floating_hide_more_candidates = 0x7f0e0152;
	public static final int softkey_floating_show_more_candidates = 0x7f0e0151;
	/**
	 * softkey_fullscreen_handwriting_space 0x7f0e024f, handwriting_switch_to_non_prime 0250 and
	 * handwriting_move_cursor 0251 follow switch_to_halfscreen 024e.
	 */
	public static final int softkey_fullscreen_handwriting_space = 0x7f0e024f;
	public static final int softkey_handwriting_move_cursor = 0x7f0e0251;
	public static final int softkey_handwriting_switch_to_non_prime = 0x7f0e0250;
	/**
	 * softkey_hide_keyboard 0x7f0e017e follows more_than 017d and precedes softkey_shift 017f.
	 */
	public static final int softkey_hide_keyboard = 0x7f0e017e;
	/**
	 * softkey_show_more_candidates 0x7f0e0147 comes before hide_more_candidates 0148. The
	 * background pair then runs shown 0149 and hidden 014a.
	 */
	public static final int softkey_hide_more_candidates = 0x7f0e0148;
	/**
	 * The softkey_holder values run 9key_left_panel 0x7f0e00d6, more_candidates 00d7,
	 * reading_text_candidates 00d8 and fixed_candidates 00da. The one value between them, 00d9,
	 * belongs to more_candidates_right_panel.
	 */
	public static final int softkey_holder_9key_left_panel = 0x7f0e00d6;
	public static final int softkey_holder_fixed_candidates = 0x7f0e00da;
	public static final int softkey_holder_more_candidates = 0x7f0e00d7;
	public static final int softkey_holder_reading_text_candidates = 0x7f0e00d8;
	public static final int softkey_left_bracket = 0x7f0e022e;
	/**
	 * softkey_less_than 0x7f0e017c and softkey_more_than 017d follow softkey_dollar 017b.
	 */
	public static final int softkey_less_than = 0x7f0e017c;
	/**
	 * The ten softkey_light_ symbols take 0x7f0e01e7 to 0x7f0e01f0 in the order exclamation_mark,
	 * at, pound, dollar, star, percent, hat, and, left_bracket, right_bracket.
	 */
	public static final int softkey_light_and = 0x7f0e01ee;
	public static final int softkey_light_at = 0x7f0e01e8;
	public static final int softkey_light_dollar = 0x7f0e01ea;
	public static final int softkey_light_exclamation_mark = 0x7f0e01e7;
	public static final int softkey_light_hat = 0x7f0e01ed;
	public static final int softkey_light_left_bracket = 0x7f0e01ef;
	public static final int softkey_light_percent = 0x7f0e01ec;
	public static final int softkey_light_pound = 0x7f0e01e9;
	public static final int softkey_light_right_bracket = 0x7f0e01f0;
	public static final int softkey_light_star = 0x7f0e01eb;
	/**
	 * For lock and locked the dark key comes first: lock_dark 0x7f0e019f, lock_light 01a0,
	 * locked_dark 01a1, locked_light 01a2.
	 */
	public static final int softkey_lock_dark_key = 0x7f0e019f;
	public static final int softkey_lock_light_key = 0x7f0e01a0;
	public static final int softkey_locked_dark_key = 0x7f0e01a1;
	public static final int softkey_locked_light_key = 0x7f0e01a2;
	public static final int softkey_middle_dot = 0x7f0e0256;
	public static final int softkey_minus = 0x7f0e0171;
	public static final int softkey_more_candidate_background_hidden = 0x7f0e014a;
	public static final int softkey_more_candidate_background_shown = 0x7f0e0149;
	public static final int softkey_more_than = 0x7f0e017d;
	/**
	 * softkey_move_cursor 0x7f0e01a7 and its light form 01a8 follow page_right 01a6 and come right
	 * before softkey_enter at 01a9.
	 */
	public static final int softkey_move_cursor = 0x7f0e01a7;
	public static final int softkey_move_cursor_light_key = 0x7f0e01a8;
	/**
	 * The main-category keys have active forms digit 0x7f0e020c, symbol 020d, smiley 020e and
	 * recent 020f. Their deactive forms follow in the same order at 0210 to 0213. Each deactive
	 * value is four above its active one; for example digit 020c plus 4 gives 0210.
	 */
	public static final int softkey_non_prime_main_category_digit_active = 0x7f0e020c;
	public static final int softkey_non_prime_main_category_digit_deactive = 0x7f0e0210;
	public static final int softkey_non_prime_main_category_recent_active = 0x7f0e020f;
	public static final int softkey_non_prime_main_category_recent_deactive = 0x7f0e0213;
	public static final int softkey_non_prime_main_category_smiley_active = 0x7f0e020e;
	public static final int softkey_non_prime_main_category_smiley_deactive = 0x7f0e0212;
	public static final int softkey_non_prime_main_category_symbol_active = 0x7f0e020d;
	public static final int softkey_non_prime_main_category_symbol_deactive = 0x7f0e0211;
	/**
	 * The smiley sub-category active forms 1 to 7 take 0x7f0e021e to 0224, and the deactive forms
	 * take 0225 to 022b. The offset is 7; for example sub_category_3 active 0220 plus 7 gives
	 * deactive 0227.
	 */
	public static final int softkey_non_prime_smiley_sub_category_1_active = 0x7f0e021e;
	public static final int softkey_non_prime_smiley_sub_category_1_deactive = 0x7f0e0225;
	public static final int softkey_non_prime_smiley_sub_category_2_active = 0x7f0e021f;
	public static final int softkey_non_prime_smiley_sub_category_2_deactive = 0x7f0e0226;
	public static final int softkey_non_prime_smiley_sub_category_3_active = 0x7f0e0220;
	public static final int softkey_non_prime_smiley_sub_category_3_deactive = 0x7f0e0227;
	public static final int softkey_non_prime_smiley_sub_category_4_active = 0x7f0e0221;
	public static final int softkey_non_prime_smiley_sub_category_4_deactive = 0x7f0e0228;
	public static final int softkey_non_prime_smiley_sub_category_5_active = 0x7f0e0222;
	public static final int softkey_non_prime_smiley_sub_category_5_deactive = 0x7f0e0229;
	public static final int softkey_non_prime_smiley_sub_category_6_active = 0x7f0e0223;
	public static final int softkey_non_prime_smiley_sub_category_6_deactive = 0x7f0e022a;
	public static final int softkey_non_prime_smiley_sub_category_7_active = 0x7f0e0224;
	public static final int softkey_non_prime_smiley_sub_category_7_deactive = 0x7f0e022b;
	/**
	 * The symbol sub-category active forms 1 to 5 take 0x7f0e0214 to 0218, and the deactive forms
	 * take 0219 to 021d. The offset is 5; for example _1 active 0214 plus 5 gives 0219.
	 */
	public static final int softkey_non_prime_symbol_sub_category_1_active = 0x7f0e0214;
	public static final int softkey_non_prime_symbol_sub_category_1_deactive = 0x7f0e0219;
	public static final int softkey_non_prime_symbol_sub_category_2_active = 0x7f0e0215;
	public static final int softkey_non_prime_symbol_sub_category_2_deactive = 0x7f0e021a;
	public static final int softkey_non_prime_symbol_sub_category_3_active = 0x7f0e0216;
	public static final int softkey_non_prime_symbol_sub_category_3_deactive = 0x7f0e021b;
	public static final int softkey_non_prime_symbol_sub_category_4_active = 0x7f0e0217;
	public static final int softkey_non_prime_symbol_sub_category_4_deactive = 0x7f0e021c;
	public static final int softkey_non_prime_symbol_sub_category_5_active = 0x7f0e0218;
	public static final int softkey_non_prime_symbol_sub_category_5_deactive = 0x7f0e021d;
	/**
	 * Unlike the category keys, the tab keys have no single active-to-deactive offset. The active
	 * order is digit 01fb, symbol 01fc, web 01fd, smiley 01fe, recent 01ff. The deactive order is
	 * digit 0200, symbol 0201, recent 0202, web 0203, smiley 0204. So digit and symbol differ by
	 * 5, web and smiley by 6, and recent by 3.
	 */
	public static final int softkey_non_prime_tab_digit_active = 0x7f0e01fb;
	public static final int softkey_non_prime_tab_digit_deactive = 0x7f0e0200;
	public static final int softkey_non_prime_tab_recent_active = 0x7f0e01ff;
	public static final int softkey_non_prime_tab_recent_deactive = 0x7f0e0202;
	public static final int softkey_non_prime_tab_smiley_active = 0x7f0e01fe;
	public static final int softkey_non_prime_tab_smiley_deactive = 0x7f0e0204;
	public static final int softkey_non_prime_tab_symbol_active = 0x7f0e01fc;
	public static final int softkey_non_prime_tab_symbol_deactive = 0x7f0e0201;
	public static final int softkey_non_prime_tab_web_active = 0x7f0e01fd;
	public static final int softkey_non_prime_tab_web_deactive = 0x7f0e0203;
	/**
	 * softkey_page_up 0x7f0e01a3, page_down 01a4, page_left 01a5 and page_right 01a6 are
	 * consecutive in that order.
	 */
	public static final int softkey_page_down = 0x7f0e01a4;
	public static final int softkey_page_left = 0x7f0e01a5;
	public static final int softkey_page_right = 0x7f0e01a6;
	public static final int softkey_page_up = 0x7f0e01a3;
	/**
	 * softkey_password_1 to _9 take 0x7f0e01dd to 01e5 and password_0 follows at 01e6.
	 * softkey_password_space_key is far off at 0x7f0e0189, inside the space run.
	 */
	public static final int softkey_password_0 = 0x7f0e01e6;
	public static final int softkey_password_1 = 0x7f0e01dd;
	public static final int softkey_password_2 = 0x7f0e01de;
	public static final int softkey_password_3 = 0x7f0e01df;
	public static final int softkey_password_4 = 0x7f0e01e0;
	public static final int softkey_password_5 = 0x7f0e01e1;
	public static final int softkey_password_6 = 0x7f0e01e2;
	public static final int softkey_password_7 = 0x7f0e01e3;
	public static final int softkey_password_8 = 0x7f0e01e4;
	public static final int softkey_password_9 = 0x7f0e01e5;
	public static final int softkey_password_space_key = 0x7f0e0189;
	/**
	 * softkey_percent 0x7f0e0179, rmb 017a and dollar 017b follow softkey_pm 0178.
	 */
	public static final int softkey_percent = 0x7f0e0179;
	public static final int softkey_period = 0x7f0e016f;
	/**
	 * The phone keys run 1 to 9 at 0x7f0e01c5 to 01cd, then 0 at 01ce, 0_add 01cf, left_bracket
	 * 01d0, slash 01d1, right_bracket 01d2, n 01d3, asterisk 01d4, pound 01d5, minus 01d6, add
	 * 01d7, pause 01d8, wait 01d9, symbols 01da and 123 01db.
	 */
	public static final int softkey_phone_numbers_0 = 0x7f0e01ce;
	public static final int softkey_phone_numbers_0_add = 0x7f0e01cf;
	public static final int softkey_phone_numbers_1 = 0x7f0e01c5;
	public static final int softkey_phone_numbers_123 = 0x7f0e01db;
	public static final int softkey_phone_numbers_2 = 0x7f0e01c6;
	public static final int softkey_phone_numbers_3 = 0x7f0e01c7;
	public static final int softkey_phone_numbers_4 = 0x7f0e01c8;
	public static final int softkey_phone_numbers_5 = 0x7f0e01c9;
	public static final int softkey_phone_numbers_6 = 0x7f0e01ca;
	public static final int softkey_phone_numbers_7 = 0x7f0e01cb;
	public static final int softkey_phone_numbers_8 = 0x7f0e01cc;
	public static final int softkey_phone_numbers_9 = 0x7f0e01cd;
	public static final int softkey_phone_numbers_add = 0x7f0e01d7;
	public static final int softkey_phone_numbers_asterisk = 0x7f0e01d4;
	public static final int softkey_phone_numbers_left_bracket = 0x7f0e01d0;
	public static final int softkey_phone_numbers_minus = 0x7f0e01d6;
	public static final int softkey_phone_numbers_n = 0x7f0e01d3;
	public static final int softkey_phone_numbers_pause = 0x7f0e01d8;
	public static final int softkey_phone_numbers_pound = 0x7f0e01d5;
	public static final int softkey_phone_numbers_right_bracket = 0x7f0e01d2;
	public static final int softkey_phone_numbers_slash = 0x7f0e01d1;
	public static final int softkey_phone_numbers_symbols = 0x7f0e01da;
	public static final int softkey_phone_numbers_wait = 0x7f0e01d9;
	public static final int softkey_plus = 0x7f0e016e;
	public static final int softkey_pm = 0x7f0e0178;
	/**
	 * softkey_pound 0x7f0e0232 is the last value of the add-to-pound run.
	 * softkey_template_symbol_number follows at 0x7f0e0233.
	 */
	public static final int softkey_pound = 0x7f0e0232;
	/**
	 * softkey_question 0x7f0e0168 is in the common run. The zh forms run question_zh_dark_key
	 * 0268, question_zh 0269 and question_zh_left_panel 026a, so the dark form comes before the
	 * plain one.
	 */
	public static final int softkey_question = 0x7f0e0168;
	public static final int softkey_question_zh = 0x7f0e0269;
	public static final int softkey_question_zh_dark_key = 0x7f0e0268;
	public static final int softkey_question_zh_left_panel = 0x7f0e026a;
	public static final int softkey_quoatation = 0x7f0e0252;
	public static final int softkey_quote = 0x7f0e016d;
	public static final int softkey_right_bracket = 0x7f0e022f;
	/**
	 * softkey_rmb 0x7f0e017a lies between percent and dollar.
	 */
	public static final int softkey_rmb = 0x7f0e017a;
	/**
	 * softkey_semicolon 0x7f0e0175 follows colon 0174. The zh pair semicolon_zh 0271 and
	 * left_panel 0272 comes just before colon_zh 0273.
	 */
	public static final int softkey_semicolon = 0x7f0e0175;
	public static final int softkey_semicolon_zh = 0x7f0e0271;
	public static final int softkey_semicolon_zh_left_panel = 0x7f0e0272;
	/**
	 * softkey_sentence 0x7f0e0167 follows softkey_comma 0166 at the start of the common
	 * punctuation run.
	 */
	public static final int softkey_sentence = 0x7f0e0167;
	public static final int softkey_sentence_am_pm = 0x7f0e0176;
	/**
	 * Here the light key comes first: settings_light_key 0x7f0e01c1 is one below settings_dark_key
	 * 01c2. The next values are turn_on_system_emoji 01c3 and turn_off_system_emoji 01c4.
	 */
	public static final int softkey_settings_dark_key = 0x7f0e01c2;
	public static final int softkey_settings_light_key = 0x7f0e01c1;
	/**
	 * The shift forms take 0x7f0e017f to 0185 in the order shift, disabled, locked, no_lock,
	 * shifted, shifted_combo, shifted_no_lock. shift_flip 020a and shift_locked_flip 020b sit far
	 * away, after softkeys_symbols_digit_tablet 0209.
	 */
	public static final int softkey_shift = 0x7f0e017f;
	public static final int softkey_shift_disabled = 0x7f0e0180;
	public static final int softkey_shift_flip = 0x7f0e020a;
	public static final int softkey_shift_locked = 0x7f0e0181;
	public static final int softkey_shift_locked_flip = 0x7f0e020b;
	public static final int softkey_shift_no_lock = 0x7f0e0182;
	public static final int softkey_shift_shifted = 0x7f0e0183;
	public static final int softkey_shift_shifted_combo = 0x7f0e0184;
	public static final int softkey_shift_shifted_no_lock = 0x7f0e0185;
	public static final int softkey_show_more_candidates = 0x7f0e0147;
	public static final int softkey_single_quotation = 0x7f0e0255;
	/**
	 * softkey_slash_colon 0x7f0e0172 is one below softkey_slash 0173, so the compound name comes
	 * first in value.
	 */
	public static final int softkey_slash = 0x7f0e0173;
	public static final int softkey_slash_colon = 0x7f0e0172;
	/**
	 * The space keys run dark 0x7f0e0186, light 0187, bottom_light 0188, password_space_key 0189,
	 * no_ime_picker dark 018a and light 018b, space_en 018c and space_empty 018d. space_pinyin
	 * 0277, space_cangjie 02ea and space_zhuyin 03ad are each placed next to their own input
	 * groups.
	 */
	public static final int softkey_space_bottom_light_key = 0x7f0e0188;
	public static final int softkey_space_cangjie = 0x7f0e02ea;
	public static final int softkey_space_dark_key = 0x7f0e0186;
	public static final int softkey_space_empty = 0x7f0e018d;
	public static final int softkey_space_en = 0x7f0e018c;
	public static final int softkey_space_light_key = 0x7f0e0187;
	public static final int softkey_space_no_ime_picker_dark_key = 0x7f0e018a;
	public static final int softkey_space_no_ime_picker_light_key = 0x7f0e018b;
	public static final int softkey_space_pinyin = 0x7f0e0277;
	public static final int softkey_space_zhuyin = 0x7f0e03ad;
	/**
	 * softkey_star 0x7f0e0170 follows softkey_period 016f. The light star, 0x7f0e01eb, is a
	 * separate value.
	 */
	public static final int softkey_star = 0x7f0e0170;
	public static final int softkey_sub_category_separator = 0x7f0e022c;
	/**
	 * softkey_switch_to_en 0x7f0e0198 is one above softkey_switch_to_zh 0197.
	 */
	public static final int softkey_switch_to_en = 0x7f0e0198;
	/**
	 * softkey_switch_to_fullscreen 0x7f0e024d and switch_to_halfscreen 024e follow the two
	 * fullscreen_handwriting values at 024b and 024c.
	 */
	public static final int softkey_switch_to_fullscreen = 0x7f0e024d;
	public static final int softkey_switch_to_halfscreen = 0x7f0e024e;
	/**
	 * The next-language keys run dark 0x7f0e0193, light 0194, disabled dark 0195 and disabled
	 * light 0196, so dark precedes light in both pairs.
	 */
	public static final int softkey_switch_to_next_language_dark_key = 0x7f0e0193;
	public static final int softkey_switch_to_next_language_disabled_dark_key = 0x7f0e0195;
	public static final int softkey_switch_to_next_language_disabled_light_key = 0x7f0e0196;
	public static final int softkey_switch_to_next_language_light_key = 0x7f0e0194;
	/**
	 * softkey_switch_to_non_prime_keyboard 0x7f0e0192 is between switch_to_symbols_light_key 0191
	 * and switch_to_next_language_dark_key 0193.
	 */
	public static final int softkey_switch_to_non_prime_keyboard = 0x7f0e0192;
	/**
	 * softkey_switch_to_smiley 0x7f0e01ac and switch_to_smiley_as_action 01ad belong to the
	 * twelve-value enter and action block. Their light forms are twelve higher, at 01b8 and 01b9.
	 */
	public static final int softkey_switch_to_smiley = 0x7f0e01ac;
	public static final int softkey_switch_to_smiley_as_action = 0x7f0e01ad;
	public static final int softkey_switch_to_smiley_as_action_light_key = 0x7f0e01b9;
	public static final int softkey_switch_to_smiley_light_key = 0x7f0e01b8;
	/**
	 * softkey_switch_to_symbols_dark_key 0x7f0e0190 is one below the light_key form at 0191.
	 */
	public static final int softkey_switch_to_symbols_dark_key = 0x7f0e0190;
	public static final int softkey_switch_to_symbols_light_key = 0x7f0e0191;
	public static final int softkey_switch_to_zh = 0x7f0e0197;
	/**
	 * Most softkey_template_ fields take 0x7f0e03fa to 0x7f0e0413. Five lie elsewhere:
	 * symbol_number 0233, light_symbol 0234, light_symbol_auto_sized 0235, light_emoji 0236 and
	 * light_emoticon 0237. Templates are therefore not one contiguous range.
	 */
	public static final int softkey_template_9key = 0x7f0e03fa;
	public static final int softkey_template_9key_left_panel = 0x7f0e0410;
	/**
	 * softkey_template_bottom_line_punctuation 0x7f0e040e comes after its longer-named forms:
	 * bottom_line_punctuation_bottom 040c and its popup_label_small form 040d.
	 */
	public static final int softkey_template_bottom_line_punctuation = 0x7f0e040e;
	public static final int softkey_template_bottom_line_punctuation_bottom = 0x7f0e040c;
	public static final int softkey_template_bottom_line_punctuation_bottom_popup_label_small = 0x7f0e040d;
	/**
	 * The input-method templates run cangjie 0x7f0e0403, cangjie_up 0404, pinyin_qwerty 0405,
	 * pinyin_qwerty_up 0406 and zhuyin_qwerty, _2 and _3 at 0407 to 0409.
	 */
	public static final int softkey_template_cangjie = 0x7f0e0403;
	public static final int softkey_template_cangjie_up = 0x7f0e0404;
	public static final int softkey_template_digit = 0x7f0e03fb;
	public static final int softkey_template_en_qwerty = 0x7f0e03ff;
	public static final int softkey_template_light_emoji = 0x7f0e0236;
	public static final int softkey_template_light_emoticon = 0x7f0e0237;
	public static final int softkey_template_light_label = 0x7f0e0401;
	public static final int softkey_template_light_symbol = 0x7f0e0234;
	public static final int softkey_template_light_symbol_auto_sized = 0x7f0e0235;
	/**
	 * The non_prime_tab templates are active 0x7f0e03fc and deactive 03fd. The sub_category
	 * templates are active 040a and deactive 040b.
	 */
	public static final int softkey_template_non_prime_tab_active = 0x7f0e03fc;
	public static final int softkey_template_non_prime_tab_deactive = 0x7f0e03fd;
	public static final int softkey_template_number_and_label = 0x7f0e0400;
	public static final int softkey_template_password = 0x7f0e03fe;
	public static final int softkey_template_pinyin_qwerty = 0x7f0e0405;
	public static final int softkey_template_pinyin_qwerty_up = 0x7f0e0406;
	public static final int softkey_template_punctuation_handwriting = 0x7f0e0411;
	public static final int softkey_template_punctuation_number_tablet = 0x7f0e0412;
	public static final int softkey_template_punctuation_qwerty_tablet = 0x7f0e0413;
	public static final int softkey_template_sub_category_active = 0x7f0e040a;
	public static final int softkey_template_sub_category_deactive = 0x7f0e040b;
	public static final int softkey_template_symbol = 0x7f0e040f;
	public static final int softkey_template_symbol_number = 0x7f0e0233;
	public static final int softkey_template_web = 0x7f0e0402;
	public static final int softkey_template_zhuyin_qwerty = 0x7f0e0407;
	public static final int softkey_template_zhuyin_qwerty_2 = 0x7f0e0408;
	public static final int softkey_template_zhuyin_qwerty_3 = 0x7f0e0409;
	/**
	 * softkey_turn_on_system_emoji 0x7f0e01c3 is one below turn_off_system_emoji 01c4.
	 */
	public static final int softkey_turn_off_system_emoji = 0x7f0e01c4;
	public static final int softkey_turn_on_system_emoji = 0x7f0e01c3;
	/**
	 * softkey_voice 0x7f0e0238 follows softkey_template_light_emoticon 0237 and precedes
	 * key_pos_punctuation_1 at 0239.
	 */
	public static final int softkey_voice = 0x7f0e0238;
	/**
	 * softkey_wave 0x7f0e016b is in the common run. wave_zh 026f and wave_zh_left_panel 0270 come
	 * right before semicolon_zh.
	 */
	public static final int softkey_wave = 0x7f0e016b;
	public static final int softkey_wave_zh = 0x7f0e026f;
	public static final int softkey_wave_zh_left_panel = 0x7f0e0270;
	public static final int softkey_zh_active = 0x7f0e025d;
	public static final int softkey_zh_active_in_dashboard = 0x7f0e025e;
	public static final int softkey_zh_active_no_arrow = 0x7f0e025f;
	/**
	 * The cangjie keys follow keyboard rows from q 0x7f0e02b6 to m 0x7f0e02cf. There are 26
	 * values, with no z_comma or m_underline, so the up block is only 26 (0x1a) higher. For
	 * example, cangjie_a 0x7f0e02c0 + 0x1a = 0x7f0e02da, the value of cangjie_up_a.
	 */
	public static final int softkey_zh_cangjie_a = 0x7f0e02c0;
	public static final int softkey_zh_cangjie_b = 0x7f0e02cd;
	public static final int softkey_zh_cangjie_c = 0x7f0e02cb;
	public static final int softkey_zh_cangjie_d = 0x7f0e02c2;
	public static final int softkey_zh_cangjie_e = 0x7f0e02b8;
	public static final int softkey_zh_cangjie_f = 0x7f0e02c3;
	public static final int softkey_zh_cangjie_g = 0x7f0e02c4;
	public static final int softkey_zh_cangjie_h = 0x7f0e02c5;
	public static final int softkey_zh_cangjie_i = 0x7f0e02bd;
	public static final int softkey_zh_cangjie_j = 0x7f0e02c6;
	public static final int softkey_zh_cangjie_k = 0x7f0e02c7;
	public static final int softkey_zh_cangjie_l = 0x7f0e02c8;
	public static final int softkey_zh_cangjie_m = 0x7f0e02cf;
	public static final int softkey_zh_cangjie_n = 0x7f0e02ce;
	public static final int softkey_zh_cangjie_o = 0x7f0e02be;
	public static final int softkey_zh_cangjie_p = 0x7f0e02bf;
	public static final int softkey_zh_cangjie_q = 0x7f0e02b6;
	public static final int softkey_zh_cangjie_r = 0x7f0e02b9;
	public static final int softkey_zh_cangjie_s = 0x7f0e02c1;
	public static final int softkey_zh_cangjie_t = 0x7f0e02ba;
	public static final int softkey_zh_cangjie_u = 0x7f0e02bc;
	/**
	 * The cangjie up_ keys span 0x7f0e02d0 (up_q) to 0x7f0e02e9 (up_m). softkey_space_cangjie
	 * follows at 0x7f0e02ea.
	 */
	public static final int softkey_zh_cangjie_up_a = 0x7f0e02da;
	public static final int softkey_zh_cangjie_up_b = 0x7f0e02e7;
	public static final int softkey_zh_cangjie_up_c = 0x7f0e02e5;
	public static final int softkey_zh_cangjie_up_d = 0x7f0e02dc;
	public static final int softkey_zh_cangjie_up_e = 0x7f0e02d2;
	public static final int softkey_zh_cangjie_up_f = 0x7f0e02dd;
	public static final int softkey_zh_cangjie_up_g = 0x7f0e02de;
	public static final int softkey_zh_cangjie_up_h = 0x7f0e02df;
	public static final int softkey_zh_cangjie_up_i = 0x7f0e02d7;
	public static final int softkey_zh_cangjie_up_j = 0x7f0e02e0;
	public static final int softkey_zh_cangjie_up_k = 0x7f0e02e1;
	public static final int softkey_zh_cangjie_up_l = 0x7f0e02e2;
	public static final int softkey_zh_cangjie_up_m = 0x7f0e02e9;
	public static final int softkey_zh_cangjie_up_n = 0x7f0e02e8;
	public static final int softkey_zh_cangjie_up_o = 0x7f0e02d8;
	public static final int softkey_zh_cangjie_up_p = 0x7f0e02d9;
	public static final int softkey_zh_cangjie_up_q = 0x7f0e02d0;
	public static final int softkey_zh_cangjie_up_r = 0x7f0e02d3;
	public static final int softkey_zh_cangjie_up_s = 0x7f0e02db;
	public static final int softkey_zh_cangjie_up_t = 0x7f0e02d4;
	public static final int softkey_zh_cangjie_up_u = 0x7f0e02d6;
	public static final int softkey_zh_cangjie_up_v = 0x7f0e02e6;
	public static final int softkey_zh_cangjie_up_w = 0x7f0e02d1;
	public static final int softkey_zh_cangjie_up_x = 0x7f0e02e4;
	public static final int softkey_zh_cangjie_up_y = 0x7f0e02d5;
	public static final int softkey_zh_cangjie_up_z = 0x7f0e02e3;
	public static final int softkey_zh_cangjie_v = 0x7f0e02cc;
	public static final int softkey_zh_cangjie_w = 0x7f0e02b7;
	public static final int softkey_zh_cangjie_x = 0x7f0e02ca;
	public static final int softkey_zh_cangjie_y = 0x7f0e02bb;
	public static final int softkey_zh_cangjie_z = 0x7f0e02c9;
	public static final int softkey_zh_deactive = 0x7f0e0260;
	public static final int softkey_zh_deactive_in_dashboard = 0x7f0e0261;
	/**
	 * The simplified pinyin keys span q 0x7f0e027d to m_underline 0x7f0e0298, 28 values in row
	 * order with z_comma and m_underline. Their up_ forms are 28 (0x1c) higher; for example q 027d
	 * plus 0x1c gives up_q 0299.
	 */
	public static final int softkey_zh_pinyin_qwerty_a = 0x7f0e0287;
	public static final int softkey_zh_pinyin_qwerty_b = 0x7f0e0295;
	public static final int softkey_zh_pinyin_qwerty_c = 0x7f0e0293;
	public static final int softkey_zh_pinyin_qwerty_d = 0x7f0e0289;
	public static final int softkey_zh_pinyin_qwerty_e = 0x7f0e027f;
	public static final int softkey_zh_pinyin_qwerty_f = 0x7f0e028a;
	public static final int softkey_zh_pinyin_qwerty_g = 0x7f0e028b;
	public static final int softkey_zh_pinyin_qwerty_h = 0x7f0e028c;
	public static final int softkey_zh_pinyin_qwerty_i = 0x7f0e0284;
	public static final int softkey_zh_pinyin_qwerty_j = 0x7f0e028d;
	public static final int softkey_zh_pinyin_qwerty_k = 0x7f0e028e;
	public static final int softkey_zh_pinyin_qwerty_l = 0x7f0e028f;
	public static final int softkey_zh_pinyin_qwerty_m = 0x7f0e0297;
	public static final int softkey_zh_pinyin_qwerty_m_underline = 0x7f0e0298;
	public static final int softkey_zh_pinyin_qwerty_n = 0x7f0e0296;
	public static final int softkey_zh_pinyin_qwerty_o = 0x7f0e0285;
	public static final int softkey_zh_pinyin_qwerty_p = 0x7f0e0286;
	public static final int softkey_zh_pinyin_qwerty_q = 0x7f0e027d;
	public static final int softkey_zh_pinyin_qwerty_r = 0x7f0e0280;
	public static final int softkey_zh_pinyin_qwerty_s = 0x7f0e0288;
	public static final int softkey_zh_pinyin_qwerty_t = 0x7f0e0281;
	public static final int softkey_zh_pinyin_qwerty_u = 0x7f0e0283;
	/**
	 * The pinyin up_ block ends at up_m_underline 0x7f0e02b4. softkeys_input_symbol_zh 02b5
	 * follows, then the cangjie keys.
	 */
	public static final int softkey_zh_pinyin_qwerty_up_a = 0x7f0e02a3;
	public static final int softkey_zh_pinyin_qwerty_up_b = 0x7f0e02b1;
	public static final int softkey_zh_pinyin_qwerty_up_c = 0x7f0e02af;
	public static final int softkey_zh_pinyin_qwerty_up_d = 0x7f0e02a5;
	public static final int softkey_zh_pinyin_qwerty_up_e = 0x7f0e029b;
	public static final int softkey_zh_pinyin_qwerty_up_f = 0x7f0e02a6;
	public static final int softkey_zh_pinyin_qwerty_up_g = 0x7f0e02a7;
	public static final int softkey_zh_pinyin_qwerty_up_h = 0x7f0e02a8;
	public static final int softkey_zh_pinyin_qwerty_up_i = 0x7f0e02a0;
	public static final int softkey_zh_pinyin_qwerty_up_j = 0x7f0e02a9;
	public static final int softkey_zh_pinyin_qwerty_up_k = 0x7f0e02aa;
	public static final int softkey_zh_pinyin_qwerty_up_l = 0x7f0e02ab;
	public static final int softkey_zh_pinyin_qwerty_up_m = 0x7f0e02b3;
	public static final int softkey_zh_pinyin_qwerty_up_m_underline = 0x7f0e02b4;
	public static final int softkey_zh_pinyin_qwerty_up_n = 0x7f0e02b2;
	public static final int softkey_zh_pinyin_qwerty_up_o = 0x7f0e02a1;
	public static final int softkey_zh_pinyin_qwerty_up_p = 0x7f0e02a2;
	public static final int softkey_zh_pinyin_qwerty_up_q = 0x7f0e0299;
	public static final int softkey_zh_pinyin_qwerty_up_r = 0x7f0e029c;
	public static final int softkey_zh_pinyin_qwerty_up_s = 0x7f0e02a4;
	public static final int softkey_zh_pinyin_qwerty_up_t = 0x7f0e029d;
	public static final int softkey_zh_pinyin_qwerty_up_u = 0x7f0e029f;
	public static final int softkey_zh_pinyin_qwerty_up_v = 0x7f0e02b0;
	public static final int softkey_zh_pinyin_qwerty_up_w = 0x7f0e029a;
	public static final int softkey_zh_pinyin_qwerty_up_x = 0x7f0e02ae;
	public static final int softkey_zh_pinyin_qwerty_up_y = 0x7f0e029e;
	public static final int softkey_zh_pinyin_qwerty_up_z = 0x7f0e02ac;
	public static final int softkey_zh_pinyin_qwerty_up_z_comma = 0x7f0e02ad;
	public static final int softkey_zh_pinyin_qwerty_v = 0x7f0e0294;
	public static final int softkey_zh_pinyin_qwerty_w = 0x7f0e027e;
	public static final int softkey_zh_pinyin_qwerty_x = 0x7f0e0292;
	public static final int softkey_zh_pinyin_qwerty_y = 0x7f0e0282;
	public static final int softkey_zh_pinyin_qwerty_z = 0x7f0e0290;
	public static final int softkey_zh_pinyin_qwerty_z_comma = 0x7f0e0291;
	/**
	 * The zh_tw pinyin keys mirror the simplified layout at 0x7f0e0373 to 038e, and their up_
	 * forms are 28 higher at 038f to 03aa. For example, zh_tw_pinyin_qwerty_a 037d plus 0x1c gives
	 * up_a 0399.
	 */
	public static final int softkey_zh_tw_pinyin_qwerty_a = 0x7f0e037d;
	public static final int softkey_zh_tw_pinyin_qwerty_b = 0x7f0e038b;
	public static final int softkey_zh_tw_pinyin_qwerty_c = 0x7f0e0389;
	public static final int softkey_zh_tw_pinyin_qwerty_d = 0x7f0e037f;
	public static final int softkey_zh_tw_pinyin_qwerty_e = 0x7f0e0375;
	public static final int softkey_zh_tw_pinyin_qwerty_f = 0x7f0e0380;
	public static final int softkey_zh_tw_pinyin_qwerty_g = 0x7f0e0381;
	public static final int softkey_zh_tw_pinyin_qwerty_h = 0x7f0e0382;
	public static final int softkey_zh_tw_pinyin_qwerty_i = 0x7f0e037a;
	public static final int softkey_zh_tw_pinyin_qwerty_j = 0x7f0e0383;
	public static final int softkey_zh_tw_pinyin_qwerty_k = 0x7f0e0384;
	public static final int softkey_zh_tw_pinyin_qwerty_l = 0x7f0e0385;
	public static final int softkey_zh_tw_pinyin_qwerty_m = 0x7f0e038d;
	public static final int softkey_zh_tw_pinyin_qwerty_m_underline = 0x7f0e038e;
	public static final int softkey_zh_tw_pinyin_qwerty_n = 0x7f0e038c;
	public static final int softkey_zh_tw_pinyin_qwerty_o = 0x7f0e037b;
	public static final int softkey_zh_tw_pinyin_qwerty_p = 0x7f0e037c;
	public static final int softkey_zh_tw_pinyin_qwerty_q = 0x7f0e0373;
	public static final int softkey_zh_tw_pinyin_qwerty_r = 0x7f0e0376;
	public static final int softkey_zh_tw_pinyin_qwerty_s = 0x7f0e037e;
	public static final int softkey_zh_tw_pinyin_qwerty_t = 0x7f0e0377;
	public static final int softkey_zh_tw_pinyin_qwerty_u = 0x7f0e0379;
	/**
	 * zh_tw_pinyin_qwerty_up_m_underline 0x7f0e03aa is followed by softkey_bottom_comma_zh_zhuyin
	 * 03ab.
	 */
	public static final int softkey_zh_tw_pinyin_qwerty_up_a = 0x7f0e0399;
	public static final int softkey_zh_tw_pinyin_qwerty_up_b = 0x7f0e03a7;
	public static final int softkey_zh_tw_pinyin_qwerty_up_c = 0x7f0e03a5;
	public static final int softkey_zh_tw_pinyin_qwerty_up_d = 0x7f0e039b;
	public static final int softkey_zh_tw_pinyin_qwerty_up_e = 0x7f0e0391;
	public static final int softkey_zh_tw_pinyin_qwerty_up_f = 0x7f0e039c;
	public static final int softkey_zh_tw_pinyin_qwerty_up_g = 0x7f0e039d;
	public static final int softkey_zh_tw_pinyin_qwerty_up_h = 0x7f0e039e;
	public static final int softkey_zh_tw_pinyin_qwerty_up_i = 0x7f0e0396;
	public static final int softkey_zh_tw_pinyin_qwerty_up_j = 0x7f0e039f;
	public static final int softkey_zh_tw_pinyin_qwerty_up_k = 0x7f0e03a0;
	public static final int softkey_zh_tw_pinyin_qwerty_up_l = 0x7f0e03a1;
	public static final int softkey_zh_tw_pinyin_qwerty_up_m = 0x7f0e03a9;
	public static final int softkey_zh_tw_pinyin_qwerty_up_m_underline = 0x7f0e03aa;
	public static final int softkey_zh_tw_pinyin_qwerty_up_n = 0x7f0e03a8;
	public static final int softkey_zh_tw_pinyin_qwerty_up_o = 0x7f0e0397;
	public static final int softkey_zh_tw_pinyin_qwerty_up_p = 0x7f0e0398;
	public static final int softkey_zh_tw_pinyin_qwerty_up_q = 0x7f0e038f;
	public static final int softkey_zh_tw_pinyin_qwerty_up_r = 0x7f0e0392;
	public static final int softkey_zh_tw_pinyin_qwerty_up_s = 0x7f0e039a;
	public static final int softkey_zh_tw_pinyin_qwerty_up_t = 0x7f0e0393;
	public static final int softkey_zh_tw_pinyin_qwerty_up_u = 0x7f0e0395;
	public static final int softkey_zh_tw_pinyin_qwerty_up_v = 0x7f0e03a6;
	public static final int softkey_zh_tw_pinyin_qwerty_up_w = 0x7f0e0390;
	public static final int softkey_zh_tw_pinyin_qwerty_up_x = 0x7f0e03a4;
	public static final int softkey_zh_tw_pinyin_qwerty_up_y = 0x7f0e0394;
	public static final int softkey_zh_tw_pinyin_qwerty_up_z = 0x7f0e03a2;
	public static final int softkey_zh_tw_pinyin_qwerty_up_z_comma = 0x7f0e03a3;
	public static final int softkey_zh_tw_pinyin_qwerty_v = 0x7f0e038a;
	public static final int softkey_zh_tw_pinyin_qwerty_w = 0x7f0e0374;
	public static final int softkey_zh_tw_pinyin_qwerty_x = 0x7f0e0388;
	public static final int softkey_zh_tw_pinyin_qwerty_y = 0x7f0e0378;
	public static final int softkey_zh_tw_pinyin_qwerty_z = 0x7f0e0386;
	public static final int softkey_zh_tw_pinyin_qwerty_z_comma = 0x7f0e0387;
	/**
	 * The zhuyin keys take 0x7f0e0320 to 0344 in the value order b, p, m, f, d, t, n, l, g, k, h,
	 * j, q, x, zh, ch, sh, r, z, c, s, i, u, yu, a, o, e, ie, ai, ei, ao, ou, an, en, ang, eng,
	 * er. tone1 to tone5 follow at 0345 to 0349.
	 */
	public static final int softkey_zh_tw_zhuyin_a = 0x7f0e0338;
	public static final int softkey_zh_tw_zhuyin_ai = 0x7f0e033c;
	public static final int softkey_zh_tw_zhuyin_an = 0x7f0e0340;
	public static final int softkey_zh_tw_zhuyin_ang = 0x7f0e0342;
	public static final int softkey_zh_tw_zhuyin_ao = 0x7f0e033e;
	public static final int softkey_zh_tw_zhuyin_b = 0x7f0e0320;
	public static final int softkey_zh_tw_zhuyin_c = 0x7f0e0333;
	public static final int softkey_zh_tw_zhuyin_ch = 0x7f0e032f;
	public static final int softkey_zh_tw_zhuyin_d = 0x7f0e0324;
	public static final int softkey_zh_tw_zhuyin_e = 0x7f0e033a;
	public static final int softkey_zh_tw_zhuyin_ei = 0x7f0e033d;
	public static final int softkey_zh_tw_zhuyin_en = 0x7f0e0341;
	public static final int softkey_zh_tw_zhuyin_eng = 0x7f0e0343;
	public static final int softkey_zh_tw_zhuyin_er = 0x7f0e0344;
	public static final int softkey_zh_tw_zhuyin_f = 0x7f0e0323;
	public static final int softkey_zh_tw_zhuyin_g = 0x7f0e0328;
	public static final int softkey_zh_tw_zhuyin_h = 0x7f0e032a;
	public static final int softkey_zh_tw_zhuyin_i = 0x7f0e0335;
	public static final int softkey_zh_tw_zhuyin_ie = 0x7f0e033b;
	public static final int softkey_zh_tw_zhuyin_j = 0x7f0e032b;
	public static final int softkey_zh_tw_zhuyin_k = 0x7f0e0329;
	public static final int softkey_zh_tw_zhuyin_l = 0x7f0e0327;
	public static final int softkey_zh_tw_zhuyin_m = 0x7f0e0322;
	public static final int softkey_zh_tw_zhuyin_n = 0x7f0e0326;
	public static final int softkey_zh_tw_zhuyin_o = 0x7f0e0339;
	public static final int softkey_zh_tw_zhuyin_ou = 0x7f0e033f;
	public static final int softkey_zh_tw_zhuyin_p = 0x7f0e0321;
	public static final int softkey_zh_tw_zhuyin_q = 0x7f0e032c;
	public static final int softkey_zh_tw_zhuyin_r = 0x7f0e0331;
	public static final int softkey_zh_tw_zhuyin_s = 0x7f0e0334;
	public static final int softkey_zh_tw_zhuyin_sh = 0x7f0e0330;
	public static final int softkey_zh_tw_zhuyin_t = 0x7f0e0325;
	/**
	 * zhuyin_tone1 0x7f0e0345 has no up_ twin. That shifts the tone offsets: up_tone2 0x7f0e036f
	 * is 41 above tone2 0346, while letter keys are 42 apart.
	 */
	public static final int softkey_zh_tw_zhuyin_tone1 = 0x7f0e0345;
	public static final int softkey_zh_tw_zhuyin_tone2 = 0x7f0e0346;
	public static final int softkey_zh_tw_zhuyin_tone3 = 0x7f0e0347;
	public static final int softkey_zh_tw_zhuyin_tone4 = 0x7f0e0348;
	public static final int softkey_zh_tw_zhuyin_tone5 = 0x7f0e0349;
	public static final int softkey_zh_tw_zhuyin_u = 0x7f0e0336;
	/**
	 * Each zhuyin up_ letter key is 42 (0x2a) above its plain key; for example b 0320 plus 0x2a
	 * gives up_b 034a, and er 0344 gives up_er 036e. The up_ block spans 034a to 0372 with 41
	 * values.
	 */
	public static final int softkey_zh_tw_zhuyin_up_a = 0x7f0e0362;
	public static final int softkey_zh_tw_zhuyin_up_ai = 0x7f0e0366;
	public static final int softkey_zh_tw_zhuyin_up_an = 0x7f0e036a;
	public static final int softkey_zh_tw_zhuyin_up_ang = 0x7f0e036c;
	public static final int softkey_zh_tw_zhuyin_up_ao = 0x7f0e0368;
	public static final int softkey_zh_tw_zhuyin_up_b = 0x7f0e034a;
	public static final int softkey_zh_tw_zhuyin_up_c = 0x7f0e035d;
	public static final int softkey_zh_tw_zhuyin_up_ch = 0x7f0e0359;
	public static final int softkey_zh_tw_zhuyin_up_d = 0x7f0e034e;
	public static final int softkey_zh_tw_zhuyin_up_e = 0x7f0e0364;
	public static final int softkey_zh_tw_zhuyin_up_ei = 0x7f0e0367;
	public static final int softkey_zh_tw_zhuyin_up_en = 0x7f0e036b;
	public static final int softkey_zh_tw_zhuyin_up_eng = 0x7f0e036d;
	public static final int softkey_zh_tw_zhuyin_up_er = 0x7f0e036e;
	public static final int softkey_zh_tw_zhuyin_up_f = 0x7f0e034d;
	public static final int softkey_zh_tw_zhuyin_up_g = 0x7f0e0352;
	public static final int softkey_zh_tw_zhuyin_up_h = 0x7f0e0354;
	public static final int softkey_zh_tw_zhuyin_up_i = 0x7f0e035f;
	public static final int softkey_zh_tw_zhuyin_up_ie = 0x7f0e0365;
	public static final int softkey_zh_tw_zhuyin_up_j = 0x7f0e0355;
	public static final int softkey_zh_tw_zhuyin_up_k = 0x7f0e0353;
	public static final int softkey_zh_tw_zhuyin_up_l = 0x7f0e0351;
	public static final int softkey_zh_tw_zhuyin_up_m = 0x7f0e034c;
	public static final int softkey_zh_tw_zhuyin_up_n = 0x7f0e0350;
	public static final int softkey_zh_tw_zhuyin_up_o = 0x7f0e0363;
	public static final int softkey_zh_tw_zhuyin_up_ou = 0x7f0e0369;
	public static final int softkey_zh_tw_zhuyin_up_p = 0x7f0e034b;
	public static final int softkey_zh_tw_zhuyin_up_q = 0x7f0e0356;
	public static final int softkey_zh_tw_zhuyin_up_r = 0x7f0e035b;
	public static final int softkey_zh_tw_zhuyin_up_s = 0x7f0e035e;
	public static final int softkey_zh_tw_zhuyin_up_sh = 0x7f0e035a;
	public static final int softkey_zh_tw_zhuyin_up_t = 0x7f0e034f;
	/**
	 * up_tone2 to up_tone5 take 0x7f0e036f to 0372, directly after up_er 036e. This is one less
	 * than the 42 offset used for letters, because no up_tone1 exists.
	 */
	public static final int softkey_zh_tw_zhuyin_up_tone2 = 0x7f0e036f;
	public static final int softkey_zh_tw_zhuyin_up_tone3 = 0x7f0e0370;
	public static final int softkey_zh_tw_zhuyin_up_tone4 = 0x7f0e0371;
	public static final int softkey_zh_tw_zhuyin_up_tone5 = 0x7f0e0372;
	public static final int softkey_zh_tw_zhuyin_up_u = 0x7f0e0360;
	public static final int softkey_zh_tw_zhuyin_up_x = 0x7f0e0357;
	public static final int softkey_zh_tw_zhuyin_up_yu = 0x7f0e0361;
	public static final int softkey_zh_tw_zhuyin_up_z = 0x7f0e035c;
	public static final int softkey_zh_tw_zhuyin_up_zh = 0x7f0e0358;
	public static final int softkey_zh_tw_zhuyin_x = 0x7f0e032d;
	public static final int softkey_zh_tw_zhuyin_yu = 0x7f0e0337;
	public static final int softkey_zh_tw_zhuyin_z = 0x7f0e0332;
	public static final int softkey_zh_tw_zhuyin_zh = 0x7f0e032e;
	/**
	 * softkeys_input_symbol 0x7f0e0205, input_smiley 0206, input_smiley_emoji 0207, input_web 0208
	 * and symbols_digit_tablet 0209 are consecutive. input_symbol_zh 02b5 and input_symbol_tw 03ae
	 * are placed near their zh and zh_tw keys.
	 */
	public static final int softkeys_input_smiley = 0x7f0e0206;
	public static final int softkeys_input_smiley_emoji = 0x7f0e0207;
	public static final int softkeys_input_symbol = 0x7f0e0205;
	public static final int softkeys_input_symbol_tw = 0x7f0e03ae;
	public static final int softkeys_input_symbol_zh = 0x7f0e02b5;
	public static final int softkeys_input_web = 0x7f0e0208;
	public static final int softkeys_symbols_digit_tablet = 0x7f0e0209;
	/**
	 * strict_sandbox 0x7f0e03cd completes the production and sandbox run.
	 */
	public static final int strict_sandbox = 0x7f0e03cd;
	/**
	 * t9_input_area 0x7f0e00f9 follows select_file_to_import 00f8 and precedes indicator_bubble
	 * 00fa.
	 */
	public static final int t9_input_area = 0x7f0e00f9;
	public static final int terrain = 0x7f0e03c8;
	/**
	 * text1 0x7f0e03c2 and text2 03c3 follow large_icon_uri 03c1 and precede hybrid 03c4.
	 */
	public static final int text1 = 0x7f0e03c2;
	public static final int text2 = 0x7f0e03c3;
	public static final int title = 0x7f0e03d8;
	/**
	 * The tutorial run spans 0x7f0e00ce to 00d3: enable_button, enable_item_num_label,
	 * select_button, select_item_num_label, dark_theme_image_view and light_theme_image_view.
	 */
	public static final int tutorial_dark_theme_image_view = 0x7f0e00d2;
	public static final int tutorial_enable_button = 0x7f0e00ce;
	public static final int tutorial_enable_item_num_label = 0x7f0e00cf;
	public static final int tutorial_light_theme_image_view = 0x7f0e00d3;
	public static final int tutorial_select_button = 0x7f0e00d0;
	public static final int tutorial_select_item_num_label = 0x7f0e00d1;
	/**
	 * url 0x7f0e03b2 ends the html, plain, rfc822 and url run.
	 */
	public static final int url = 0x7f0e03b2;
	/**
	 * user_metrics_check_box 0x7f0e00d4 and user_metrics_ok_button 00d5 follow the tutorial run
	 * and precede softkey_holder_9key_left_panel at 00d6.
	 */
	public static final int user_metrics_check_box = 0x7f0e00d4;
	public static final int user_metrics_ok_button = 0x7f0e00d5;
	/**
	 * wrap_content 0x7f0e03d1 is one above match_parent and one below book_now.
	 */
	public static final int wrap_content = 0x7f0e03d1;
}
