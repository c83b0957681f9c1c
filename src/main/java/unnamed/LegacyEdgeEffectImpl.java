/*
 * Backs EdgeEffectCompat where EdgeEffect is unavailable: no effect object exists, so each call
 * ignores its null argument and reports nothing to draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Implementation that does nothing, used below API level 14.
 */
final class LegacyEdgeEffectImpl implements EdgeEffectImpl {
  public Object createEffect(Context context) {
    return null;
  }

  public void setSize(Object obj, int width, int height) {
  }

  public boolean isFinished(Object obj) {
    // Reporting finished means hosts following EdgeEffectCompat's contract schedule no further
    // drawing pass.
    return true;
  }

  public void finish(Object obj) {
  }

  public boolean onPull(Object obj, float deltaDistance) {
    return false;
  }

  public boolean onRelease(Object obj) {
    return false;
  }

  public boolean draw(Object obj, Canvas canvas) {
    return false;
  }
}
