package unnamed;

import android.os.Looper;

/** Tells which thread the caller runs on, for code that must or must not run on the UI thread. */
public final class ThreadUtils {
  private ThreadUtils() {
  }

  public static boolean isUiThread() {
    return Looper.myLooper() == Looper.getMainLooper();
  }
}
