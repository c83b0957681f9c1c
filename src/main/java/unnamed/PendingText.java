package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.Recyclable;

/** Pooled holder of a text with its start and end. */
public final class PendingText implements Recyclable {
  private static final ObjectPool pool = ObjectPool.create(2);

  public int start;
  public int end;
  public CharSequence text;
  public boolean committed;

  /** Returns a pooled instance holding the given values. */
  public static PendingText obtain(int start, int end, CharSequence text, boolean committed) {
    // Falls back to a new instance when the pool is empty, so obtain never returns null.
    PendingText instance = (PendingText) pool.acquire();
    if (instance == null) {
      instance = new PendingText();
    }
    instance.start = start;
    instance.end = end;
    instance.text = text;
    instance.committed = committed;
    return instance;
  }

  @Override
  public void recycle() {
    // Dropping the text stops pooled instances holding on to it; the other fields stay until the
    // next obtain.
    text = null;
    pool.release(this);
  }

  // MUST use obtain().
  PendingText() {}
}
