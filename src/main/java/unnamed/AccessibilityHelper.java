/*
 * Caches the system accessibility state and sends spoken announcements through the
 * AccessibilityManager. getInstance hands out one shared instance per context key, built by
 * AccessibilityHelperCreator. The three flags start false and change only in updateState, so it
 * must run before the getters or announce reflect the current state.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.google.android.apps.inputmethod.libs.framework.core.KeyBasedInstanceContainer;

public final class AccessibilityHelper {
  private static final KeyBasedInstanceContainer instances = new KeyBasedInstanceContainer(new AccessibilityHelperCreator());
  private AccessibilityManager accessibilityManager;
  private boolean accessibilityEnabled;
  private boolean touchExplorationEnabled;
  private boolean servicesEnabled;

  public static AccessibilityHelper getInstance(Context context) {
    // Keys on the application context when one exists, so all contexts of one application share an
    // instance; a null application context falls back to the given one.
    Context appContext = context.getApplicationContext();
    if (appContext != null) {
      context = appContext;
    }
    return (AccessibilityHelper) instances.get(context);
  }

  AccessibilityHelper(Context context) {
    this.accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
  }

  public void updateState() {
    this.accessibilityEnabled = this.accessibilityManager.isEnabled();
    // Both sub-flags are forced false while accessibility as a whole is off.
    this.touchExplorationEnabled = this.accessibilityEnabled && TouchExplorationHelper.isTouchExplorationEnabled(this.accessibilityManager);
    this.servicesEnabled = this.accessibilityEnabled && !this.accessibilityManager.getEnabledAccessibilityServiceList(
        AccessibilityServiceInfo.FEEDBACK_SPOKEN).isEmpty();
  }

  public boolean isTouchExplorationEnabled() {
    return this.touchExplorationEnabled;
  }

  public boolean hasServicesEnabled() {
    return this.servicesEnabled;
  }

  public void announce(String announcement) {
    // Sends only when a spoken-feedback service was seen at the last updateState and the text is
    // non-empty.
    if (this.servicesEnabled && !TextUtils.isEmpty(announcement)) {
      AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
      event.setClassName("");
      event.setPackageName("");
      event.setEnabled(true);
      event.setContentDescription(announcement);
      event.getText().add(announcement);
      event.setSource(null);
      this.accessibilityManager.sendAccessibilityEvent(event);
    }
  }
}
