package com.google.android.apps.inputmethod.libs.handwriting.keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.google.android.apps.inputmethod.libs.framework.core.IKeyDataConsumer;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.keyboard.IMotionEventHandler;
import com.google.android.apps.inputmethod.libs.framework.keyboard.IMotionEventHandlerDelegate;
import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyboardView;
import com.google.android.libraries.handwriting.base.Stroke;
import com.google.android.libraries.handwriting.base.StrokeList;

import java.util.LinkedList;
import java.util.List;

import unnamed.HandwritingCommitTask;
import unnamed.HandwritingKeyDataConsumer;
import unnamed.HandwritingLayoutChangeListener;
import unnamed.HandwritingPreferenceListener;
import unnamed.KeyEventPool;
import unnamed.KeyboardStateHelper;
import unnamed.Preferences;
import unnamed.StrokeInputController;

/**
 * Motion event handler that turns touches over the handwriting overlay view into strokes and
 * sends them to the keyboard delegate.
 */
public class HandwritingMotionEventHandler implements IMotionEventHandler {

  /**
   * Gesture states. Events are buffered only while the state is not STATE_INITIAL.
   */
  private static final int STATE_INITIAL = 0;
  // A down event arrived over the overlay; waiting to see whether it becomes a stroke.
  static final int STATE_GESTURE_STARTING = 1;
  // All events are fed directly into the stroke builder.
  private static final int STATE_IN_STROKE_MODE = 2;

  private static final KeyData clearKeyData = new KeyData(
      -10035,
      null,
      null,
      null);

  /** Key data fired when a stroke starts while there is no ink yet. */
  private final KeyData strokeKeyData = new KeyData(
      -10034,
      null,
      null,
      new StrokeList());

  /** Preferences */
  private Preferences preferences;

  /** Motion event handler delegate. */
  private IMotionEventHandlerDelegate delegate;

  /** Root keyboard view. */
  private SoftKeyboardView keyboardView;

  /** Handwriting stroke view. */
  private HandwritingOverlayView overlayView;

  /** Tracks the current gesture state. See values STATE_ above. */
  private int state = STATE_INITIAL;

  /** ID of the pointer to track. */
  private int pointerId;

  /** Current touch slop. */
  private float touchSlopX = 0f;
  private float touchSlopY = 0f;

  /** Location where the user pressed down. */
  private float downX = 0f;
  private float downY = 0f;

  /** Visible area of the overlay view. */
  private final Rect visibleRect = new Rect();

  /** Pending events. */
  protected final List<MotionEvent> pendingEvents = new LinkedList<MotionEvent>();

  /** Transformation matrix that transforms keyboard view properties to overlay view properties. */
  private final android.graphics.Matrix transformMatrix = new android.graphics.Matrix();

  /** Index coordinate offset from root to overlay. */
  private int offsetX;
  private int offsetY;

  /** Builds strokes from touch points. */
  private final StrokeInputController strokeBuilder = new StrokeInputController();
  private final Handler handler = new Handler();
  private final IKeyDataConsumer keyDataConsumer = new HandwritingKeyDataConsumer(this);
  private final HandwritingOverlayView.OnLayoutChangedListener layoutChangedListener =
      new HandwritingLayoutChangeListener(this);
  private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener =
      new HandwritingPreferenceListener(this);

  private final Runnable resetRunnable = new HandwritingCommitTask(this);

  public static Rect visibleRectOf(HandwritingMotionEventHandler handler) {
    return handler.visibleRect;
  }

  public static Handler handlerOf(HandwritingMotionEventHandler handler) {
    return handler.handler;
  }

  public static KeyData getClearKeyData() {
    return clearKeyData;
  }

  public static KeyData strokeKeyDataOf(HandwritingMotionEventHandler handler) {
    return handler.strokeKeyData;
  }

  public static IMotionEventHandlerDelegate delegateOf(HandwritingMotionEventHandler handler) {
    return handler.delegate;
  }

  public static HandwritingOverlayView overlayViewOf(HandwritingMotionEventHandler handler) {
    return handler.overlayView;
  }

  public static Preferences preferencesOf(HandwritingMotionEventHandler handler) {
    return handler.preferences;
  }

  public static StrokeInputController strokeBuilderOf(HandwritingMotionEventHandler handler) {
    return handler.strokeBuilder;
  }

  public static Runnable resetRunnableOf(HandwritingMotionEventHandler handler) {
    return handler.resetRunnable;
  }

  public static void refreshStrokeWidths(HandwritingMotionEventHandler handler) {
    handler.updateStrokeWidths();
  }

  public static void refreshMaxStrokeLength(HandwritingMotionEventHandler handler) {
    handler.updateMaxStrokeLength();
  }

  @Override
  public void initialize(Context context, IMotionEventHandlerDelegate delegate) {
    this.delegate = delegate;
    // The consumer and the preference listener registered here are removed in close(), which also
    // dereferences delegate, so close() assumes initialize() ran.
    this.delegate.getKeyboard().addKeyDataConsumer(keyDataConsumer);
    preferences = Preferences.getInstance(context);
    preferences.registerListener(preferenceListener);

    // reset() runs the same task that the stroke builder calls when it completes.
    strokeBuilder.setCompletionCallback(resetRunnable);

    updateStrokeWidths();
    updateMaxStrokeLength();
  }

  @Override
  public void onSoftKeyboardViewAttachedToWindow() {
  }

  @Override
  public void onSoftKeyboardViewDetachedFromWindow() {
  }

  @Override
  public void onSoftKeyboardViewSizeChanged(int previousWidth, int previousHeight,
      int currentWidth, int currentHeight) {
  }

  @Override
  public void reset() {
    resetRunnable.run();
  }

  @Override
  public void deactivate() {
    cancelStroke();
  }

  @Override
  public void close() {
    setSoftKeyboardView(null);
    delegate.getKeyboard().removeKeyDataConsumer(keyDataConsumer);
    strokeBuilder.release();
    if (preferences != null) {
      preferences.unregisterListener(preferenceListener);
      preferences = null;
    }
  }

  @Override
  public boolean preHandleAsTargetHandler(MotionEvent event) {
    return false;
  }

  @Override
  public void setSoftKeyboardView(SoftKeyboardView keyboardView) {
    this.keyboardView = keyboardView;
    if (keyboardView != null) {
      // The keyboard view must contain a HandwritingOverlayView tagged "handwriting_overlay_view",
      // or the cast or the next line fails.
      overlayView =
          (HandwritingOverlayView) keyboardView.findViewWithTag("handwriting_overlay_view");
      overlayView.setOnLayoutChangedListener(layoutChangedListener);
      // A non-empty visibleRect also marks the cached transform as valid; isEventInOverlay only
      // rebuilds the transform while the rect is empty.
      visibleRect.setEmpty();
      updateStrokeWidths();
    } else {
      if (overlayView != null) {
        overlayView.setOnLayoutChangedListener(null);
      }
      overlayView = null;
    }
    strokeBuilder.attachOverlay(overlayView);
  }

  @Override
  public void handle(MotionEvent event) {
    // Works on a copy so the caller's event is left untransformed. The copy is moved into overlay
    // coordinates and recycled after dispatch.
    event = MotionEvent.obtain(event);
    if (Build.VERSION.SDK_INT >= 11) {
      event.transform(transformMatrix);
    } else {
      event.offsetLocation(offsetX, offsetY);
    }
    dispatchMotionEvent(event);
    event.recycle();
  }

  void dispatchMotionEvent(MotionEvent event) {

    // Unmasked action. ACTION_DOWN only matches the first pointer, and secondary pointer downs
    // never reset the tracked pointer.
    switch (event.getAction()) {

      case MotionEvent.ACTION_DOWN: {
        // A new down drops any events still buffered from the previous gesture.
        recyclePendingEvents();

        // Can only process 1 pointer at a time, so track the down event and
        // wait for any subsequent events with the same pointer. If any move
        // events are received, that pointer's actions must be passed along to
        // the stroke builder.
        pointerId = event.getPointerId(event.getActionIndex());

        // A down that touches no key goes straight to stroke mode. This skips beginStroke, so
        // downX, downY and the slop keep their earlier values.
        if (isHandwritingGesture(event)) {
          enterStrokeMode();
        } else if (isStrokeStart(event)) {
          beginStroke(event);
        }
        break;
      }

      case MotionEvent.ACTION_MOVE: {
        if (state == STATE_GESTURE_STARTING) {
          // Only switch into stroke mode if we see a move event.
          if (isHandwritingGesture(event)) {
            enterStrokeMode();
          }
        }
        break;
      }
    }

    // Events are buffered while starting. On entering stroke mode the whole buffer, including the
    // original down, is replayed into the stroke builder and then recycled.
    if (state != STATE_INITIAL) {
      // Buffer current event.
      pendingEvents.add(MotionEvent.obtain(event));

      if (state == STATE_IN_STROKE_MODE) {
        for (MotionEvent pendingEvent : pendingEvents) {
          // Find placement of pointer event data within this event.
          int index = pendingEvent.findPointerIndex(pointerId);
          // Skips events that no longer contain the tracked pointer.
          if (index == -1) {
            continue;
          }
          float x;
          float y;
          long t;
          float s;

          if (pendingEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // Additional batched historical samples.
            for (int i = 0; i < pendingEvent.getHistorySize(); i++) {
              x = pendingEvent.getHistoricalX(index, i);
              y = pendingEvent.getHistoricalY(index, i);
              // Samples within 3 px of the overlay origin are never added to a stroke.
              if (!isNearOrigin(x, y)) {
                strokeBuilder.continueStroke(
                    x,
                    y,
                    pendingEvent.getHistoricalEventTime(i),
                    pendingEvent.getHistoricalPressure(index, i));
              }
            }
          }

          x = pendingEvent.getX(index);
          y = pendingEvent.getY(index);
          t = pendingEvent.getEventTime();
          s = pendingEvent.getPressure(index);
          boolean isNearOrigin = isNearOrigin(x, y);

          switch (pendingEvent.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP: {
              // Only process the event if pointer index matches saved index.
              // If action is ACTION_CANCEL, treat as though this pointer has
              // been lifted.
              if (pendingEvent.getAction() != MotionEvent.ACTION_CANCEL
                  && pendingEvent.getActionIndex() != pendingEvent.findPointerIndex(pointerId)) {
                break;
              }
              if (strokeBuilder.hasInk()) {
                strokeBuilder.endStroke(x, y, t, s);

                // Pass the last stroke on to the delegate.
                StrokeList strokes = new StrokeList(strokeBuilder.strokes.size());
                if (strokeBuilder.strokes.size() != 0) {
                  strokes.add(strokeBuilder.strokes.get(strokeBuilder.strokes.size() - 1));
                  strokes.setViewSize(overlayView.getWidth(), overlayView.getHeight());

                  if (delegate != null) {
                    // Skip a single stroke of at most five points none of which has b above 50.
                    boolean skipStroke;
                    // Example: one stroke of 5 points, all with b <= 50, is dropped. A 6th such
                    // point makes lowPoints 6 (> 5), so the stroke is sent.
                    if (strokes.size() == 0) {
                      skipStroke = true;
                    } else if (strokes.size() > 1) {
                      skipStroke = false;
                    } else {
                      skipStroke = true;
                      int lowPoints = 0;
                      for (Stroke.Point point
                          : (Iterable<Stroke.Point>) (Stroke) strokes.get(0)) {
                        if (point.y > 50.0F || ++lowPoints > 5) {
                          skipStroke = false;
                          break;
                        }
                      }
                    }
                    if (!skipStroke) {
                      delegate.fireEvent(KeyEventPool.obtain(new KeyData(
                          -10023,
                          null,
                          null,
                          strokes)));
                    }
                  }
                }
              }
              break;
            }
            case MotionEvent.ACTION_DOWN: {
              // Notify the delegate when a stroke starts without ink.
              if (!strokeBuilder.hasInk() && delegate != null) {
                delegate.fireEvent(KeyEventPool.obtain(strokeKeyData));
              }
              strokeBuilder.startStroke(x, y, t, s);
              break;
            }
            case MotionEvent.ACTION_MOVE: {
              if (!isNearOrigin) {
                strokeBuilder.continueStroke(x, y, t, s);
              }
              break;
            }
            default: {
              // Nothing to do by default.
            }
          }
        }
        recyclePendingEvents();
      }
    }

    // Runs after the buffered events are replayed, so the final up is drawn before the state
    // returns to initial.
    if (isEndOfPointer(event)) {
      finishGesture();
    }
  }

  /**
   * Returns true if the current pointer was lifted or pointer gesture canceled.
   */
  boolean isEndOfPointer(MotionEvent event) {
    // Cancel ends the gesture for any pointer. Up and pointer-up end it only when the lifted
    // pointer is the tracked one.
    boolean result =
        event.getAction() == MotionEvent.ACTION_UP
            || event.getAction() == MotionEvent.ACTION_CANCEL
            || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP;
    if (result && event.getAction() != MotionEvent.ACTION_CANCEL) {
      result = event.getPointerId(event.getActionIndex()) == pointerId;
    }
    return result;
  }

  /**
   * Returns true if the touch event signals the beginning of a new stroke.
   */
  boolean isStrokeStart(MotionEvent event) {
    return event.getAction() == MotionEvent.ACTION_DOWN && isEventInOverlay(event);
  }

  /**
   * Treats the current event as possible handwriting input. Returns true if this event should be
   * handled here, false otherwise.
   */
  boolean isHandwritingGesture(MotionEvent event) {
    // This is a valid event for handwriting if the event occurred in the overlay view.
    if (!isEventInOverlay(event)) {
      return false;
    }

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // A down event that touches no view of the keyboard is handwriting.
        return keyboardView.findTouchedView(event, event.getActionIndex()) == null;
      case MotionEvent.ACTION_MOVE:
        // Only enter handwriting mode on a move event if we detect gesture
        // starting and the current event
        // moves far enough away from the touch area for the current pointer.

        if (state == STATE_GESTURE_STARTING) {
          int index = event.findPointerIndex(pointerId);
          if (index == -1) {
            // The tracked pointer is missing from this move, so it is not treated as handwriting.
            break;
          }
          // The slop is checked per axis from the down point. Example: a touched key of 100x120
          // gives a slop of 80x96, so a move of 81 px in x enters stroke mode.
          if (Math.abs(event.getX(index) - downX) > touchSlopX
              || Math.abs(event.getY(index) - downY) > touchSlopY) {
            return true;
          }
        }
    }
    return false;
  }

  /**
   * Returns true if the event occurred within the visible area of the handwriting overlay view.
   */
  boolean isEventInOverlay(MotionEvent event) {
    // An empty visibleRect triggers a rebuild. The loop collects each view's matrix and position
    // from the overlay up to the keyboard view, then inverts the result so it maps keyboard-view
    // coordinates into overlay coordinates.
    if (visibleRect.isEmpty()) {
      // Compute the transformation matrix to convert root view coordinates to
      // something that the handwriting view could handle, and then cache it.
      transformMatrix.reset();

      View view = overlayView;
      offsetX = 0;
      offsetY = 0;
      while (view != keyboardView) {
        if (Build.VERSION.SDK_INT >= 11) {
          Matrix matrix = view.getMatrix();
          if (!matrix.isIdentity()) {
            transformMatrix.postConcat(matrix);
          }
        }
        ViewParent parent = view.getParent();
        // With no parent before reaching keyboardView, only the transforms collected so far are
        // used.
        if (parent == null) {
          break; // Not in same hierarchy.
        }
        View parentView = (View) parent;
        float tx = (view.getLeft() - parentView.getScrollX());
        float ty = (view.getTop() - parentView.getScrollY());
        transformMatrix.postTranslate(tx, ty);
        // Below API 11 the view matrices are ignored, and only this negated translation sum is
        // applied in handle().
        offsetX -= tx;
        offsetY -= ty;
        view = parentView;
      }

      transformMatrix.invert(transformMatrix);
      overlayView.getLocalVisibleRect(visibleRect);
    }

    // Coordinates are truncated to int before the containment test.
    return overlayView.isShown() && visibleRect.contains((int) event.getX(), (int) event.getY());
  }

  /**
   * Returns the handwriting overlay view.
   */
  View getOverlay() {
    return overlayView;
  }

  /**
   * Starts building a handwriting stroke.
   */
  void enterStrokeMode() {
    state = STATE_IN_STROKE_MODE;
    delegate.declareTargetHandler();
  }

  /**
   * Tracks the down event while waiting to see how the user will interact.
   */
  void beginStroke(MotionEvent event) {
    state = STATE_GESTURE_STARTING;
    downX = event.getX();
    downY = event.getY();
    setStrokeSizeFromView(keyboardView.findTouchedView(event, event.getActionIndex()));
  }

  /**
   * Sets the touch slop based on the size of the given view.
   */
  void setStrokeSizeFromView(View view) {
    if (view != null) {
      // 80% of the touched view's size. A null view leaves the previous slop unchanged.
      setStrokeSize(view.getWidth() * 0.8f, view.getHeight() * 0.8f);
    }
  }

  /**
   * Sets the touch slop.
   */
  void setStrokeSize(float width, float height) {
    touchSlopX = width;
    touchSlopY = height;
  }

  /**
   * Stops tracking the current gesture and recycles any pending events.
   */
  void finishGesture() {
    state = STATE_INITIAL;
    recyclePendingEvents();
  }

  /**
   * Returns true if the point is within 3 pixels of the origin.
   */
  private boolean isNearOrigin(float x, float y) {
    // Example: (2, 2) is 2.83 px from the origin and counts as near. (3, 1) is 3.16 px and does
    // not.
    return java.lang.Math.hypot(x - 0.0f, y - 0.0f) <= 3;
  }

  /**
   * Cancels any pending handwriting.
   */
  public void cancelStroke() {
    // Clears the builder only when it holds ink.
    if (strokeBuilder.hasInk()) {
      strokeBuilder.clear();
    }
  }

  /**
   * Updates the minimum and maximum width of a stroke.
   */
  private void updateStrokeWidths() {
    // 2131231244 is the resource id of the stroke width multiplier preference key.
    float multiplier =
        Math.min(Math.max(preferences.getFloatResource(2131231244,
            1.0f), 0.5f), 2.0f);

    if (overlayView != null) {
      overlayView.setMaxStrokeWidth(overlayView.getMaxStrokeWidth() * multiplier);
      overlayView.setMinStrokeWidth(overlayView.getMinStrokeWidth() * multiplier);
    }
  }

  /**
   * Reads the delay preference and passes it to the stroke builder.
   */
  private void updateMaxStrokeLength() {
    // 2131231242 is the resource id of the delay preference key.
    float delay =
        Math.min(Math.max(preferences
            .getFloatResource(2131231242, 800), 200), 1500);
    strokeBuilder.setFadeoutDelay((int) delay);
  }

  boolean isStrokeInProgress() {
    return strokeBuilder.hasInk();
  }

  IMotionEventHandlerDelegate getDelegate() {
    return delegate;
  }

  int getState() {
    return state;
  }

  public final int getKeyboardType() {
    return KeyboardStateHelper.getMetaStateFlags(delegate.getKeyboard());
  }

  /**
   * Returns all buffered events to the event system.
   */
  private void recyclePendingEvents() {
    // Each buffered event is a copy obtained by this class and must be recycled exactly once.
    // Clearing the list prevents a second recycle.
    for (MotionEvent event : pendingEvents) {
      event.recycle();
    }
    pendingEvents.clear();
  }
}
