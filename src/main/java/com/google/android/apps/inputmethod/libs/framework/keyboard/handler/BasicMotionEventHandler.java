/*
 * Turns raw touch events on a soft keyboard into per-pointer touch handlers and key events.
 * handle() only starts a sequence on DOWN or POINTER_DOWN. It takes a pooled handler for each new
 * pointer, feeds moves to every active handler, and releases handlers on UP, CANCEL or reset.
 * Handlers call back through the TouchActionBundleDelegate methods. They get thresholds derived
 * from screen density and user preferences, double-tap timing, and key firing, which posts pooled
 * key events to the message handler. initialize must run before handle or any callback, and close
 * undoes what it registered.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.google.android.apps.inputmethod.libs.framework.R;
import com.google.android.apps.inputmethod.libs.framework.core.IPopupViewManager;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;
import com.google.android.apps.inputmethod.libs.framework.keyboard.IMotionEventHandler;
import com.google.android.apps.inputmethod.libs.framework.keyboard.IMotionEventHandlerDelegate;
import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyView;
import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyboardView;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeyEventPool;
import unnamed.KeyboardStateHelper;
import unnamed.MotionEventMessageHandler;
import unnamed.Preferences;
import unnamed.SoftKeyTouchHandler;
import unnamed.TouchHandlerPool;

/**
 * Basic {@link IMotionEventHandler} implementation.
 */
public class BasicMotionEventHandler
    implements SharedPreferences.OnSharedPreferenceChangeListener, IMotionEventHandler,
    TouchActionBundleDelegate {
  protected SoftKeyboardView softKeyboardView;
  private Preferences settings;

  /**
   * Message what 1 carries key events posted by fireKeyData and dispatchBundles; what 2 is the
   * delayed double-tap timeout.
   */
  private final MotionEventMessageHandler messageHandler =
      new MotionEventMessageHandler((byte) 0);
  private TouchHandlerPool touchBundleManager;

  public IMotionEventHandlerDelegate keyboardDelegate;

  // Whether a touch sequence started by ACTION_DOWN or ACTION_POINTER_DOWN is in progress.
  private boolean touchInProgress;

  private int absoluteSlideSensitivity;
  private int lessSlideSensitivity;
  private int defaultSlideSensitivity;
  private int highSlideSensitivity;
  private int noSlideSensitivity;
  private int cancelDistanceThreshold;

  private boolean showPopupOnKeyPress;
  /**
   * Together with doubleTapKey, this marks the open double-tap window; a null key means no window
   * is open.
   */
  private int doubleTapPointerIndex;
  private SoftKeyView doubleTapKey;

  private int longPressDelayMsec = 300;
  private int displayDensityDpi;

  /**
   * Static setters let code outside the class write the double-tap state directly.
   */
  public static void setDoubleTapKey(BasicMotionEventHandler handler, SoftKeyView keyView) {
    handler.doubleTapKey = keyView;
  }

  public static void setDoubleTapPointerIndex(BasicMotionEventHandler handler, int pointerIndex) {
    handler.doubleTapPointerIndex = pointerIndex;
  }

  @Override
  public void initialize(Context context,
      IMotionEventHandlerDelegate keyboardDelegate) {
    this.keyboardDelegate = keyboardDelegate;
    messageHandler.setMotionHandler(this);
    settings = Preferences.getInstance(context);
    displayDensityDpi = context.getResources().getDisplayMetrics().densityDpi;
    // densityDpi is pixels per inch, so this is 0.3 inch in pixels; at 320 dpi it is 96.
    cancelDistanceThreshold = (int) (0.3f * displayDensityDpi);
    // The pool gets this handler as its delegate for the handlers it creates.
    touchBundleManager = new TouchHandlerPool(context, this);
    updateSlideSensitivities();
    updateLongPressDelay();
    showPopupOnKeyPress =
        settings.getBoolean(R.string.pref_key_enable_popup_on_keypress);
    // Registered after the initial reads, so later changes arrive through
    // onSharedPreferenceChanged.
    settings.registerListener(this);
  }

  private void updateSlideSensitivities() {
    float multiplier =
        settings.getFloatResource(R.string.pref_key_keyboard_slide_sensitivity_ratio, 1.0f);
    // Example at 320 dpi with multiplier 1.0: absolute 3, high 16, default 32, less 64, no-slide
    // 640 pixels.
    absoluteSlideSensitivity =
        (int) (0.010f * displayDensityDpi * multiplier);
    highSlideSensitivity =
        (int) (0.050f * displayDensityDpi * multiplier);
    defaultSlideSensitivity =
        (int) (0.100f * displayDensityDpi * multiplier);
    lessSlideSensitivity =
        (int) (0.200f * displayDensityDpi * multiplier);
    // No-slide ignores the user multiplier, so it stays at two inches.
    noSlideSensitivity = (int) (2.000f * displayDensityDpi);
  }

  private void updateLongPressDelay() {
    longPressDelayMsec = settings.getIntResource(
        R.string.pref_key_key_long_press_delay, 300);
  }

  @Override
  public void setSoftKeyboardView(SoftKeyboardView softKeyboardView) {
    // Resets only on a real change, which drops handlers and queued messages tied to the old view.
    if (this.softKeyboardView != softKeyboardView) {
      this.softKeyboardView = softKeyboardView;
      reset();
    }
  }

  @Override
  public void onSoftKeyboardViewAttachedToWindow() {}

  @Override
  public void onSoftKeyboardViewDetachedFromWindow() {}

  @Override
  public void onSoftKeyboardViewSizeChanged(
      int w, int h, int oldw, int oldh) {}

  @Override
  public void handle(MotionEvent event) {
    int action = event.getActionMasked();
    // Only start an active session for DOWN actions.
    if (touchInProgress || (action == MotionEvent.ACTION_DOWN)
        || (action == MotionEvent.ACTION_POINTER_DOWN)) {
      switch (action) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_POINTER_DOWN:
          if (action == MotionEvent.ACTION_DOWN) {
            // ACTION_DOWN starts a new set of pointers. We want to make sure that everything is
            // cleared.
            touchBundleManager.releaseAll();
          }
          touchInProgress = true;
          int downIndex = event.getActionIndex();
          // The pool binds a handler to the pointer at downIndex; later events find it by pointer
          // id.
          SoftKeyTouchHandler handler = touchBundleManager.obtain(event, downIndex);
          handler.onPointerDown(event, downIndex);
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
          int upIndex = event.getActionIndex();
          SoftKeyTouchHandler bundle =
              touchBundleManager.findByPointerId(event.getPointerId(upIndex));
          if (bundle != null) {
            // When updatePointer returns false, the handler is released without an up dispatch.
            if (bundle.updatePointer(event, upIndex)) {
              List activeBundles = touchBundleManager.getActiveHandlers();
              int activeCount = activeBundles.size();

              // With one active handler, only it gets the up. Otherwise the lifted pointer's
              // handler and any handler reporting hasNoUpAction are released, walking a snapshot
              // array rather than the live list.
              if (activeCount == 1) {
                dispatchBundleRelease(bundle, event, upIndex);
              } else {
                for (SoftKeyTouchHandler b : (SoftKeyTouchHandler[]) activeBundles.toArray(
                    new SoftKeyTouchHandler[activeCount])) {
                  // Release all bundles with no associated UP actions
                  if (b == bundle || b.hasNoUpAction()) {
                    dispatchBundleRelease(b, event, upIndex);
                  }
                }
              }
            } else {
              bundle.release();
            }
          }
          // The last finger lifting clears every remaining handler, including ones not matched
          // above.
          if (action == MotionEvent.ACTION_UP) {
            touchBundleManager.releaseAll();
          }
          // The session ends once no handler is active, so later moves are ignored until the next
          // down.
          if (!touchBundleManager.hasActiveHandlers()) {
            touchInProgress = false;
          }
          break;
        case MotionEvent.ACTION_MOVE:
          List bundles = touchBundleManager.getActiveHandlers();
          for (SoftKeyTouchHandler b : (List<SoftKeyTouchHandler>) bundles) {
            b.onPointerMove(event);
          }
          break;
        case MotionEvent.ACTION_CANCEL:
          touchInProgress = false;
          touchBundleManager.releaseAll();
          break;
      }
    }
  }

  private void dispatchBundleRelease(SoftKeyTouchHandler bundle, MotionEvent event, int index) {
    bundle.onPointerUp(event, index);
    bundle.release();
  }

  @Override
  public void reset() {
    touchInProgress = false;
    touchBundleManager.clearAll();
    // Drops queued key events and any pending double-tap timeout.
    messageHandler.removeMessages(1);
    cancelDoubleTapTimer();
  }

  private void cancelDoubleTapTimer() {
    messageHandler.removeMessages(2);
    doubleTapKey = null;
    doubleTapPointerIndex = 0;
  }

  @Override
  public void close() {
    reset();
    // Undoes the hookups made in initialize.
    messageHandler.setMotionHandler(null);
    settings.unregisterListener(this);
  }

  @Override
  public boolean preHandleAsTargetHandler(MotionEvent event) {
    handle(event);
    return true;
  }

  @Override
  public void deactivate() {}

  @Override
  public void onSharedPreferenceChanged(
      SharedPreferences sharedPreferences, String key) {
    if (settings.equalsResource(key, R.string.pref_key_keyboard_slide_sensitivity_ratio)) {
      updateSlideSensitivities();
    } else if (settings.equalsResource(key, R.string.pref_key_key_long_press_delay)) {
      updateLongPressDelay();
    } else if (settings.equalsResource(key, R.string.pref_key_enable_popup_on_keypress)) {
      // The key already matched, so it is read directly.
      showPopupOnKeyPress = settings.getBoolean(key);
    }
  }

  @Override
  public SoftKeyboardView getSoftKeyboardView() {
    return softKeyboardView;
  }

  @Override
  public int getDefaultPopupLayout() {
    return keyboardDelegate.getKeyboardDef().popupLayout;
  }

  @Override
  public int getLongPressDelayMsec() {
    return longPressDelayMsec;
  }

  @Override
  public int getSlideSensitivity(SoftKeyView keyView) {
    SoftKeyDef keyDef = keyView.getKeyDef();

    // Slide modes not listed here fall through to the default sensitivity.
    switch (keyDef.slideMode) {
      case ABSOLUTE:
        return absoluteSlideSensitivity;
      case HIGH:
        return highSlideSensitivity;
      case LESS:
        return lessSlideSensitivity;
      case NO_SLIDE:
        return noSlideSensitivity;
      default:
        break;
    }

    return defaultSlideSensitivity;
  }

  @Override
  public int getDistanceThresholdForCancelingActionOnKey() {
    return cancelDistanceThreshold;
  }

  @Override
  public boolean shouldShowPopupOnKeyPress() {
    return showPopupOnKeyPress;
  }

  @Override
  public boolean isTouchable(SoftKeyView keyView) {
    boolean isTouchable = false;
    SoftKeyDef keyDef = keyView.getKeyDef();

    if (keyDef != null) {
      SoftKeyTouchHandler bundle = touchBundleManager.findActiveHandler();
      // A key is touchable only when no handler is active, or when the key is sticky and the
      // active handler is disabled.
      if ((bundle == null) || (keyDef.sticky && bundle.isDisabled())) {
        isTouchable = true;
      }
    }
    return isTouchable;
  }

  @Override
  public boolean isOccupied(SoftKeyView keyView) {
    return touchBundleManager.containsView(keyView);
  }

  @Override
  public void playMediaEffect(KeyData key) {
    keyboardDelegate.playSoundEffect(key);
    keyboardDelegate.performHapticFeedback();
  }

  @Override
  public void fireKeyData(SoftKeyTouchHandler handler,
      KeyData keyAction, boolean isFromLongPress) {
    if (keyAction != null) {
      keyboardDelegate.declareTargetHandler();
      // Key data is wrapped with the current keyboard's meta-state flags and handed to the message
      // queue instead of being delivered inline.
      messageHandler.sendMessage(messageHandler.obtainMessage(1,
          KeyEventPool.obtain(keyAction, getKeyboardLayoutId())));
    }
  }

  /**
   * Lets subclasses send several candidate key datas with their scores as a single event.
   */
  protected final void dispatchBundles(ArrayList keyDatas, ArrayList scores) {
    keyboardDelegate.declareTargetHandler();
    messageHandler.sendMessage(messageHandler.obtainMessage(1,
        KeyEventPool.obtain(keyDatas, scores, getKeyboardLayoutId())));
  }

  private int getKeyboardLayoutId() {
    return KeyboardStateHelper.getMetaStateFlags(keyboardDelegate.getKeyboard());
  }

  @Override
  public void startDoubleTapTimer(SoftKeyView keyView, int pointerIndex) {
    // Any earlier window is cancelled first, so at most one is open; a null key just cancels.
    cancelDoubleTapTimer();
    if (keyView != null) {
      // The window length comes from the platform's double-tap timeout.
      messageHandler.sendMessageDelayed(messageHandler.obtainMessage(2),
          android.view.ViewConfiguration.getDoubleTapTimeout());
      doubleTapKey = keyView;
      doubleTapPointerIndex = pointerIndex;
    }
  }

  @Override
  public boolean isInDoubleTapTimeout(SoftKeyView keyView, int pointerIndex) {
    // Requires both the same view and the same pointer index as the open window.
    return (keyView != null && doubleTapKey == keyView && doubleTapPointerIndex == pointerIndex);
  }

  @Override
  public void cancelOtherDoubleTapTimer(SoftKeyView keyView) {
    // Closes the window when a different key is touched, while cancelCurrentDoubleTapTimer closes
    // it only for the same key.
    if (doubleTapKey != null && keyView != doubleTapKey) {
      cancelDoubleTapTimer();
    }
  }

  @Override
  public void cancelCurrentDoubleTapTimer(SoftKeyView keyView) {
    if (doubleTapKey != null && keyView == doubleTapKey) {
      cancelDoubleTapTimer();
    }
  }

  @Override
  public void startLongPressAction() {
    keyboardDelegate.declareTargetHandler();
  }

  @Override
  public void willRelease(SoftKeyTouchHandler bundle) {
    // willRelease moves a handler to the released set, and hasReleased later returns it to the
    // pool.
    touchBundleManager.moveToReleased(bundle);
  }

  @Override
  public void hasReleased(SoftKeyTouchHandler handler) {
    touchBundleManager.recycle(handler);
  }

  @Override
  public void releaseAllActiveBundles() {
    touchBundleManager.releaseAll();
  }

  @Override
  public IPopupViewManager getPopupViewManager() {
    return keyboardDelegate.getPopupViewManager();
  }
}
