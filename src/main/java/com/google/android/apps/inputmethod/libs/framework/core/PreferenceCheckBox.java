package com.google.android.apps.inputmethod.libs.framework.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import unnamed.AttributeReader;
import unnamed.PreferenceCheckBoxListener;
import unnamed.Preferences;

/**
 * A CheckBox that shows and updates a boolean preference.
 */
public class PreferenceCheckBox extends CheckBox {

    private String prefKey;
    private boolean defaultValue;

    /**
     * Constructor of the class, initializes with the given context.
     */
    public PreferenceCheckBox(Context context) {
        super(context);
    }

    /**
     * Constructor of the class, initializes with the given context and attributes.
     */
    public PreferenceCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet);
    }

    /**
     * Constructor of the class, initializes with the given context, attributes, and view style.
     */
    public PreferenceCheckBox(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        readAttributes(context, attributeSet);
    }

    /**
     * Runs only from the attribute constructors. With the context-only constructor, prefKey stays
     * null and defaultValue stays false.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        prefKey =  AttributeReader.readString(context, attributeSet, null, "pref_key");
        defaultValue = AttributeReader.readBoolean(context, attributeSet, null, "default", false);
    }

    @Override
    protected void onFinishInflate() {
        // The listener is attached before loading, so it is also notified when the stored value
        // differs from the current checked state.
        setOnCheckedChangeListener(new PreferenceCheckBoxListener(this));
        loadPreference();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Reloads on regaining focus so the box shows changes to the preference made while the
        // window was unfocused.
        if (hasWindowFocus) {
            loadPreference();
        }
    }

    private void loadPreference() {
        setChecked(Preferences.getInstance(getContext()).getBoolean(prefKey, defaultValue));
    }

    /**
     * Static accessor for the key; it returns null when no pref_key attribute was read.
     */
    public static String getPrefKey(PreferenceCheckBox preferenceCheckBox) {
        return preferenceCheckBox.prefKey;
    }
}
