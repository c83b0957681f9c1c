package unnamed;

import com.google.android.libraries.handwriting.base.Stroke;

/**
 * The box around the points of a finished stroke, kept while its ink fades, so that strokes can
 * be grouped into characters by whether their boxes meet. First = x (left, right), second = y
 * (top, bottom); a box whose position reaches its limit is empty.
 */
final class BoundingBox {
  private final float left;
  private final float right;
  private final float top;
  private final float bottom;

  /** An empty box. */
  BoundingBox() {
    this(0, 0, 0, 0);
  }

  BoundingBox(Stroke stroke) {
    float minX = Float.MAX_VALUE;
    float maxX = -Float.MAX_VALUE;
    float minY = Float.MAX_VALUE;
    float maxY = -Float.MAX_VALUE;
    for (Stroke.Point point : stroke) {
      minX = Math.min(minX, point.x);
      maxX = Math.max(maxX, point.x);
      minY = Math.min(minY, point.y);
      maxY = Math.max(maxY, point.y);
    }
    left = minX;
    right = maxX;
    top = minY;
    bottom = maxY;
  }

  private BoundingBox(float left, float right, float top, float bottom) {
    this.left = left;
    this.right = right;
    this.top = top;
    this.bottom = bottom;
  }

  float firstPosition() {
    return left;
  }

  float firstLimit() {
    return right;
  }

  float secondPosition() {
    return top;
  }

  float secondLimit() {
    return bottom;
  }

  BoundingBox intersect(BoundingBox other) {
    return new BoundingBox(Math.max(left, other.left), Math.min(right, other.right),
        Math.max(top, other.top), Math.min(bottom, other.bottom));
  }

  BoundingBox union(BoundingBox other) {
    return new BoundingBox(Math.min(left, other.left), Math.max(right, other.right),
        Math.min(top, other.top), Math.max(bottom, other.bottom));
  }
}
