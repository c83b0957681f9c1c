/*
 * Maps color names to int identifiers, one public static final int per name, and holds nothing
 * else: no methods, no instance state and no code beyond the constant assignments. Callers read a
 * field by name and pass the number on, so the class does no lookup of its own. Each field is a
 * constant variable, so other classes compile the literal number into their own code and only see
 * a changed value after they are recompiled.
 */
package com.google.android.apps.inputmethod.libs.gesture;

/**
 * Declared final so it cannot be subclassed; Java supplies a public no-argument constructor, but
 * an instance would carry no fields of its own because every member is static.
 */
public final class R$color
{
    /**
     * The four ColorGestureTrack fields differ only in their theme suffix and take consecutive
     * values, 2131296379 to 2131296382, in the same order as declared here.
     */
    public static final int ColorGestureTrackDarkTheme=2131296379;
    public static final int ColorGestureTrackLightTheme=2131296380;
    public static final int ColorGestureTrackMaterialDarkTheme=2131296381;
    public static final int ColorGestureTrackMaterialLightTheme=2131296382;
    /**
     * Declaration order is by name, not by value: this field is 2131296378, while the next two are
     * 2131296372 and 2131296371, so reading top to bottom does not give ascending numbers.
     */
    public static final int ColorHandwritingFullscreenPanelBackground=2131296378;
    public static final int ColorHandwritingFullscreenStrokeHoloTheme=2131296372;
    public static final int ColorHandwritingFullscreenStrokeMaterialTheme=2131296371;
    public static final int ColorHandwritingInputViewFullScreenBackgroundDarkTheme=2131296376;
    public static final int ColorHandwritingInputViewFullScreenBackgroundLightTheme=2131296377;
    public static final int ColorHandwritingInputViewHalfScreenBackgroundDarkTheme=2131296373;
    public static final int ColorHandwritingInputViewHalfScreenBackgroundLightTheme=2131296374;
    public static final int ColorHandwritingInputViewHalfScreenBackgroundMaterialDarkTheme=2131296375;
    /**
     * The stroke colors run from 2131296367 to 2131296370 for dark, light, material dark and
     * material light, the lowest values among the Color-prefixed fields; the fullscreen and
     * input-view entries above fill 2131296371 to 2131296378.
     */
    public static final int ColorHandwritingStrokeDarkTheme=2131296367;
    public static final int ColorHandwritingStrokeLightTheme=2131296368;
    public static final int ColorHandwritingStrokeMaterialDarkTheme=2131296369;
    public static final int ColorHandwritingStrokeMaterialLightTheme=2131296370;
    public static final int candidate_highlighted=2131296383;
    public static final int color_candidate_text_dark_theme=2131296384;
    public static final int color_candidate_text_light_theme=2131296385;
    public static final int color_candidate_text_material_dark_theme=2131296386;
    public static final int color_candidate_text_material_light_theme=2131296387;
    public static final int color_floating_candidate_ordinal=2131296388;
    /**
     * At 2131296265 this sits just above the sign-in block, which starts at 2131296256, the lowest
     * value in the class; the highest is wallet_secondary_text_holo_dark at 2131296392.
     */
    public static final int common_action_bar_splitter=2131296265;
    /**
     * Within the sign-in group the value order differs from the name order: dark text default,
     * pressed, disabled and focused take 2131296256 to 2131296259, so pressed precedes disabled
     * numerically, and the light set repeats this at 2131296260 to 2131296263.
     */
    public static final int common_signin_btn_dark_text_default=2131296256;
    public static final int common_signin_btn_dark_text_disabled=2131296258;
    public static final int common_signin_btn_dark_text_focused=2131296259;
    public static final int common_signin_btn_dark_text_pressed=2131296257;
    public static final int common_signin_btn_default_background=2131296264;
    public static final int common_signin_btn_light_text_default=2131296260;
    public static final int common_signin_btn_light_text_disabled=2131296262;
    public static final int common_signin_btn_light_text_focused=2131296263;
    public static final int common_signin_btn_light_text_pressed=2131296261;
    public static final int common_signin_btn_text_dark=2131296389;
    public static final int common_signin_btn_text_light=2131296390;
    public static final int confidential_red=2131296353;
    public static final int confidential_silver=2131296354;
    public static final int default_green=2131296357;
    public static final int first_run_navigation_text=2131296356;
    public static final int floating_candidates_window_border_dark_theme=2131296349;
    public static final int floating_candidates_window_border_light_theme=2131296350;
    public static final int gf_foreground_content=2131296281;
    public static final int gf_header_background=2131296279;
    public static final int gf_shadow=2131296280;
    public static final int inline_composing_text_correction=2131296366;
    public static final int inline_composing_text_correction_holo_theme=2131296361;
    public static final int inline_composing_text_correction_material_dark_theme=2131296362;
    public static final int inline_composing_text_correction_material_light_theme=2131296363;
    public static final int inline_composing_text_determined_syllable=2131296364;
    public static final int inline_composing_text_undecoded=2131296365;
    /**
     * Most label families have four fields for dark, light, material dark and material light,
     * numbered consecutively in that order; for example label_9key_left_panel runs from 2131296338
     * to 2131296341, and label_composing_text from 2131296306 to 2131296309.
     */
    public static final int label_9key_left_panel_dark_theme=2131296338;
    public static final int label_9key_left_panel_light_theme=2131296339;
    public static final int label_9key_left_panel_material_dark_theme=2131296340;
    public static final int label_9key_left_panel_material_light_theme=2131296341;
    public static final int label_composing_text_dark_theme=2131296306;
    public static final int label_composing_text_light_theme=2131296307;
    public static final int label_composing_text_material_dark_theme=2131296308;
    public static final int label_composing_text_material_light_theme=2131296309;
    public static final int label_dark_theme=2131296282;
    public static final int label_darkkey_dark_theme=2131296286;
    public static final int label_darkkey_light_theme=2131296287;
    public static final int label_darkkey_material_dark_theme=2131296288;
    public static final int label_darkkey_material_light_theme=2131296289;
    public static final int label_function_key_dark_theme=2131296310;
    public static final int label_function_key_light_theme=2131296311;
    public static final int label_function_key_material_dark_theme=2131296312;
    public static final int label_function_key_material_light_theme=2131296313;
    public static final int label_function_light_key_dark_theme=2131296314;
    public static final int label_function_light_key_light_theme=2131296315;
    public static final int label_function_light_key_material_dark_theme=2131296316;
    public static final int label_function_light_key_material_light_theme=2131296317;
    public static final int label_light_theme=2131296283;
    public static final int label_material_dark_theme=2131296284;
    public static final int label_material_light_theme=2131296285;
    /**
     * The non-prime header fields break the four-theme pattern: active dark is 2131296302 and
     * deactive dark 2131296303, with the light pair at 2131296304 and 2131296305, so values are
     * grouped by theme rather than by state.
     */
    public static final int label_non_prime_header_active_dark_theme=2131296302;
    public static final int label_non_prime_header_active_light_theme=2131296304;
    public static final int label_non_prime_header_deactive_dark_theme=2131296303;
    public static final int label_non_prime_header_deactive_light_theme=2131296305;
    public static final int label_popup_footer_material_dark_theme=2131296347;
    public static final int label_popup_footer_material_light_theme=2131296348;
    /**
     * The popup label has only three theme entries, holo, material dark and material light, at
     * 2131296342 to 2131296344; the pressed and footer variants that follow, 2131296345 to
     * 2131296348, cover just the two material themes.
     */
    public static final int label_popup_holo_theme=2131296342;
    public static final int label_popup_material_dark_theme=2131296343;
    public static final int label_popup_material_light_theme=2131296344;
    public static final int label_popup_pressed_material_dark_theme=2131296345;
    public static final int label_popup_pressed_material_light_theme=2131296346;
    public static final int label_qwerty_secondary_row3_dark_theme=2131296298;
    public static final int label_qwerty_secondary_row3_light_theme=2131296299;
    public static final int label_qwerty_secondary_row3_material_dark_theme=2131296300;
    public static final int label_qwerty_secondary_row3_material_light_theme=2131296301;
    public static final int label_reading_text_candidate_dark_theme=2131296334;
    public static final int label_reading_text_candidate_light_theme=2131296335;
    public static final int label_reading_text_candidate_material_dark_theme=2131296336;
    public static final int label_reading_text_candidate_material_light_theme=2131296337;
    public static final int label_secondary_dark_theme=2131296290;
    public static final int label_secondary_light_theme=2131296291;
    public static final int label_secondary_material_dark_theme=2131296292;
    public static final int label_secondary_material_light_theme=2131296293;
    public static final int label_secondary_sub_dark_theme=2131296294;
    public static final int label_secondary_sub_light_theme=2131296295;
    public static final int label_secondary_sub_material_dark_theme=2131296296;
    public static final int label_secondary_sub_material_light_theme=2131296297;
    public static final int label_space_dark_theme=2131296330;
    public static final int label_space_light_theme=2131296331;
    public static final int label_space_material_dark_theme=2131296332;
    public static final int label_space_material_light_theme=2131296333;
    /**
     * The sup_dark and sup_light families each take a four-value block, 2131296322 to 2131296325
     * and 2131296326 to 2131296329; the word after sup and the final theme suffix are separate
     * parts, so label_sup_dark_light_theme is the light-theme entry of the sup_dark family.
     */
    public static final int label_sup_dark_dark_theme=2131296322;
    public static final int label_sup_dark_light_theme=2131296323;
    public static final int label_sup_dark_material_dark_theme=2131296324;
    public static final int label_sup_dark_material_light_theme=2131296325;
    public static final int label_sup_light_dark_theme=2131296326;
    public static final int label_sup_light_light_theme=2131296327;
    public static final int label_sup_light_material_dark_theme=2131296328;
    public static final int label_sup_light_material_light_theme=2131296329;
    /**
     * Unlike the label families, page_indicator has no material light field, only dark, light and
     * material dark at 2131296358 to 2131296360.
     */
    public static final int page_indicator_dark_theme=2131296358;
    public static final int page_indicator_light_theme=2131296359;
    public static final int page_indicator_material_dark_theme=2131296360;
    public static final int popup_background_material_dark_theme=2131296351;
    public static final int popup_background_material_light_theme=2131296352;
    public static final int t9_left_panel_top_line_dark_theme=2131296318;
    public static final int t9_left_panel_top_line_light_theme=2131296319;
    public static final int t9_left_panel_top_line_material_dark_theme=2131296320;
    public static final int t9_left_panel_top_line_material_light_theme=2131296321;
    public static final int tutorial_press_color=2131296355;
    /**
     * The wallet fields use holo suffixes instead of the four-theme set and occupy 2131296266 to
     * 2131296278, except the last two, 2131296391 and 2131296392, which sit at the top of the
     * class's range.
     */
    public static final int wallet_bright_foreground_disabled_holo_light=2131296271;
    public static final int wallet_bright_foreground_holo_dark=2131296266;
    public static final int wallet_bright_foreground_holo_light=2131296272;
    public static final int wallet_dim_foreground_disabled_holo_dark=2131296268;
    public static final int wallet_dim_foreground_holo_dark=2131296267;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark=2131296270;
    public static final int wallet_dim_foreground_inverse_holo_dark=2131296269;
    public static final int wallet_highlighted_text_holo_dark=2131296276;
    public static final int wallet_highlighted_text_holo_light=2131296275;
    public static final int wallet_hint_foreground_holo_dark=2131296274;
    public static final int wallet_hint_foreground_holo_light=2131296273;
    public static final int wallet_holo_blue_light=2131296277;
    public static final int wallet_link_text_light=2131296278;
    public static final int wallet_primary_text_holo_light=2131296391;
    public static final int wallet_secondary_text_holo_dark=2131296392;
}
