package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Holds the optional show and hide animators read from the "show_animation" and "hide_animation"
 * attributes.
 */
public final class PopupAnimators {
    private Animator enterAnimator;
    private Animator exitAnimator;

    public PopupAnimators(final Context context, final AttributeSet set) {
        super();
        final int showAnimationRes = AttributeReader.readInt(context, set, null, "show_animation", 0);
        final int hideAnimationRes = AttributeReader.readInt(context, set, null, "hide_animation", 0);
        // 0 is the default when an attribute is absent, and it leaves that animator null.
        if (showAnimationRes != 0) {
            this.enterAnimator = AnimatorInflater.loadAnimator(context, showAnimationRes);
        }
        if (hideAnimationRes != 0) {
            this.exitAnimator = AnimatorInflater.loadAnimator(context, hideAnimationRes);
        }
    }

    public Animator getShowAnimator() {
        return this.enterAnimator;
    }

    public Animator getHideAnimator() {
        return this.exitAnimator;
    }

    public void setShowAnimator(final Animator enterAnimator) {
        this.enterAnimator = enterAnimator;
    }

    public void setHideAnimator(final Animator exitAnimator) {
        this.exitAnimator = exitAnimator;
    }

    /**
     * A null animator is ignored. Each call adds another listener, so attaching the same animator
     * twice runs the start and end actions twice. pivotXFraction and pivotYFraction are pivot
     * fractions of the target's measured size.
     */
    public void attachAnimator(final Animator animator, final View target, final float pivotXFraction, final float pivotYFraction) {
        if (animator != null) {
            animator.setTarget(target);
            animator.addListener(new PopupAnimationListener(target, pivotXFraction, pivotYFraction));
        }
    }
}
