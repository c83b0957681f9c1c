/*
 * Places, animates and tracks popup views relative to an anchor view, leaving attachment and
 * removal to subclasses through applyPosition and onPopupDismissed. A show queues its animator
 * behind any running dismiss animator. A sticky show also records its placement so
 * PopupLayoutListener can recompute it on each layout. A dismiss waits for any running show
 * animator, then starts its own animator and calls onPopupDismissed when that ends. setAnchorView
 * must precede anchor-relative or clamped placement, since both read anchorView.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.apps.inputmethod.libs.framework.core.IPopupViewManager;

import java.util.Map;

/** Provides common logic to manage views in popups (e.g. PopupWindow, Dialog). */
public abstract class BasePopupViewManager implements IPopupViewManager {
  protected View anchorView;
  protected final Context context;
  /**
   * Popups shown with bit 512, mapped to the anchor, flags and offsets of their first show;
   * PopupLayoutListener replays these.
   */
  final Map stickyPopups = MapFactory.newHashMap();
  /**
   * Per-view animators, each removed when it ends; a tracked dismiss animator makes
   * isPopupViewShowing report false.
   */
  private final Map showAnimators = MapFactory.newHashMap();
  private final Map dismissAnimators = MapFactory.newHashMap();
  /**
   * Scratch x and y handed to applyPosition; it also briefly holds the anchor's screen location.
   */
  private final int[] position = new int[2];
  private final int[] anchorLocation = new int[2];
  private final LayoutInflater inflater;
  private final FrameLayout container;
  private boolean hardwareAcceleration;
  private final ViewTreeObserver.OnGlobalLayoutListener layoutListener =
      new PopupLayoutListener(this);

  protected abstract void applyPosition(View popupView, int[] position);

  protected abstract void onPopupDismissed(View popupView);

  /**
   * Creates a new instance.
   *
   * @param context The host application's Context
   */
  public BasePopupViewManager(Context context) {
    this.context = context;
    inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
    container = new FrameLayout(context);
  }

  /**
   * Moves the layout listener from the old anchor to the new one; passing the same anchor again is
   * a no-op.
   */
  public final void setAnchorView(View anchorView) {
    if (this.anchorView != anchorView) {
      clearAnchor();
      this.anchorView = anchorView;
      if (this.anchorView != null) {
        ViewTreeObserver observer = this.anchorView.getViewTreeObserver();
        if (observer != null && observer.isAlive()) {
          observer.addOnGlobalLayoutListener(layoutListener);
        }
      }
    }
  }

  /** Resets the anchor view without evicting stuck popups. */
  public void clearAnchor() {
    if (anchorView != null) {
      ViewTreeObserver observer = anchorView.getViewTreeObserver();
      if (observer != null && observer.isAlive()) {
        observer.removeGlobalOnLayoutListener(layoutListener);
      }
    }
    anchorView = null;
  }

  /** See {@link IPopupViewManager#inflatePopupView(int,boolean)}. */
  @Override
  public final View inflatePopupView(int layoutId, boolean enableHardwareAcceleration) {
    View view = inflater.inflate(layoutId, container, false);
    if (enableHardwareAcceleration) {
      view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
    return view;
  }

  @Override
  public final boolean isPopupViewShowing(View popupView) {
    return popupView != null && !dismissAnimators.containsKey(popupView) && popupView.isShown();
  }

  @Override
  public final void showPopupView(
      View popupView, View anchor, int position, int offsetX, int offsetY, Animator animator) {
    if (canShow(popupView, anchor)) {
      if (hardwareAcceleration) {
        popupView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
      }
      // Read before positioning so the sticky registration below applies only to a popup not yet
      // showing.
      boolean isShowing = isPopupViewShowing(popupView);
      computePosition(popupView, anchor, position, offsetX, offsetY);
      // Ends any earlier show animation, then starts the new one once a running dismiss animation
      // ends, or at once if none is running.
      endRunningAnimation(this.showAnimators, popupView);
      if (animator != null) {
        trackAnimator(this.showAnimators, popupView, animator);
        runAfterAnimation(
            getRunningAnimator(this.dismissAnimators, popupView), new StartAnimatorRunnable(animator));
      }
      if (!isShowing && (position & 512) != 0) {
        if (anchor == null) {
          throw new IllegalArgumentException(
              "anchorView cannot be null when Position.STICK_TO_ANCHOR is set");
        }
        this.stickyPopups.put(popupView, new PopupPosition(anchor, position, offsetX, offsetY));
      }
    }
  }

  protected boolean canShow(View popupView, View anchor) {
    return popupView != null;
  }

  @Override
  public final void dismissPopupView(View popupView, Animator animator, boolean immediate) {
    // A dismissed popup stops following its anchor even while it animates out.
    if (popupView != null && this.stickyPopups.get(popupView) != null) {
      this.stickyPopups.remove(popupView);
    }
    // Skipped while a dismiss animator is tracked, so repeated calls during it start no second
    // dismissal.
    if (popupView != null && !this.dismissAnimators.containsKey(popupView)) {
      if (animator != null) {
        trackAnimator(this.dismissAnimators, popupView, animator);
      }
      Runnable onEndAnimationRunnable = new DismissRunnable(this, animator, popupView);
      // Immediate: end the show animation, which fires its end listeners, then dismiss now.
      // Otherwise the dismissal waits for a running show animation to end.
      if (immediate) {
        endRunningAnimation(this.showAnimators, popupView);
        onEndAnimationRunnable.run();
      } else {
        runAfterAnimation(getRunningAnimator(this.showAnimators, popupView), onEndAnimationRunnable);
      }
    }
  }

  /**
   * A tracked animator that has not been started counts as none.
   */
  private Animator getRunningAnimator(Map map, View view) {
    Animator animator = (Animator) map.get(view);
    return animator == null || !animator.isStarted() ? null : animator;
  }

  private void endRunningAnimation(Map map, View view) {
    Animator animator = getRunningAnimator(map, view);
    if (animator != null) {
      animator.end();
    }
  }

  void runAfterAnimation(Animator animator, Runnable runnable) {
    if (animator != null) {
      animator.addListener(new RunOnEndListener(runnable));
    } else {
      runnable.run();
    }
  }

  private void trackAnimator(Map map, View view, Animator animator) {
    map.put(view, animator);
    animator.addListener(new RemoveOnEndListener(map, view));
  }

  final void computePosition(View popupView, View anchor, int position, int offsetX, int offsetY) {
    int[] popupPos = this.position;
    // Low byte zero makes the offsets absolute coordinates; bit 0x100 disables clamping to the
    // content bounds.
    if ((position & 0xff) == 0) {
      popupPos[0] = offsetX;
      popupPos[1] = offsetY;
      if ((position & 0x100) == 0) {
        popupView.measure(0, 0);
        clampToBounds(popupPos, popupView.getMeasuredWidth(), popupView.getMeasuredHeight());
      }
    } else {
      popupView.measure(0, 0);
      int popupWidth = popupView.getMeasuredWidth();
      int popupHeight = popupView.getMeasuredHeight();
      int anchorWidth = anchor.getWidth();
      int anchorHeight = anchor.getHeight();
      // In another window, the anchor's screen position minus the screen position of this
      // manager's anchorView gives coordinates relative to that anchorView.
      if (anchor.getWindowToken() == this.anchorView.getWindowToken()) {
        anchor.getLocationInWindow(this.anchorLocation);
      } else {
        anchor.getLocationOnScreen(this.anchorLocation);
        this.anchorView.getLocationOnScreen(popupPos);
        this.anchorLocation[0] -= popupPos[0];
        this.anchorLocation[1] -= popupPos[1];
      }
      // Low nibble picks horizontal alignment; 3 centers, so an anchor at x 100, 80 wide, with a
      // popup 40 wide gives 100 + (80 - 40) / 2 = 120. Any value outside 1 to 5 puts x at 0.
      switch (position & 15) {
        case 1:
          popupPos[0] = this.anchorLocation[0] - popupWidth;
          break;
        case 2:
          popupPos[0] = this.anchorLocation[0];
          break;
        case 3:
          popupPos[0] = this.anchorLocation[0] + ((anchorWidth - popupWidth) / 2);
          break;
        case 4:
          popupPos[0] = (this.anchorLocation[0] + anchorWidth) - popupWidth;
          break;
        case 5:
          popupPos[0] = this.anchorLocation[0] + anchorWidth;
          break;
        default:
          popupPos[0] = 0;
          break;
      }
      // Bits 4 to 7 pick vertical alignment the same way; 16 places the popup above, so an anchor
      // at y 500 and a popup 60 tall give 440.
      switch (position & 240) {
        case 16:
          popupPos[1] = this.anchorLocation[1] - popupHeight;
          break;
        case 32:
          popupPos[1] = this.anchorLocation[1];
          break;
        case 48:
          popupPos[1] = this.anchorLocation[1] + ((anchorHeight - popupHeight) / 2);
          break;
        case 64:
          popupPos[1] = (this.anchorLocation[1] + anchorHeight) - popupHeight;
          break;
        case 80:
          popupPos[1] = this.anchorLocation[1] + anchorHeight;
          break;
        default:
          popupPos[1] = 0;
          break;
      }
      // Offsets shift the aligned position rather than replace it.
      popupPos[0] = popupPos[0] + offsetX;
      popupPos[1] = popupPos[1] + offsetY;
      if ((position & 0x100) == 0) {
        clampToBounds(this.position, popupWidth, popupHeight);
      }
    }
    applyPosition(popupView, this.position);
  }

  protected static void removeFromParent(View popupView) {
    ViewParent parent = popupView.getParent();
    if (parent != null && (parent instanceof ViewGroup)) {
      ((ViewGroup) parent).removeView(popupView);
    }
  }

  /**
   * Clamps into the measured size of the root's android.R.id.content view, or of anchorView if
   * that is absent; a content width of 720 turns x 700 for a popup 40 wide into 680. The lower
   * bound is checked last, so an oversized popup sits at 0.
   */
  private void clampToBounds(int[] position, int width, int height) {
    View rootView = anchorView.getRootView();
    View contentView = rootView.findViewById(android.R.id.content);
    if (contentView == null) {
      contentView = anchorView;
    }
    int parentWidth = contentView.getMeasuredWidth();
    int parentHeight = contentView.getMeasuredHeight();
    if (position[0] + width > parentWidth) {
      position[0] = parentWidth - width;
    }
    if (position[0] < 0) {
      position[0] = 0;
    }
    if (position[1] + height > parentHeight) {
      position[1] = parentHeight - height;
    }
    if (position[1] < 0) {
      position[1] = 0;
    }
  }

  @Override
  public void setEnableHardwareAcceleration(boolean enabled) {
    this.hardwareAcceleration = enabled;
  }
}
