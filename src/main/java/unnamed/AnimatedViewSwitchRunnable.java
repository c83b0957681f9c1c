package unnamed;

import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.core.KeyboardViewHolder;

/**
 * Posted by a {@link KeyboardViewHolder} to animate the switch from its old keyboard view to the
 * new one; when the animator starts nothing, hides the old view and removes it at once.
 */
public final class AnimatedViewSwitchRunnable implements Runnable {
  private final KeyboardViewHolder holder;
  private final View oldView;
  private final View newView;
  private final String oldTag;
  private final int oldId;
  private final String newTag;
  private final int newId;
  private final Runnable removeOldView;

  public AnimatedViewSwitchRunnable(KeyboardViewHolder holder, View oldView, View newView,
      String oldTag, int oldId, String newTag, int newId, Runnable removeOldView) {
    this.holder = holder;
    this.oldView = oldView;
    this.newView = newView;
    this.oldTag = oldTag;
    this.oldId = oldId;
    this.newTag = newTag;
    this.newId = newId;
    this.removeOldView = removeOldView;
  }

  @Override
  public void run() {
    if (!KeyboardViewHolder.getAnimator(holder).animateKeyboardViewSwitch(
        oldView, newView, oldTag, oldId, newTag, newId, removeOldView)) {
      if (oldView != null) {
        oldView.setVisibility(View.GONE);
      }
      removeOldView.run();
    }
  }
}
