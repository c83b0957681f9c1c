package com.google.android.apps.inputmethod.libs.gesture;

import android.content.Context;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.keyboard.IMotionEventHandler;
import com.google.android.apps.inputmethod.libs.framework.keyboard.IMotionEventHandlerDelegate;
import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyboardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Intention;
import unnamed.KeyEventPool;
import unnamed.PointerSample;
import unnamed.TouchAction;

/**
 * Records the track of each pointer that goes down on a key of the spatial model, beside the
 * keyboard's other motion handlers. Once the subclass finds the tracks are a gesture rather than a
 * tap or a key slide (it then takes the touch), the track of a pointer going up is sent as one
 * GESTURE_FINISH key whose value is {SpatialModelOption, List of PointerSample}, for the IME's
 * gesture event handler to decode.
 */
public abstract class GestureMotionEventHandler implements IMotionEventHandler {
  private static final int KEYCODE_GESTURE_FINISH = -10029;

  protected IMotionEventHandlerDelegate mDelegate;
  protected SoftKeyboardView mSoftKeyboardView;
  protected ViewGroup mInputKeyViewGroup;
  /** Built from the keys at the first touch after the view or its size changes. */
  protected AbstractProximityInfoBuilder.ProximityInfoWrapper mProximityInfoWrapper;
  /** Samples and path length of each tracked pointer, by pointer id. */
  protected final Map mTracksForDecode = new HashMap();
  protected final Map<Integer, Float> mTracksDistance = new HashMap<Integer, Float>();
  protected final SparseArray<View> mTouchDownViews = new SparseArray<View>();
  private boolean mInGesture;

  protected abstract ViewGroup getRootViewOfInputKeys(View softKeyboardView);

  /** Whether the tracks are a gesture; if so the subclass also takes the touch. */
  protected abstract boolean shouldStartGestureInput();

  /** Whether a track that starts on the view may become a gesture. */
  protected abstract boolean allowGestureInput(View touchDownView);

  protected abstract AbstractProximityInfoBuilder getProximityInfoBuilder();

  @Override
  public void initialize(Context context, IMotionEventHandlerDelegate delegate) {
    mDelegate = delegate;
  }

  @Override
  public void setSoftKeyboardView(SoftKeyboardView softKeyboardView) {
    if (mSoftKeyboardView != softKeyboardView) {
      mSoftKeyboardView = softKeyboardView;
      mInputKeyViewGroup = getRootViewOfInputKeys(softKeyboardView);
      mProximityInfoWrapper = null;
      reset();
    }
  }

  @Override
  public void onSoftKeyboardViewAttachedToWindow() {}

  @Override
  public void onSoftKeyboardViewDetachedFromWindow() {}

  @Override
  public void onSoftKeyboardViewSizeChanged(int w, int h, int oldw, int oldh) {
    mProximityInfoWrapper = null;
  }

  @Override
  public void handle(MotionEvent event) {
    int index = event.getActionIndex();
    int pointerId = event.getPointerId(index);
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_POINTER_DOWN:
        if (mProximityInfoWrapper == null && mSoftKeyboardView != null) {
          mProximityInfoWrapper = getProximityInfoBuilder().build();
        }
        View view = mSoftKeyboardView == null ? null
            : mSoftKeyboardView.findTouchedView(event, index);
        if (mProximityInfoWrapper != null && allowGestureInput(view)) {
          mTouchDownViews.put(pointerId, view);
          mTracksForDecode.put(pointerId, new ArrayList<PointerSample>());
          mTracksDistance.put(pointerId, 0f);
          addSample(pointerId, event, index);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        for (int i = 0; i < event.getPointerCount(); i++) {
          addSample(event.getPointerId(i), event, i);
        }
        if (!mInGesture) {
          mInGesture = shouldStartGestureInput();
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_POINTER_UP:
        addSample(pointerId, event, index);
        List track = (List) mTracksForDecode.remove(pointerId);
        if (mInGesture && track != null) {
          mDelegate.fireEvent(KeyEventPool.obtain(new KeyData(KEYCODE_GESTURE_FINISH,
              TouchAction.PRESS, Intention.DECODE,
              new Object[] {mProximityInfoWrapper.spatialModelOption, track})));
        }
        mTracksDistance.remove(pointerId);
        mTouchDownViews.remove(pointerId);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
          reset();
        }
        break;
      case MotionEvent.ACTION_CANCEL:
        reset();
        break;
    }
  }

  private void addSample(int pointerId, MotionEvent event, int index) {
    List<PointerSample> track = (List<PointerSample>) mTracksForDecode.get(pointerId);
    if (track != null) {
      PointerSample sample =
          new PointerSample(event.getX(index), event.getY(index), event.getEventTime());
      if (!track.isEmpty()) {
        PointerSample last = track.get(track.size() - 1);
        mTracksDistance.put(pointerId, mTracksDistance.get(pointerId)
            + (float) Math.hypot(sample.x - last.x, sample.y - last.y));
      }
      track.add(sample);
    }
  }

  @Override
  public boolean preHandleAsTargetHandler(MotionEvent event) {
    handle(event);
    return true;
  }

  @Override
  public void reset() {
    mTracksForDecode.clear();
    mTracksDistance.clear();
    mTouchDownViews.clear();
    mInGesture = false;
  }

  @Override
  public void deactivate() {
    reset();
  }

  @Override
  public void close() {
    reset();
  }
}
