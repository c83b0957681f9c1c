/*
 * Builds its dialog through the settings of its target fragment, passing the integer stored under
 * "id" in its arguments. The target must be an AbstractDictionarySettingsFragment and arguments
 * must be set.
 */
package unnamed;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.google.android.apps.inputmethod.libs.framework.preference.AbstractDictionarySettingsFragment;

/**
 * Dialog fragment used to show dictionary dialogs.
 */
public final class DictionaryDialogFragment extends DialogFragment
{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return ((AbstractDictionarySettingsFragment) getTargetFragment()).settings.
                createDialog(getArguments().getInt("id"));
    }
}
