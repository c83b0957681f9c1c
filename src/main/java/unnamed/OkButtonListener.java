package unnamed;

import android.content.DialogInterface;

/**
 * Has nothing to do, since an AlertDialog closes itself when a button is pressed.
 */
final class OkButtonListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
