package unnamed;

import android.view.View;

/** View settings made in one place for the views that need them. */
public final class ViewUtils {
  private ViewUtils() {
  }

  /** Sets whether accessibility services see the view, one of View.IMPORTANT_FOR_ACCESSIBILITY_*. */
  public static void setImportantForAccessibility(View view, int mode) {
    view.setImportantForAccessibility(mode);
  }
}
