/*
 * Holds integer keys that name the color resources of the app package, one public static final int
 * per color, for code that looks colors up through Android's Resources. Each value is a resource
 * ID, not a color. The actual color or color state list is read from the packaged resources at run
 * time, so one key can give different colors under different configurations. Every ID here shares
 * the prefix 0x7f09. Many names come in dark, light, material dark and material light variants, so
 * code can pick one key per theme.
 */
package com.google.android.apps.inputmethod.libs.hmm;

/**
 * The class is final and holds only static constants, so it serves as a lookup namespace: callers
 * read R$color.<name> and pass the int to a Resources method such as getColor or
 * getColorStateList. Each field is a static final int set from a literal, which makes it a
 * compile-time constant that javac copies into every class reading it. A changed value therefore
 * reaches a caller only when that caller is recompiled.
 */
public final class R$color {

    /**
     * A resource ID packs three parts: the top byte selects the package (0x7f), the next byte the
     * resource type (0x09 for this class), and the low 16 bits the entry within that type. For
     * example, 0x7f09007b is entry 0x7b, which is 123.
     */
    public static final int ColorGestureTrackDarkTheme = 0x7f09007b;

    public static final int ColorGestureTrackLightTheme = 0x7f09007c;

    public static final int ColorGestureTrackMaterialDarkTheme = 0x7f09007d;

    public static final int ColorGestureTrackMaterialLightTheme = 0x7f09007e;

    /**
     * Fields are ordered by name, not by ID: this entry's 0x7a comes after 0x7b through 0x7e
     * above. Code must not assume IDs rise in field order.
     */
    public static final int ColorHandwritingFullscreenPanelBackground = 0x7f09007a;

    public static final int ColorHandwritingFullscreenStrokeHoloTheme = 0x7f090074;

    public static final int ColorHandwritingFullscreenStrokeMaterialTheme = 0x7f090073;

    public static final int ColorHandwritingInputViewFullScreenBackgroundDarkTheme = 0x7f090078;

    public static final int ColorHandwritingInputViewFullScreenBackgroundLightTheme = 0x7f090079;

    public static final int ColorHandwritingInputViewHalfScreenBackgroundDarkTheme = 0x7f090075;

    public static final int ColorHandwritingInputViewHalfScreenBackgroundLightTheme = 0x7f090076;

    public static final int ColorHandwritingInputViewHalfScreenBackgroundMaterialDarkTheme = 0x7f090077;

    /**
     * The handwriting stroke family runs from entry 0x6f to 0x72 in the order dark, light,
     * material dark, material light. The fullscreen stroke pair above it by name reverses that
     * pattern: material takes 0x73 and holo takes 0x74.
     */
    public static final int ColorHandwritingStrokeDarkTheme = 0x7f09006f;

    public static final int ColorHandwritingStrokeLightTheme = 0x7f090070;

    public static final int ColorHandwritingStrokeMaterialDarkTheme = 0x7f090071;

    public static final int ColorHandwritingStrokeMaterialLightTheme = 0x7f090072;

    public static final int candidate_highlighted = 0x7f09007f;

    public static final int color_candidate_text_dark_theme = 0x7f090080;

    public static final int color_candidate_text_light_theme = 0x7f090081;

    public static final int color_candidate_text_material_dark_theme = 0x7f090082;

    public static final int color_candidate_text_material_light_theme = 0x7f090083;

    public static final int color_floating_candidate_ordinal = 0x7f090084;

    public static final int common_action_bar_splitter = 0x7f090009;

    /**
     * The four dark text states are numbered 0x00 default, 0x01 pressed, 0x02 disabled and 0x03
     * focused, so their entry order differs from their name order. The light text states repeat
     * the same order at 0x04 to 0x07.
     */
    public static final int common_signin_btn_dark_text_default = 0x7f090000;

    public static final int common_signin_btn_dark_text_disabled = 0x7f090002;

    public static final int common_signin_btn_dark_text_focused = 0x7f090003;

    public static final int common_signin_btn_dark_text_pressed = 0x7f090001;

    public static final int common_signin_btn_default_background = 0x7f090008;

    public static final int common_signin_btn_light_text_default = 0x7f090004;

    public static final int common_signin_btn_light_text_disabled = 0x7f090006;

    public static final int common_signin_btn_light_text_focused = 0x7f090007;

    public static final int common_signin_btn_light_text_pressed = 0x7f090005;

    public static final int common_signin_btn_text_dark = 0x7f090085;

    public static final int common_signin_btn_text_light = 0x7f090086;

    public static final int confidential_red = 0x7f090061;

    public static final int confidential_silver = 0x7f090062;

    public static final int default_green = 0x7f090065;

    public static final int first_run_navigation_text = 0x7f090064;

    public static final int floating_candidates_window_border_dark_theme = 0x7f09005d;

    public static final int floating_candidates_window_border_light_theme = 0x7f09005e;

    public static final int gf_foreground_content = 0x7f090019;

    public static final int gf_header_background = 0x7f090017;

    public static final int gf_shadow = 0x7f090018;

    public static final int inline_composing_text_correction = 0x7f09006e;

    public static final int inline_composing_text_correction_holo_theme = 0x7f090069;

    public static final int inline_composing_text_correction_material_dark_theme = 0x7f09006a;

    public static final int inline_composing_text_correction_material_light_theme = 0x7f09006b;

    public static final int inline_composing_text_determined_syllable = 0x7f09006c;

    public static final int inline_composing_text_undecoded = 0x7f09006d;

    public static final int label_9key_left_panel_dark_theme = 0x7f090052;

    public static final int label_9key_left_panel_light_theme = 0x7f090053;

    public static final int label_9key_left_panel_material_dark_theme = 0x7f090054;

    public static final int label_9key_left_panel_material_light_theme = 0x7f090055;

    public static final int label_composing_text_dark_theme = 0x7f090032;

    public static final int label_composing_text_light_theme = 0x7f090033;

    public static final int label_composing_text_material_dark_theme = 0x7f090034;

    public static final int label_composing_text_material_light_theme = 0x7f090035;

    /**
     * The four theme variants of this label take consecutive entries 0x1a to 0x1d in the order
     * dark, light, material dark, material light, and label_darkkey repeats the pattern at 0x1e to
     * 0x21. That consecutive numbering belongs to this table and is not a platform rule, so pick a
     * variant by its named field rather than by offsetting from a neighbour.
     */
    public static final int label_dark_theme = 0x7f09001a;

    public static final int label_darkkey_dark_theme = 0x7f09001e;

    public static final int label_darkkey_light_theme = 0x7f09001f;

    public static final int label_darkkey_material_dark_theme = 0x7f090020;

    public static final int label_darkkey_material_light_theme = 0x7f090021;

    public static final int label_function_key_dark_theme = 0x7f090036;

    public static final int label_function_key_light_theme = 0x7f090037;

    public static final int label_function_key_material_dark_theme = 0x7f090038;

    public static final int label_function_key_material_light_theme = 0x7f090039;

    public static final int label_function_light_key_dark_theme = 0x7f09003a;

    public static final int label_function_light_key_light_theme = 0x7f09003b;

    public static final int label_function_light_key_material_dark_theme = 0x7f09003c;

    public static final int label_function_light_key_material_light_theme = 0x7f09003d;

    public static final int label_light_theme = 0x7f09001b;

    public static final int label_material_dark_theme = 0x7f09001c;

    public static final int label_material_light_theme = 0x7f09001d;

    /**
     * The non-prime header colors have dark and light variants only, grouped by theme and not by
     * state: dark active 0x2e, dark deactive 0x2f, light active 0x30, light deactive 0x31.
     */
    public static final int label_non_prime_header_active_dark_theme = 0x7f09002e;

    public static final int label_non_prime_header_active_light_theme = 0x7f090030;

    public static final int label_non_prime_header_deactive_dark_theme = 0x7f09002f;

    public static final int label_non_prime_header_deactive_light_theme = 0x7f090031;

    public static final int label_popup_footer_material_dark_theme = 0x7f09005b;

    public static final int label_popup_footer_material_light_theme = 0x7f09005c;

    /**
     * The popup label colors have one holo entry plus material dark and light pairs for the plain,
     * pressed and footer forms, numbered 0x56 through 0x5c.
     */
    public static final int label_popup_holo_theme = 0x7f090056;

    public static final int label_popup_material_dark_theme = 0x7f090057;

    public static final int label_popup_material_light_theme = 0x7f090058;

    public static final int label_popup_pressed_material_dark_theme = 0x7f090059;

    public static final int label_popup_pressed_material_light_theme = 0x7f09005a;

    public static final int label_qwerty_secondary_row3_dark_theme = 0x7f09002a;

    public static final int label_qwerty_secondary_row3_light_theme = 0x7f09002b;

    public static final int label_qwerty_secondary_row3_material_dark_theme = 0x7f09002c;

    public static final int label_qwerty_secondary_row3_material_light_theme = 0x7f09002d;

    public static final int label_reading_text_candidate_dark_theme = 0x7f09004e;

    public static final int label_reading_text_candidate_light_theme = 0x7f09004f;

    public static final int label_reading_text_candidate_material_dark_theme = 0x7f090050;

    public static final int label_reading_text_candidate_material_light_theme = 0x7f090051;

    public static final int label_secondary_dark_theme = 0x7f090022;

    public static final int label_secondary_light_theme = 0x7f090023;

    public static final int label_secondary_material_dark_theme = 0x7f090024;

    public static final int label_secondary_material_light_theme = 0x7f090025;

    public static final int label_secondary_sub_dark_theme = 0x7f090026;

    public static final int label_secondary_sub_light_theme = 0x7f090027;

    public static final int label_secondary_sub_material_dark_theme = 0x7f090028;

    public static final int label_secondary_sub_material_light_theme = 0x7f090029;

    public static final int label_space_dark_theme = 0x7f09004a;

    public static final int label_space_light_theme = 0x7f09004b;

    public static final int label_space_material_dark_theme = 0x7f09004c;

    public static final int label_space_material_light_theme = 0x7f09004d;

    public static final int label_sup_dark_dark_theme = 0x7f090042;

    public static final int label_sup_dark_light_theme = 0x7f090043;

    public static final int label_sup_dark_material_dark_theme = 0x7f090044;

    public static final int label_sup_dark_material_light_theme = 0x7f090045;

    public static final int label_sup_light_dark_theme = 0x7f090046;

    public static final int label_sup_light_light_theme = 0x7f090047;

    public static final int label_sup_light_material_dark_theme = 0x7f090048;

    public static final int label_sup_light_material_light_theme = 0x7f090049;

    public static final int page_indicator_dark_theme = 0x7f090066;

    public static final int page_indicator_light_theme = 0x7f090067;

    public static final int page_indicator_material_dark_theme = 0x7f090068;

    public static final int popup_background_material_dark_theme = 0x7f09005f;

    public static final int popup_background_material_light_theme = 0x7f090060;

    public static final int t9_left_panel_top_line_dark_theme = 0x7f09003e;

    public static final int t9_left_panel_top_line_light_theme = 0x7f09003f;

    public static final int t9_left_panel_top_line_material_dark_theme = 0x7f090040;

    public static final int t9_left_panel_top_line_material_light_theme = 0x7f090041;

    public static final int tutorial_press_color = 0x7f090063;

    /**
     * The wallet entries sit in the low range 0x0a to 0x16, except wallet_primary_text_holo_light
     * at 0x87 and wallet_secondary_text_holo_dark at 0x88, which are the two highest color entries
     * in this class.
     */
    public static final int wallet_bright_foreground_disabled_holo_light = 0x7f09000f;

    public static final int wallet_bright_foreground_holo_dark = 0x7f09000a;

    public static final int wallet_bright_foreground_holo_light = 0x7f090010;

    public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f09000c;

    public static final int wallet_dim_foreground_holo_dark = 0x7f09000b;

    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 0x7f09000e;

    public static final int wallet_dim_foreground_inverse_holo_dark = 0x7f09000d;

    public static final int wallet_highlighted_text_holo_dark = 0x7f090014;

    public static final int wallet_highlighted_text_holo_light = 0x7f090013;

    public static final int wallet_hint_foreground_holo_dark = 0x7f090012;

    public static final int wallet_hint_foreground_holo_light = 0x7f090011;

    public static final int wallet_holo_blue_light = 0x7f090015;

    public static final int wallet_link_text_light = 0x7f090016;

    public static final int wallet_primary_text_holo_light = 0x7f090087;

    public static final int wallet_secondary_text_holo_dark = 0x7f090088;
}
