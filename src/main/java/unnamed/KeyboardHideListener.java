/*
 * Listens to the keyboard's hide animation. When it starts, the keyboard's input area is made
 * visible if there is one; when it ends, the animated view is hidden and the shown state is
 * refreshed for the current level.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.keyboard.PrimeKeyboard;

/**
 * An {@link Animator.AnimatorListener} when keyboard is hidden.
 */
public final class KeyboardHideListener extends AnimatorListenerAdapter {

  private PrimeKeyboard keyboard;

  public KeyboardHideListener(PrimeKeyboard primeKeyboard) {
    keyboard = primeKeyboard;
  }

  public void onAnimationStart(Animator animator) {
    if (PrimeKeyboard.getInputArea(keyboard) != null) {
      PrimeKeyboard.getInputArea(keyboard).setVisibility(View.VISIBLE);
    }
  }

  public void onAnimationEnd(Animator animator) {
    // The cast requires the listener to be attached to an ObjectAnimator, and the view is set GONE
    // only at the end so it stays visible while animating.
    View targetView = (View) ((ObjectAnimator) animator).getTarget();
    targetView.setVisibility(View.GONE);
    keyboard.updateKeyboardViewShown(PrimeKeyboard.getCurrentLevel(keyboard));
  }
}
