package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.apps.inputmethod.libs.framework.core.KeyBasedInstanceContainer;

/**
 * Holds the app's default colours of the candidate text, the keyboard text and the key
 * background, one instance per application, set at app start from colour resources.
 */
public final class KeyColorsManager {

  private static final KeyBasedInstanceContainer instances =
      new KeyBasedInstanceContainer(new KeyBasedInstanceContainer.Creator() {
        @Override
        public Object newInstance(Object key) {
          return new KeyColorsManager((Context) key);
        }
      });

  private final Context context;
  private int[] defaultColors;

  private KeyColorsManager(Context context) {
    this.context = context;
  }

  public static KeyColorsManager getInstance(Context context) {
    return (KeyColorsManager) instances.get(context);
  }

  public void setDefaultColors(int candidateTextColorId, int keyboardTextColorId,
      int keyBackgroundColorId) {
    Resources resources = context.getResources();
    defaultColors = new int[] {resources.getColor(candidateTextColorId),
        resources.getColor(keyboardTextColorId), resources.getColor(keyBackgroundColorId)};
  }
}
