/*
 * Stores a check box's checked state in the shared preferences under the box's preference key
 * whenever it toggles; the write goes through apply, so it is asynchronous.
 */
package unnamed;

import android.widget.CompoundButton;

import com.google.android.apps.inputmethod.libs.framework.core.PreferenceCheckBox;

public final class PreferenceCheckBoxListener implements CompoundButton.OnCheckedChangeListener {
   private PreferenceCheckBox checkBox;

   public PreferenceCheckBoxListener(PreferenceCheckBox checkBox) {
      this.checkBox = checkBox;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean checked) {
      Preferences.getInstance(this.checkBox.getContext()).putBoolean(PreferenceCheckBox.getPrefKey(this.checkBox), checked);
   }
}
