/*
 * Holds integer keys for the app's dimension resources, each a resource ID with the prefix 0x7f0b,
 * not a size. The size itself is resolved at run time through Resources, so one key gives
 * different pixel counts across screen densities and configurations. The read call decides the
 * form: getDimension returns float pixels, getDimensionPixelSize rounds and turns any nonzero size
 * into at least one pixel, and getDimensionPixelOffset truncates. For example, a size that
 * resolves to 0.4 px reads as 0.4, 1 and 0 through those three calls.
 */
package com.google.android.apps.inputmethod.libs.hmm;

/**
 * The class is a final holder of compile-time int constants that callers reference as
 * R$dimen.<name>. Since javac inlines such constants into the classes that read them, changing a
 * value here needs those classes rebuilt before they see it.
 */
public final class R$dimen {

    /**
     * The low 16 bits give the entry within the dimension type. Here 0x7f0b003d is entry 0x3d,
     * which is 61, and field order follows the names rather than these entries.
     */
    public static final int candidate_separator_inset = 0x7f0b003d;

    public static final int composing_text_padding_left = 0x7f0b0027;

    public static final int composing_text_padding_right = 0x7f0b0028;

    public static final int first_run_page_footer_height = 0x7f0b007d;

    public static final int first_run_page_indicator_divider_height = 0x7f0b007f;

    public static final int first_run_page_indicator_height = 0x7f0b007e;

    public static final int first_run_page_navigation = 0x7f0b0080;

    public static final int first_run_page_navigation_text_padding = 0x7f0b0082;

    public static final int first_run_page_navigation_text_size = 0x7f0b0081;

    public static final int floating_more_candidates_right_panel_min_width = 0x7f0b0026;

    public static final int floating_softkey_show_more_candidates_min_width = 0x7f0b0025;

    public static final int fullscreen_body_height = 0x7f0b0090;

    public static final int fullscreen_body_padding_top = 0x7f0b0091;

    public static final int gf_list_item_height = 0x7f0b0004;

    public static final int gf_list_item_padding = 0x7f0b0001;

    public static final int gf_one_half_padding = 0x7f0b0003;

    /**
     * The gf_ spacing entries start at entry 0x00 with gf_padding and continue to 0x05. Their
     * numeric order, padding, list item padding, twice, one half, list item height, standard text
     * padding, differs from their alphabetical order in this class.
     */
    public static final int gf_padding = 0x7f0b0000;

    public static final int gf_standard_text_padding = 0x7f0b0005;

    public static final int gf_twice_padding = 0x7f0b0002;

    public static final int handwriting_hint_margin_bottom = 0x7f0b0092;

    public static final int handwriting_stroke_width_max = 0x7f0b0093;

    public static final int handwriting_stroke_width_min = 0x7f0b0094;

    public static final int header_tab_arrow_margin_left = 0x7f0b0075;

    public static final int hint_text_view_left_right_padding = 0x7f0b0029;

    /**
     * Each bottom margin exists as separate resources with no link between them in this table. The
     * icon margins are the plain one at 0x77 plus material at 0x33, holo at 0x34 and deep at 0x35.
     * The label margins are the plain one at 0x76 plus material at 0x31 and holo at 0x32.
     */
    public static final int icon_bottom_margin_bottom = 0x7f0b0077;

    public static final int icon_bottom_margin_bottom_deep = 0x7f0b0035;

    public static final int icon_bottom_margin_bottom_holo_theme = 0x7f0b0034;

    public static final int icon_bottom_margin_bottom_material_theme = 0x7f0b0033;

    public static final int icon_center_icon_bottom_margin_top = 0x7f0b0073;

    public static final int icon_center_icon_bottom_padding_bottom = 0x7f0b0072;

    public static final int icon_ime_action_margin_bottom_holo_theme = 0x7f0b0038;

    public static final int icon_ime_action_margin_bottom_material_theme = 0x7f0b0037;

    public static final int icon_top_margin_top = 0x7f0b0036;

    public static final int input_area_padding_top = 0x7f0b0012;

    public static final int keyboard_body_height = 0x7f0b0008;

    public static final int keyboard_body_padding_top = 0x7f0b0010;

    public static final int keyboard_bottom_height = 0x7f0b0009;

    public static final int keyboard_dashboard_item_padding = 0x7f0b0011;

    public static final int keyboard_floating_candidates_body_height = 0x7f0b000c;

    public static final int keyboard_floating_candidates_header_height = 0x7f0b000d;

    public static final int keyboard_floating_candidates_header_max_width = 0x7f0b000a;

    public static final int keyboard_floating_candidates_header_min_width = 0x7f0b000b;

    public static final int keyboard_header_height = 0x7f0b0007;

    /**
     * keyboard_height at 0x06 is followed by the header, body and bottom heights at 0x07, 0x08 and
     * 0x09. Nothing in this table ties them together, so any sum rule among them has to be kept in
     * the resource values.
     */
    public static final int keyboard_height = 0x7f0b0006;

    public static final int keyboard_non_prime_header_down_area_top_padding = 0x7f0b0058;

    public static final int keyboard_non_prime_header_up_area_bottom_padding = 0x7f0b0057;

    public static final int label_bottom_margin_bottom = 0x7f0b0076;

    public static final int label_bottom_margin_bottom_holo_theme = 0x7f0b0032;

    public static final int label_bottom_margin_bottom_material_theme = 0x7f0b0031;

    public static final int label_sub_bottom_padding = 0x7f0b003b;

    public static final int label_sub_qwerty_bottom_padding = 0x7f0b003c;

    public static final int label_sub_right_padding = 0x7f0b0039;

    public static final int label_sup_right_padding = 0x7f0b003a;

    public static final int material_popup_bubble_elevation = 0x7f0b004d;

    public static final int material_popup_bubble_height = 0x7f0b004b;

    public static final int material_popup_bubble_height_9key = 0x7f0b004c;

    public static final int material_popup_bubble_margin = 0x7f0b004e;

    public static final int material_popup_bubble_padding_bottom = 0x7f0b004f;

    /**
     * The material popup bubble keys at 0x4a to 0x53 form a family separate from the popup_bubble
     * and popup_label keys at 0x3e to 0x47. Changing one family's sizes does not change the
     * other's.
     */
    public static final int material_popup_bubble_width = 0x7f0b004a;

    public static final int material_popup_content_height = 0x7f0b0050;

    public static final int material_popup_corner_radius = 0x7f0b0051;

    public static final int material_popup_footer_margin = 0x7f0b0052;

    public static final int material_popup_layout_padding_bottom = 0x7f0b0053;

    public static final int minimum_candidate_text_size = 0x7f0b0070;

    public static final int minimum_dp_above_keyboard = 0x7f0b0074;

    public static final int minimum_text_size = 0x7f0b006f;

    public static final int more_candidates_left_panel_padding_bottom = 0x7f0b000f;

    public static final int non_prime_header_separate_line_height = 0x7f0b000e;

    public static final int non_prime_keyboard_indicator_height = 0x7f0b0071;

    public static final int one_dp = 0x7f0b0095;

    public static final int page_indicator_bottom_margin = 0x7f0b0056;

    public static final int popup_bubble_height = 0x7f0b003f;

    public static final int popup_bubble_height_9key = 0x7f0b0040;

    public static final int popup_bubble_padding_bottom = 0x7f0b0041;

    public static final int popup_bubble_width = 0x7f0b003e;

    public static final int popup_content_height = 0x7f0b0046;

    public static final int popup_footer_margin = 0x7f0b0047;

    public static final int popup_label_height = 0x7f0b0043;

    public static final int popup_label_width = 0x7f0b0042;

    public static final int popup_small_label_height = 0x7f0b0045;

    public static final int popup_small_label_width = 0x7f0b0044;

    public static final int popup_small_square_label_left_right_padding = 0x7f0b0054;

    public static final int popup_small_square_label_top_bottom_padding = 0x7f0b0055;

    public static final int qwerty_more_candidates_padding_bottom = 0x7f0b007a;

    public static final int reading_text_candidate_text_padding = 0x7f0b002d;

    public static final int smiley_wide_span = 0x7f0b008d;

    public static final int smiley_wider_span = 0x7f0b008e;

    public static final int smiley_widest_span = 0x7f0b008f;

    /**
     * Each inset family gives the four sides as separate entries. For the normal background they
     * are top 0x13, bottom 0x14, left 0x15 and right 0x16, and the small and space families follow
     * the same side order at 0x17 to 0x1a and 0x1b to 0x1e.
     */
    public static final int softkey_bg_corner_radius = 0x7f0b0024;

    public static final int softkey_bg_inset_bottom = 0x7f0b0014;

    public static final int softkey_bg_inset_left = 0x7f0b0015;

    public static final int softkey_bg_inset_right = 0x7f0b0016;

    public static final int softkey_bg_inset_top = 0x7f0b0013;

    public static final int softkey_bg_normal_small_inset_bottom_difference = 0x7f0b0020;

    public static final int softkey_bg_normal_small_inset_top_difference = 0x7f0b001f;

    public static final int softkey_bg_small_inset_bottom = 0x7f0b0018;

    public static final int softkey_bg_small_inset_left = 0x7f0b0019;

    public static final int softkey_bg_small_inset_right = 0x7f0b001a;

    public static final int softkey_bg_small_inset_top = 0x7f0b0017;

    public static final int softkey_candidate_highlight_bg_inset_right = 0x7f0b002a;

    public static final int softkey_candidate_padding_left = 0x7f0b002b;

    public static final int softkey_candidate_padding_right = 0x7f0b002c;

    public static final int softkey_cangjie_bottom_label_margin_top = 0x7f0b0098;

    public static final int softkey_floating_candidate_ordinal_padding_left = 0x7f0b0030;

    public static final int softkey_floating_candidate_padding_left = 0x7f0b002e;

    public static final int softkey_floating_candidate_padding_right = 0x7f0b002f;

    public static final int softkey_qwerty_bg_inset_row3_side = 0x7f0b0022;

    public static final int softkey_qwerty_bottom_label_margin_top = 0x7f0b0021;

    public static final int softkey_show_more_candidates_min_width = 0x7f0b0023;

    public static final int softkey_space_bg_inset_bottom = 0x7f0b001c;

    public static final int softkey_space_bg_inset_left = 0x7f0b001d;

    public static final int softkey_space_bg_inset_right = 0x7f0b001e;

    public static final int softkey_space_bg_inset_top = 0x7f0b001b;

    public static final int square_popup_content_height = 0x7f0b0048;

    public static final int square_popup_padding_bottom = 0x7f0b0049;

    public static final int t9_more_candidates_holder_view_padding_right = 0x7f0b007c;

    public static final int t9_more_candidates_padding_bottom = 0x7f0b007b;

    /**
     * Text size keys give pixels when read with the getDimension calls. Passing that number to
     * TextView.setTextSize without a unit treats it as sp and scales it a second time, so such
     * callers need setTextSize(TypedValue.COMPLEX_UNIT_PX, value).
     */
    public static final int text_size_9key = 0x7f0b0069;

    public static final int text_size_9key_1 = 0x7f0b006a;

    public static final int text_size_9key_left_panel = 0x7f0b006b;

    public static final int text_size_big = 0x7f0b005b;

    public static final int text_size_candidate = 0x7f0b0060;

    public static final int text_size_cangjie_footer = 0x7f0b0097;

    public static final int text_size_cangjie_label = 0x7f0b0096;

    public static final int text_size_composing = 0x7f0b0061;

    public static final int text_size_dialog_body = 0x7f0b006e;

    public static final int text_size_dialog_title = 0x7f0b006d;

    public static final int text_size_digit = 0x7f0b0063;

    public static final int text_size_emoji = 0x7f0b0068;

    public static final int text_size_floating_candidate = 0x7f0b0066;

    public static final int text_size_floating_candidate_ordinal = 0x7f0b0067;

    public static final int text_size_function_key = 0x7f0b006c;

    public static final int text_size_giant = 0x7f0b0059;

    public static final int text_size_huge = 0x7f0b005a;

    public static final int text_size_medium = 0x7f0b005c;

    public static final int text_size_qwerty_footer = 0x7f0b0064;

    public static final int text_size_qwerty_label = 0x7f0b0062;

    public static final int text_size_small = 0x7f0b005d;

    public static final int text_size_tiny = 0x7f0b005e;

    public static final int text_size_very_tiny = 0x7f0b005f;

    public static final int text_size_web_key = 0x7f0b0065;

    /**
     * At 0x9a this is the highest dimension entry in the class.
     */
    public static final int text_size_zhuyin_footer_label = 0x7f0b009a;

    public static final int text_size_zhuyin_label = 0x7f0b0099;

    public static final int tutorial_activation_step_margin = 0x7f0b008c;

    public static final int tutorial_check_box_margin_top = 0x7f0b008b;

    public static final int tutorial_description_padding = 0x7f0b0079;

    public static final int tutorial_header_gesture_margin_bottom = 0x7f0b0089;

    public static final int tutorial_header_margin = 0x7f0b0087;

    public static final int tutorial_image_margin = 0x7f0b0078;

    public static final int tutorial_page_half_padding = 0x7f0b0084;

    public static final int tutorial_page_padding = 0x7f0b0083;

    public static final int tutorial_subt_title_font_size = 0x7f0b0086;

    public static final int tutorial_subtitle_margin_bottom = 0x7f0b0088;

    public static final int tutorial_title_font_size = 0x7f0b0085;

    public static final int tutorial_user_metrics_content_margin = 0x7f0b008a;
}
