/*
 * Draws a filled, anti-aliased rounded rectangle that can play press and release animators on
 * itself. Attributes supply the colour, a duration and the two animator resources. setPressed
 * starts the matching animator only when the pressed state really changes and that animator
 * exists. The view never writes roundRect or bounds itself, so onDraw draws whatever other code
 * has stored in those public fields.
 */
package com.google.android.apps.inputmethod.libs.tv.keyboard.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.apps.inputmethod.libs.tv.R;

public class FocusPointerUnderlayView extends View {

  private Animator currentAnimator;
  private Animator releaseAnimator;
  private Animator pressAnimator;
  private Paint paint = new Paint();

  public FocusPointerUnderlayView(Context context) {
    super(context);
    initPaint(context);
    // Without attributes there are no animators, so setPressed only updates the base state.
    pressAnimator = null;
    releaseAnimator = null;
  }

  public FocusPointerUnderlayView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The fourth argument is the resource id of the XML style attribute, used as the default
    // style, or 0 when none is set.
    TypedArray a =
        context.obtainStyledAttributes(
            attrs,
            R.styleable.FocusPointerUnderlayView,
            0,
            attrs.getAttributeResourceValue(null, "style", 0));
    try {
      // Each getter's second argument is the fallback used when the attribute is missing, so the
      // duration is 200 by default.
      paint.setColor(a.getColor(R.styleable.FocusPointerUnderlayView_pointerColor, 0xFF4DB6AC));
      duration = a.getInteger(R.styleable.FocusPointerUnderlayView_animationDuration, 200);
      // A resource id of 0 means no animator, and loadAnimator returns null for it.
      pressAnimator = loadAnimator(a.getResourceId(R.styleable.FocusPointerUnderlayView_pressAnimator, 0));
      releaseAnimator = loadAnimator(a.getResourceId(R.styleable.FocusPointerUnderlayView_releaseAnimator, 0));
      if (pressAnimator != null) {
        pressAnimator.setTarget(this);
      }
      if (releaseAnimator != null) {
        releaseAnimator.setTarget(this);
      }
    } finally {
      a.recycle();
    }
    // Runs after the colour is read and leaves it as it is; it only sets anti-aliasing and fill
    // style, and sets a transparent background if none exists.
    initPaint(context);
  }

  private final void initPaint(Context context) {
    paint.setAntiAlias(true);
    this.paint.setStyle(Paint.Style.FILL);
    if (this.getBackground() == null) {
      this.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
    }
  }

  private final Animator loadAnimator(int animatorResId) {
    return (animatorResId == 0) ? null : AnimatorInflater.loadAnimator(getContext(), animatorResId);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (changed) {
      this.getLocationOnScreen(this.locationOnScreen);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Half the height gives fully rounded ends: a height of 40 gives radius 20. The height comes
    // from bounds, while the shape comes from roundRect.
    int cornerRadius = this.bounds.height() / 2;
    canvas.drawRoundRect(this.roundRect, cornerRadius, cornerRadius, paint);
  }

  @Override
  public void setPressed(boolean pressed) {
    // Compared before super.setPressed so that isPressed still holds the old state; repeated calls
    // with the same value start nothing.
    if (pressed != isPressed()) {
      Animator animator = (pressed ? pressAnimator : releaseAnimator);
      if (animator != null) {
        // Cancels the running animator first, so press and release never animate the view at the
        // same time.
        if (currentAnimator != null) {
          currentAnimator.cancel();
        }
        animator.start();
        currentAnimator = animator;
      }
    }
    super.setPressed(pressed);
  }

  public final int[] locationOnScreen = new int[2];
  public final Rect tempRect = new Rect();
  public final Rect clipRect = new Rect();
  public final RectF roundRect = new RectF();
  public final Rect bounds = new Rect();
  public int duration;
}
