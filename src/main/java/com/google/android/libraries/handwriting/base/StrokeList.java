package com.google.android.libraries.handwriting.base;

import java.util.ArrayList;

/**
 * The strokes of one piece of handwriting together with the size of the view they were written
 * in, which the recognizer needs to judge their scale.
 */
public class StrokeList extends ArrayList<Stroke> {
  private int viewWidth;
  private int viewHeight;

  public StrokeList() {
  }

  public StrokeList(int capacity) {
    super(capacity);
  }

  /** Copies the list and its view size; a deep copy also copies each stroke's points. */
  public StrokeList(StrokeList strokes, boolean deepCopy) {
    super(strokes.size());
    for (Stroke stroke : strokes) {
      if (deepCopy) {
        Stroke copy = new Stroke();
        for (Stroke.Point point : stroke) {
          copy.addPoint(point.x, point.y, point.time, point.pressure);
        }
        stroke = copy;
      }
      add(stroke);
    }
    setViewSize(strokes.viewWidth, strokes.viewHeight);
  }

  public void setViewSize(int width, int height) {
    viewWidth = width;
    viewHeight = height;
  }

  public int getViewWidth() {
    return viewWidth;
  }

  public int getViewHeight() {
    return viewHeight;
  }
}
