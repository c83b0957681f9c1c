package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.Recyclable;

/** A pair of longs. */
public final class LongPair implements Recyclable {
  private static final ObjectPool pool = ObjectPool.create(2);

  public long first;
  public long second;

  /** Returns a pooled instance holding the given values. */
  public static LongPair obtain(long first, long second) {
    // An empty pool yields null, so a fresh instance is built; obtain never returns null.
    LongPair instance = (LongPair) pool.acquire();
    if (instance == null) {
      instance = new LongPair();
    }
    instance.first = first;
    instance.second = second;
    return instance;
  }

  @Override
  public void recycle() {
    // Values are not cleared here; obtain overwrites both fields on reuse.
    pool.release(this);
  }

  // MUST use obtain().
  LongPair() {}
}
