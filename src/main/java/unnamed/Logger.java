/*
 * Funnels every public call into print. print formats the text, appends a stack trace when a
 * throwable is given, and writes one Log.println entry at the chosen priority. The entry points
 * differ only in priority and in whether the text is a message from the caller or the call site
 * found by caller(). Nothing is kept between calls.
 */
package unnamed;

import android.os.Looper;
import android.util.Log;

/**
 * The program's log, written to android.util.Log under the tag "AndroidIME". Messages may be
 * String.format patterns with their arguments; the calls without a message log the class and
 * method they were called from, so a trace of events needs no text at each call site.
 */
public final class Logger {
  private static final String TAG = "AndroidIME";

  private Logger() {
  }

  private static String format(String message, Object... args) {
    // With no arguments the message is used as written, so a literal % in a plain message is not
    // read as a format; a null message becomes the text "null".
    if (message == null || args == null || args.length == 0) {
      return String.valueOf(message);
    }
    try {
      return String.format(message, args);
    } catch (RuntimeException e) {
      // A pattern that does not match its arguments, e.g. "%d" with a String, is logged raw
      // instead of making the log call throw.
      return message;
    }
  }

  /** Names the caller of the Logger method that called this one. */
  private static String caller() {
    // The trace begins with Logger's own frames, this method and the public method that called it,
    // so the first frame from another class is the call site; if every frame is Logger's, the
    // result is empty.
    StackTraceElement[] trace = new Throwable().getStackTrace();
    for (StackTraceElement element : trace) {
      if (!element.getClassName().equals(Logger.class.getName())) {
        // E.g. "Foo.onCreate:42".
        return element.getClassName() + "." + element.getMethodName() + ":" + element.getLineNumber();
      }
    }
    return "";
  }

  private static void print(int priority, Throwable t, String message, Object... args) {
    String text = format(message, args);
    if (t != null) {
      // The stack trace goes on the lines after the message, in the same log entry.
      text = text + '\n' + Log.getStackTraceString(t);
    }
    Log.println(priority, TAG, text);
  }

  public static void log() {
    print(Log.INFO, null, caller());
  }

  public static void log(String message, Object... args) {
    print(Log.INFO, null, message, args);
  }

  /**
   * Chosen over log(String, Object...) when the second argument is a Throwable, so the throwable
   * is printed as a stack rather than used as a format argument.
   */
  public static void log(String message, Throwable t) {
    print(Log.INFO, t, message);
  }

  public static void log(Throwable t) {
    print(Log.INFO, t, caller());
  }

  public static void log(Throwable t, String message, Object... args) {
    print(Log.INFO, t, message, args);
  }

  public static void d() {
    print(Log.DEBUG, null, caller());
  }

  public static void debug() {
    print(Log.DEBUG, null, caller());
  }

  public static void debugTrace() {
    // The new Throwable is made only to print the current stack; nothing is thrown.
    print(Log.DEBUG, new Throwable(), caller());
  }

  public static void logDebug() {
    print(Log.DEBUG, null, caller());
  }

  public static void verbose() {
    print(Log.VERBOSE, null, caller());
  }

  public static void logInfo() {
    print(Log.INFO, null, caller());
  }

  public static void logConnected() {
    print(Log.INFO, null, caller());
  }

  public static void logFinish() {
    print(Log.INFO, null, caller());
  }

  public static void logRestart() {
    print(Log.INFO, null, caller());
  }

  public static void logMessage(String message) {
    print(Log.INFO, null, message);
  }

  public static void logFormat(String message, Object... args) {
    print(Log.INFO, null, message, args);
  }

  public static void w(String message, Object... args) {
    print(Log.WARN, null, message, args);
  }

  public static void warn(String message, Object... args) {
    print(Log.WARN, null, message, args);
  }

  public static void warning(String message) {
    print(Log.WARN, null, message);
  }

  public static void logWarning() {
    print(Log.WARN, null, caller());
  }

  public static void logWarning(String message) {
    print(Log.WARN, null, message);
  }

  public static void e(String message, Object... args) {
    print(Log.ERROR, null, message, args);
  }

  public static void error(String message, Object... args) {
    print(Log.ERROR, null, message, args);
  }

  public static void error(String message, Throwable t) {
    print(Log.ERROR, t, message);
  }

  public static void logError() {
    print(Log.ERROR, null, caller());
  }

  public static void logError(String message) {
    print(Log.ERROR, null, message);
  }

  public static void logError(String message, Throwable t) {
    print(Log.ERROR, t, message);
  }

  public static void logErrorFormat(String message, Object... args) {
    print(Log.ERROR, null, message, args);
  }

  public static void logFailure() {
    print(Log.ERROR, null, caller());
  }

  public static void logException(String message, Throwable t) {
    print(Log.ERROR, t, message);
  }

  public static void logThrowable(Throwable t) {
    print(Log.ERROR, t, caller());
  }

  public static void logThrowable(Throwable t, String message, Object... args) {
    print(Log.ERROR, t, message, args);
  }

  /** Logs, with the stack, a call made off the main thread. */
  public static void assertMainThread() {
    // myLooper is null on a thread with no looper, and that also counts as off the main thread.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      // caller() names the method that called assertMainThread, because Logger's own frames are
      // skipped.
      print(Log.ERROR, new Throwable(), "Not on the main thread: " + caller());
    }
  }

  /** Log.println writes each message at once, so nothing is held back. */
  public static void flushLog() {
  }
}
