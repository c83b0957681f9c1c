package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.google.android.apps.inputmethod.libs.framework.preference.AbstractDictionarySettings;

/**
 * Listener for clicking on the browse button in the dialog of adding user dictionary.
 */
final class BrowseFileClickListener implements View.OnClickListener
{
    private AddDictionaryOnShowListener owner;

    BrowseFileClickListener(AddDictionaryOnShowListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // Only the start call is guarded. ActivityNotFoundException is thrown when no app can
        // handle ACTION_GET_CONTENT for text/plain.
        try {
            // Asks the system to find file to add user dictionary.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("text/plain");
            // Request code 2 tags this pick, so the fragment's result handling must match on the
            // same value.
            AbstractDictionarySettings.getPreferenceFragment(owner.settings).
                startActivityForResultWrapper(intent, 2);
        } catch (ActivityNotFoundException ex) {
            // Displays a message if there is no file-browser app installed.
            Toast error = Toast.makeText(owner.settings.context,
                    owner.settings.context.getString(2131230949),
                    Toast.LENGTH_SHORT);
            error.setGravity(Gravity.CENTER, 0, 0);
            error.show();
        }
    }
}
