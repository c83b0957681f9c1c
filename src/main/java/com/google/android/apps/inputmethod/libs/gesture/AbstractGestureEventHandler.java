package com.google.android.apps.inputmethod.libs.gesture;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.framework.core.IUserMetrics;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.ime.ISpecialEventHandler;
import com.google.android.apps.inputmethod.libs.hmm.IHmmEngineWrapper;
import com.google.android.apps.inputmethod.zhuyin.R;

import java.util.List;

import unnamed.KeyEventPool;
import unnamed.Preferences;

/**
 * Takes the gesture keys of an IME (GESTURE while the swipe goes on, GESTURE_FINISH at its end)
 * when gesture input is on: the gesture decoder turns the swipe into key values, which the engine
 * wrapper gets as bulk input, the first of a swipe as new input and the rest as updates of it.
 * The key value is {SpatialModelOption, List of PointerSample}. Other keys are left to the IME.
 */
public abstract class AbstractGestureEventHandler implements ISpecialEventHandler {
  private static final int KEYCODE_GESTURE = -10028;
  private static final int KEYCODE_GESTURE_FINISH = -10029;

  protected final Context mContext;
  protected final Preferences mPreferences;
  private final ISpecialEventHandler.Delegate mDelegate;
  private final IUserMetrics mUserMetrics;
  private HmmGestureDecoder mDecoder;
  private IHmmEngineWrapper mHmmEngineWrapper;
  /** Whether a swipe is under way, so its next decoding updates the last bulk input. */
  private boolean mInGesture;

  public AbstractGestureEventHandler(Context context, ISpecialEventHandler.Delegate delegate,
      Preferences preferences, IUserMetrics userMetrics) {
    mContext = context;
    mDelegate = delegate;
    mPreferences = preferences;
    mUserMetrics = userMetrics;
  }

  protected abstract HmmGestureDecoder createHmmGestureDecoder();

  public void setHmmEngineWrapper(IHmmEngineWrapper hmmEngineWrapper) {
    mHmmEngineWrapper = hmmEngineWrapper;
  }

  @Override
  public void onActivate() {
    mDecoder = mPreferences.getBoolean(R.string.pref_key_enable_gesture_input)
        ? createHmmGestureDecoder() : null;
  }

  @Override
  public void onDeactivate() {
    mDecoder = null;
    mHmmEngineWrapper = null;
  }

  @Override
  public void close() {
    onDeactivate();
  }

  @Override
  public void reset() {
    mInGesture = false;
  }

  @Override
  public boolean handle(KeyEventPool keyEventPool) {
    KeyData keyData = keyEventPool.keyDatas[0];
    if (mDecoder == null || mHmmEngineWrapper == null
        || (keyData.keyCode != KEYCODE_GESTURE && keyData.keyCode != KEYCODE_GESTURE_FINISH)) {
      return false;
    }
    Object[] gesture = (Object[]) keyData.keyValue;
    if (mDelegate.acceptMoreInput()) {
      long keys = mDecoder.decode((SpatialModelOption) gesture[0], (List) gesture[1]);
      if (keys != 0 && mHmmEngineWrapper.bulkInputWithNativePointer(keys, mInGesture
          ? IHmmEngineWrapper.BulkInputOperation.UPDATE : IHmmEngineWrapper.BulkInputOperation.NEW)) {
        mDelegate.updateImeDelegate();
      }
    }
    mInGesture = keyData.keyCode == KEYCODE_GESTURE;
    return true;
  }
}
