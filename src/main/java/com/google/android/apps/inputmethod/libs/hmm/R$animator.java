/*
 * Holds eight int IDs of animator resources, running consecutively from 0x7f040000 to 0x7f040007,
 * for platform calls such as AnimatorInflater.loadAnimator; being constants, they are inlined into
 * every caller.
 */
package com.google.android.apps.inputmethod.libs.hmm;

public final class R$animator {
	public static final int hide_handwriting_keys = 0x7f040000;
	public static final int hide_language_indicator = 0x7f040001;
	public static final int hide_popup = 0x7f040002;
	public static final int hide_popup_material = 0x7f040003;
	public static final int show_handwriting_keys = 0x7f040004;
	public static final int show_language_indicator = 0x7f040005;
	public static final int show_popup = 0x7f040006;
	public static final int show_popup_material = 0x7f040007;
}
