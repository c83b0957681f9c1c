/*
 * Maps each named boolean resource to the int ID that Resources.getBoolean takes. That call
 * returns the value for the current configuration, so one ID can give different results on
 * different devices when alternative resource values exist. The 37 constants use every value from
 * 0x7f0d0000 to 0x7f0d0024 exactly once, declared alphabetically: supports_floating_candidates,
 * last here, is 0x7f0d0000.
 */
package com.google.android.apps.inputmethod.libs.hmm;

/**
 * As constant variables these ints are copied into each referencing class at compile time, so
 * renumbering one affects only callers that are rebuilt.
 */
public final class R$bool {
	public static final int confidential_build = 0x7f0d0018;
	public static final int enable_daily_ping = 0x7f0d0004;
	public static final int ga_anonymizeIp = 0x7f0d0022;
	public static final int ga_dryRun = 0x7f0d0023;
	public static final int is_default_ime = 0x7f0d0024;
	public static final int is_tablet = 0x7f0d0003;
	public static final int material_rectangular_popup_covers_soft_key = 0x7f0d0002;
	/**
	 * The 28 pref_def_value_ constants span 0x7f0d0005 to 0x7f0d0021, 29 values, and the one
	 * remaining slot in that span, 0x7f0d0018, belongs to confidential_build. The other eight
	 * constants sit at 0x7f0d0000 to 0x7f0d0004 and at 0x7f0d0022 to 0x7f0d0024, so an ID's
	 * position does not reliably tell which name group it belongs to.
	 */
	public static final int pref_def_value_auto_capitalization = 0x7f0d0007;
	public static final int pref_def_value_auto_space_smart_punctuation = 0x7f0d0008;
	public static final int pref_def_value_chinese_english_mixed_input = 0x7f0d001c;
	public static final int pref_def_value_chinese_prediction = 0x7f0d001d;
	public static final int pref_def_value_enable_dictionary_update = 0x7f0d0020;
	public static final int pref_def_value_enable_double_space_period = 0x7f0d0015;
	public static final int pref_def_value_enable_gesture_auto_commit = 0x7f0d001b;
	public static final int pref_def_value_enable_gesture_input = 0x7f0d0019;
	public static final int pref_def_value_enable_handwriting_feedback = 0x7f0d0017;
	public static final int pref_def_value_enable_incremental_gesture_input = 0x7f0d001a;
	public static final int pref_def_value_enable_notify_dictionary_update = 0x7f0d0021;
	public static final int pref_def_value_enable_popup_on_keypress = 0x7f0d000c;
	public static final int pref_def_value_enable_sc_tc_conversion = 0x7f0d001f;
	public static final int pref_def_value_enable_shortcuts_dictionary = 0x7f0d0016;
	public static final int pref_def_value_enable_sound_on_keypress = 0x7f0d000a;
	public static final int pref_def_value_enable_spatial_model = 0x7f0d000e;
	public static final int pref_def_value_enable_sync_user_dictionary = 0x7f0d0013;
	public static final int pref_def_value_enable_user_metrics = 0x7f0d0009;
	public static final int pref_def_value_enable_vibrate_on_keypress = 0x7f0d000b;
	public static final int pref_def_value_enable_voice_input = 0x7f0d000d;
	public static final int pref_def_value_english_prediction = 0x7f0d0005;
	public static final int pref_def_value_hide_english_keyboard = 0x7f0d0012;
	public static final int pref_def_value_import_user_contacts = 0x7f0d000f;
	public static final int pref_def_value_show_canonical_romanization = 0x7f0d001e;
	public static final int pref_def_value_show_language_switch_key = 0x7f0d0010;
	public static final int pref_def_value_spell_correction = 0x7f0d0006;
	public static final int pref_def_value_switch_to_other_imes = 0x7f0d0011;
	public static final int pref_def_value_sync_user_dictionary_credentials_valid = 0x7f0d0014;
	public static final int show_launcher_icon = 0x7f0d0001;
	public static final int supports_floating_candidates = 0x7f0d0000;
}
