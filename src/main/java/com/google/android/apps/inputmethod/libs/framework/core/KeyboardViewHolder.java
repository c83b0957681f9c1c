/*
 * Frame that holds one keyboard view at a time and swaps it for another. setKeyboardView attaches
 * the new view. It then either posts an animated switch or hides the old view and posts its
 * removal, and both paths hand the old view to a DeferredViewRemover. The static accessors let
 * other classes read the current view, animator and delegate.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.AnimatedViewSwitchRunnable;
import unnamed.DeferredViewRemover;

public class KeyboardViewHolder extends FrameLayout
{
  /**
   * Applies only to views attached after it is set.
   */
  private boolean hardwareAccelerated;
  private View keyboardView;
  private String keyboardTag;
  private int keyboardId;
  private IKeyboardViewSwitchAnimator animator;
  private Delegate delegate;

  public static View getKeyboardView(KeyboardViewHolder holder)
  {
    return holder.keyboardView;
  }

  public static IKeyboardViewSwitchAnimator getAnimator(KeyboardViewHolder holder)
  {
    return holder.animator;
  }

  public static Delegate getDelegate(KeyboardViewHolder holder)
  {
    return holder.delegate;
  }

  public KeyboardViewHolder(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public KeyboardViewHolder(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public KeyboardViewHolder(Context context)
  {
    super(context);
  }

  public void setAnimator(IKeyboardViewSwitchAnimator animator)
  {
    this.animator = animator;
  }

  public void setDelegate(Delegate delegate)
  {
    this.delegate = delegate;
  }

  public void setKeyboardView(View keyboardView, String keyboardTag, int keyboardId)
  {
    // The old values are captured before the fields are overwritten so the animator and the
    // removal runnable both see the outgoing view.
    View oldKeyboardView = this.keyboardView;
    String oldKeyboardTag = this.keyboardTag;
    int oldKeyboardId = this.keyboardId;
    this.keyboardView = keyboardView;
    this.keyboardTag = keyboardTag;
    this.keyboardId = keyboardId;
    DeferredViewRemover removeOldViewRunnable = new DeferredViewRemover(this, oldKeyboardView);
    // Any switch animation still running is cancelled before a new switch starts.
    if (this.animator != null)
      this.animator.cancelPreviousAnimation();
    // A view already attached here is not added twice.
    if ((keyboardView != null) && (keyboardView.getParent() != this))
      addView(keyboardView);
    if ((keyboardView != null) && (this.hardwareAccelerated))
      keyboardView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    // The animated path runs only with a non-null new view, an animator, and the animator's
    // approval for this pair of tags and ids.
    if ((keyboardView != null) && (this.animator != null) && (this.animator.shouldAnimate(oldKeyboardView, keyboardView, oldKeyboardTag, oldKeyboardId, keyboardTag, keyboardId)))
    {
      // Brought to the front so the outgoing view draws above the incoming one while the animation
      // runs.
      if (oldKeyboardView != null)
        oldKeyboardView.bringToFront();
      post(new AnimatedViewSwitchRunnable(this, oldKeyboardView, keyboardView, oldKeyboardTag, oldKeyboardId, keyboardTag, keyboardId, removeOldViewRunnable));
    }
    else
    {
      // Setting the same view again leaves it visible.
      if ((oldKeyboardView != null) && (oldKeyboardView != this.keyboardView))
        oldKeyboardView.setVisibility(View.GONE);
      // The removal is posted rather than done now, so it runs later on the UI thread.
      post(removeOldViewRunnable);
    }
  }

  public boolean hasKeyboardView()
  {
    return this.keyboardView != null;
  }

  public void removeAllViews()
  {
    // Clears the reference too, so hasKeyboardView reports false once the children are gone.
    super.removeAllViews();
    this.keyboardView = null;
  }

  public void setEnableHardwareAcceleration(boolean enable)
  {
    this.hardwareAccelerated = enable;
  }

  public static abstract interface Delegate
  {
    public abstract void onKeyboardViewChanged();
  }
}
