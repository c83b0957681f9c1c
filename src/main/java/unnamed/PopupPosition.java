/*
 * Immutable record of the anchor, position flags and offsets a sticky popup was shown with,
 * replayed on each layout.
 */
package unnamed;

import android.view.View;

final class PopupPosition {
	final View anchorView;
	final int offsetX;
	final int offsetY;
	final int position;

	PopupPosition(View anchorView, int position, int offsetX, int offsetY) {
		this.anchorView = anchorView;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.position = position;
	}
}
