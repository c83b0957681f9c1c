package com.google.android.apps.inputmethod.libs.framework.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import java.util.Stack;

import unnamed.AccessibilityHelper;
import unnamed.ViewUtils;

/**
 * A container for the key views of a soft keyboard, passing touch events to its delegate.
 */
public class SoftKeyboardView extends FrameLayout implements View.OnTouchListener {
  /** Paint used to dim the keyboard. */
  private static final Paint dimPaint = new Paint();

  static {
    // A partly transparent dark overlay drawn over the keys while dimmed.
    dimPaint.setColor(Color.argb(0x99, 0x0a, 0x0a, 0x0a));
  }

  /** This view's delegate object which handles touch event etc. */
  private ISoftKeyboardViewDelegate delegate;
  private AccessibilityHelper accessibilityHelper;
  private final Rect dimRect = new Rect();
  private boolean dimmed;
  private int layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
  private final SparseArray viewsById = new SparseArray();
  private View firstTouchedView;
  private boolean touchInProgress;
  private int originalVisibility;

  public SoftKeyboardView(Context context) {
    super(context);
    init();
  }

  public SoftKeyboardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    // The keyboard itself is not important for accessibility.
    ViewUtils.setImportantForAccessibility(this, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    accessibilityHelper = AccessibilityHelper.getInstance(getContext());
  }

  /**
   * Set the delegate of this view.
   * @param delegate the delegate.
   */
  public void setDelegate(ISoftKeyboardViewDelegate delegate) {
    this.delegate = delegate;
  }

  /**
   * Removes the dim.
   */
  public void resetDim() {
    hideDim();
  }

  /**
   * Removes the dim.
   */
  public void clearDim() {
    hideDim();
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // always dispatch draw
    super.dispatchDraw(canvas);
    // draw the dim over the children
    if (dimmed) {
      // Sized at draw time, so the dim follows size changes.
      dimRect.set(0, 0, getWidth(), getHeight());
      canvas.drawRect(dimRect, dimPaint);
    }
  }

  /**
   * With touch exploration enabled the default Android dispatch is used; otherwise the event is
   * dispatched by this view.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // Under touch exploration the framework dispatches touches; taps come from hover exits
    // instead.
    if (accessibilityHelper.isTouchExplorationEnabled()) {
      boolean handled = super.dispatchTouchEvent(event);
      return handled;
    }
    return dispatchOwnTouchEvent(event);
  }

  @Override
  public boolean dispatchHoverEvent(MotionEvent event) {
    super.dispatchHoverEvent(event);

    // Only hover exits whose device id is not 0 become a synthetic down and up.
    if (accessibilityHelper.isTouchExplorationEnabled()
      && event.getActionMasked() == MotionEvent.ACTION_HOVER_EXIT
      && event.getDeviceId() != 0) {
      // turn the hover exit into a tap at the same location
      dispatchSyntheticEvent(event, MotionEvent.ACTION_DOWN);
      dispatchSyntheticEvent(event, MotionEvent.ACTION_UP);
    }
    return true;
  }

  private void dispatchSyntheticEvent(MotionEvent event, int action) {
    // Both times come from the hover exit, so the tap has zero duration at its location.
    MotionEvent syntheticEvent =
      MotionEvent.obtain(event.getEventTime(), event.getEventTime(), action, event.getX(),
        event.getY(), 0);
    dispatchOwnTouchEvent(syntheticEvent);
    syntheticEvent.recycle();
  }

  private boolean dispatchOwnTouchEvent(MotionEvent event) {
    // A cancel event outside the bounds of this view is turned into an up event.
    if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
      int width = getWidth();
      int height = getHeight();
      int pointerIndex = event.getActionIndex();
      int touchX = (int) event.getX(pointerIndex);
      int touchY = (int) event.getY(pointerIndex);
      // Only the action pointer's position is tested; a cancel inside the bounds stays a cancel.
      if (touchX < 0 || touchX > width || touchY < 0 || touchY > height) {
        event.setLocation(event.getX(event.getActionIndex()), event.getY(event.getActionIndex()));
        event.setAction(MotionEvent.ACTION_UP);
      }
    }

    // Reset on every event. The key touch listener sets them again during the super dispatch
    // below.
    touchInProgress = false;
    firstTouchedView = null;
    // delegate might handle the motion event first
    if (delegate != null && delegate.preHandleTouchEvent(event)) {
      // When the delegate claims an up or cancel, the children still get a cancel, so pressed keys
      // are released.
      if (event.getActionMasked() == MotionEvent.ACTION_UP
        || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
        // Cancel the touch for the children.
        event.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(event);
      }
    } else {
      // The normal Android Viewgroup behavior.
      super.dispatchTouchEvent(event);

      // The unmasked action, so only a primary-pointer down counts as a touch in progress.
      touchInProgress = event.getAction() == MotionEvent.ACTION_DOWN;

      // check if delegate instance is set or not
      if (delegate != null) {
        delegate.handleTouchEvent(event);
      }
    }
    // Always consumed, so the parent keeps delivering the rest of the gesture.
    return true;
  }

  public View findTouchedView(MotionEvent event, int index) {
    // During a touch, the key recorded by onTouch is returned without dispatching again.
    if (touchInProgress) {
      return firstTouchedView;
    }
    // A DOWN copy moved to the given pointer is dispatched to find the key underneath; the
    // caller's event is left untouched.
    MotionEvent eventCopy = MotionEvent.obtain(event);
    eventCopy.setLocation(eventCopy.getX(index), eventCopy.getY(index));
    eventCopy.setAction(MotionEvent.ACTION_DOWN);
    firstTouchedView = null;
    super.dispatchTouchEvent(eventCopy);
    touchInProgress = false;
    eventCopy.recycle();
    return firstTouchedView;
  }

  /**
   * Records the first key view touched.
   */
  @Override
  public boolean onTouch(View v, MotionEvent e) {
    // Only the first key touched is kept. Returning false lets the key process the touch as usual.
    if (firstTouchedView == null) {
      firstTouchedView = v;
      touchInProgress = true;
    }
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return false;
  }

  /**
   * Dim the keyboard and invalidate it. If it is already dimmed, the view is not invalidated.
   */
  public void showDim() {
    if (!dimmed) {
      dimmed = true;
      invalidate();
    }
  }

  /**
   * Stop dimming the keyboard and invalidate it. If it is not dimmed, the view is not invalidated.
   */
  public void hideDim() {
    if (dimmed) {
      dimmed = false;
      invalidate();
    }
  }

  /**
   * Returns the layout height in this view for use outside the View system.
   */
  public int getLayoutHeight() {
    return layoutHeight;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // check if delegate instance is set or not
    if (delegate != null) {
      delegate.onAttachedToWindow();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // check if delegate instance is set or not
    if (delegate != null) {
      delegate.onDetachedFromWindow();
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // check if delegate instance is set or not
    if (delegate != null) {
      delegate.onSizeChanged(w, h, oldw, oldh);
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // Depth-first walk; key views and holders are registered but not descended into.
    Stack views = new Stack();
    views.push(this);

    // Register soft key views. Traversal of the whole tree finds nested keys.
    while (!views.empty()) {
      View view = (View) views.pop();
      if (view instanceof SoftKeyView) {
        view.setOnTouchListener(this);
        registerView(view);
      } else if (view instanceof ISoftKeyViewsHolder) {
        ((ISoftKeyViewsHolder) view).setSoftKeyViewOnTouchListener(this);
        registerView(view);
      } else if (view instanceof ViewGroup) {
        ViewGroup cast = (ViewGroup) view;
        for (int i = 0; i < cast.getChildCount(); i++) {
          views.push(cast.getChildAt(i));
        }
      }
    }

    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    if (layoutParams != null) {
      // May be a negative constant such as WRAP_CONTENT rather than a pixel height.
      layoutHeight = layoutParams.height;
    }

    // Record the original (possibly setup from XML) visibility.
    originalVisibility = getVisibility();
  }

  public void restoreVisibility() {
    setVisibility(originalVisibility);
  }

  public View getViewById(int viewId) {
    return (View) viewsById.get(viewId);
  }

  private void registerView(View view) {
    int viewId = view.getId();
    // Views without an id still get the listener but cannot be found by getViewById. With
    // duplicate ids, the last one registered wins.
    if (viewId != View.NO_ID) {
      viewsById.put(viewId, view);
    }
  }

  @Override
  public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
    // Returning true keeps children from adding their text to accessibility events.
    return true;
  }
}
