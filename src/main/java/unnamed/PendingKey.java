package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.Recyclable;

/** Pooled holder of a candidate with its index and state. */
public final class PendingKey implements Recyclable {
  private static final ObjectPool pool = ObjectPool.create(2);

  public Candidate keyData;
  public int index;
  public boolean active;

  /** Returns a pooled instance holding the given values. */
  public static PendingKey obtain(Candidate keyData, int index, boolean active) {
    // Falls back to a new instance when the pool is empty, so obtain never returns null.
    PendingKey instance = (PendingKey) pool.acquire();
    if (instance == null) {
      instance = new PendingKey();
    }
    instance.keyData = keyData;
    instance.index = index;
    instance.active = active;
    return instance;
  }

  @Override
  public void recycle() {
    // Dropping the candidate stops pooled instances holding on to it.
    keyData = null;
    pool.release(this);
  }

  // MUST use obtain().
  PendingKey() {}
}
