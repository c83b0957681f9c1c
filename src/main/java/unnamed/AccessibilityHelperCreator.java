/*
 * Builds AccessibilityHelper instances for the instance container, treating each key as the
 * Context to construct from.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.framework.core.KeyBasedInstanceContainer;

final class AccessibilityHelperCreator implements KeyBasedInstanceContainer.Creator {
	@Override
	public Object newInstance(Object key) {
		return this.create((Context) key);
	}

	public AccessibilityHelper create(Context key) {
		return new AccessibilityHelper(key);
	}
}
