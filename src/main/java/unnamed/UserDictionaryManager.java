/*
 * Reads the platform user dictionary through the base content-data manager and re-imports it when
 * needed. Rows follow the projection order, which the static getters index into: word, frequency,
 * locale and, on API 16 and up, shortcut. The dirty flag starts true, is set when the data changes
 * and is cleared once an import result is logged. As a result, reloadIfDirty starts an import only
 * after a change or before any result has been logged.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.UserDictionary;

import com.google.android.apps.inputmethod.libs.framework.core.AbstractContentDataManager;

public final class UserDictionaryManager extends AbstractContentDataManager {
   private static UserDictionaryManager instance;
   private boolean dirty = true;
   private static final String[] PROJECTION_WITH_SHORTCUT;
   private static final String[] PROJECTION;

   /**
    * A single shared instance, built from whichever context asks first; later contexts are not
    * used.
    */
   public static synchronized UserDictionaryManager getInstance(Context context) {
      if(instance == null) {
         instance = new UserDictionaryManager(context);
      }

      return instance;
   }

   protected UserDictionaryManager(Context context) {
      super(context);
   }

   @Override
   public int getSettingKeyId() {
      return 2131231180;
   }

   @Override
   public String[] getProjection() {
      // The shortcut column exists from API level 16 on.
      return Build.VERSION.SDK_INT >= 16?PROJECTION_WITH_SHORTCUT:PROJECTION;
   }

   @Override
   public Uri getContentUri() {
      return UserDictionary.Words.CONTENT_URI;
   }

   public static String getShortcut(Object[] row) {
      // Rows from the three-column projection have no shortcut, so this returns null for them.
      return 3 < row.length?(String)row[3]:null;
   }

   public static String getWord(Object[] row) {
      return (String)row[0];
   }

   public static int getFrequency(Object[] row) {
      return ((Integer)row[1]).intValue();
   }

   public static String getLocale(Object[] row) {
      return (String)row[2];
   }

   @Override
   public synchronized void onDataChanged() {
      this.dirty = true;
   }

   @Override
   public synchronized void logImportResult(int result) {
      super.logImportResult(result);
      this.dirty = false;
   }

   @Override
   public void onEnabledChanged(boolean enabled) {
      // Enabling starts an import at once; disabling starts nothing here.
      if(enabled) {
         this.startImport();
      }

   }

   public void reloadIfDirty() {
      // Nothing is imported while the shortcuts dictionary setting is off.
      if(this.dirty && this.enabled) {
         this.startImport();
      }

   }

   static {
      PROJECTION_WITH_SHORTCUT = new String[]{"word", "frequency", "locale", "shortcut"};
      PROJECTION = new String[]{"word", "frequency", "locale"};
   }
}
