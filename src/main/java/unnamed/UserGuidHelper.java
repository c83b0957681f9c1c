package unnamed;

import android.content.Context;

import java.util.UUID;

/**
 * Get and store an UUID identifying the user.
 */
public final class UserGuidHelper {

  /**
   * Loads the user GUID from preferences, or generates a new one if not found.
   * A 32-character GUID is stored again in dashed form.
   */
  private static synchronized String loadOrCreateGuid(Context context) {
    Preferences prefs = Preferences.getInstance(context);
    String guid = prefs.getString("user_guid");

    // A 32-char stored id is rewritten in 8-4-4-4-12 dashed form and saved. Any length other than
    // 32 or 36 is replaced by a new random UUID. The stored value must be non-null.
    if (guid.length() == 32) {
      StringBuilder formatedGuid = new StringBuilder(36);
      formatedGuid.append(guid.subSequence(0, 8)).append("-");
      formatedGuid.append(guid.subSequence(8, 12)).append("-");
      formatedGuid.append(guid.subSequence(12, 16)).append("-");
      formatedGuid.append(guid.subSequence(16, 20)).append("-");
      formatedGuid.append(guid.subSequence(20, 32));

      guid = formatedGuid.toString();
      prefs.putString("user_guid", guid);
    } else if (guid.length() != 36) {
      guid = UUID.randomUUID().toString();
      prefs.putString("user_guid", guid);
    }
    return guid;
  }

  /**
   * Returns the GUID without "-".
   */
  public static synchronized String getUserGuid(Context context) {
    // Both methods lock the class, so load and store cannot interleave. The result is always the
    // 32-char form.
    String guid = loadOrCreateGuid(context);
    return guid.replace("-", "");
  }
}
