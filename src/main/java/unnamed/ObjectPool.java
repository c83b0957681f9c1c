package unnamed;

/**
 * Keeps up to a fixed number of released objects for reuse, so often made objects (key events,
 * touch handlers) need not be made again. Shared between threads.
 */
public final class ObjectPool {
  private final Object[] pool;
  private int size;

  private ObjectPool(int maxSize) {
    pool = new Object[maxSize];
  }

  public static ObjectPool create(int maxSize) {
    return new ObjectPool(maxSize);
  }

  /** Returns a released object, or null when none is kept. */
  public synchronized Object acquire() {
    if (size == 0) {
      return null;
    }
    Object object = pool[--size];
    pool[size] = null;
    return object;
  }

  /** Keeps the object for a later acquire; a full pool drops it. */
  public synchronized void release(Object object) {
    if (size < pool.length) {
      pool[size++] = object;
    }
  }
}
