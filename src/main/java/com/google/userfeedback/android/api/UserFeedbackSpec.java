package com.google.userfeedback.android.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * What a feedback report is about: the activity it is sent from, the view to capture, the logcat
 * filter for the system log and the report's category.
 */
public class UserFeedbackSpec {
  private final Activity activity;
  private final View screenshotView;
  private final String logFilter;
  private final String category;
  private boolean screenshotEnabled = true;

  public UserFeedbackSpec(Activity activity, View screenshotView, String logFilter,
      String category) {
    this.activity = activity;
    this.screenshotView = screenshotView;
    this.logFilter = logFilter;
    this.category = category;
  }

  public Context getContext() {
    return activity;
  }

  public View getScreenshotView() {
    return screenshotView;
  }

  public String getLogFilter() {
    return logFilter;
  }

  public String getCategory() {
    return category;
  }

  public void setScreenshotEnabled(boolean enabled) {
    screenshotEnabled = enabled;
  }

  public boolean isScreenshotEnabled() {
    return screenshotEnabled;
  }

  /** The account to preselect in the form; the form preselects none. */
  public String getSelectedAccount() {
    return null;
  }
}
