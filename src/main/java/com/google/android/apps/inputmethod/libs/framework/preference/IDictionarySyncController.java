package com.google.android.apps.inputmethod.libs.framework.preference;

/**
 * Runs the user dictionary's sync and clear for the dictionary settings screen, which it tells of
 * their progress through its delegate.
 */
public interface IDictionarySyncController {
  void onCreate(IDictionarySyncControllerDelegate delegate);

  void onDestroy();

  long getLastUserDictSyncTime();

  void setUserDictSyncEnabled(boolean enabled);

  void startSyncUserDict();

  void startClearUserDict();
}
