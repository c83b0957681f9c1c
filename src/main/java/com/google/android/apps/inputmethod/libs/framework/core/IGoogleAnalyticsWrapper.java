package com.google.android.apps.inputmethod.libs.framework.core;

import android.content.Context;

/**
 * What the typing metrics are sent through: sessions, events, timings and page views, with custom
 * dimensions and metrics and the app version attached to the hits that follow.
 */
public interface IGoogleAnalyticsWrapper {
  void startTracking(Context context);

  void stopTracking();

  void startNewSession();

  void trackEvent(String category, String name, String value, long count);

  void trackTiming(String category, long value, String name, String label);

  void trackPageView(String screenName);

  void setCustomDimension(int index, String value);

  void setCustomMetric(int index, long value);

  void setAppVersion(String version);
}
