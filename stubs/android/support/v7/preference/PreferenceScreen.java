// Stands in for the support library's android.support.v7.preference.PreferenceScreen (of the
// platform's maker, not on Maven Central): only the key of a nested screen, as the TV settings
// pass it from the clicked screen to the fragment that opens it.
package android.support.v7.preference;

/**
 * Names a nested preference screen by its key ({@link #getKey()}, which TVSettingsFragment reads).
 */
public class PreferenceScreen {
  private final String key;

  public PreferenceScreen(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }
}
