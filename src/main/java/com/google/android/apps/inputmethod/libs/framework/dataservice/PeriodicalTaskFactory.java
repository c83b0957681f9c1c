/*
 * Supplies recurring tasks, together with their run interval, their retry delay after a failure
 * and the preference key that enables them.
 */
package com.google.android.apps.inputmethod.libs.framework.dataservice;

import unnamed.ListenableTask;

public interface PeriodicalTaskFactory {

  public long getExecutionIntervalMillis();
  public long getRetryDelayMillisOnFailure(int i);
  public ListenableTask createPeriodicalTask(String s, int i);
  public String getEnabledPreferenceKey();
}
