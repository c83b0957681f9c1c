/*
 * Factory the loader's instance container calls to build a new SoftKeyLoader for a Context it has
 * not seen.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.framework.core.KeyBasedInstanceContainer;

final class SoftKeyLoaderCreator implements KeyBasedInstanceContainer.Creator {

    @Override
    public Object newInstance(Object object) {
        return create((Context) object);
    }

    public SoftKeyLoader create(Context context) {
        return new SoftKeyLoader(context, (byte) 0);
    }
}
