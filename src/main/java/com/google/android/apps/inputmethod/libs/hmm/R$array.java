/*
 * Maps each named array resource to the int ID that Resources calls such as getStringArray,
 * getIntArray or obtainTypedArray take to load it. The 36 constants use every value from
 * 0x7f0c0000 through 0x7f0c0023 exactly once. They are declared alphabetically rather than by
 * value, so no ID can be inferred from a neighbour's: entries_key_long_press_delay is 0x7f0c0000,
 * while entries_keyboard_height_ratio, declared next, is 0x7f0c000b.
 */
package com.google.android.apps.inputmethod.libs.hmm;

/**
 * Static final ints initialized with literals are constant variables, so Java copies them into
 * referencing classes and allows them as switch case labels; a changed value reaches only callers
 * that are recompiled.
 */
public final class R$array {
	public static final int activation_page = 0x7f0c0023;
	public static final int dark_theme = 0x7f0c000d;
	public static final int default_content_decriptions = 0x7f0c0001;
	/**
	 * Label arrays prefixed entries_ share their suffix with an entryvalues_ array for most
	 * settings. Vibration, however, pairs strength with duration, and the cangjie value arrays
	 * have no entries_ counterpart, so fetch each ID by its own constant rather than by rewriting
	 * a name.
	 */
	public static final int entries_handwriting_stroke_width_scale = 0x7f0c0014;
	public static final int entries_handwriting_timeout_ms = 0x7f0c0013;
	public static final int entries_key_long_press_delay = 0x7f0c0000;
	public static final int entries_keyboard_height_ratio = 0x7f0c000b;
	public static final int entries_keyboard_slide_sensitivity_ratio = 0x7f0c000a;
	public static final int entries_keyboard_theme = 0x7f0c000c;
	public static final int entries_vibration_strength_on_keypress = 0x7f0c0009;
	public static final int entryvalues_cangjie_mode = 0x7f0c0017;
	public static final int entryvalues_cangjie_version = 0x7f0c0018;
	public static final int entryvalues_handwriting_stroke_width_scale = 0x7f0c0011;
	public static final int entryvalues_handwriting_timeout_ms = 0x7f0c0010;
	public static final int entryvalues_key_long_press_delay = 0x7f0c0006;
	public static final int entryvalues_keyboard_height_ratio = 0x7f0c0005;
	public static final int entryvalues_keyboard_slide_sensitivity_ratio = 0x7f0c0004;
	public static final int entryvalues_keyboard_theme = 0x7f0c0007;
	public static final int entryvalues_vibration_duration_on_keypress = 0x7f0c0002;
	public static final int light_theme = 0x7f0c000e;
	public static final int pref_def_value_per_device_vibration_duration_on_keypress = 0x7f0c0003;
	public static final int pref_framework_theme = 0x7f0c000f;
	public static final int pref_zhuyin_theme = 0x7f0c0020;
	public static final int preferences_cangjie_default_values = 0x7f0c0019;
	public static final int preferences_chinese_default_values = 0x7f0c0016;
	public static final int preferences_default_values = 0x7f0c0008;
	public static final int preferences_gesture_default_values = 0x7f0c0015;
	public static final int preferences_handwriting_default_values = 0x7f0c0012;
	public static final int setting_cangjie_mode = 0x7f0c001a;
	public static final int setting_cangjie_version = 0x7f0c001b;
	public static final int tutorial_pages = 0x7f0c0021;
	public static final int tutorial_pages_without_activation = 0x7f0c0022;
	public static final int zhuyin_dark_theme = 0x7f0c001c;
	public static final int zhuyin_light_theme = 0x7f0c001d;
	public static final int zhuyin_material_dark_theme = 0x7f0c001e;
	public static final int zhuyin_material_light_theme = 0x7f0c001f;
}
