package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Holds the application context for code that has no context of its own, and loads the native
 * libraries that some engines ask for. A library that is not there is logged, not thrown, so the
 * program still runs where no native library or application context exists.
 */
public final class AppContextHolder {
  public static Context appContext;

  private AppContextHolder() {
  }

  /** Returns whether the library was loaded. */
  public static boolean loadLibrary(String name) {
    try {
      System.loadLibrary(name);
      return true;
    } catch (UnsatisfiedLinkError | SecurityException e) {
      Logger.warn("Native library %s is not available: %s", name, e.getMessage());
      return false;
    }
  }

  /** Returns the path of the app's native library of that name, or the name if there is none. */
  public static String getString(String name) {
    File file = appContext == null ? null
        : new File(appContext.getApplicationInfo().nativeLibraryDir, "lib" + name + ".so");
    return file != null && file.exists() ? file.getPath() : name;
  }
}
