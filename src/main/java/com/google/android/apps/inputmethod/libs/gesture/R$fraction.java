/*
 * Holds one compile-time int identifier for a fraction name, nothing else.
 */
package com.google.android.apps.inputmethod.libs.gesture;

public final class R$fraction
{
    public static final int pref_def_value_sound_volume_on_keypress=2131689472;
}
