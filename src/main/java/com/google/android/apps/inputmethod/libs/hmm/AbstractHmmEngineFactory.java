package com.google.android.apps.inputmethod.libs.hmm;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the engine factories: names the data bundle and the mutable dictionaries (user,
 * contacts, shortcuts, new words) an engine decodes with, enrolls those dictionaries from their
 * files, hands out accessors to them and tells listeners when one changed on disk.
 */
public abstract class AbstractHmmEngineFactory {

  /** The mutable dictionaries; subclasses index their file names by ordinal. */
  public enum MutableDictionaryType {
    USER_DICTIONARY,
    CONTACTS_DICTIONARY,
    SHORTCUTS_DICTIONARY,
    NEW_WORDS_DICTIONARY,
  }

  /** Told when a mutable dictionary was replaced, so engines refresh their data. */
  public interface OnDataChangedListener {
    void onDataChanged();
  }

  protected final Context mContext;

  private final List<OnDataChangedListener> mListeners =
      new CopyOnWriteArrayList<OnDataChangedListener>();

  protected AbstractHmmEngineFactory(Context context) {
    mContext = context;
  }

  public abstract String getDataBundleLibraryFileName();

  /** Returns the file name of the dictionary of the type, or null if this factory has none. */
  public abstract String getMutableDictionaryFileName(MutableDictionaryType type);

  /** Returns an accessor to the enrolled dictionary of the type, or null if there is none. */
  public MutableDictionaryAccessorInterface createMutableDictionaryAccessor(
      MutableDictionaryType type) {
    String dictionaryName = getMutableDictionaryFileName(type);
    return dictionaryName == null ? null
        : createMutableDictionaryAccessor(dictionaryName, dictionaryName);
  }

  /** Returns an accessor to the enrolled dictionary of the name. */
  public MutableDictionaryAccessorInterface createMutableDictionaryAccessor(String accessorId,
      String dictionaryName) {
    return new MutableDictionaryAccessorInterface(dictionaryName);
  }

  /** Loads the dictionary from its file in the app's files directory, or starts it empty. */
  public void enrollMutableDictionary(Context context, String dictionaryName, int tokenMaxCount,
      int type) {
    MutableDictionaryAccessorInterface.enroll(dictionaryName,
        context.getFileStreamPath(dictionaryName).getAbsolutePath(),
        getDataBundleLibraryFileName());
  }

  /** Reloads the dictionary of the type from its file and tells the listeners. */
  public void notifyMutableDictionaryDataChanged(MutableDictionaryType type) {
    MutableDictionaryAccessorInterface.reload(getMutableDictionaryFileName(type));
    for (OnDataChangedListener listener : mListeners) {
      listener.onDataChanged();
    }
  }

  public void registerDataChangedListener(OnDataChangedListener listener) {
    mListeners.add(listener);
  }

  public void unregisterDataChangedListener(OnDataChangedListener listener) {
    mListeners.remove(listener);
  }
}
