/*
 * Forwards each EdgeEffectCompat call to the platform EdgeEffect built in createEffect, casting
 * the opaque object back; any other object throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

/**
 * Implementation that delegates to EdgeEffect functions that were added in API level 14.
 */
final class ModernEdgeEffectImpl implements EdgeEffectImpl {
  public Object createEffect(Context context) {
    return new EdgeEffect(context);
  }

  public void setSize(Object obj, int width, int height) {
    ((EdgeEffect) obj).setSize(width, height);
  }

  public boolean isFinished(Object obj) {
    return ((EdgeEffect) obj).isFinished();
  }

  public void finish(Object obj) {
    ((EdgeEffect) obj).finish();
  }

  public boolean onPull(Object obj, float deltaDistance) {
    ((EdgeEffect) obj).onPull(deltaDistance);
    // EdgeEffect.onPull returns nothing, so true is returned to say an effect is now present to
    // draw.
    return true;
  }

  public boolean onRelease(Object obj) {
    EdgeEffect edge = (EdgeEffect) obj;
    edge.onRelease();
    // Checked after the release, so the result tells whether anything is left to animate.
    return edge.isFinished();
  }

  public boolean draw(Object obj, Canvas canvas) {
    EdgeEffect edge = (EdgeEffect) obj;
    return edge.draw(canvas);
  }
}
