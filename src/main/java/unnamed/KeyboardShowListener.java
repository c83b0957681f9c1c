package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.keyboard.PrimeKeyboard;

/**
 * An {@link Animator.AnimatorListener} when keyboard is shown.
 */
public final class KeyboardShowListener extends AnimatorListenerAdapter {

  private PrimeKeyboard keyboard;

  public KeyboardShowListener(PrimeKeyboard primeKeyboard) {
    keyboard = primeKeyboard;
  }

  /**
   * Shows the animated view before it starts moving, so the entrance is seen, then updates whether
   * the keyboard view of the current level is shown.
   */
  public void onAnimationStart(Animator animator) {
    View targetView = (View) ((ObjectAnimator) animator).getTarget();
    targetView.setVisibility(View.VISIBLE);
    keyboard.updateKeyboardViewShown(PrimeKeyboard.getCurrentLevel(keyboard));
  }

  /**
   * Once shown, the view underneath is made INVISIBLE (4), so it keeps its layout space. Skipped
   * when there is none.
   */
  public void onAnimationEnd(Animator animator) {
    if (PrimeKeyboard.getInputArea(keyboard) != null) {
      PrimeKeyboard.getInputArea(keyboard).setVisibility(View.INVISIBLE);
    }
  }
}
