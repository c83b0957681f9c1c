package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;

/**
 * In-memory map over subclass persistence. A persisted value counts as current only while its
 * stored tag matches the app version name, version code and SDK level.
 */
public abstract class VersionedCache {

  private final Context context;
  private final Preferences preferences;
  private final HashMap valueCache = MapFactory.newHashMap();

  /**
   * Creates a new {@link VersionedCache}
   * 
   * @param context The current context.
   */
  public VersionedCache(Context context) {
    this.context = context;
    this.preferences = Preferences.getInstance(this.context);
  }

  /**
   * Returns a cache entry with the given key.
   * 
   * @param key The key to lookup.
   * @return The {@link CacheEntry} associated with the key, and whether or not it's valid.
   */
  public CacheEntry getEntry(String key) {
    // An in-memory value is returned even when fresh is false, so value and freshness vary
    // independently.
    return new CacheEntry(lookup(key), isVersionCurrent(key));
  }

  /**
   * Returns a value from this cache.
   * 
   * @param key The key to lookup.
   */
  public Object getValue(String key) {
    return lookup(key);
  }

  /**
   * Common lookup logic for {@link #getEntry(String)} and {@link #getValue(String)}.
   * 
   * @param key The key to lookup.
   */
  private Object lookup(String key) {
    // A memory hit skips the version check. On a miss, create runs only while the stored version
    // is current. A null from create is not cached, so it is retried next time.
    Object value = valueCache.get(key);
    if (value == null) {
      if (!isVersionCurrent(key)) {
        return null;
      }
      value = create(key);
      if (value != null) {
        valueCache.put(key, value);
      }
    }
    return value;
  }

  /**
   * Returns the map entry, null if it doesn't exist.
   * 
   * @param key The key to lookup.
   */
  public Object peek(String key) {
    return valueCache.get(key);
  }

  /**
   * Removes all entries in the cache.
   */
  public void clear() {
    valueCache.clear();
  }

  /**
   * Adds a value to the cache at the specified key/value, and writes to permanent cache.
   * 
   * @param key Key to be stored.
   * @param value Value to be stored.
   */
  public void put(String key, Object value) {
    // run() rather than start() executes on the calling thread, so persisting and saving the
    // version finish before put returns.
    valueCache.put(key, value);
    new CacheWriteThread(this, key, value).run();
  }

  /**
   * Saves the version name into the shared preferences.
   * 
   * @param name The name of the version to write.
   */
  public void saveVersion(String name) {
    preferences.putString(
        "cached_version_name_" + name, buildVersionTag());
  }

  /**
   * Checks whether the version is current.
   *
   * @param name The name of the version to check.
   */
  public boolean isVersionCurrent(String name) {
    String version = preferences.getString("cached_version_name_" + name);
    // A missing or outdated stored tag compares unequal, so the key is treated as stale.
    return buildVersionTag().equals(version);
  }

  /**
   * Builds a version name.
   */
  private String buildVersionTag() {
    // For example, version name 1.2, code 34 and SDK 16 give "1.2_34_16". Any change to one of
    // these invalidates every key.
    return String.format("%s_%d_%d", AppUtils.getVersionName(context),
        AppUtils.getVersionCode(context), Build.VERSION.SDK_INT);
  }

  /**
   * Creates a values if is not stored in the cache.
   * 
   * @param key The key to create a value for.
   * @return The value as a result of the create.
   */
  public abstract Object create(String key);

  /**
   * Persists a value.
   * 
   * @param key The key to persist.
   * @param value The value to persist.
   * @return Whether persisting the value was successful.
   */
  public abstract boolean persist(String key, Object value);
}
