// Stands in for the analytics SDK's configuration reader (the maker's SDK, not on Maven Central).
package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * Reads the analytics settings (ga_*) from the app's resources by name; an absent one gives null,
 * the default or false.
 */
public final class AppConfig {
  private final Context context;

  private AppConfig(Context context) {
    this.context = context;
  }

  public static AppConfig getInstance(Context context) {
    return new AppConfig(context);
  }

  private int id(String key, String type) {
    return context.getResources().getIdentifier(key, type, context.getPackageName());
  }

  public String getString(String key) {
    int id = id(key, "string");
    return id == 0 ? null : context.getString(id);
  }

  public int getInteger2(String key, int defaultValue) {
    int id = id(key, "integer");
    return id == 0 ? defaultValue : context.getResources().getInteger(id);
  }

  public boolean getBoolean2(String key) {
    int id = id(key, "bool");
    return id != 0 && context.getResources().getBoolean(id);
  }
}
