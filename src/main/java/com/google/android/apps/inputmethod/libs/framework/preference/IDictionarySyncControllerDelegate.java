package com.google.android.apps.inputmethod.libs.framework.preference;

/**
 * Told by an {@link IDictionarySyncController} of a sync (status 1 started, 2 finished) or a clear
 * (3 started, 4 finished) and whether it went well.
 */
public interface IDictionarySyncControllerDelegate {
  void onSyncStatusUpdated(int status, boolean success);
}
