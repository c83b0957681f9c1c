/*
 * Decides when touch tracks on the Zhuyin keyboard become gesture input instead of key presses or
 * key slides. Distance thresholds are derived lazily from the most common key size and reset to
 * the -1 sentinel whenever the keyboard view changes. The vertical slide ratio comes from a
 * preference and is recomputed whenever that preference changes, through the listener registered
 * in initialize.
 */
package com.google.android.apps.inputmethod.zhuyin.keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.inputmethod.libs.framework.keyboard.IMotionEventHandlerDelegate;
import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyView;
import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyboardView;
import com.google.android.apps.inputmethod.libs.gesture.AbstractProximityInfoBuilder;
import com.google.android.apps.inputmethod.libs.gesture.GestureMotionEventHandler;

import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Preferences;
import unnamed.TouchAction;
import unnamed.PointerSample;
import unnamed.ZhuyinProximityInfoBuilder;

public class ZhuyinGestureHandler extends GestureMotionEventHandler implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Negative means the value is not yet computed. shouldStartGestureInput fills in all three
     * thresholds together.
     */
    private float distanceThreshold = -1.0f;
    private float xThreshold = -1.0f;
    private float yThreshold = -1.0f;

    private Preferences preferences;
    /**
     * The largest horizontal-to-vertical ratio a vertical move may have and still count as a key's
     * slide action.
     */
    private float slideRatio;

    @Override
    protected ViewGroup getRootViewOfInputKeys(View view) {
        // Casts the view directly and passes null through.
        return view == null ? null : (ViewGroup) view;
    }

    @Override
    public void initialize(Context context, IMotionEventHandlerDelegate delegate) {
        super.initialize(context, delegate);
        this.preferences = Preferences.getInstance(context);
        this.preferences.registerListener(this);
        updateSlideRatio();
    }

    @Override
    public void setSoftKeyboardView(SoftKeyboardView softKeyboardView) {
        super.setSoftKeyboardView(softKeyboardView);
        // A new keyboard view may have other key sizes, so the thresholds are recomputed on the
        // next check.
        this.distanceThreshold = -1.0f;
        this.xThreshold = -1.0f;
        this.yThreshold = -1.0f;
    }

    @Override
    protected boolean shouldStartGestureInput() {
        boolean declareTargetHandler;
        // For a most common key of 100 by 80 pixels, the thresholds come to 160 for path length,
        // 64 for horizontal offset and 80 for vertical offset.
        if (this.distanceThreshold < 0.0f) {
            this.distanceThreshold = this.mProximityInfoWrapper.mostCommonKeyHeight * 1.6f;
            this.xThreshold = this.mProximityInfoWrapper.mostCommonKeyWidth * 0.8f;
            this.yThreshold = this.mProximityInfoWrapper.mostCommonKeyHeight * 0.8f;
        }
        for (Map.Entry entry : (Set<Map.Entry>) this.mTracksForDecode.entrySet()) {
            List list = (List) entry.getValue();
            // Tracks with fewer than two samples have no direction yet and are skipped.
            if (list == null || list.size() < 2) {
                continue;
            }
            // A long enough path claims the gesture even when the net offset is small, such as a
            // loop that returns near its start.
            if ((Float) this.mTracksDistance.get(entry.getKey()) > this.distanceThreshold) {
                this.mDelegate.declareTargetHandler();
                declareTargetHandler = true;
                return declareTargetHandler;
            }
            PointerSample pointerSample = (PointerSample) list.get(0);
            PointerSample pointerSample3 = (PointerSample) list.get(list.size() - 1);
            // Only the net offset from the first to the last sample is compared here, not the path
            // length.
            if (Math.abs(pointerSample3.x - pointerSample.x) > this.xThreshold
                    || Math.abs(pointerSample3.y - pointerSample.y) > this.yThreshold) {
                SoftKeyView touchDownView = (SoftKeyView) this.mTouchDownViews.get(((Integer) entry.getKey()).intValue());
                float xDiff = pointerSample3.x - pointerSample.x;
                float yDiff = pointerSample3.y - pointerSample.y;
                float xAbsDiff = Math.abs(xDiff);
                float yAbsDiff = Math.abs(yDiff);
                // A mostly vertical slide stays a key slide when the key defines that slide action.
                boolean startGestureInput = touchDownView.getKeyDef() == null
                        || ((xAbsDiff > yAbsDiff) ? true
                                : (pointerSample.y > pointerSample3.y) ? !isSlideDirectionAllowed(
                                        touchDownView, xAbsDiff, yAbsDiff, TouchAction.SLIDE_UP)
                                        : !(isSlideDirectionAllowed(touchDownView, xAbsDiff,
                                                yAbsDiff, TouchAction.SLIDE_DOWN)));

                if (startGestureInput) {
                    this.mDelegate.declareTargetHandler();
                    declareTargetHandler = true;
                    return declareTargetHandler;
                }
            }
        }
        declareTargetHandler = false;
        return declareTargetHandler;
    }

    private boolean isSlideDirectionAllowed(SoftKeyView softKeyView, float xAbsDiff,
            float yAbsDiff, TouchAction touchAction) {
        // The caller only reaches this when the vertical offset is at least the horizontal one, so
        // the ratio is at most 1.
        return softKeyView.getKeyDef().findActionOrDefault(
                        touchAction) != null && xAbsDiff / yAbsDiff < this.slideRatio;
    }

    @Override
    protected boolean allowGestureInput(View view) {
        // Only views known to the proximity info can begin a gesture.
        return this.mProximityInfoWrapper.hasView(view);
    }

    @Override
    protected AbstractProximityInfoBuilder getProximityInfoBuilder() {
        return new ZhuyinProximityInfoBuilder(this.mSoftKeyboardView, this.mInputKeyViewGroup,
                16, 2);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Other preference keys are ignored.
        if (this.preferences.equalsResource(key, 2131231153))
            updateSlideRatio();
    }

    private void updateSlideRatio() {
        // A stored value of 1.0 (the default) gives 0.75, 1.5 gives 0.5, and 0 gives positive
        // infinity, so every vertical slide passes the ratio test.
        this.slideRatio = 1.0f / this.preferences.getFloatResource(
                2131231153, 1.0f) * 0.75f;
    }
}
