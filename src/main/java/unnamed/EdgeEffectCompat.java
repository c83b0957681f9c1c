package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;

/**
 * Helper for accessing {@link android.widget.EdgeEffect}, introduced in API level 14,
 * in a backwards compatible fashion.
 */
public final class EdgeEffectCompat {

  /**
   * Chosen once at class load from the SDK level, and shared by every instance.
   */
  private static final EdgeEffectImpl IMPL;
  private Object effect;

  static {
    if (Build.VERSION.SDK_INT >= 14) {
      IMPL = new ModernEdgeEffectImpl();
    } else {
      IMPL = new LegacyEdgeEffectImpl();
    }
  }

  /**
   * Construct a new {@link EdgeEffectCompat}
   * 
   * @param context The context to base styles and attributes upon.
   */
  public EdgeEffectCompat(Context context) {
    // Below API level 14 the effect is null. Every call hands it to IMPL, which then ignores it.
    effect = IMPL.createEffect(context);
  }

  /**
   * Set the size of this edge effect in pixels.
   * 
   * @param width Effect width in pixels
   * @param height Effect height in pixels
   */
  public void setSize(int width, int height) {
    IMPL.setSize(effect, width, height);
  }

  /**
   * Reports if this {@link EdgeEffectCompat}'s animation is finished. If this method returns
   * false after a call to {@link #draw(Canvas)} the host widget should schedule another drawing
   * pass to continue the animation.
   *
   * @return Whether complete.
   */
  public boolean isFinished() {
    return IMPL.isFinished(effect);
  }

  /**
   * Immediately finish the current animation.
   */
  public void finish() {
    IMPL.finish(effect);
  }

  /**
   * A view should call this when content is pulled away from an edge by the user.
   * This will update the state of the current visual effect.
   * 
   * @param deltaDistance Change in distance since the last call. Values may be 0 (no change) to
   *          1.f (full length of the view) or negative values to express change back toward the
   *          edge reached to initiate the effect.
   * @return Whether an effect is present to be drawn.
   */
  public boolean onPull(float deltaDistance) {
    // Always false below API level 14, so callers never schedule a redraw there.
    return IMPL.onPull(effect, deltaDistance);
  }

  /**
   * Call when the object is released after being pulled.
   * This will begin the "release" effect.
   *
   * @return Whether complete.
   */
  public boolean onRelease() {
    // On API level 14 and up, returns whether the effect finished after release. Below 14 it is
    // always false.
    return IMPL.onRelease(effect);
  }

  /**
   * Draw into the provided canvas. Assumes that the canvas has been rotated accordingly and
   * the size has been set.
   *
   * @param canvas Canvas to generate effect into.
   *
   * @return Whether the animation is still running.
   */
  public boolean draw(Canvas canvas) {
    return IMPL.draw(effect, canvas);
  }
}
