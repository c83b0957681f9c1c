/*
 * Builds a stroke paint from layout attributes and keeps a shape drawable's bounds equal to the
 * view size, so each draw pass renders the shape stretched to the current width and height.
 */
package com.google.android.apps.inputmethod.libs.handwriting.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AttributeReader;
import unnamed.CrossRectShape;

/**
 * A view that draws a stroked, optionally dashed shape over its whole area.
 */
public class MiView extends View {
  private final ShapeDrawable shapeDrawable;

  public MiView(Context context, AttributeSet attrs) {
    super(context, attrs);

    shapeDrawable = new ShapeDrawable();

    float lineWidth = AttributeReader.readFloat(context, attrs, null, "line_width", 1f);
    int lineColor = AttributeReader.getColor(context, attrs, null, "line_color", 0xff000000);
    // The -1 defaults mean no dash; a dash is used only when both values are positive, for example
    // width 4 and gap 2 gives 4 pixels drawn, then 2 skipped, starting at phase 0.
    float dashWidth = AttributeReader.readFloat(context, attrs, null, "dash_width", -1f);
    float dashGap = AttributeReader.readFloat(context, attrs, null, "dash_gap", -1f);

    Paint paint = shapeDrawable.getPaint();
    // STROKE draws only outlines, with nothing filled.
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(lineWidth);
    paint.setColor(lineColor);
    if (dashWidth > 0 && dashGap > 0) {
      PathEffect dashPathEffect = new DashPathEffect(new float[] { dashWidth, dashGap }, 0f);
      paint.setPathEffect(dashPathEffect);
    }

    shapeDrawable.setShape(new CrossRectShape());
  }

  public MiView(Context context) {
    this(context, null);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Bounds follow every resize so the shape always spans the whole view.
    shapeDrawable.setBounds(0, 0, w, h);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    shapeDrawable.draw(canvas);
  }
}
