// Stands in for the native HMM engine's mutable dictionary accessor (maker's code, not
// available): the user, contacts, shortcuts and new-words dictionaries kept in memory and in files.
package com.google.android.apps.inputmethod.libs.hmm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An accessor to one enrolled mutable dictionary. It works on the live dictionary the engines
 * decode with, or, after {@link #duplicateDictionary} / {@link #newEmptyDictionary}, on a private
 * copy that {@link #persist} writes to the file (the factory then reloads the live one from it).
 * File: a "#lastSync=ms" line, then "value TAB tokens TAB languages TAB count TAB modified" lines.
 */
public class MutableDictionaryAccessorInterface {

  /** A dictionary entry: the reading tokens, their languages and the word. */
  public static final class Entry {
    public final String[] tokens;
    public final int[] languageIds;
    public final String value;
    public final int count;
    public final boolean isModified;
    public final boolean isNormalizedToken;
    public final int tokenExpansionType;

    public Entry(String[] tokens, int[] languageIds, String value, int count, boolean isModified,
        boolean isNormalizedToken, int tokenExpansionType) {
      this.tokens = tokens;
      this.languageIds = languageIds;
      this.value = value;
      this.count = count;
      this.isModified = isModified;
      this.isNormalizedToken = isNormalizedToken;
      this.tokenExpansionType = tokenExpansionType;
    }

    private String key() {
      return value + "\t" + (tokens == null ? "" : String.join(" ", tokens));
    }
  }

  /** The entries of a dictionary by word and tokens. */
  private static final class Dictionary {
    final LinkedHashMap<String, Entry> entries = new LinkedHashMap<String, Entry>();
    long lastSyncTime;
  }

  private static final Object LOCK = new Object();
  /** Enrolled dictionaries in enrollment order; data source index = position + 1 (0 = system). */
  private static final LinkedHashMap<String, Dictionary> sLive =
      new LinkedHashMap<String, Dictionary>();
  private static final Map<String, String> sPaths = new LinkedHashMap<String, String>();
  private static final Map<String, String> sBundles = new LinkedHashMap<String, String>();

  private final String mName;
  /** The private copy, or null to work on the live dictionary. */
  private Dictionary mPrivate;
  private boolean mClosed;

  public MutableDictionaryAccessorInterface(String dictionaryName) {
    mName = dictionaryName;
  }

  /** The dictionary worked on; null when closed or not enrolled. Call under LOCK. */
  private Dictionary dictionary() {
    return mClosed ? null : mPrivate != null ? mPrivate : sLive.get(mName);
  }

  /** An accessor to a copy of the bundle's system lexicon, which no engine decodes with. */
  public static MutableDictionaryAccessorInterface createSystemDictionaryAccessor(String bundle) {
    MutableDictionaryAccessorInterface accessor = new MutableDictionaryAccessorInterface(null);
    accessor.mPrivate = new Dictionary();
    for (HmmLexicon.Word word : HmmLexicon.get(bundle).words) {
      int[] languages = new int[word.syllables.length];
      java.util.Arrays.fill(languages, 26);
      Entry entry = new Entry(word.syllables, languages, word.value, word.frequency, false, true, 0);
      accessor.mPrivate.entries.put(entry.key(), entry);
    }
    return accessor;
  }

  static void enroll(String name, String path, String bundle) {
    synchronized (LOCK) {
      if (!sLive.containsKey(name)) {
        sPaths.put(name, path);
        sBundles.put(name, bundle);
        sLive.put(name, load(path));
      }
    }
  }

  static void reload(String name) {
    synchronized (LOCK) {
      if (sLive.containsKey(name)) {
        sLive.put(name, load(sPaths.get(name)));
      }
    }
  }

  /** Index of the dictionary among the engine's data sources, or -1 if not enrolled. */
  static int dataSourceIndex(String name) {
    synchronized (LOCK) {
      int index = new ArrayList<String>(sLive.keySet()).indexOf(name);
      return index < 0 ? -1 : index + 1;
    }
  }

  /** The entries of all live dictionaries, each with the data source index it comes from. */
  static List<Map.Entry<Integer, Entry>> liveEntries() {
    List<Map.Entry<Integer, Entry>> result = new ArrayList<Map.Entry<Integer, Entry>>();
    synchronized (LOCK) {
      int index = 1;
      for (Dictionary dictionary : sLive.values()) {
        for (Entry entry : dictionary.entries.values()) {
          result.add(new java.util.AbstractMap.SimpleImmutableEntry<Integer, Entry>(index, entry));
        }
        index++;
      }
    }
    return result;
  }

  /** Removes the word from every live dictionary; returns whether one had it. */
  static boolean removeFromAll(String value) {
    boolean removed = false;
    synchronized (LOCK) {
      for (Dictionary dictionary : sLive.values()) {
        removed |= dictionary.entries.values().removeIf(entry -> entry.value.equals(value));
      }
    }
    return removed;
  }

  public boolean duplicateDictionary() {
    synchronized (LOCK) {
      Dictionary dictionary = dictionary();
      if (dictionary == null) {
        return false;
      }
      Dictionary copy = new Dictionary();
      copy.entries.putAll(dictionary.entries);
      copy.lastSyncTime = dictionary.lastSyncTime;
      mPrivate = copy;
      return true;
    }
  }

  public boolean newEmptyDictionary() {
    synchronized (LOCK) {
      if (dictionary() == null) {
        return false;
      }
      mPrivate = new Dictionary();
      return true;
    }
  }

  public Entry[] exportAllEntries() {
    synchronized (LOCK) {
      return dictionary().entries.values().toArray(new Entry[0]);
    }
  }

  public Entry[] exportAllModifiedEntries() {
    synchronized (LOCK) {
      return dictionary().entries.values().stream().filter(entry -> entry.isModified)
          .toArray(Entry[]::new);
    }
  }

  /** Adds the word with tokens read from the lexicon (none for a word it cannot read). */
  public boolean insertOrUpdate(String word, int count, boolean modified) {
    String[] tokens = HmmLexicon.get(sBundles.get(mName)).readingsOf(word);
    int[] languages = new int[tokens == null ? 0 : tokens.length];
    java.util.Arrays.fill(languages, 26);
    return insertOrUpdate(tokens, tokens == null ? null : languages, word, count, modified, false);
  }

  /** Adds the entry, or adds the count to the entry of the same word and tokens. */
  public boolean insertOrUpdate(String[] tokens, int[] languageIds, String value, int count,
      boolean modified, boolean expandTokens) {
    synchronized (LOCK) {
      if (dictionary() == null || value == null || value.isEmpty()) {
        return false;
      }
      Entry entry = new Entry(tokens, languageIds, value, count, modified, true, 0);
      Entry old = dictionary().entries.get(entry.key());
      if (old != null) {
        entry = new Entry(tokens, languageIds, value, old.count + count, modified || old.isModified,
            true, 0);
      }
      dictionary().entries.put(entry.key(), entry);
      return true;
    }
  }

  public boolean remove(String[] tokens, int[] languageIds, String value) {
    synchronized (LOCK) {
      return dictionary() != null
          && dictionary().entries.remove(new Entry(tokens, null, value, 0, false, true, 0).key())
              != null;
    }
  }

  public boolean clear() {
    synchronized (LOCK) {
      if (dictionary() == null) {
        return false;
      }
      dictionary().entries.clear();
      return true;
    }
  }

  public void markAsUnmodified(String[] tokens, int[] languageIds, String value) {
    synchronized (LOCK) {
      String key = new Entry(tokens, null, value, 0, false, true, 0).key();
      Entry old = dictionary().entries.get(key);
      if (old != null) {
        dictionary().entries.put(key, new Entry(old.tokens, old.languageIds, old.value, old.count,
            false, old.isNormalizedToken, old.tokenExpansionType));
      }
    }
  }

  public int getDictionarySize() {
    synchronized (LOCK) {
      return dictionary() == null ? 0 : dictionary().entries.size();
    }
  }

  /** Keeps the entries with the highest counts. */
  public void compact(int keepCount) {
    synchronized (LOCK) {
      List<Entry> entries = new ArrayList<Entry>(dictionary().entries.values());
      Collections.sort(entries, (a, b) -> b.count - a.count);
      dictionary().entries.clear();
      for (Entry entry : entries.subList(0, Math.min(keepCount, entries.size()))) {
        dictionary().entries.put(entry.key(), entry);
      }
    }
  }

  public void setLastSyncTime(long lastSyncTime) {
    synchronized (LOCK) {
      dictionary().lastSyncTime = lastSyncTime;
    }
  }

  public long getLastSyncTime() {
    synchronized (LOCK) {
      return dictionary().lastSyncTime;
    }
  }

  public boolean persist(String path) {
    synchronized (LOCK) {
      if (dictionary() == null) {
        return false;
      }
      try (Writer writer =
          new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
        writer.write("#lastSync=" + dictionary().lastSyncTime + "\n");
        for (Entry entry : dictionary().entries.values()) {
          StringBuilder languages = new StringBuilder();
          for (int i = 0; entry.languageIds != null && i < entry.languageIds.length; i++) {
            languages.append(i > 0 ? " " : "").append(entry.languageIds[i]);
          }
          writer.write(entry.value + "\t" + (entry.tokens == null ? "" : String.join(" ", entry.tokens))
              + "\t" + languages + "\t" + entry.count + "\t" + (entry.isModified ? 1 : 0) + "\n");
        }
        if (sLive.containsKey(mName)) {
          // The dictionary is reloaded from where it was written last.
          sPaths.put(mName, path);
        }
        return true;
      } catch (IOException e) {
        return false;
      }
    }
  }

  public void close() {
    mClosed = true;
  }

  private static Dictionary load(String path) {
    Dictionary dictionary = new Dictionary();
    if (!new File(path).exists()) {
      return dictionary;
    }
    try (BufferedReader reader = new BufferedReader(
        new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
      for (String line; (line = reader.readLine()) != null; ) {
        if (line.startsWith("#lastSync=")) {
          dictionary.lastSyncTime = Long.parseLong(line.substring("#lastSync=".length()));
          continue;
        }
        String[] fields = line.split("\t", -1);
        String[] tokens = fields[1].isEmpty() ? null : fields[1].split(" ");
        int[] languages = null;
        if (!fields[2].isEmpty()) {
          languages = java.util.Arrays.stream(fields[2].split(" ")).mapToInt(Integer::parseInt)
              .toArray();
        }
        Entry entry = new Entry(tokens, languages, fields[0], Integer.parseInt(fields[3]),
            "1".equals(fields[4]), true, 0);
        dictionary.entries.put(entry.key(), entry);
      }
    } catch (IOException | RuntimeException e) {
      // A broken file leaves what was read.
    }
    return dictionary;
  }
}
