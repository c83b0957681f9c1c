package unnamed;

import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.core.SingleViewHolder;

/**
 * Posted by a {@link SingleViewHolder} after a child switch: removes the hidden children, keeping
 * the one now shown.
 */
public final class ClearChildRunnable implements Runnable {
  private final SingleViewHolder holder;

  public ClearChildRunnable(SingleViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    View childView = SingleViewHolder.getChildView(holder);
    for (int i = holder.getChildCount() - 1; i >= 0; i--) {
      View view = holder.getChildAt(i);
      if (view != childView && view.getVisibility() == View.GONE) {
        holder.removeViewAt(i);
      }
    }
  }
}
