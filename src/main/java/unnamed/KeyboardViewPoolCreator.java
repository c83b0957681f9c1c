/*
 * Builds a KeyboardViewPool for the static instance container: newInstance casts the key to a
 * Context and calls create.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.framework.core.KeyBasedInstanceContainer.Creator;

final class KeyboardViewPoolCreator implements Creator {
	public KeyboardViewPool create(Context context) {
		return new KeyboardViewPool(context, (byte) 0);
	}

	@Override
	public Object newInstance(Object key) {
		return create((Context) key);
	}
}
