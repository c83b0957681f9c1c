/*
 * Holds a time in milliseconds and a pressed flag in instances taken from a static ObjectPool
 * created with 2. obtain reuses a pooled instance or makes a new one and overwrites both fields,
 * and recycle hands the instance back, so callers must stop using it after recycle.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.Recyclable;

public final class RecyclableLongFlag implements Recyclable
{
  private static final ObjectPool pool = ObjectPool.create(2);
  public long timeMillis;
  public boolean pressed;
  
  RecyclableLongFlag() {}
  
  public static RecyclableLongFlag obtain(long timeMillis, boolean pressed)
  {
    RecyclableLongFlag recyclableLongFlag = (RecyclableLongFlag)pool.acquire();
    if (recyclableLongFlag == null) {
      recyclableLongFlag = new RecyclableLongFlag();
    }
    recyclableLongFlag.timeMillis = timeMillis;
    recyclableLongFlag.pressed = pressed;
    return recyclableLongFlag;
  }
  
  @Override
  public void recycle()
  {
    pool.release(this);
  }
}
