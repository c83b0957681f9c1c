package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;

import com.google.android.apps.inputmethod.libs.handwriting.keyboard.IStrokeRenderer;
import com.google.android.libraries.handwriting.base.Stroke;

import java.util.Map;

/**
 * Draws a stroke piece by piece. Each call returns the dirty rect it touched, and callers must
 * copy it before the next call because the same RectF is reused.
 */
public final class PenStrokeRenderer implements IStrokeRenderer {

    /**
     * The paint used to draw the stroke.
     */
    private final Paint strokePaint;

    /**
     * The dirty rectangle for the current wrote part of the stroke.
     */
    private final RectF dirtyRect;

    /**
     * The path reused by {@link #drawPenMove}.
     */
    private final Path strokePath;

    /**
     * A cache for point widths. This cache is cleared on {@link #reset()}.
     */
    private final Map pointWidthCache;

    /**
     * The calculator for stroke width.
     */
    private final StrokeWidthCalculator widthCalculator;

    /**
     * The last point drawn.
     */
    private Stroke.Point lastPoint;

    /**
     * The last point drawn before {@link #lastPoint}.
     */
    private Stroke.Point previousPoint;

    /**
     * The length of the current stroke.
     */
    private float accumulatedLength;

    /**
     * The scale to apply to the stroke width.
     */
    private float widthScale;

    /**
     * Constructs a stroke renderer.
     */
    public PenStrokeRenderer(Context context) {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setColor(Color.WHITE);
        // SRC mode replaces destination pixels instead of blending, so overlapping segments of a
        // translucent stroke do not build up alpha.
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        dirtyRect = new RectF();
        strokePath = new Path();
        // One width is cached per point, so a point that is already cached is not passed through
        // the smoothing again.
        pointWidthCache = MapFactory.newHashMap();
        widthCalculator = new StrokeWidthCalculator(context);
        widthScale = 1f;
    }

    /**
     * Sets the ink color.
     *
     * @param color
     *            The ink color in ARGB format
     */
    @Override
    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
    }

    /**
     * Sets the ink alpha.
     *
     * @param alpha
     *            The alpha of the ink only with 0 - 255
     */
    @Override
    public void setAlpha(int alpha) {
        strokePaint.setAlpha(alpha);
    }

    @Override
    public void setMinWidth(float width) {
        widthCalculator.minWidth = width;
    }

    @Override
    public void setMaxWidth(float width) {
        widthCalculator.maxWidth = width;
    }

    /**
     * Computes the distance between two points.
     */
    private static float distance(Stroke.Point p1, Stroke.Point p2) {
        return (float) Math.sqrt((p1.x - p2.x) * (p1.x - p2.x)
                + (p1.y - p2.y) * (p1.y - p2.y));
    }

    @Override
    public RectF drawPenDown(Stroke.Point startPoint, Canvas usingCanvas) {
        RectF rect = dirtyRect;

        // Clean state
        accumulatedLength = 0f;
        previousPoint = startPoint;
        lastPoint = startPoint;

        // How large should the initial pen touch be?
        widthCalculator.resetSmoothing();

        float sdim;
        if (pointWidthCache.containsKey(startPoint)) {
            sdim = (Float) pointWidthCache.get(startPoint);
        } else {
            sdim = widthCalculator.computeWidth(startPoint);
            pointWidthCache.put(startPoint, sdim);
        }
        sdim *= widthScale;
        rect.set(startPoint.x, startPoint.y, startPoint.x, startPoint.y);
        // A negative inset grows the point to a square of side sdim. Point (10,10) with sdim 8
        // gives (6,6)-(14,14).
        rect.inset(-sdim / 2, -sdim / 2);

        // Fill a circle under the first touch point.
        usingCanvas.clipRect(rect, Region.Op.REPLACE);
        strokePaint.setStyle(Paint.Style.FILL);
        usingCanvas.drawCircle(startPoint.x, startPoint.y, sdim / 2, strokePaint);
        return rect;
    }

    @Override
    public RectF drawPenMove(Stroke.Point p2, Canvas usingCanvas) {
        // The result is discarded; this call only advances the smoothing state.
        widthCalculator.computeWidth(p2);

        float p2In;
        if (pointWidthCache.containsKey(p2)) {
            p2In = (Float) pointWidthCache.get(p2);
        } else {
            p2In = widthCalculator.computeWidth(p2);
            pointWidthCache.put(p2, p2In);
        }

        float dist = distance(lastPoint, p2);
        // Length grows even when the segment is skipped below, so drawPenUp's short-stroke test
        // sees the full distance.
        accumulatedLength += dist;

        // Don't draw if the change is too small.
        if (dist < 5f && p2.time - lastPoint.time < 20) {
            return null;
        }

        // The line segment runs from the midpoint of previousPoint and lastPoint
        // to the midpoint of lastPoint and p2, with lastPoint as control point.

        // Compute the dirty area.
        float sdim = widthScale * p2In;
        // Example: previous (0,0), last (10,0), p2 (10,10). The curve runs from (5,0) to (10,5)
        // with control point (10,0).
        float xmin = (lastPoint.x + previousPoint.x) / 2;
        float ymin = (lastPoint.y + previousPoint.y) / 2;
        float xmax = (p2.x + lastPoint.x) / 2;
        float ymax = (p2.y + lastPoint.y) / 2;

        RectF dirty = dirtyRect;
        // Includes the control point because a quadratic curve stays inside the box of its three
        // points.
        dirty.set(Math.min(Math.min(xmin, xmax), lastPoint.x), Math.min(Math.min(ymin, ymax), lastPoint.y),
                Math.max(Math.max(xmin, xmax), lastPoint.x), Math.max(Math.max(ymin, ymax), lastPoint.y));

        // Grown by half the brush width so the stroke's edges fall inside the rect.
        dirty.inset(-sdim / 2, -sdim / 2);

        // Update the size of the drawing brush
        strokePaint.setStrokeWidth(sdim);

        // Constrain updates to the dirty part.
        usingCanvas.clipRect(dirty, Region.Op.REPLACE);

        strokePath.reset();

        // Start the line at the first midpoint.
        strokePath.moveTo(xmin, ymin);

        // The control point is the last point, the end point is the second midpoint.
        strokePath.quadTo(lastPoint.x, lastPoint.y, xmax, ymax);

        // Draw the line segment.
        strokePaint.setStyle(Paint.Style.STROKE);
        usingCanvas.drawPath(strokePath, strokePaint);

        // Shifted only after drawing, because the midpoints above need the old values.
        previousPoint = lastPoint;
        lastPoint = p2;

        return dirty;
    }

    @Override
    public RectF drawPenUp(Stroke.Point endPoint, Canvas usingCanvas) {
        widthCalculator.computeWidth(endPoint);
        RectF rect = dirtyRect;

        // Relies on lastPoint set by drawPenDown and drawPenMove.
        float x0 = lastPoint.x;
        float y0 = lastPoint.y;
        float x1 = endPoint.x;
        float y1 = endPoint.y;

        float maxW;
        if (pointWidthCache.containsKey(endPoint)) {
            maxW = (Float) pointWidthCache.get(endPoint);
        } else {
            maxW = widthCalculator.computeWidth(endPoint);
            pointWidthCache.put(endPoint, maxW);
        }
        maxW *= widthScale;

        accumulatedLength += distance(endPoint, lastPoint);

        // The threshold is the mean of the width bounds. For example, min 4 and max 12 give 8, so
        // shorter strokes end as a dot.
        float minStrokeLength = (widthCalculator.minWidth + widthCalculator.maxWidth) / 2;

        if (accumulatedLength > minStrokeLength) {
            // Draw final line segment.
            rect.set(Math.min(x0, x1), Math.min(y0, y1), Math.max(x0, x1), Math.max(y0, y1));
            rect.inset(-maxW / 2, -maxW / 2);

            // Update the size of the drawing brush
            strokePaint.setStrokeWidth(maxW);
            strokePaint.setStyle(Paint.Style.STROKE);

            // A normal straight segment.
            usingCanvas.clipRect(rect, Region.Op.REPLACE);
            usingCanvas.drawLine(x0, y0, x1, y1, strokePaint);
        } else {
            // Stroke is too small, draw a circle.
            float sdim = minStrokeLength * widthScale;
            rect.set(endPoint.x, endPoint.y, endPoint.x, endPoint.y);
            rect.inset(-sdim / 2, -sdim / 2);

            // Fill the circle
            usingCanvas.clipRect(rect, Region.Op.REPLACE);
            strokePaint.setStyle(Paint.Style.FILL);
            usingCanvas.drawCircle(endPoint.x, endPoint.y, sdim / 2, strokePaint);
        }
        return rect;
    }

    @Override
    public void setWidthScale(float scale) {
        widthScale = scale;
    }

    @Override
    public void reset() {
        // Smoothing is not reset here; drawPenDown does that at each stroke start.
        widthScale = 1f;
        pointWidthCache.clear();
        widthCalculator.pressureMapper.reset();
    }
}
