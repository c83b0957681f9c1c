package com.google.android.libraries.handwriting.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One stroke of handwriting ink: the touch points from pen down to pen up, in order. The ink pad
 * builds it point by point and the recognizer reads it.
 */
public class Stroke implements Iterable<Stroke.Point> {

  /**
   * A touch point. Equality is identity, so a renderer may key a cache by point.
   */
  public static class Point {
    public final float x;
    public final float y;
    public final long time;
    public final float pressure;

    public Point(float x, float y, long time, float pressure) {
      this.x = x;
      this.y = y;
      this.time = time;
      this.pressure = pressure;
    }
  }

  private final List<Point> points = new ArrayList<Point>();

  public void addPoint(float x, float y, long time, float pressure) {
    points.add(new Point(x, y, time, pressure));
  }

  /** Returns the first point, or null for an empty stroke. */
  public Point getFirstPoint() {
    return points.isEmpty() ? null : points.get(0);
  }

  /** Returns the last point, or null for an empty stroke. */
  public Point getLastPoint() {
    return points.isEmpty() ? null : points.get(points.size() - 1);
  }

  public boolean isEmpty() {
    return points.isEmpty();
  }

  public int size() {
    return points.size();
  }

  @Override
  public Iterator<Point> iterator() {
    return points.iterator();
  }
}
