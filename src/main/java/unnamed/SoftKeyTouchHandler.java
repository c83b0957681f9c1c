package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ActionDef;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;
import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyView;
import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyboardView;
import com.google.android.apps.inputmethod.libs.framework.keyboard.handler.TouchActionBundleDelegate;

/**
 * Per-touch point handler for touch events on soft keys.
 */
public final class SoftKeyTouchHandler implements SoftKeyView.Listener {

  /**
   * Slide directions kept in slideDirection; 0 means no direction is locked. The values are only
   * compared for equality.
   */
  private static final int SWIPE_LEFT = 1;
  private static final int SWIPE_UP = 2;
  private static final int SWIPE_RIGHT = 3;
  private static final int SWIPE_DOWN = 4;

  /**
   * Soft key view currently tracked by this object.
   */
  private SoftKeyView key;

  /**
   * Current soft key view. This may differ from the original view as the
   * user's finger slides around the screen, and may become null if no key
   * is currently selected.
   */
  private SoftKeyView touchedKey;

  private final Context context;

  final TouchActionBundleDelegate delegate;

  /**
   * The touch pointer tracked by this handler.
   */
  private int pointerId = -1;

  /**
   * X position at which the pointer went down on the current key.
   */
  private float downX = -1f;

  /**
   * Y position at which the pointer went down on the current key.
   */
  private float downY = -1f;

  /**
   * Last X and Y position for this object during an ongoing drag.
   */
  private float lastX = -1f;

  /**
   * Last X and Y position for this object during an ongoing drag.
   */
  private float lastY = -1f;

  /**
   * Coordinates of the top left corner of {@link #key} within the keyboard view.
   */
  private final int[] keyScreenPosition = new int[2];

  /**
   * Coordinates of the top left corner of {@link #touchedKey}
   * within the keyboard view.
   */
  private final int[] keyOffset = new int[2];

  /**
   * Current action being processed for this object.
   */
  ActionDef currentAction = ActionDef.EMPTY;

  /**
   * Last gesture type that produced a key action. This is used to detect
   * recurring actions.
   */
  TouchAction lastGesture;

  /**
   * Handler for the delayed release, repeat and long press tasks.
   */
  final Handler handler = new Handler();
  private final Runnable releaseTask = new ReleaseTask(this);
  final Runnable repeatTask = new RepeatTask(this);
  private final Runnable longPressTask = new LongPressTask(this);

  /**
   * The key code associated with {@link #lastGesture}.
   */
  private int keyCode;

  /**
   * Whether repeat task is currently scheduled.
   */
  boolean repeatScheduled;

  /**
   * Whether long press action is currently scheduled.
   */
  boolean longPressScheduled;

  /**
   * Popup key preview for this object.
   */
  private PopupController popup;

  /**
   * Whether a release action is pending, and will be performed
   * once the current action popup has dismissed.
   */
  boolean releasePending;

  /**
   * Whether the main key for this bundle was switched during this drag.
   */
  private boolean keySwitched;

  /**
   * Whether release handling is currently scheduled.
   */
  boolean releaseScheduled;

  /**
   * During swipe gesture, the direction the finger is moving in.
   */
  private int slideDirection;

  /**
   * Constructor.
   */
  public SoftKeyTouchHandler(Context context, TouchActionBundleDelegate delegate) {
    this.context = context;
    this.delegate = delegate;
  }

  /**
   * Called when the pool hands out this handler. Records the pointer id and down position; the
   * last position starts at the down position.
   */
  public void startTracking(MotionEvent motionEvent, int actionIndex) {
    this.pointerId = motionEvent.getPointerId(actionIndex);
    this.downX = motionEvent.getX(actionIndex);
    this.downY = motionEvent.getY(actionIndex);
    this.lastX = downX;
    this.lastY = downY;
  }

  /**
   * @return The soft key currently tracked, or null if no
   *         key is available.
   */
  public SoftKeyView getKey() {
    return key;
  }

  /**
   * @return The soft key view currently selected by this bundle as
   *         the finger moves around the key area.
   */
  public SoftKeyView getTouchedKey() {
    return touchedKey;
  }

  /**
   * @return Current key definition
   */
  public SoftKeyDef getKeyDef() {
    return key != null ? key.getKeyDef() : null;
  }

  /**
   * @return the type of action currently being performed for this
   *         object.
   */
  public TouchAction getActionType() {
    return hasCurrentAction() ? currentAction.type : null;
  }

  /**
   * @return the touch pointer that initiated this object.
   */
  public int getPointerId() {
    return pointerId;
  }

  public float getDownX() {
    return downX;
  }

  public float getDownY() {
    return downY;
  }

  public boolean hasKey() {
    return getKeyDef() != null;
  }

  /**
   * Needs a non-empty current action with a value and a key. Alignment NONE never shows a popup. A
   * PRESS shows one only with alignment ON_TOUCH; any other action type shows one whenever
   * alignment isn't NONE.
   */
  public boolean canShowPopup() {
    if (!hasCurrentAction() || !currentAction.hasValue() || !hasKey()) {
      return false;
    }
    SoftKeyDef keyDef = getKeyDef();
    TouchAction activeAction = currentAction.type;

    return keyDef.popupAlignment != PopupAlignment.NONE &&
        (activeAction != TouchAction.PRESS
            || activeAction == TouchAction.PRESS && keyDef.popupAlignment == PopupAlignment.ON_TOUCH);
  }

  public boolean isPopupShowing() {
    return popup != null && popup.isShowing();
  }

  public boolean isKeySwitched() {
    return keySwitched;
  }

  /**
   * A sticky key counts as disabled, as does having no key at all.
   */
  public boolean isDisabled() {
    SoftKeyDef keyDef = getKeyDef();
    return keyDef == null || keyDef.sticky;
  }

  public boolean hasNoUpAction() {
    return getActionFor(TouchAction.UP) == null;
  }

  ActionDef getActionFor(TouchAction gesture) {
    SoftKeyDef def = getKeyDef();
    return def != null ? def.findAction(gesture) : null;
  }

  /**
   * Cleanup before the handler goes back to the pool. Unlike cancelPending it also drops the
   * popup, so the next use builds a fresh one lazily in showPopup.
   */
  public void reset() {
    cancelPending();

    if (popup != null) {
      popup.reset();
      popup = null;
    }

    hideKeyboardView();
  }

  public void cancelPending() {
    dismissPopup();
    clearState();
  }

  public void dismissPopup() {
    if (popup != null) {
      popup.dismiss();
    }
    hideKeyboardView();
  }

  /**
   * Resets all per-touch state, pointerId to -1 included, but leaves the popup alone. Callers that
   * still need the old pointer id or key must read them first, as setKey does.
   */
  private void clearState() {
    cancelCallbacks();

    if (key != null) {
      key.setListener(null);
      key.setPressed(false);
      key = null;
    }
    clearTouchedKey();

    pointerId = -1;
    currentAction = ActionDef.EMPTY;
    key = null;
    touchedKey = null;
    downX = -1;
    downY = -1;
    lastX = -1;
    lastY = -1;

    lastGesture = null;
    keyCode = 0;
    keySwitched = false;
    releasePending = false;
    slideDirection = 0;
  }

  private void cancelCallbacks() {
    cancelReleaseTask();
    cancelRepeatTask();
    cancelLongPressTask();
  }

  private void cancelReleaseTask() {
    handler.removeCallbacks(releaseTask);
    releaseScheduled = false;
  }

  private void cancelRepeatTask() {
    handler.removeCallbacks(repeatTask);
    repeatScheduled = false;
  }

  private void cancelLongPressTask() {
    handler.removeCallbacks(longPressTask);
    longPressScheduled = false;
  }

  private void clearTouchedKey() {
    touchedKey = null;
    slideDirection = 0;
  }

  /**
   * Releases the key tracked by this object.
   */
  public void release() {
    // fireUpAction needs the key's definition, so it must run before clearState drops the key.
    delegate.willRelease(this);

    // On touch up, fire the up action if any
    fireUpAction();

    clearState();

    // If a key preview is being shown, defer the release until it is dismissed
    if (isPopupShowing()) {
      // Set after clearState, which resets releasePending to false. The popup survives clearState,
      // so the check above still sees it.
      releasePending = true;
      scheduleRelease();
    } else {
      delegate.hasReleased(this);
    }
  }

  /**
   * At most one release task is queued. It runs 100 ms later and dismisses the popup.
   */
  private void scheduleRelease() {
    if (!releaseScheduled) {
      handler.postDelayed(releaseTask, 100);
      releaseScheduled = true;
    }
  }

  public void onPointerDown(MotionEvent motionEvent, int pointerIndex) {
    this.lastX = motionEvent.getX(pointerIndex);
    this.lastY = motionEvent.getY(pointerIndex);

    updateTouchedKey(motionEvent, pointerIndex);

    // A double tap replaces the press only when nothing has fired yet on this handler and the
    // delegate reports the key is still inside its double-tap timeout.
    ActionDef action = getActionFor(TouchAction.PRESS);

    // See if we could add double-tap to the action
    if (action != null && lastGesture == null
        && delegate.isInDoubleTapTimeout(key, action.getFirstKeyData().keyCode)) {
      ActionDef dblTapAction = getActionFor(TouchAction.DOUBLE_TAP);
      if (dblTapAction != null) {
        action = dblTapAction;
      }
    }

    // Fire only press action - wait for
    // release to combine any double-taps
    setAction(action, delegate.shouldShowPopupOnKeyPress(), false);

    delegate.cancelOtherDoubleTapTimer(key);
  }

  private ActionDef getTouchedActionFor(TouchAction gesture) {
    return key != null ? key.getActionDef(gesture) : null;
  }

  /**
   * Sets the new action.
   *
   * @param actionDef New action to set
   * @param showPopup Whether we can show key preview, if available
   * @param withCallback Passed on to the delegate when the action is fired
   */
  void setAction(ActionDef actionDef, boolean showPopup, boolean withCallback) {
    // Nothing to do when the action does not change
    if (this.currentAction == actionDef) {
      // Compared by identity, so an equal but distinct ActionDef still counts as a change.
      return;
    }
    // Any queued repeat, long press or release belongs to the old action, so all of them are
    // cancelled before the new one is stored.
    cancelCallbacks();
    this.currentAction = actionDef;

    if (actionDef != null) {
      KeyData data = actionDef.getFirstKeyData();
      TouchAction action = actionDef.type;
      // Only press, double tap and long press play the media effect; slides and other actions are
      // silent.
      boolean sound = action == TouchAction.PRESS || action == TouchAction.DOUBLE_TAP
          || action == TouchAction.LONG_PRESS;
      if (sound) {
        delegate.playMediaEffect(data);
      }
      if (showPopup || actionDef.alwaysShowPopup) {
        showPopup();
      }
      // With activeTouch true, only action-on-down actions fire here. The rest wait for pointer up.
      fireActionIfNeeded(actionDef, true, withCallback);

      if (hasRepeatAction(actionDef)) {
        scheduleRepeat();
      }
    }

    // This is outside the null check. A null action still schedules the long press when the key
    // defines one, because hasLongPressAction accepts a null type.
    if (hasLongPressAction(actionDef)) {
      scheduleLongPress();
    }
  }

  /**
   * A long press can follow no action, a press or a double tap, and only if the key defines
   * LONG_PRESS.
   */
  private boolean hasLongPressAction(ActionDef actionDef) {
    TouchAction action = actionDef != null ? actionDef.type : null;

    return (action == null
        || action == TouchAction.PRESS
        || action == TouchAction.DOUBLE_TAP)
        && getActionFor(TouchAction.LONG_PRESS) != null;
  }

  /**
   * Repeat is driven by the isRepeatable flag, never for DOUBLE_TAP or LONG_PRESS actions.
   */
  private boolean hasRepeatAction(ActionDef actionDef) {
    if (actionDef != null) {
      TouchAction action = actionDef.type;
      return
          actionDef.isRepeatable
              && action != TouchAction.DOUBLE_TAP
              && action != TouchAction.LONG_PRESS;
    }

    return false;
  }

  /**
   * activeTouch is true while the finger is down and false on pointer up. An action-on-down action
   * fires while the finger is down, any other one on up. A long press fires only while down
   * and action-on-down. PRESS and DOUBLE_TAP count as one gesture, so a double tap won't fire again
   * after its press already fired in this touch.
   */
  private void fireActionIfNeeded(ActionDef actionDef, boolean activeTouch, boolean sendVibrate) {
    if (actionDef != null) {
      boolean actionOnDown = actionDef.isActionOnDown;

      boolean firePress;
      TouchAction action = actionDef.type;

      if (action == TouchAction.LONG_PRESS) {
        // On long press, fire only for an action-on-down action during an active touch
        firePress = actionOnDown && activeTouch;
      } else {
        // Fire when the action-on-down flag matches the touch state and the
        // gesture differs from the last fired one
        firePress = action != null
            && (actionOnDown == activeTouch)
            && (toBaseGesture(action) != toBaseGesture(lastGesture));
      }

      if (firePress) {
        fireAction(actionDef, sendVibrate);
      }
    }

  }

  /**
   * Records category and code for the duplicate check above and for the double-tap timer in
   * onPointerUp.
   */
  void fireAction(ActionDef actionDef, boolean sendVibrate) {
    KeyData data = actionDef.getFirstKeyData();
    lastGesture = data.keyCategory;
    keyCode = data.keyCode;
    delegate.fireKeyData(this, data, sendVibrate);
  }

  private static TouchAction toBaseGesture(TouchAction action) {
    return action == TouchAction.PRESS || action == TouchAction.DOUBLE_TAP
        ? TouchAction.PRESS
        : action;
  }

  public void onPointerMove(MotionEvent motionEvent) {
    // A negative index means this event doesn't carry the tracked pointer, so the move is ignored.
    int pointerIndex = motionEvent.findPointerIndex(pointerId);

    if (pointerIndex >= 0) {
      // Without a key, always look for the key under the pointer
      boolean trySwitch = !hasKey();

      if (!trySwitch) {
        // Sliding off the key is not tracked while the key traps the pointer,
        // a long press is in progress or the popup takes the motion events
        boolean trapped =
            key != null && (key.getWillTrapMotionPointer()
                || getActionType() == TouchAction.LONG_PRESS
                || popup != null && popup.acceptsMotionEvent());

        if (!trapped) {
          float x = motionEvent.getX(pointerIndex);
          float y = motionEvent.getY(pointerIndex);
          // Check whether we are restricting the swipe direction and if so which
          // one
          if (touchedKey == null || slideDirection == 0
              || keyOffset[0] > x || x > keyOffset[0] + touchedKey.getWidth()
              || keyOffset[1] > y || y > keyOffset[1] + touchedKey.getHeight()) {
            // Directions are re-evaluated only when none is locked or the pointer has left the
            // touched key's bounds. Otherwise moveTo decides whether to switch keys.
            clearTouchedKey();
            SoftKeyDef keyDef = getKeyDef();
            float dx = Math.abs(x - downX);
            float dy = Math.abs(y - downY);

            // Detect increasing distance to the left of the key when no
            // slide-left action is defined
            float dxLeft = keyScreenPosition[0] - x;
            // A direction counts only if the key defines no slide action for it, the motion is
            // mostly along that axis, and the pointer is past that edge of the key. Example: key
            // left edge 200, x 170 gives dxLeft 30.
            if ((keyDef.findAction(TouchAction.SLIDE_LEFT) == null) && (dx > dy)
                && (dxLeft > 0)) {
              checkCancelDistance(dxLeft);
              // Assigned after checkCancelDistance. A cancel runs clearState, which zeroes
              // slideDirection, and the direction must survive that.
              slideDirection = SWIPE_LEFT;
            } else {
              float dxRight = x - keyScreenPosition[0] - key.getWidth();
              if ((keyDef.findAction(TouchAction.SLIDE_RIGHT) == null) && (dx > dy)
                  && (dxRight > 0)) {
                checkCancelDistance(dxRight);
                slideDirection = SWIPE_RIGHT;
              } else {
                float dyUp = keyScreenPosition[1] - y;
                if ((keyDef.findAction(TouchAction.SLIDE_UP) == null) && (dx < dy)
                    && (dyUp > 0)) {
                  checkCancelDistance(dyUp);
                  slideDirection = SWIPE_UP;
                } else {
                  float dyDown = y - keyScreenPosition[1] - key.getHeight();
                  if ((keyDef.findAction(TouchAction.SLIDE_DOWN) == null) && (dx < dy)
                      && (dyDown > 0)) {
                    checkCancelDistance(dyDown);
                    slideDirection = SWIPE_DOWN;
                  }
                }
              }
            }
            // A locked direction lets updateTouchedKey look for the neighbouring key.
            trySwitch = slideDirection != 0;
          } else {
            moveTo(x, y);
          }
        }
      }

      if (trySwitch) {
        updateTouchedKey(motionEvent, pointerIndex);
      }

      if (hasKey()) {
        lastX = motionEvent.getX(pointerIndex);
        lastY = motionEvent.getY(pointerIndex);

        // A popup that handles the move consumes it. Otherwise the action follows the slide
        // gesture measured from the down position, with popup and callback enabled.
        if (popup == null
            || !popup.handleTouch(
                motionEvent.getX(pointerIndex), motionEvent.getY(pointerIndex))) {
          setAction(getTouchedActionFor(getSlideGesture(
                  (int) motionEvent.getX(pointerIndex), (int) motionEvent.getY(pointerIndex),
                  getActionType())),
              true, true);
        }
      }
    }
  }

  /**
   * A view that isn't a soft key, or a key the delegate reports as occupied, leaves touchedKey
   * unchanged.
   */
  private void updateTouchedKey(MotionEvent motionEvent, int pointerIndex) {
    SoftKeyboardView keyboardView = delegate.getSoftKeyboardView();
    View view = keyboardView.findTouchedView(motionEvent, pointerIndex);

    boolean keyChanged;
    if (view instanceof SoftKeyView && !delegate.isOccupied((SoftKeyView) view)) {
      touchedKey = (SoftKeyView) view;

      // We have a key - compute the offset of that key from the main
      // keyboard container
      int[] coords = keyOffset;

      // Go from key to keyboard view
      int[] pos = new int[2];
      keyboardView.getLocationInWindow(pos);

      view.getLocationInWindow(coords);
      // Offset is relative to the keyboard view. Example: key in window at (300, 900), keyboard at
      // (0, 800) gives (300, 100).
      coords[0] -= pos[0];
      coords[1] -= pos[1];

      keyChanged = true;
    } else {
      keyChanged = false;
    }

    if (keyChanged) {
      moveTo(motionEvent.getX(pointerIndex), motionEvent.getY(pointerIndex));
    }
  }

  /**
   * Schedules the repeat task after the key's repeat delay, if any.
   */
  private void scheduleRepeat() {
    if (!repeatScheduled) {
      SoftKeyDef keyDef = getKeyDef();
      // The first repeat waits repeatDelay ms. No key or a negative value means no repeat.
      int repeatInterval = keyDef != null ? keyDef.repeatDelay : -1;

      if (repeatInterval >= 0) {
        handler.postDelayed(repeatTask, repeatInterval);
        repeatScheduled = true;
      }
    }
  }

  private void scheduleLongPress() {
    if (!longPressScheduled) {
      SoftKeyDef keyDef = getKeyDef();
      if (keyDef != null && keyDef.hasAction(TouchAction.LONG_PRESS)) {
        // Waits the longer of the key's long-press delay and the delegate's delay, e.g. 300 and 500 gives 500 ms.
        handler.postDelayed(longPressTask,
            Math.max(keyDef.longPressDelay, delegate.getLongPressDelayMsec()));
        longPressScheduled = true;
      }
    }
  }

  /**
   * Moves only when pointerIndex is this handler's pointer. Returns true only then, and only if a
   * key is still held.
   */
  public boolean updatePointer(MotionEvent motionEvent, int pointerIndex) {
    int curPointerIndex = motionEvent.findPointerIndex(pointerId);

    boolean isTrackedPointer = curPointerIndex == pointerIndex;
    if (isTrackedPointer) {
      moveTo(motionEvent.getX(curPointerIndex), motionEvent.getY(curPointerIndex));
    }

    return isTrackedPointer && hasKey();
  }

  public void onPointerUp(MotionEvent motionEvent, int pointerIndex) {
    int curPointerIndex = motionEvent.findPointerIndex(pointerId);

    if (curPointerIndex >= 0) {
      lastX = motionEvent.getX(curPointerIndex);
      lastY = motionEvent.getY(curPointerIndex);

      if (hasKey()) {
        KeyData data;
        // An accepting popup decides the output. Its key data fires directly, bypassing the key's
        // own actions, and nothing fires when it has no selection.
        if (popup != null && popup.acceptsMotionEvent()) {
          if (curPointerIndex == pointerIndex) {
            popup.handleTouch(lastX, lastY);
          }

          data = popup.getKeyData();
          if (data != null) {
            lastGesture = data.keyCategory;
            keyCode = data.keyCode;
            delegate.fireKeyData(this, data, true);
          }
        } else {

          // Fire matching up gesture, falling back to press if this was not a drag
          TouchAction gesture = getActionType();

          // Get the gesture type
          if (curPointerIndex == pointerIndex) {
            // Slide detection applies only to the pointer actually lifted. Another pointer's up
            // keeps the current action type.
            gesture = getSlideGesture(lastX, lastY, gesture);
          }

          ActionDef actionDef = getTouchedActionFor(gesture);

          // Vibrate for anything but a plain press, or when the finger switched keys during the
          // drag.
          boolean vibrate = actionDef == null || actionDef.type != TouchAction.PRESS;
          fireActionIfNeeded(actionDef, false, vibrate || isKeySwitched());

          // Start the double-tap timer after a press, stop it after a double tap
          if (lastGesture == TouchAction.PRESS) {
            delegate.startDoubleTapTimer(key, keyCode);
          } else if (lastGesture == TouchAction.DOUBLE_TAP) {
            // End timer
            delegate.cancelCurrentDoubleTapTimer(key);
          }

          // Only the action is cleared; the key and pointer stay tracked.
          currentAction = ActionDef.EMPTY;
        }
      }
    }
  }

  /**
   * No key gives null, and LONG_PRESS is kept. Otherwise the dominant axis picks the slide once it
   * passes the delegate's threshold. Example: threshold 20, dx 5, dy -30 gives SLIDE_UP. Below the
   * threshold, a DOUBLE_TAP stays and anything else becomes PRESS. A down position of -1 is read
   * as cleared, so no slide is possible.
   */
  private TouchAction getSlideGesture(float x, float y, TouchAction actionType) {
    if (!hasKey()) {
      actionType = null;
    } else if (actionType != TouchAction.LONG_PRESS) {
      if (downX != -1 && downY != -1) {
        // Check whether we have a sliding motion
        float dx = x - downX;
        float dy = y - downY;

        int threshold = delegate.getSlideSensitivity(key);

        // Only consider a valid swipe if the movement exceeds
        // the key's slide sensitivity.
        if (Math.abs(dy) > Math.abs(dx)) {
          if (dy > threshold) {
            actionType = TouchAction.SLIDE_DOWN;
          } else if (dy < -threshold) {
            actionType = TouchAction.SLIDE_UP;
          } else {
            actionType = actionType != TouchAction.DOUBLE_TAP
                ? TouchAction.PRESS : actionType;
          }
        } else {
          if (dx > threshold) {
            actionType = TouchAction.SLIDE_RIGHT;
          } else if (dx < -threshold) {
            actionType = TouchAction.SLIDE_LEFT;
          } else {
            actionType = actionType != TouchAction.DOUBLE_TAP
                ? TouchAction.PRESS : actionType;
          }
        }
      } else {
        // Keep a double tap, otherwise treat as a press
        actionType = actionType != TouchAction.DOUBLE_TAP
            ? TouchAction.PRESS : actionType;
      }
    }
    return actionType;
  }

  /**
   * Fires the key's up action, if it exists.
   */
  private void fireUpAction() {
    ActionDef actionDef = getActionFor(TouchAction.UP);
    if (actionDef != null) {
      delegate.fireKeyData(this, actionDef.getFirstKeyData(), true);
    }
  }

  /**
   * Past the delegate's cancel distance the key is dropped entirely, and setKey fires its up
   * action.
   */
  private void checkCancelDistance(float distance) {
    if (distance > delegate.getDistanceThresholdForCancelingActionOnKey()) {
      resetToNoKey();
    }
  }

  /**
   * Switches to the touched key right away if there is no current key, or
   * once the new position (x, y) passes the middle of the touched key in
   * the slide direction.
   *
   * @param x X coordinate of the new position
   * @param y Y coordinate of the new position
   */
  private void moveTo(float x, float y) {
    if (touchedKey != null) {
      if (key == null) {
        resetToTouchedKey(x, y);
      } else {
        // Check swipe direction and based on it ignore moves at the wrong place
        boolean changeKeys = false;
        // Switch once the pointer crosses the middle of the touched key in the locked direction.
        // Example: SWIPE_LEFT, offset x 200, width 100 switches at x <= 250. With no direction
        // locked no case matches, and the key stays.
        switch (slideDirection) {
          case SWIPE_UP:
            changeKeys = y <= keyOffset[1] + touchedKey.getHeight() / 2;
            break;
          case SWIPE_DOWN:
            changeKeys = y >= keyOffset[1] + touchedKey.getHeight() / 2;
            break;
          case SWIPE_LEFT:
            changeKeys = x <= keyOffset[0] + touchedKey.getWidth() / 2;
            break;
          case SWIPE_RIGHT:
            changeKeys = x >= keyOffset[0] + touchedKey.getWidth() / 2;
            break;
        }

        if (changeKeys) {
          resetToTouchedKey(x, y);
        }
      }
    }
  }

  /**
   * Set the new key to which the current touch point belongs.
   *
   * @param newKey Soft key
   * @param keyOffsets Top left offsets of the new key
   * @param x X coordinate of the pointer position
   * @param y Y coordinate of the pointer position
   */
  private void setKey(SoftKeyView newKey, int[] keyOffsets, float x, float y) {
    // pointerId is saved because clearState resets it to -1. fireUpAction runs first because it
    // needs the old key's definition.
    int origPointerId = this.pointerId;
    SoftKeyView origKey = this.key;

    fireUpAction();

    clearState();
    if (newKey != null && delegate.isTouchable(newKey)) {
      this.key = newKey;
      this.key.setListener(this);
      this.key.setPressed(true);

      int[] coords = this.keyScreenPosition;
      coords[0] = keyOffsets[0];
      coords[1] = keyOffsets[1];
    } else {
      // With no touchable key the popup is dismissed, but the pointer and down position below are
      // still kept.
      dismissPopup();
    }
    this.pointerId = origPointerId;
    this.downX = x;
    this.downY = y;
    this.lastX = x;
    this.lastY = y;

    if (origKey != null && origKey != this.key) {
      // Set after clearState, which clears keySwitched.
      keySwitched = true;
    }
    // The DOWN action fires on every switch, including the first key reached through
    // onPointerDown.
    ActionDef actionDef = getActionFor(TouchAction.DOWN);
    if (actionDef != null) {
      delegate.fireKeyData(this, actionDef.getFirstKeyData(), true);
    }
  }

  /**
   * Switches to the touched key, using (x, y) as the new down position.
   *
   * @param x X coordinate of the pointer position
   * @param y Y coordinate of the pointer position
   */
  private void resetToTouchedKey(float x, float y) {
    setKey(touchedKey, keyOffset, x, y);
  }

  /**
   * Drops the current key, keeping the down position.
   */
  private void resetToNoKey() {
    setKey(null, null, downX, downY);
  }

  /**
   * Displays the key preview for the current soft key, if valid.
   */
  final void showPopup() {
    // A queued release would dismiss the popup about to show, so it is cancelled first. If no
    // popup may show but one is up, the release is queued again to dismiss it.
    cancelReleaseTask();

    if (!canShowPopup()) {
      if (isPopupShowing()) {
        scheduleRelease();
      }
      return;
    }

    // Make sure we have a keyboard view attached
    SoftKeyboardView view = delegate.getSoftKeyboardView();
    // Shows only while the keyboard view is attached to a window.
    if (view != null && view.getWindowToken() != null) {
      if (popup == null) { // Lazily initialize it
        popup = new PopupController(context, delegate.getDefaultPopupLayout(),
            delegate.getPopupViewManager());
      }

      // Show dim for a long press action
      if (currentAction.type == TouchAction.LONG_PRESS) {
        view.showDim();
      } else {
        view.hideDim();
      }

      if (popup.coversSoftKey()) {
        key.setPressed(false);
      }

      popup.show(lastX, lastY, view, key.getHostView(), currentAction, key.hasLongPressAction());
    }
  }

  private void hideKeyboardView() {
    SoftKeyboardView view = delegate.getSoftKeyboardView();
    if (view != null) {
      view.hideDim();
    }
  }

  // SoftKeyView.Listener call backs. Implemented to handle cleanup upon
  // visibility change.

  @Override
  public void onVisibilityChanged(SoftKeyView view) {
    // A key hidden mid-touch is dropped, but the pointer stays tracked.
    if (key == view && !view.isShown()) {
      // Need to clean this up
      resetToNoKey();
    }
  }

  @Override
  public void onSoftKeyDefChanged(SoftKeyView view) {
    // Keep the current action and scheduled tasks in sync with the changed soft key
    if (key == view) {
      // Re-resolves the action of the same type from the changed definition, then brings repeat
      // and long-press scheduling in line with it.
      currentAction = view.getActionDef(getActionType());

      boolean repeat = hasRepeatAction(currentAction);
      if (repeatScheduled && !repeat) {
        cancelRepeatTask();
      } else if (!repeatScheduled && repeat) {
        scheduleRepeat();
      }
      // Make sure that we update the long press action for this key as well
      boolean longPress = hasLongPressAction(currentAction);
      if (longPressScheduled && !longPress) {
        cancelLongPressTask();
      } else if (!longPressScheduled && longPress) {
        scheduleLongPress();
      }
    }
  }

  /**
   * EMPTY counts as no action.
   */
  final boolean hasCurrentAction() {
    return currentAction != null && currentAction != ActionDef.EMPTY;
  }

  @Override
  public void onDetachedFromWindow(SoftKeyView view) {
    if (key == view) {
      resetToNoKey();
    }
  }


}
