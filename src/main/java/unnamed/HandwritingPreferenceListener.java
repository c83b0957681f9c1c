/*
 * Reacts to shared preference changes for a handwriting handler: a change to the stroke width
 * scale key refreshes stroke widths, and a change to the timeout key refreshes the maximum stroke
 * length.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.android.apps.inputmethod.libs.handwriting.keyboard.HandwritingMotionEventHandler;

public final class HandwritingPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    private HandwritingMotionEventHandler handler;

    public HandwritingPreferenceListener(HandwritingMotionEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Without the handler's preference helper no key can be matched, so every change is
        // ignored.
        if (HandwritingMotionEventHandler.preferencesOf(handler) == null) {
            return;
        }

        if (HandwritingMotionEventHandler.preferencesOf(handler).equalsResource(key, R.string.pref_key_handwriting_stroke_width_scale)) {
            HandwritingMotionEventHandler.refreshStrokeWidths(handler);
        }

        if (HandwritingMotionEventHandler.preferencesOf(handler).equalsResource(key, R.string.pref_key_handwriting_timeout_ms)) {
            HandwritingMotionEventHandler.refreshMaxStrokeLength(handler);
        }
    }
}
