/*
 * Rewrites events in place for one gesture at a time. ACTION_DOWN records the origin and resets
 * the flag. Each later MOVE or UP measures distance from that origin along one axis. Once the flag
 * is set, it stays set until the next DOWN, so the interceptor relies on seeing DOWN first.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Touch event processor for pagers. Once a gesture has moved beyond the paging
 * touch slop along the configured axis, its ACTION_UP and ACTION_MOVE events
 * are converted to ACTION_CANCEL.
 */
public final class PagingTouchInterceptor {
    private int orientation;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean scrolling;

    public PagingTouchInterceptor(Context context) {
        super();
        // Orientation 1 measures horizontal distance; any other value measures vertical distance.
        this.orientation = 1;
        this.touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public void setOrientation(final int orientation) {
        this.orientation = orientation;
    }

    public void onTouchEvent(final MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            default: {
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                this.downX = motionEvent.getX();
                this.downY = motionEvent.getY();
                this.scrolling = false;
                break;
            } case MotionEvent.ACTION_UP: {
                if (this.exceedsSlop(motionEvent)) {
                    // The flag is sticky. With a slop of 16 and a down at x=100, a move to 120
                    // sets it (20 > 16), and a later move back to 105 is still cancelled.
                    this.scrolling = true;
                }
                if (this.scrolling) {
                    // The caller's own event object is changed, so every later handler sees a
                    // cancel.
                    motionEvent.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            } case MotionEvent.ACTION_MOVE: {
                if (this.exceedsSlop(motionEvent)) {
                    this.scrolling = true;
                }
                if (this.scrolling) {
                    motionEvent.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            }
        }
    }

    private boolean exceedsSlop(final MotionEvent motionEvent) {
        if (orientation == 1) {
            // The comparison is strict, so moving exactly the slop distance does not count.
            return Math.abs(this.downX - motionEvent.getX()) > this.touchSlop;
        }
        else {
            return Math.abs(this.downY - motionEvent.getY()) > this.touchSlop;
        }
    }
}
