/*
 * Factory for the Preferences instance container: it casts the key object to a Context and builds
 * a Preferences through the package-private constructor.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.framework.core.KeyBasedInstanceContainer;

final class PreferencesCreator implements KeyBasedInstanceContainer.Creator {
   @Override
   public Object newInstance(Object context) {
      return this.create((Context)context);
   }

   public Preferences create(Context context) {
      return new Preferences(context, (byte)0);
   }
}
