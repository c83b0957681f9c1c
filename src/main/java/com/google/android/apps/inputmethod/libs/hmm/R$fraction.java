/*
 * Holds the resource ID 0x7f0f0000, read through Resources.getFraction.
 */
package com.google.android.apps.inputmethod.libs.hmm;

public final class R$fraction {

    public static final int pref_def_value_sound_volume_on_keypress = 0x7f0f0000;
}
