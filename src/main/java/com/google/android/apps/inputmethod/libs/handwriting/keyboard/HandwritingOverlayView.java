/*
 * Draws handwriting ink into an offscreen bitmap that onDraw paints, so earlier strokes stay on
 * screen between frames. The pen down, move and up calls pass each point and the bitmap's canvas
 * to the stroke renderer, then invalidate only the area the renderer reports as changed.
 * drawStrokes wipes the bitmap and replays whole strokes through those same pen calls, with
 * opacity and width set per stroke. clear wipes the bitmap and resets the renderer. Stroke widths,
 * colour and fadeout time come from layout attributes, and the bitmap is built on resize or on the
 * first pen call and dropped on detach.
 */
package com.google.android.apps.inputmethod.libs.handwriting.keyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.RelativeLayout;

import com.google.android.libraries.handwriting.base.Stroke;
import com.google.android.libraries.handwriting.base.Stroke.Point;
import com.google.android.libraries.handwriting.base.StrokeList;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AttributeReader;
import unnamed.PenStrokeRenderer;

public class HandwritingOverlayView extends RelativeLayout {
  /** Told when a layout pass changed the view's position or size. */
  public interface OnLayoutChangedListener {
    void onLayoutChanged();
  }

  /**
   * Holds the width, colour, alpha and width-scale state shared by every pen call; drawStrokes
   * changes alpha and scale and restores them afterwards.
   */
  private final IStrokeRenderer strokeRenderer;

  /**
   * Paired with canvas, which always draws into this bitmap; both are null before the first
   * ensureBitmap and after detach.
   */
  private Bitmap bitmap;
  private Canvas canvas;

  /**
   * Defaults used when the layout gives no attribute.
   */
  private float maxStrokeWidth = 10f;
  private float minStrokeWidth = 5f;
  /**
   * Only read here and returned by getFadeoutTime; the renderer never receives it.
   */
  private int fadeoutTime = 0;

  private OnLayoutChangedListener layoutChangedListener;

  public HandwritingOverlayView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    strokeRenderer = new PenStrokeRenderer(context);
    // Each attribute falls back to the field's current value, and the widths are then pushed to
    // the renderer through the setters below.
    maxStrokeWidth = AttributeReader.readFloat(context, attrs, null, "max_stroke_width",
        maxStrokeWidth);
    minStrokeWidth = AttributeReader.readFloat(context, attrs, null, "min_stroke_width",
        minStrokeWidth);
    fadeoutTime = AttributeReader.readInt(context, attrs, null, "fadeout_time",
        0);
    setMaxStrokeWidth(maxStrokeWidth);
    setMinStrokeWidth(minStrokeWidth);
    strokeRenderer.setStrokeColor(AttributeReader.getColor(context, attrs, null,
        "stroke_color", 0xffffffff));
    // A layout group skips onDraw by default; clearing the flag lets onDraw paint the ink bitmap.
    setWillNotDraw(false);
  }

  public HandwritingOverlayView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HandwritingOverlayView(Context context) {
    this(context, null, 0);
  }

  public void setOnLayoutChangedListener(OnLayoutChangedListener listener) {
    layoutChangedListener = listener;
  }

  public int getFadeoutTime() {
    return fadeoutTime;
  }

  public float getMaxStrokeWidth() {
    return maxStrokeWidth;
  }

  public float getMinStrokeWidth() {
    return minStrokeWidth;
  }

  /** The refresh rate of the view's display, or 60 frames a second before it is attached. */
  public float getFrameRate() {
    Display display = getDisplay();
    return display != null ? display.getRefreshRate() : 60f;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Every resize makes sure the bitmap covers the new size.
    ensureBitmap();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (bitmap != null) {
      // Drawn unscaled at the origin; a bitmap larger than the view is clipped by the view.
      canvas.drawBitmap(bitmap, 0, 0, null);
    }
  }

  /** Creates the drawing bitmap, or grows it while keeping its content if the view got larger. */
  private void ensureBitmap() {
    // Clamping to 1 keeps createBitmap from getting a zero size before layout, so a 0x0 view gets
    // a 1x1 bitmap that grows on the next resize; the bitmap never shrinks.
    int height = Math.max(getHeight(), 1);
    int width = Math.max(getWidth(), 1);
    if ((bitmap == null) && (width > 0) && (height > 0)) {
      bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      canvas = new Canvas(bitmap);
    } else if (bitmap.getWidth() < width || bitmap.getHeight() < height) {
      Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas newCanvas = new Canvas(newBitmap);
      // Old ink is copied to the top-left of the larger bitmap so strokes survive a resize.
      newCanvas.drawBitmap(bitmap, 0, 0, null);
      bitmap = newBitmap;
      canvas = newCanvas;
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Ink is lost on detach; the next resize or pen call creates a blank bitmap.
    bitmap = null;
    canvas = null;
  }

  public void clear() {
    ensureBitmap();
    // REPLACE drops any earlier clip so the clear covers the whole bitmap.
    canvas.clipRect(0, 0, canvas.getWidth(), canvas.getHeight(), Region.Op.REPLACE);
    // Colour 0 with CLEAR makes every pixel fully transparent.
    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
    invalidate();
    strokeRenderer.reset();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Listeners hear only about passes where position or size changed.
    if (changed && (layoutChangedListener != null)) {
      layoutChangedListener.onLayoutChanged();
    }
  }

  /**
   * Only the renderer is updated; getMaxStrokeWidth and getMinStrokeWidth still return the values
   * read in the constructor.
   */
  public void setMaxStrokeWidth(float maxStrokeWidth) {
    strokeRenderer.setMaxWidth(maxStrokeWidth);
  }

  public void setMinStrokeWidth(float minStrokeWidth) {
    strokeRenderer.setMinWidth(minStrokeWidth);
  }

  public void drawPenDown(Point point) {
    // Lets drawing start before onSizeChanged has built the bitmap.
    if (canvas == null) {
      ensureBitmap();
    }
    // The renderer draws onto the bitmap and returns the changed bounds, or null when nothing
    // needs repainting.
    RectF dirtyRectF = strokeRenderer.drawPenDown(point, canvas);
    if (dirtyRectF != null) {
      invalidate(toDirtyRect(dirtyRectF));
    }
  }

  public void drawPenMove(Point point) {
    if (canvas == null) {
      ensureBitmap();
    }
    RectF dirtyRectF = strokeRenderer.drawPenMove(point, canvas);
    if (dirtyRectF != null) {
      invalidate(toDirtyRect(dirtyRectF));
    }
  }

  public void drawPenUp(Point point) {
    if (canvas == null) {
      ensureBitmap();
    }
    RectF dirtyRectF = strokeRenderer.drawPenUp(point, canvas);
    if (dirtyRectF != null) {
      invalidate(toDirtyRect(dirtyRectF));
    }
  }

  /**
   * One Rect is reused for every invalidate call, so a returned rectangle is overwritten by the
   * next conversion.
   */
  private final Rect dirtyRect = new Rect();

  private Rect toDirtyRect(RectF rectF) {
    // Left and top are truncated, and right and bottom get 1 added before truncating, so
    // fractional edges stay covered: 10.7, 20.2 to 30.1, 40.9 becomes 10, 20 to 31, 41.
    dirtyRect.set((int) rectF.left, (int) rectF.top, (int) (rectF.right + 1),
        (int) (rectF.bottom + 1));
    return dirtyRect;
  }

  /**
   * {@code strokes} and {@code alphaValues} are parallel arrays.
   */
  public void drawStrokes(StrokeList strokes, ArrayList alphaValues) {
    // Unlike the pen calls, this does not create the bitmap, so it draws nothing before layout or
    // after detach.
    if (canvas == null) {
      return;
    }
    canvas.clipRect(0, 0, canvas.getWidth(), canvas.getHeight(), Region.Op.REPLACE);
    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
    int i = 0;
    for (Stroke stroke : strokes) {
      // Each element must be an Integer; its value sets both opacity and width for the stroke at
      // the same index.
      int alphaValue = (Integer) alphaValues.get(i);
      // A fully transparent stroke is skipped without drawing.
      if (alphaValue == 0) {
        i++;
        continue;
      }
      strokeRenderer.setAlpha(alphaValue);
      // Width shrinks with opacity: alpha 128 gives a scale of about 0.502, and 255 gives full
      // width.
      strokeRenderer.setWidthScale(alphaValue / 255f);
      Iterator pointIter = stroke.iterator();
      if (pointIter.hasNext()) {
        Point lastPoint = (Point) pointIter.next();
        // Each stroke is replayed as live input: first point down, the rest as moves, and the last
        // point again as pen up; a one-point stroke gets down and up at the same point.
        drawPenDown(lastPoint);
        while (pointIter.hasNext()) {
          lastPoint = (Point) pointIter.next();
          drawPenMove(lastPoint);
        }
        drawPenUp(lastPoint);
        i++;
      }
    }
    // Restored so later live strokes draw opaque and at full width.
    strokeRenderer.setAlpha(255);
    strokeRenderer.setWidthScale(1);
    // The whole view is repainted because areas that lost ink in the wipe may have no new stroke
    // to invalidate them.
    invalidate();
  }
}
