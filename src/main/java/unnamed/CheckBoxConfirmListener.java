package unnamed;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

/**
 * A listener which forces the confirm action of a dialog to check a certain preference.
 */
final class CheckBoxConfirmListener implements DialogInterface.OnClickListener
{
    private CheckBoxPreference preference;

    /**
     * Ctor.
     * @param cbPref The preference to check when confirmed.
     */
    CheckBoxConfirmListener(CheckBoxPreference cbPref)
    {
        preference = cbPref;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Always sets checked and never toggles, so confirming an already checked preference
        // leaves it checked.
        preference.setChecked(true);
    }
}
