package unnamed;

import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.core.KeyboardViewHolder;

/**
 * Removes a view from a {@link KeyboardViewHolder} unless it is the holder's
 * keyboard view, then posts a follow-up task to the holder.
 */
public final class DeferredViewRemover implements Runnable {

  final KeyboardViewHolder holder;
  private View view;

  public DeferredViewRemover(KeyboardViewHolder holder, View view) {
    this.holder = holder;
    this.view = view;
  }
  @Override
  public void run() {
    // A null view is skipped, and the holder's own keyboard view is never removed.
    if ((view != null) && (view != KeyboardViewHolder.getKeyboardView(holder))) {
      holder.removeView(view);
    }
    // The follow-up task is posted whether or not a view was removed.
    holder.post(new DeferredViewRemoverCallback(this));
  }
}
