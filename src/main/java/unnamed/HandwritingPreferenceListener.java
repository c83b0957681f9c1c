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
        // Changes are ignored while the handler has no preferences.
        if (HandwritingMotionEventHandler.getPreferences(handler) == null) {
            return;
        }

        // Each key is checked on its own. Only these two keys trigger an update, and any other key
        // does nothing.
        if (HandwritingMotionEventHandler.getPreferences(handler).equalsResource(key, R.string.pref_key_experimental_adaptive_strokes)) {
            HandwritingMotionEventHandler.updateStrokeWidths(handler);
        }

        if (HandwritingMotionEventHandler.getPreferences(handler).equalsResource(key, R.string.pref_key_experimental_continuous_ambiguous_segmentation)) {
            HandwritingMotionEventHandler.updateMaxStrokeLength(handler);
        }
    }
}
