/*
 * Holds a pair of ints in instances taken from a static ObjectPool created with 2. obtain reuses a
 * pooled instance or makes a new one and overwrites both fields, and recycle hands the instance
 * back, so callers must stop using it after recycle.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.Recyclable;

public final class RecyclableIntPair implements Recyclable
{
  private static final ObjectPool pool = ObjectPool.create(2);
  public int firstValue;
  public int secondValue;
  
  RecyclableIntPair() {}
  
  public static RecyclableIntPair obtain(int firstValue, int secondValue)
  {
    RecyclableIntPair recyclableIntPair = (RecyclableIntPair)pool.acquire();
    if (recyclableIntPair == null) {
      recyclableIntPair = new RecyclableIntPair();
    }
    recyclableIntPair.firstValue = firstValue;
    recyclableIntPair.secondValue = secondValue;
    return recyclableIntPair;
  }
  
  @Override
  public void recycle()
  {
    pool.release(this);
  }
}
