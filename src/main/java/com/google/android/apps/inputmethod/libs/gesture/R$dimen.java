/*
 * Maps dimension names to int identifiers, one public static final int per name, with no methods
 * and no instance state. Values lie between 2131427328 and 2131427482, but fields are listed
 * alphabetically, so numeric order jumps around: gf_padding, the lowest, is declared mid-list.
 * Every field is a compile-time constant, so referencing classes hold a copied literal and must be
 * recompiled to see a changed value.
 */
package com.google.android.apps.inputmethod.libs.gesture;

/**
 * Final and all-static, so an instance, if made through the default constructor, would carry no
 * state.
 */
public final class R$dimen
{
    public static final int candidate_separator_inset=2131427389;
    public static final int composing_text_padding_left=2131427367;
    public static final int composing_text_padding_right=2131427368;
    /**
     * First-run page sizes are consecutive from footer height 2131427453 to navigation text
     * padding 2131427458, with indicator height 2131427454 numbered before divider height
     * 2131427455 although declared after it.
     */
    public static final int first_run_page_footer_height=2131427453;
    public static final int first_run_page_indicator_divider_height=2131427455;
    public static final int first_run_page_indicator_height=2131427454;
    public static final int first_run_page_navigation=2131427456;
    public static final int first_run_page_navigation_text_padding=2131427458;
    public static final int first_run_page_navigation_text_size=2131427457;
    public static final int floating_more_candidates_right_panel_min_width=2131427366;
    public static final int floating_softkey_show_more_candidates_min_width=2131427365;
    public static final int fullscreen_body_height=2131427472;
    public static final int fullscreen_body_padding_top=2131427473;
    /**
     * The gf_ group is numbered 2131427328 to 2131427333 in the order padding, list item padding,
     * twice padding, one-half padding, list item height and standard text padding, not the order
     * shown here.
     */
    public static final int gf_list_item_height=2131427332;
    public static final int gf_list_item_padding=2131427329;
    public static final int gf_one_half_padding=2131427331;
    public static final int gf_padding=2131427328;
    public static final int gf_standard_text_padding=2131427333;
    public static final int gf_twice_padding=2131427330;
    public static final int handwriting_hint_margin_bottom=2131427474;
    /**
     * Maximum stroke width is numbered one below the minimum, 2131427475 against 2131427476, so
     * the numeric order of these two fields is the reverse of the meaning their names carry.
     */
    public static final int handwriting_stroke_width_max=2131427475;
    public static final int handwriting_stroke_width_min=2131427476;
    public static final int header_tab_arrow_margin_left=2131427445;
    public static final int hint_text_view_left_right_padding=2131427369;
    public static final int icon_bottom_margin_bottom=2131427447;
    /**
     * The suffixed icon margins run material 2131427379, holo 2131427380 and deep 2131427381,
     * while the unsuffixed icon_bottom_margin_bottom is far later at 2131427447 and is not part of
     * that run.
     */
    public static final int icon_bottom_margin_bottom_deep=2131427381;
    public static final int icon_bottom_margin_bottom_holo_theme=2131427380;
    public static final int icon_bottom_margin_bottom_material_theme=2131427379;
    public static final int icon_center_icon_bottom_margin_top=2131427443;
    public static final int icon_center_icon_bottom_padding_bottom=2131427442;
    public static final int icon_ime_action_margin_bottom_holo_theme=2131427384;
    public static final int icon_ime_action_margin_bottom_material_theme=2131427383;
    public static final int icon_top_margin_top=2131427382;
    public static final int input_area_padding_top=2131427346;
    /**
     * The keyboard height fields follow the gf_ block directly: keyboard_height 2131427334, header
     * 2131427335, body 2131427336, bottom 2131427337, then the floating-candidates header widths
     * and heights at 2131427338 to 2131427341.
     */
    public static final int keyboard_body_height=2131427336;
    public static final int keyboard_body_padding_top=2131427344;
    public static final int keyboard_bottom_height=2131427337;
    public static final int keyboard_dashboard_item_padding=2131427345;
    public static final int keyboard_floating_candidates_body_height=2131427340;
    public static final int keyboard_floating_candidates_header_height=2131427341;
    public static final int keyboard_floating_candidates_header_max_width=2131427338;
    public static final int keyboard_floating_candidates_header_min_width=2131427339;
    public static final int keyboard_header_height=2131427335;
    public static final int keyboard_height=2131427334;
    public static final int keyboard_non_prime_header_down_area_top_padding=2131427416;
    public static final int keyboard_non_prime_header_up_area_bottom_padding=2131427415;
    /**
     * Same split as the icon margins: the material and holo variants are 2131427377 and
     * 2131427378, and the plain field is 2131427446.
     */
    public static final int label_bottom_margin_bottom=2131427446;
    public static final int label_bottom_margin_bottom_holo_theme=2131427378;
    public static final int label_bottom_margin_bottom_material_theme=2131427377;
    public static final int label_sub_bottom_padding=2131427387;
    public static final int label_sub_qwerty_bottom_padding=2131427388;
    public static final int label_sub_right_padding=2131427385;
    public static final int label_sup_right_padding=2131427386;
    /**
     * Material popup sizes occupy 2131427402 to 2131427411, starting with bubble width; the plain
     * popup bubble, label and square entries before them run from 2131427390 to 2131427401.
     */
    public static final int material_popup_bubble_elevation=2131427405;
    public static final int material_popup_bubble_height=2131427403;
    public static final int material_popup_bubble_height_9key=2131427404;
    public static final int material_popup_bubble_margin=2131427406;
    public static final int material_popup_bubble_padding_bottom=2131427407;
    public static final int material_popup_bubble_width=2131427402;
    public static final int material_popup_content_height=2131427408;
    public static final int material_popup_corner_radius=2131427409;
    public static final int material_popup_footer_margin=2131427410;
    public static final int material_popup_layout_padding_bottom=2131427411;
    public static final int minimum_candidate_text_size=2131427440;
    public static final int minimum_dp_above_keyboard=2131427444;
    public static final int minimum_text_size=2131427439;
    public static final int more_candidates_left_panel_padding_bottom=2131427343;
    public static final int non_prime_header_separate_line_height=2131427342;
    public static final int non_prime_keyboard_indicator_height=2131427441;
    public static final int one_dp=2131427477;
    public static final int page_indicator_bottom_margin=2131427414;
    public static final int popup_bubble_height=2131427391;
    public static final int popup_bubble_height_9key=2131427392;
    public static final int popup_bubble_padding_bottom=2131427393;
    public static final int popup_bubble_width=2131427390;
    public static final int popup_content_height=2131427398;
    public static final int popup_footer_margin=2131427399;
    public static final int popup_label_height=2131427395;
    public static final int popup_label_width=2131427394;
    public static final int popup_small_label_height=2131427397;
    public static final int popup_small_label_width=2131427396;
    public static final int popup_small_square_label_left_right_padding=2131427412;
    public static final int popup_small_square_label_top_bottom_padding=2131427413;
    public static final int qwerty_more_candidates_padding_bottom=2131427450;
    public static final int reading_text_candidate_text_padding=2131427373;
    /**
     * Wide, wider and widest span take 2131427469 to 2131427471 in that order, followed by the
     * fullscreen body sizes, the handwriting hint margin and stroke widths up to 2131427476, and
     * one_dp at 2131427477.
     */
    public static final int smiley_wide_span=2131427469;
    public static final int smiley_wider_span=2131427470;
    public static final int smiley_widest_span=2131427471;
    public static final int softkey_bg_corner_radius=2131427364;
    /**
     * Background insets are numbered top, bottom, left, right (2131427347 to 2131427350), not
     * alphabetically; the small insets repeat that order at 2131427351 to 2131427354 and the space
     * insets at 2131427355 to 2131427358.
     */
    public static final int softkey_bg_inset_bottom=2131427348;
    public static final int softkey_bg_inset_left=2131427349;
    public static final int softkey_bg_inset_right=2131427350;
    public static final int softkey_bg_inset_top=2131427347;
    /**
     * Numbered right after the space insets, the top difference at 2131427359 comes before the
     * bottom difference at 2131427360, the reverse of their declaration order.
     */
    public static final int softkey_bg_normal_small_inset_bottom_difference=2131427360;
    public static final int softkey_bg_normal_small_inset_top_difference=2131427359;
    public static final int softkey_bg_small_inset_bottom=2131427352;
    public static final int softkey_bg_small_inset_left=2131427353;
    public static final int softkey_bg_small_inset_right=2131427354;
    public static final int softkey_bg_small_inset_top=2131427351;
    public static final int softkey_candidate_highlight_bg_inset_right=2131427370;
    public static final int softkey_candidate_padding_left=2131427371;
    public static final int softkey_candidate_padding_right=2131427372;
    public static final int softkey_cangjie_bottom_label_margin_top=2131427480;
    public static final int softkey_floating_candidate_ordinal_padding_left=2131427376;
    public static final int softkey_floating_candidate_padding_left=2131427374;
    public static final int softkey_floating_candidate_padding_right=2131427375;
    public static final int softkey_qwerty_bg_inset_row3_side=2131427362;
    public static final int softkey_qwerty_bottom_label_margin_top=2131427361;
    public static final int softkey_show_more_candidates_min_width=2131427363;
    public static final int softkey_space_bg_inset_bottom=2131427356;
    public static final int softkey_space_bg_inset_left=2131427357;
    public static final int softkey_space_bg_inset_right=2131427358;
    public static final int softkey_space_bg_inset_top=2131427355;
    public static final int square_popup_content_height=2131427400;
    public static final int square_popup_padding_bottom=2131427401;
    public static final int t9_more_candidates_holder_view_padding_right=2131427452;
    public static final int t9_more_candidates_padding_bottom=2131427451;
    public static final int text_size_9key=2131427433;
    public static final int text_size_9key_1=2131427434;
    public static final int text_size_9key_left_panel=2131427435;
    /**
     * The general text sizes rise in value from giant at 2131427417 through huge, big, medium,
     * small and tiny to very tiny at 2131427423, so their numeric order follows that named scale
     * rather than the alphabetical list.
     */
    public static final int text_size_big=2131427419;
    /**
     * The remaining text sizes continue without a gap from candidate at 2131427424 to dialog body
     * at 2131427438; the cangjie and zhuyin sizes instead sit at the top of the range, 2131427478
     * to 2131427482, with the cangjie bottom label margin at 2131427480 between them.
     */
    public static final int text_size_candidate=2131427424;
    public static final int text_size_cangjie_footer=2131427479;
    public static final int text_size_cangjie_label=2131427478;
    public static final int text_size_composing=2131427425;
    public static final int text_size_dialog_body=2131427438;
    public static final int text_size_dialog_title=2131427437;
    public static final int text_size_digit=2131427427;
    public static final int text_size_emoji=2131427432;
    public static final int text_size_floating_candidate=2131427430;
    public static final int text_size_floating_candidate_ordinal=2131427431;
    public static final int text_size_function_key=2131427436;
    public static final int text_size_giant=2131427417;
    public static final int text_size_huge=2131427418;
    public static final int text_size_medium=2131427420;
    public static final int text_size_qwerty_footer=2131427428;
    public static final int text_size_qwerty_label=2131427426;
    public static final int text_size_small=2131427421;
    public static final int text_size_tiny=2131427422;
    public static final int text_size_very_tiny=2131427423;
    public static final int text_size_web_key=2131427429;
    public static final int text_size_zhuyin_footer_label=2131427482;
    public static final int text_size_zhuyin_label=2131427481;
    /**
     * Most tutorial sizes form a run from page padding at 2131427459 to activation step margin at
     * 2131427468, while image margin 2131427448 and description padding 2131427449 are numbered
     * apart, just before the more-candidates paddings at 2131427450 to 2131427452.
     */
    public static final int tutorial_activation_step_margin=2131427468;
    public static final int tutorial_check_box_margin_top=2131427467;
    public static final int tutorial_description_padding=2131427449;
    public static final int tutorial_header_gesture_margin_bottom=2131427465;
    public static final int tutorial_header_margin=2131427463;
    public static final int tutorial_image_margin=2131427448;
    public static final int tutorial_page_half_padding=2131427460;
    public static final int tutorial_page_padding=2131427459;
    public static final int tutorial_subt_title_font_size=2131427462;
    public static final int tutorial_subtitle_margin_bottom=2131427464;
    public static final int tutorial_title_font_size=2131427461;
    public static final int tutorial_user_metrics_content_margin=2131427466;
}
