package com.google.android.apps.inputmethod.libs.framework.dataservice;

/**
 * Told of a ListenableTask's start, progress, errors (as string resource ids) and end.
 */
public interface TaskListener {
  void onTaskStart();

  void onTaskProgress(int percentage);

  void onTaskFinished(boolean completed);

  void onTaskError(int statusCode);
}
