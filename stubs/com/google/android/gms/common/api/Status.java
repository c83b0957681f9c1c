// Stands in for Play Services' com.google.android.gms.common.api.Status (the maker's library, not
// on Maven Central): the outcome of a call made through an api client.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import unnamed.Result;

/**
 * A status code with an optional message and resolution intent. The names a, b, c and a() ...
 * a_4() are the ones the callers use: a is success (0), b a timeout (15), c a cancel (16).
 */
public final class Status implements Result {
  public static final Status a = new Status(0);
  public static final Status b = new Status(15);
  public static final Status c = new Status(16);

  private final int versionCode;
  private final int statusCode;
  private final String message;
  private final PendingIntent resolution;

  public Status(int versionCode, int statusCode, String message, PendingIntent resolution) {
    this.versionCode = versionCode;
    this.statusCode = statusCode;
    this.message = message;
    this.resolution = resolution;
  }

  public Status(int statusCode, String message, PendingIntent resolution) {
    this(1, statusCode, message, resolution);
  }

  public Status(int statusCode) {
    this(statusCode, null, null);
  }

  /** The version code. */
  public int a() {
    return versionCode;
  }

  /** The status code. */
  public int b() {
    return statusCode;
  }

  /** The resolution intent, or null. */
  public PendingIntent a_2() {
    return resolution;
  }

  /** The message, or null. */
  public String a_3() {
    return message;
  }

  /** Whether the call succeeded. */
  public boolean a_4() {
    return statusCode <= 0;
  }
}
