/*
 * Wraps the app's default SharedPreferences with typed getters and setters that take either a key
 * string or a string resource id naming the key. A stored value of the wrong type, or an unknown
 * resource in an id-keyed getter, is logged and the caller's default returned. Setters write with
 * apply. loadDefaults seeds missing keys from a resource array, and getInstance hands out
 * instances through a key-based container.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.preference.PreferenceManager;

import com.google.android.apps.inputmethod.libs.framework.core.KeyBasedInstanceContainer;

public final class Preferences {
   /**
    * getInstance passes the context to this container; new instances are built by
    * PreferencesCreator through the package-private constructor.
    */
   private static final KeyBasedInstanceContainer instances = new KeyBasedInstanceContainer(new PreferencesCreator());
   /**
    * Resources of the context passed in, used to turn resource ids into preference keys and to
    * read default values.
    */
   private final Resources resources;
   private final SharedPreferences preferences;

   /**
    * Package-private route for PreferencesCreator to the private constructor; the byte is ignored.
    */
   Preferences(Context context, byte unused) {
      this(context);
   }

   public static Preferences getInstance(Context context) {
      return (Preferences)instances.get(context);
   }

   private Preferences(Context context) {
      this.resources = context.getResources();
      Context applicationContext = context.getApplicationContext();
      // Uses the application context when there is one, falling back to the given context if
      // getApplicationContext returns null.
      this.preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext != null ? applicationContext : context);
   }

   public SharedPreferences.Editor edit() {
      return this.preferences.edit();
   }

   public boolean contains(String key) {
      return this.preferences.contains(key);
   }

   /**
    * An unknown resource id counts as absent rather than throwing.
    */
   public boolean containsResource(int keyId) {
      boolean contains = false;

      try {
         contains = this.preferences.contains(this.resources.getString(keyId));
      } catch (Resources.NotFoundException e) {
         ;
      }

      return contains;
   }

   /**
    * A value stored under the key with another type makes the read throw ClassCastException; that
    * is logged and the default returned, as in the other typed getters.
    */
   public boolean getBoolean(String key, boolean defaultValue) {
      try {
         defaultValue = this.preferences.getBoolean(key, defaultValue);
      } catch (ClassCastException e) {
         Logger.log(e, "Preference %s is not a boolean value.", new Object[]{key});
      }

      return defaultValue;
   }

   public boolean getBoolean(String key) {
      return this.getBoolean(key, false);
   }

   /**
    * Resolves the id to its string key first; an unknown id is logged and the default returned.
    */
   public boolean getBoolean(int keyId, boolean defaultValue) {
      try {
         defaultValue = this.getBoolean(this.resources.getString(keyId), defaultValue);
      } catch (Resources.NotFoundException e) {
         Logger.log("Failed to get preference key:", e);
      }

      return defaultValue;
   }

   public boolean getBoolean(int keyId) {
      return this.getBoolean(keyId, false);
   }

   public void putBoolean(String key, boolean value) {
      // apply updates the in-memory values at once and writes to disk in the background, so a
      // following get already sees the new value.
      this.edit().putBoolean(key, value).apply();
   }

   /**
    * Unlike the id-based getters, an unknown id here throws Resources.NotFoundException to the
    * caller.
    */
   public void putBoolean(int keyId, boolean value) {
      this.putBoolean(this.resources.getString(keyId), value);
   }

   public float getFloat(String key, float defaultValue) {
      try {
         defaultValue = this.preferences.getFloat(key, defaultValue);
      } catch (ClassCastException e) {
         Logger.log(e, "Preference %s is not a float value.", new Object[]{key});
      }

      return defaultValue;
   }

   public float getFloat(String key) {
      return this.getFloat(key, 0.0F);
   }

   public float getFloat(int keyId, float defaultValue) {
      try {
         defaultValue = this.getFloat(this.resources.getString(keyId), defaultValue);
      } catch (Resources.NotFoundException e) {
         Logger.log("Failed to get preference key:", e);
      }

      return defaultValue;
   }

   public void putFloat(String key, float value) {
      this.edit().putFloat(key, value).apply();
   }

   public void putFloat(int keyId, float value) {
      this.putFloat(this.resources.getString(keyId), value);
   }

   public int getInt(String key, int defaultValue) {
      try {
         defaultValue = this.preferences.getInt(key, defaultValue);
      } catch (ClassCastException e) {
         Logger.log(e, "Preference %s is not a int value.", new Object[]{key});
      }

      return defaultValue;
   }

   public int getInt(String key) {
      return this.getInt(key, 0);
   }

   public void putInt(String key, int value) {
      this.edit().putInt(key, value).apply();
   }

   public void putInt(int keyId, int value) {
      this.putInt(this.resources.getString(keyId), value);
   }

   public long getLong(String key, long defaultValue) {
      try {
         defaultValue = this.preferences.getLong(key, defaultValue);
      } catch (ClassCastException e) {
         Logger.log(e, "Preference %s is not a long value.", new Object[]{key});
      }

      return defaultValue;
   }

   public long getLong(String key) {
      return this.getLong(key, 0L);
   }

   public long getLong(int keyId, long defaultValue) {
      try {
         defaultValue = this.getLong(this.resources.getString(keyId), defaultValue);
      } catch (Resources.NotFoundException e) {
         Logger.log("Failed to get preference key:", e);
      }

      return defaultValue;
   }

   public long getLong(int keyId) {
      return this.getLong(keyId, 0L);
   }

   public void putLong(String key, long value) {
      this.edit().putLong(key, value).apply();
   }

   public void putLong(int keyId, long value) {
      this.putLong(this.resources.getString(keyId), value);
   }

   public String getString(String key, String defaultValue) {
      try {
         defaultValue = this.preferences.getString(key, defaultValue);
      } catch (ClassCastException e) {
         Logger.log(e, "Preference %s is not a string value.", new Object[]{key});
      }

      return defaultValue;
   }

   public String getString(String key) {
      // A missing key yields an empty string, not null.
      return this.getString(key, "");
   }

   public String getString(int keyId, String defaultValue) {
      try {
         defaultValue = this.getString(this.resources.getString(keyId), defaultValue);
      } catch (Resources.NotFoundException e) {
         Logger.log("Failed to get preference key:", e);
      }

      return defaultValue;
   }

   public String getString(int keyId) {
      return this.getString(keyId, "");
   }

   public void putString(String key, String value) {
      this.edit().putString(key, value).apply();
   }

   public void putString(int keyId, String value) {
      this.putString(this.resources.getString(keyId), value);
   }

   /**
    * Reads the string preference whose key is the id's string and parses it; for example stored
    * "42" gives 42, while "abc", "" or a missing key gives defaultValue.
    */
   public int getIntResource(int keyId, int defaultValue) {
      try {
         defaultValue = Integer.valueOf(this.getString(keyId));
      } catch (NumberFormatException e) {
         ;
      }

      return defaultValue;
   }

   /**
    * Same parsing for floats: "0.5" gives 0.5f, and unparsable text gives defaultValue.
    */
   public float getFloatResource(int keyId, float defaultValue) {
      try {
         defaultValue = Float.valueOf(this.getString(keyId)).floatValue();
      } catch (NumberFormatException e) {
         ;
      }

      return defaultValue;
   }

   /**
    * SharedPreferences holds listeners only weakly, so the caller must keep a strong reference for
    * callbacks to keep arriving.
    */
   public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
      this.preferences.registerOnSharedPreferenceChangeListener(listener);
   }

   public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
      this.preferences.unregisterOnSharedPreferenceChangeListener(listener);
   }

   /**
    * Returns false, not an exception, when the id is unknown.
    */
   public boolean equalsResource(String value, int stringId) {
      boolean equal = false;

      try {
         equal = value.equals(this.resources.getString(stringId));
      } catch (Resources.NotFoundException e) {
         ;
      }

      return equal;
   }

   /**
    * Writes defaults only for keys not yet stored, so values the user set survive repeated calls.
    * The array alternates a string key resource and its value resource, and the value's resource
    * type picks the putter.
    */
   public void loadDefaults(int arrayId) {
      TypedArray array = this.resources.obtainTypedArray(arrayId);

      try {
         int length = array.length();

         // Entries come in pairs: a preference key followed by its default value.
         for(int index = 0; index < length - 1; index += 2) {
            // Looping while index < length - 1 drops an unpaired last entry: with 5 entries, pairs
            // 0-1 and 2-3 are read and entry 4 is skipped.
            int keyId = array.getResourceId(index, 0);
            String keyType = this.resources.getResourceTypeName(keyId);
            if(!"string".equals(keyType)) {
               Logger.log("Invalid preference key type: %s, at:%d", new Object[]{keyType, Integer.valueOf(index)});
            } else if(!this.containsResource(keyId)) {
               int valueId = array.getResourceId(index + 1, 0);
               String valueType = this.resources.getResourceTypeName(valueId);
               if("bool".equals(valueType)) {
                  this.putBoolean(keyId, this.resources.getBoolean(valueId));
               } else if("integer".equals(valueType)) {
                  this.putInt(keyId, this.resources.getInteger(valueId));
               } else if("fraction".equals(valueType)) {
                  // A base and parent base of 1 make both "50%" and "50%p" read as 0.5.
                  this.putFloat(keyId, this.resources.getFraction(valueId, 1, 1));
               } else if("string".equals(valueType)) {
                  this.putString(keyId, this.resources.getString(valueId));
               } else if("array".equals(valueType)) {
                  // Use the first entry prefixed with this device's hardware name.
                  String[] values = this.resources.getStringArray(valueId);
                  // Example: on hardware named x, entries "y,1" and "x,2" store "2"; with no entry
                  // for x nothing is stored and the key stays absent.
                  String prefix = String.valueOf(Build.HARDWARE).concat(",");
                  int prefixLength = prefix.length();

                  for(int valueIndex = 0; valueIndex < values.length; ++valueIndex) {
                     String value = values[valueIndex];
                     if(value.startsWith(prefix)) {
                        this.putString(keyId, value.substring(prefixLength));
                        break;
                     }
                  }
               } else {
                  Logger.log("Unsupported preference value type: %s, at:%d", new Object[]{valueType, Integer.valueOf(index)});
               }
            }
         }
      } finally {
         // The typed array is recycled even when a lookup throws.
         array.recycle();
      }

   }
}
