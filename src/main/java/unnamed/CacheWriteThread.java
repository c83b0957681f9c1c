package unnamed;

/**
 * Persists a value and saves the version if successful.
 */
final class CacheWriteThread extends Thread {

  private String key;
  private Object value;
  private VersionedCache owner;

  /**
   * Constructs a new {@link CacheWriteThread}.
   * 
   * @param owner The cache to save the version to if persisting succeeds.
   * @param key The key to persist.
   * @param value The value to persist.
   */
  CacheWriteThread(VersionedCache owner, String key, Object value) {
    this.owner = owner;
    this.key = key;
    this.value = value;
  }

  /**
   * The version is saved only after persist succeeds. After a failed write the key stays stale,
   * and lookup will not create a value for it.
   */
  @Override
  public void run() {
    // Persist the entry and write out the version if successful.
    if (owner.persist(key, value)) {
      owner.saveVersion(key);
    }
  }
}
