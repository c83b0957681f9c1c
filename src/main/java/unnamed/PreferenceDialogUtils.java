package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Static utility methods for the usage within an Activity or PreferenceFragment.
 */
public final class PreferenceDialogUtils
{
    /**
     * Removes the {@code Preference} whose key is given by {@code keyInPrefResId} from the
     * {@code PreferenceGroup} whose key is given by {@code keyInPrefGroupResId}.
     */
    public static final void removePreferenceByKey(Context context, PreferenceScreen shPrefs,
            int keyInPrefGroupResId, int keyInPrefResId)
    {
        // The cast requires the group key to name a PreferenceGroup. The preference is looked up
        // across the whole screen but removed only from that group, so it must be a direct child.
        // When the preference is absent nothing happens. When it is present, the group must exist.
        final PreferenceGroup cloudSyncPrefGroup =
            (PreferenceGroup) shPrefs.findPreference(context.getString(keyInPrefGroupResId));
        Preference periodicUpdatePreference =
            shPrefs.findPreference(context.getString(keyInPrefResId));
        if (periodicUpdatePreference != null) {
            cloudSyncPrefGroup.removePreference(periodicUpdatePreference);
        }
    }

    /**
     * Shows an alert dialog for the given {@code titleStringId} and {@code messageStringId} and
     * checks the given preference when confirmed. Links in the message are clickable.
     */
    public static void showLinkDialog(Context context, int titleStringId, int messageStringId,
            int attrId, CheckBoxPreference cbPref)
    {
        // Only OK checks the preference. Cancel closes the dialog and leaves it unchanged.
        Dialog dialog = new AlertDialog.Builder(context)
                .setTitle(titleStringId)
                .setMessage(messageStringId)
                .setIconAttribute(attrId)
                .setPositiveButton(android.R.string.ok, new CheckBoxConfirmListener(cbPref))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The message view exists only after show(), so the movement method is set afterwards.
        // Without it, links in the message are not clickable.
        dialog.show();

        TextView tv = (TextView) dialog.findViewById(android.R.id.message);
        if (tv != null) {
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
