package com.google.android.apps.inputmethod.libs.handwriting.keyboard;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.google.android.libraries.handwriting.base.Stroke;

/**
 * Draws handwriting ink onto a canvas point by point. Each draw call returns the area it changed
 * (or null), so the view redraws only that.
 */
public interface IStrokeRenderer {
  void setStrokeColor(int color);

  void setAlpha(int alpha);

  void setMinWidth(float width);

  void setMaxWidth(float width);

  RectF drawPenDown(Stroke.Point point, Canvas canvas);

  RectF drawPenMove(Stroke.Point point, Canvas canvas);

  RectF drawPenUp(Stroke.Point point, Canvas canvas);

  void setWidthScale(float scale);

  void reset();
}
