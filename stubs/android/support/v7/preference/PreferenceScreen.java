// Stands in for the support library's android.support.v7.preference.PreferenceScreen (of the
// platform's maker, not on Maven Central): only the key of a nested screen, as the TV settings
// pass it from the clicked screen to the fragment that opens it.
package android.support.v7.preference;

/**
 * Names a nested preference screen by its key ({@code b_3}, the name TVSettingsFragment reads).
 */
public class PreferenceScreen {
  public final String b_3;

  public PreferenceScreen(String key) {
    this.b_3 = key;
  }
}
