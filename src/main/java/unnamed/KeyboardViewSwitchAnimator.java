package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.inputmethod.libs.framework.core.IKeyboardViewSwitchAnimator;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ActionDef;
import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyView;

/**
 * A class to animate the keyboard views switch between a normal keyboard view and a dashboard
 * view through a dashboard key.
 */
public final class KeyboardViewSwitchAnimator implements IKeyboardViewSwitchAnimator {
  /**
   * SwitchAnimatorListener clears this when the animation ends, so it is non-null only while one
   * is running.
   */
  Animator currentAnimator;

  /**
   * Returns whether animating keyboard view switch will be performed.
   *
   * <p>An animation can be shown only when the previous keyboard view and its name are valid and
   * differ from the next ones.
   *
   * @param previousView The previous keyboard view
   * @param nextView The next keyboard view
   * @param previousViewName The name of the previous keyboard view
   * @param nextViewName The name of the next keyboard view
   */
  @Override
  public boolean shouldAnimate(
      View previousView,
      View nextView,
      String previousViewName,
      int previousKeyCode,
      String nextViewName,
      int nextKeyCode) {
    // Animation requires ICE_CREAM_SANDWICH or later.
    if (!isAnimationSupported()) {
      return false;
    }
    // A previous view with no name never animates.
    if (previousViewName == null) {
      return false;
    }
    // Do not show animation for the same keyboard views.
    if (previousView == null
        || previousViewName.equals(nextViewName)
        || previousView == nextView) {
      return false;
    }

    return true;
  }

  /**
   * Animates the keyboard views switch.
   *
   * <p>A dashboard key on a normal keyboard view switches to the dashboard view, and vice versa.
   * This method animates both such switches.
   *
   * @param previousView The previous keyboard view
   * @param nextView The next keyboard view
   * @param previousViewName The name of the previous keyboard view
   * @param nextViewName The name of the next keyboard view
   * @return true if the keyboard view switch animation was started, false otherwise
   */
  @Override
  public boolean animateKeyboardViewSwitch(
      View previousView,
      View nextView,
      String previousViewName,
      int previousKeyCode,
      String nextViewName,
      int nextKeyCode,
      Runnable animationEndRunnable) {
    if (!shouldAnimate(
        previousView,
        nextView,
        previousViewName,
        previousKeyCode,
        nextViewName,
        nextKeyCode)) {
      return false;
    }

    // Switching to the dashboard: shrinks the previous view onto the dashboard key.
    if ("dashboard".equals(nextViewName)) {
      View dashboardView = previousView;
      // The key is looked up in nextView by previousViewName, so it is the key whose value names
      // the view being left.
      Rect dashboardRect = getWindowRect(previousView);
      Rect keyRect = getKeyRect(nextView, previousViewName);
      // Returns false when no such key is found, since getKeyRect then gives null.
      return runSwitchAnimation(dashboardView, dashboardRect, keyRect, animationEndRunnable);
    }

    // Switching from the dashboard: grows the next view from the dashboard key.
    if ("dashboard".equals(previousViewName)) {
      View dashboardView = nextView;
      // Brings the next view to the front so that it is drawn above the previous one.
      nextView.bringToFront();
      // Here the key is found in previousView, the dashboard, by nextViewName.
      Rect keyRect = getKeyRect(previousView, nextViewName);
      Rect dashboardRect = getWindowRect(dashboardView);

      return runSwitchAnimation(dashboardView, keyRect, dashboardRect, animationEndRunnable);
    }

    // Animation is not supported for non-dashboard switch.
    return false;
  }

  /** Cancels the running animator. */
  @Override
  public void cancelPreviousAnimation() {
    // Acts only on supported versions, the only ones where an animator could have been started.
    if (currentAnimator != null && isAnimationSupported()) {
      currentAnimator.cancel();
    }
  }

  private boolean isAnimationSupported() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
  }

  /** Returns the window bounds, without padding, of the dashboard key for the given view name. */
  private Rect getKeyRect(View view, String dashboardModeKey) {
    View keyView = findKeyView(view, dashboardModeKey);
    Rect keyRect = null;
    if (keyView != null) {
      keyRect = getWindowRect(keyView);
      // Padding is removed so the animation lands on the key's content area.
      keyRect.left += keyView.getPaddingLeft();
      keyRect.top += keyView.getPaddingTop();
      keyRect.right -= keyView.getPaddingRight();
      keyRect.bottom -= keyView.getPaddingBottom();
    }
    return keyRect;
  }

  /**
   * Finds the key view in the given view whose press action has the dashboard key code and the
   * given view id as value. Recursively searches the whole view tree to find the view.
   *
   * @return the key view which has been found, or null if the view is not found.
   */
  protected View findKeyView(View view, String viewId) {
    // Depth-first: a view is checked before its children, and the first match wins.
    if (view instanceof SoftKeyView) {
      ActionDef pressActionDef = ((SoftKeyView) view).getActionDef(TouchAction.PRESS);
      KeyData pressKeyData = pressActionDef != null ? pressActionDef.getFirstKeyData() : null;
      if (pressKeyData != null
          && pressKeyData.keyCode == -10001
          && pressKeyData.keyValue != null
          && pressKeyData.keyValue.equals(viewId)) {
        return view;
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      int childCount = group.getChildCount();

      for (int i = 0; i < childCount; i++) {
        View keyView = findKeyView(group.getChildAt(i), viewId);
        if (keyView != null) {
          return keyView;
        }
      }
    }
    return null;
  }

  private Rect getWindowRect(View view) {
    int loc[] =
        new int[] {
          0, 0
        };
    // Uses the layout size, not any current scale.
    view.getLocationInWindow(loc);
    return new Rect(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
  }

  /**
   * Detail implementation of animating the view.
   *
   * <p>Moves and scales the view from the source bounds to the target bounds.
   */
  private boolean runSwitchAnimation(
      View view, Rect sourceRect, Rect targetRect, Runnable animationEndRunnable) {
    if (view == null || sourceRect == null || targetRect == null) {
      return false;
    }

    ViewGroup parent = (ViewGroup) view.getParent();
    int[] loc =
        new int[] {
          0, 0
        };
    // Note: the view may have no parent view group.
    // Note: parent view may not be located at (0, 0) in window.
    if (parent != null) {
      parent.getLocationInWindow(loc);
    }
    // View.X and View.Y are relative to the parent, so both rects are shifted into parent
    // coordinates in place.
    sourceRect.offset(-loc[0], -loc[1]);
    targetRect.offset(-loc[0], -loc[1]);

    // Scales are relative to the view's own size: a 1080-pixel-wide view moving onto a 108-pixel
    // key scales from 1.0 to 0.1.
    float scaleXFrom = (float) sourceRect.width() / view.getWidth();
    float scaleXTo = (float) targetRect.width() / view.getWidth();
    float scaleYFrom = (float) sourceRect.height() / view.getHeight();
    float scaleYTo = (float) targetRect.height() / view.getHeight();

    // A top-left pivot keeps the scaled view's corner at X and Y, matching the rect origins.
    view.setPivotX(0);
    view.setPivotY(0);

    // Window token is null before the view gets attached to a window.
    if (view.getWindowToken() != null) {
      view.buildLayer();
    }

    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet
        .play(ObjectAnimator.ofFloat(view, View.X, sourceRect.left, targetRect.left))
        .with(ObjectAnimator.ofFloat(view, View.Y, sourceRect.top, targetRect.top))
        .with(ObjectAnimator.ofFloat(view, View.SCALE_X, scaleXFrom, scaleXTo))
        .with(ObjectAnimator.ofFloat(view, View.SCALE_Y, scaleYFrom, scaleYTo));
    // Milliseconds.
    int animationDuration = 50;
    animatorSet.setDuration(animationDuration);
    animatorSet.addListener(new SwitchAnimatorListener(this, animationEndRunnable, view));
    // Stored before start so cancelPreviousAnimation can reach it.
    currentAnimator = animatorSet;
    animatorSet.start();

    return true;
  }
}
