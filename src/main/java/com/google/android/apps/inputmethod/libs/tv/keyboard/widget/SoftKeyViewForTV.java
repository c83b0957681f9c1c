/*
 * Gives a keyboard key its own focus-in, focus-out, press and release animations. Each is loaded
 * from an optional animator resource, targets the view and shares one listener. All focus and
 * press changes go through startAnimator, which cancels whatever is running so that only one
 * animator drives the view. While onCreateDrawableState runs, the overridden isFocused and
 * isPressed report the state the animations show rather than the real one. As a result, the
 * drawable keeps its focused or pressed look while focus-out or release is still running.
 */
package com.google.android.apps.inputmethod.libs.tv.keyboard.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;

import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyView;
import com.google.android.apps.inputmethod.libs.tv.R;

import unnamed.SoftKeyViewAnimatorListener;

public class SoftKeyViewForTV extends SoftKeyView {

  private Animator.AnimatorListener animatorListener = new SoftKeyViewAnimatorListener(this);

  private final Animator loadAnimator(int animatorResId) {
    Animator animator =
        (animatorResId == 0) ? null : AnimatorInflater.loadAnimator(getContext(), animatorResId);
    if (animator != null) {
      animator.setTarget(this);
      animator.addListener(animatorListener);
    }
    return animator;
  }

  @Override
  protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    // Losing focus plays focus-out only if focus-in is not in the started-but-not-running state;
    // otherwise null is passed, which still cancels the current animator.
    startAnimator(
        gainFocus
            ? focusInAnimator
            : !hasStoppedAfterStart(focusInAnimator) ? focusOutAnimator : null);
  }

  @Override
  public void setPressed(boolean pressed) {
    // Read before super.setPressed to detect a real change. stateChangePreview is false here, so
    // this is the unmodified pressed state.
    boolean wasPressed = isPressed();
    super.setPressed(pressed);
    if (wasPressed != pressed) {
      startAnimator(
          pressed
              ? pressAnimator
              : !hasStoppedAfterStart(pressAnimator) ? releaseAnimator : null);
    }
  }

  private final void startAnimator(Animator nextAnimator) {
    if (currentAnimator != null) {
      currentAnimator.cancel();
    }
    // Stored even when null, so startAnimator(null) leaves no current animator.
    currentAnimator = nextAnimator;
    if (currentAnimator != null) {
      currentAnimator.start();
    }
  }

  @Override
  protected int[] onCreateDrawableState(int extraSpace) {
    // Set only for the duration of the super call, so the isFocused and isPressed overrides change
    // the drawable state and nothing else.
    stateChangePreview = true;
    int[] drawableState = super.onCreateDrawableState(extraSpace);
    stateChangePreview = false;
    return drawableState;
  }

  @Override
  public boolean isFocused() {
    boolean focused = super.isFocused();
    if (stateChangePreview) {
      if (focused && hasStoppedAfterStart(focusInAnimator)) {
        focused = false;
      } else if (!focused && isAnimatorRunning(focusOutAnimator)) {
        focused = true;
      }
    }
    return focused;
  }

  @Override
  public boolean isPressed() {
    boolean pressed = super.isPressed();
    return (!stateChangePreview || pressed || !isAnimatorRunning(releaseAnimator)) ? pressed : true;
  }

  private static boolean isAnimatorRunning(Animator animator) {
    return animator != null && animator.isRunning();
  }

  private static boolean hasStoppedAfterStart(Animator animator) {
    return animator != null && animator.isStarted() && !animator.isRunning();
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (changed) {
      // Centres the pivot so scale and rotation act around the middle of the key: a key 120 px
      // wide gets pivotX 60.
      this.setPivotX((right - left) / 2);
      this.setPivotY((bottom - top) / 2);
    }
  }

  public final void getUntransformedVisibleRect(Rect visibleRect, boolean onSubKeyboard) {
    // currentAnimator stays set after an animation ends, so this direct path is taken only before
    // any animator has started or after startAnimator(null).
    if (currentAnimator == null) {
      if (onSubKeyboard) {
        getHostView().getGlobalVisibleRect(visibleRect);
      } else {
        getGlobalVisibleRect(visibleRect);
      }
    } else {
      float scaleX = this.getScaleX();
      float scaleY = this.getScaleY();
      float rotationX = this.getRotationX();
      float rotationY = this.getRotationY();
      float rotation = this.getRotation();
      float translationX = this.getTranslationX();
      float translationY = this.getTranslationY();
      float translationZ =
          Build.VERSION.SDK_INT >= 21 ? this.getTranslationZ() : 0;

      // The transform properties are set to identity, the rect is measured, and the saved values
      // are put back, so the result excludes animation transforms. translationZ is handled only
      // from API 21.
      this.setScaleX(1);
      this.setScaleY(1);
      this.setRotationX(0);
      this.setRotationY(0);
      this.setRotation(0);
      this.setTranslationX(0);
      this.setTranslationY(0);
      if (Build.VERSION.SDK_INT >= 21) {
        this.setTranslationZ(0);
      }
      if (onSubKeyboard) {
        getHostView().getGlobalVisibleRect(visibleRect);
      } else {
        getGlobalVisibleRect(visibleRect);
      }
      this.setScaleX(scaleX);
      this.setScaleY(scaleY);
      this.setRotationX(rotationX);
      this.setRotationY(rotationY);
      this.setRotation(rotation);
      this.setTranslationX(translationX);
      this.setTranslationY(translationY);
      if (Build.VERSION.SDK_INT >= 21) {
        this.setTranslationZ(translationZ);
      }
    }
  }

  public SoftKeyViewForTV(Context context) {
    super(context);
    // Without attributes no animators exist, so focus and press changes animate nothing.
    focusInAnimator = null;
    focusOutAnimator = null;
    releaseAnimator = null;
    pressAnimator = null;
  }

  public SoftKeyViewForTV(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a =
        context.obtainStyledAttributes(
            attrs,
            R.styleable.SoftKeyViewForTV,
            0,
            attrs.getAttributeResourceValue(null, "style", 0));
    try {
      focusInAnimator = loadAnimator(a.getResourceId(R.styleable.SoftKeyViewForTV_focusInAnimator, 0));
      focusOutAnimator = loadAnimator(a.getResourceId(R.styleable.SoftKeyViewForTV_focusOutAnimator, 0));
      pressAnimator = loadAnimator(a.getResourceId(R.styleable.SoftKeyViewForTV_pressAnimator, 0));
      releaseAnimator = loadAnimator(a.getResourceId(R.styleable.SoftKeyViewForTV_releaseAnimator, 0));
    } finally {
      a.recycle();
    }
  }

  private Animator currentAnimator;
  private Animator pressAnimator;
  private Animator releaseAnimator;
  private Animator focusInAnimator;
  private Animator focusOutAnimator;
  private boolean stateChangePreview;
}
