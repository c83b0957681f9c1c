/*
 * One-shot pre-draw listener that hands its stored task, index and context to
 * ViewHolderCallbacks.runCallback for its owner.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

final class PreDrawCallback implements ViewTreeObserver.OnPreDrawListener {

  private ViewHolderCallbacks owner;
  private View view;
  private CallbackTask task;
  private int index;
  private Object context;

  PreDrawCallback(ViewHolderCallbacks owner, View view, CallbackTask task, int index,
      Object context) {
    this.owner = owner;
    this.view = view;
    this.task = task;
    this.index = index;
    this.context = context;
  }

  @Override
  public boolean onPreDraw() {
    // Unregistering first makes the callback run once, although pre-draw fires before every frame;
    // returning true lets this draw proceed.
    this.view.getViewTreeObserver().removeOnPreDrawListener(this);
    ViewHolderCallbacks.runCallback(owner, task, index, context);
    return true;
  }

}
