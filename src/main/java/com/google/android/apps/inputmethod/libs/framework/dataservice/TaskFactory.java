/*
 * Creates a listenable task from a single string argument.
 */
package com.google.android.apps.inputmethod.libs.framework.dataservice;

import unnamed.ListenableTask;

public interface TaskFactory {

  public ListenableTask createTask(String s);
}
