package unnamed;

/**
 * An entry for the cache.
 */
public final class CacheEntry {

  /** The value in the cache. */
  public final Object value;

  /** Whether the entry is still valid. */
  public final boolean fresh;

  /**
   * Create a new {@link CacheEntry}.
   * 
   * @param value The value in the cache.
   * @param fresh Whether the entry is still valid.
   */
  public CacheEntry(Object value, boolean fresh) {
    // fresh reflects the version check at lookup time; value may still be non-null when fresh is
    // false.
    this.value = value;
    this.fresh = fresh;
  }
}
