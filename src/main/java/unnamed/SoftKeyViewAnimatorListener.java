package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.apps.inputmethod.libs.tv.keyboard.widget.SoftKeyViewForTV;

/**
 * Rebuilds the key's drawable state when one of its animators ends, cancel included, since the
 * key reports focus and press as held while its exit animators run.
 */
public final class SoftKeyViewAnimatorListener extends AnimatorListenerAdapter {
  private final SoftKeyViewForTV softKeyView;

  public SoftKeyViewAnimatorListener(SoftKeyViewForTV softKeyView) {
    this.softKeyView = softKeyView;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    softKeyView.refreshDrawableState();
  }
}
