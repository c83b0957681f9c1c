/*
 * Factory for the ResourceResolver instance container: it casts the key object to a Context and
 * builds a resolver through the package-private constructor.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.framework.core.KeyBasedInstanceContainer;

final class ResourceResolverCreator implements KeyBasedInstanceContainer.Creator {
   @Override
   public Object newInstance(Object context) {
      return this.create((Context)context);
   }

   public ResourceResolver create(Context context) {
      return new ResourceResolver(context, (byte)0);
   }
}
