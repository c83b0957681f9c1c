/*
 * One-shot pre-draw listener that recomputes a transition's shared-element targets just before the
 * view draws, but only when a transition object is present. It removes itself, swaps the old
 * target names for those captured through ViewHolderCallbacks, re-adds them as targets and
 * restores the shared elements. If nothing was captured, the transition info's own name is used
 * instead.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

final class SharedElementPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

  private View view;

  private Object transitionObject;

  private CallbackTask transitionInfo;

  private LayoutElement enterInfo;

  private LayoutElement exitInfo;

  private boolean reverse;

  private ArrayList sharedElementNames;

  private ViewHolderCallbacks host;

  SharedElementPreDrawListener(ViewHolderCallbacks host, View view, Object transitionObject, ArrayList sharedElementNames, CallbackTask transitionInfo, boolean reverse, LayoutElement enterInfo, LayoutElement exitInfo) {
    this.host = host;
    this.view = view;
    this.transitionObject = transitionObject;
    this.sharedElementNames = sharedElementNames;
    this.transitionInfo = transitionInfo;
    this.reverse = reverse;
    this.enterInfo = enterInfo;
    this.exitInfo = exitInfo;
  }

  @Override
  public boolean onPreDraw() {
    // Unregistering first makes this run once per registration, even though it lets the draw
    // proceed.
    view.getViewTreeObserver().removeOnPreDrawListener(this);
    if (transitionObject != null) {
      TransitionUtils.removeTargets(transitionObject, sharedElementNames);
      // The list is cleared and refilled in place, so the same list object passed to removeTargets
      // carries the new targets, and the caller's reference sees the change.
      sharedElementNames.clear();
      ViewNameMap sharedElements = ViewHolderCallbacks.captureSharedElements(host, transitionInfo, reverse, enterInfo);
      if (sharedElements.isEmpty()) {
        sharedElementNames.add(transitionInfo.name);
      } else {
        sharedElementNames.addAll(sharedElements.values());
      }
      TransitionUtils.addTargets(transitionObject, sharedElementNames);
      ViewHolderCallbacks.restoreSharedElements(host, sharedElements, transitionInfo);
      // These locals are not used any further.
      ViewHolderCallbacks callbacks = host;
      CallbackTask state = transitionInfo;
      LayoutElement enter = enterInfo;
      LayoutElement exit = exitInfo;
      boolean isReverse = reverse;
    }
    // Returning true lets the pending draw go ahead.
    return true;
  }
}
