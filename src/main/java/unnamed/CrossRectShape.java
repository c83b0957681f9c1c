package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RectShape;

public final class CrossRectShape extends RectShape {
    /**
     * Draw a cross with Android APIs.
     *
     * @param canvas
     *            The canvas to draw this shape on
     * @param paint
     *            The paint used to draw this shape
     */
    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Draws both diagonals plus the horizontal and vertical centre lines. For bounds
        // (0,0)-(10,20) the centre lines cross at (5,10).
        RectF rect = rect();
        canvas.drawLine(rect.left, rect.top, rect.right, rect.bottom, paint);
        canvas.drawLine(rect.left, rect.bottom, rect.right, rect.top, paint);

        float centerX = (rect.left + rect.right) / 2;
        float centerY = (rect.top + rect.bottom) / 2;
        canvas.drawLine(rect.left, centerY, rect.right, centerY, paint);
        canvas.drawLine(centerX, rect.top, centerX, rect.bottom, paint);
    }
}
