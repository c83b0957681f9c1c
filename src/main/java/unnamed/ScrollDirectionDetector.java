/*
 * Sets a public flag when the current gesture scrolls more vertically than horizontally. onDown
 * returns true so later gesture events keep coming, and it resets the flag; once set, the flag
 * stays until the next down.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Records whether the current gesture has scrolled more vertically than horizontally.
 */
public final class ScrollDirectionDetector extends GestureDetector.SimpleOnGestureListener {
    public boolean scrolling;

    @Override
    public boolean onDown(MotionEvent e) {
        this.scrolling = false;
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Ties don't count: distances of 5 and 5 return false.
        if (Math.abs(distanceY) > Math.abs(distanceX)) {
            this.scrolling = true;
            return true;
        }
        return false;
    }
}
