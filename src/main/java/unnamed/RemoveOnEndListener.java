/*
 * Removes a view's entry from an animator map when the animation ends, which also follows a
 * cancel, so finished animators stop counting as running.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.Map;

final class RemoveOnEndListener extends AnimatorListenerAdapter {
	private Map map;
	private View view;

	RemoveOnEndListener(Map map, View view) {
		super();
		this.map = map;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		this.map.remove(this.view);
	}
}
