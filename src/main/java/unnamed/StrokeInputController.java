package unnamed;

import android.os.Handler;

import com.google.android.apps.inputmethod.libs.handwriting.keyboard.HandwritingOverlayView;
import com.google.android.libraries.handwriting.base.Stroke;
import com.google.android.libraries.handwriting.base.StrokeList;

import java.util.ArrayList;

/**
 * A controller that receives touch events and renders handwriting effect, i.e., ink fadeout.
 */
public final class StrokeInputController {
    /**
     * All visible strokes which should be drawn to the screen.
     */
    public final StrokeList strokes;

    /**
     * All fading strokes.
     */
    final ArrayList fadingStrokes = new ArrayList();

    /**
     * The stroke on progress.
     */
    private Stroke currentStroke;

    /**
     * Last frame timestamp for alpha calculation.
     */
    long lastFrameTime;

    /**
     * The current accumulated time in an animation.
     */
    long fadeoutAccumulatedTime;

    /**
     * The handwriting overlay view.
     */
    HandwritingOverlayView overlayView;

    /**
     * Frame count for one stroke.
     */
    int frameCount;

    /**
     * The time when ink fadeout begins.
     */
    long drawStartTime;

    /**
     * The delay before the start of ink fadeout.
     */
    int fadeoutDelay;

    /**
     * Timestamp of the last touch event.
     */
    long lastTouchTime;

    /**
     * The handler that pushes the drawing command to the message queue.
     */
    private final Handler handler;

    /**
     * The alpha controller that controls the alpha value of all strokes to render ink fadeout effect.
     */
    AlphaController fadeoutManager;

    /**
     * A callback invoked after all scheduled fadeout animation finished.
     */
    Runnable completionCallback;

    /**
     * A Runnable that draws one frame of the ink fadeout.
     */
    private final Runnable fadeoutRunnable;

    public StrokeInputController() {
        strokes = new StrokeList();
        currentStroke = new Stroke();
        lastFrameTime = 0;
        fadeoutAccumulatedTime = 0;
        frameCount = 0;
        drawStartTime = 0;
        fadeoutDelay = 500;
        lastTouchTime = 0;
        // new Handler() binds to the constructing thread's Looper, so construction needs a looper
        // thread, and fadeout frames run there.
        handler = new Handler();
        fadeoutManager = new AlphaController(this, (byte) 0);
        completionCallback = null;
        fadeoutRunnable = new FadeoutRunnable(this);
    }

    /**
     * A fading stroke is done once either position reaches its limit.
     */
    static boolean reachedLimit(BoundingBox stroke) {
        return stroke.firstPosition() >= stroke.firstLimit() || stroke.secondPosition() >= stroke.secondLimit();
    }

    /**
     * postDelayed does not merge posts, so repeated calls queue several frames. cancelFadeout
     * removes all of them.
     */
    void scheduleFadeout(long delayMs) {
        handler.postDelayed(fadeoutRunnable, delayMs);
    }

    /**
     * drawStartTime and frameCount are left as they are.
     */
    void cancelFadeout() {
        handler.removeCallbacks(fadeoutRunnable);
        lastFrameTime = 0;
        fadeoutAccumulatedTime = 0;
    }

    /**
     * Returns whether there is some ink.
     *
     * @return true if there is ink, false otherwise
     */
    public boolean hasInk() {
        // Finished strokes count too, so continueStroke and endStroke accept points after any
        // earlier stroke even without a new startStroke.
        return !strokes.isEmpty() || !currentStroke.isEmpty();
    }

    /**
     * Clears all strokes.
     */
    public void clear() {
        if (overlayView != null) {
            overlayView.clear();
        }

        strokes.clear();
        fadingStrokes.clear();
        fadeoutManager.reset();
        // A new Stroke is used because finished strokes are held by reference in the lists.
        currentStroke = new Stroke();
        cancelFadeout();
    }

    /**
     * Drops the finished strokes and their boxes.
     */
    void resetStrokes() {
        strokes.clear();
        fadingStrokes.clear();
    }

    public void release() {
        clearAndDetach();
    }

    private void clearAndDetach() {
        clear();
        if (overlayView != null) {
            overlayView = null;
        }
    }

    /**
     * Attaching always clears first, and a null argument only detaches.
     */
    public void attachOverlay(HandwritingOverlayView overlayView) {
        clearAndDetach();
        if (overlayView != null) {
            this.overlayView = overlayView;
        }
    }

    /**
     * Starts a stroke.
     *
     * @param x
     *            X value of the touch position
     * @param y
     *            Y value of the touch position
     * @param time
     *            Current time
     * @param pressure
     *            Current pressure
     */
    public void startStroke(float x, float y, long time, float pressure) {
        // Round x, y to ints.
        float xr = Math.round(x);
        // Coordinates are rounded to whole pixels but kept as floats. For example, 10.5 becomes
        // 11.
        float yr = Math.round(y);

        // Start a new stroke.
        currentStroke.addPoint(xr, yr, time, pressure);

        if (overlayView != null) {
            Stroke.Point startPoint = currentStroke.getLastPoint();
            overlayView.drawPenDown(startPoint);
        }

        // A new touch stops pending fadeout frames, so ink does not fade while the user is
        // writing.
        cancelFadeout();
    }

    /**
     * Continues a stroke.
     *
     * @param x
     *            X value of the touch position
     * @param y
     *            Y value of the touch position
     * @param time
     *            Current time
     * @param pressure
     *            Current pressure
     */
    public void continueStroke(float x, float y, long time, float pressure) {
        // There must be an active starting point before continuing a
        // touch stroke.
        if (hasInk()) {
            // Round x, y to ints.
            x = Math.round(x);
            y = Math.round(y);
            currentStroke.addPoint(x, y, time, pressure);
        }

        if (overlayView != null) {
            Stroke.Point point = currentStroke.getLastPoint();
            overlayView.drawPenMove(point);
        }
    }

    /**
     * Ends a stroke.
     *
     * @param x
     *            X value of the touch position
     * @param y
     *            Y value of the touch position
     * @param time
     *            Current time
     * @param pressure
     *            Current pressure
     */
    public void endStroke(float x, float y, long time, float pressure) {
        // Ignore if there is no current touch stroke.
        if (hasInk()) {
            // Round x, y to ints.
            float xr = Math.round(x);
            float yr = Math.round(y);
            currentStroke.addPoint(xr, yr, time, pressure);
            strokes.add(currentStroke);
            fadingStrokes.add(new BoundingBox(currentStroke));
            Stroke.Point point = currentStroke.getLastPoint();
            fadeoutManager.onStrokeEnd();

            currentStroke = new Stroke();

            if (overlayView != null) {
                overlayView.drawPenUp(point);
            }

            // Sets the frame timing baseline at pen up, so the first frame's loop time is about
            // 30.
            lastFrameTime = System.currentTimeMillis();
            drawStartTime = System.currentTimeMillis();

            fadeoutAccumulatedTime = 0;

            // The first fadeout frame is posted at once.
            scheduleFadeout(0);
        }

        // Updated even when the end is ignored for lack of ink.
        lastTouchTime = System.currentTimeMillis();
    }

    /**
     * Passes the prediction hints to the fadeout manager.
     */
    public void addPredictionHints(int[] hints) {
        fadeoutManager.setBreakpoints(hints);
    }

    public void setCompletionCallback(Runnable callback) {
        this.completionCallback = callback;
    }

    public void setFadeoutDelay(int delay) {
        this.fadeoutDelay = delay;
    }
}
