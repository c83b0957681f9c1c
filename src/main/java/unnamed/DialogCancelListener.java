package unnamed;

import android.content.DialogInterface;

/**
 * Cancels the dialog when its button is pressed, discarding the submission.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
