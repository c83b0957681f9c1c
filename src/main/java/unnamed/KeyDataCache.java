package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The recently used keys, by their text, least recently used first; holds at most a given number
 * and forgets the oldest beyond it.
 */
public final class KeyDataCache {
  private final int maxSize;
  private final LinkedHashMap<String, KeyData> entries =
      new LinkedHashMap<String, KeyData>(16, 0.75f, true);

  public KeyDataCache(int maxSize) {
    this.maxSize = maxSize;
  }

  /** Adds the key, or marks it as the most recent when it is there. */
  public void put(String key, KeyData keyData) {
    entries.put(key, keyData);
    trimTo(maxSize);
  }

  /** Iterates the keys from the oldest to the newest. */
  public Iterator iterator() {
    return entries.values().iterator();
  }

  public int size() {
    return entries.size();
  }

  /** Drops the oldest keys until at most {@code size} remain; -1 drops them all. */
  public void trimTo(int size) {
    Iterator<String> iterator = entries.keySet().iterator();
    while (entries.size() > Math.max(size, 0) && iterator.hasNext()) {
      iterator.next();
      iterator.remove();
    }
  }
}
