package unnamed;

import android.widget.SeekBar;

import com.google.android.apps.inputmethod.libs.framework.preference.widget.SeekBarDialogPreference;

/**
 * A listener of the seek bar which shows the current value and persists the progress when
 * tracking stops.
 */
public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener
{
    private SeekBarDialogPreference preference;

    public SeekBarProgressListener(SeekBarDialogPreference owner)
    {
        this.preference = owner;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Runs for every change, user or programmatic, so the label follows the bar live. Nothing
        // is persisted here.
        SeekBarDialogPreference.getValueView(preference).setText(preference.formatValue(progress));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // Persisted once, when the drag ends, from the bar's final progress rather than on each
        // intermediate change.
        preference.persistProgress(seekBar.getProgress());
    }
}
