package unnamed;

import android.content.Context;
import android.graphics.Canvas;

/**
 * The edge effect operations {@link EdgeEffectCompat} hands to the implementation chosen for the
 * platform; each takes the effect object that {@link #createEffect} made.
 */
interface EdgeEffectImpl {
  Object createEffect(Context context);

  void setSize(Object effect, int width, int height);

  boolean isFinished(Object effect);

  void finish(Object effect);

  boolean onPull(Object effect, float deltaDistance);

  boolean onRelease(Object effect);

  boolean draw(Object effect, Canvas canvas);
}
