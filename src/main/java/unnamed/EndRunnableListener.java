/*
 * Runs a given action once an animation ends, then strips all listeners from that animation so it
 * cannot fire again.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class EndRunnableListener extends AnimatorListenerAdapter {
    private Runnable endAction;

    EndRunnableListener(Runnable endAction) {
        super();
        this.endAction = endAction;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        endAction.run();
        animation.removeAllListeners();
    }
}
