package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;

import com.google.android.apps.inputmethod.libs.framework.core.KeyBasedInstanceContainer;

import java.lang.reflect.Constructor;

/**
 * Looks names up in the set resource package first, then the context's own package, then through
 * the application context's resolver.
 */
public final class ResourceResolver {
   private static final KeyBasedInstanceContainer instances = new KeyBasedInstanceContainer(new ResourceResolverCreator());
   private final Context context;
   private String resourcePackage;

   ResourceResolver(Context context, byte unused) {
      this(context);
   }

   public static ResourceResolver getInstance(Context context) {
      return (ResourceResolver)instances.get(context);
   }

   private ResourceResolver(Context context) {
      this.context = context;
   }

   public void setResourcePackage(String resourcePackage) {
      this.resourcePackage = resourcePackage;
   }

   public void setResourcePackageFromClass(Class clazz) {
      this.setResourcePackage(clazz.getPackage().getName());
   }

   public int getResourceId(String name, String type) {
      int id = 0;
      Resources resources = this.context.getResources();
      if(!TextUtils.isEmpty(this.resourcePackage)) {
         id = resources.getIdentifier(name, type, this.resourcePackage);
      }

      // A result of 0 means not found, the value getIdentifier returns when nothing matches.
      if(id == 0) {
         id = resources.getIdentifier(name, type, this.context.getPackageName());
         if(id == 0) {
            // Fall back to the application context's resolver.
            Context applicationContext;
            // Stops when there is no application context or this already is it. This ends the
            // recursion.
            if((applicationContext = this.context.getApplicationContext()) == null || this.context == applicationContext) {
               return 0;
            }

            // The application context's resolver has its own resourcePackage, which may differ
            // from the one set here.
            id = getInstance(applicationContext).getResourceId(name, type);
         }
      }

      return id;
   }

   public String getString(String name) {
      int id;
      // Returns null when no string resource of that name is found.
      return (id = this.getResourceId(name, "string")) == 0?null:this.context.getString(id);
   }

   public boolean getBoolean(String name) {
      int id;
      // Returns false when no bool resource of that name is found.
      return (id = this.getResourceId(name, "bool")) == 0?false:this.context.getResources().getBoolean(id);
   }

   public int getInteger(String name, int defaultValue) {
      int id;
      return (id = this.getResourceId(name, "integer")) != 0?this.context.getResources().getInteger(id):defaultValue;
   }

   /**
    * Enables or disables an activity of this package, such as the launcher entry, without killing
    * the app.
    */
   public static void setComponentEnabled(Context context, Class clazz, boolean enabled) {
      context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, clazz),
            enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP);
   }

   /**
    * Makes an object of the named class, such as an IME or keyboard named in an XML definition,
    * with the public constructor that takes the given arguments. Returns null, after logging,
    * when the class or such a constructor is missing or the constructor fails.
    */
   public static Object instantiate(Context context, String className, Object... args) {
      try {
         for (Constructor<?> constructor : context.getClassLoader().loadClass(className).getConstructors()) {
            if (constructor.getParameterTypes().length == args.length) {
               try {
                  return constructor.newInstance(args);
               } catch (IllegalArgumentException e) {
                  // The arguments do not fit this constructor; try the next one.
               }
            }
         }
         Logger.warn("No constructor of %s takes %d arguments", className, args.length);
      } catch (ReflectiveOperationException | LinkageError e) {
         Logger.logThrowable(e, "Cannot instantiate %s", className);
      }
      return null;
   }

   /** The entry name of the resource, such as "qwerty" for R.xml.qwerty. */
   public static String getResourceName(Context context, int resId) {
      return context.getResources().getResourceEntryName(resId);
   }

   /**
    * Resolves a theme attribute (a ?attr/name reference) to the resource the context's theme gives
    * it; any other id, and an attribute the theme does not set, is returned as it is.
    */
   public static int resolveResource(Context context, int resId) {
      TypedValue value = new TypedValue();
      if (resId != 0 && "attr".equals(context.getResources().getResourceTypeName(resId))
            && context.getTheme().resolveAttribute(resId, value, true)) {
         return value.resourceId;
      }
      return resId;
   }
}
