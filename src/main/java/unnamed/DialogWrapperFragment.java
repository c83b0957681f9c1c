/*
 * Wraps a Dialog in a DialogFragment2 so the fragment shows it, and forwards cancellation to an
 * optional listener. create() sets both fields.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogWrapperFragment extends DialogFragment2 {

    private Dialog dialog = null;
    private DialogInterface.OnCancelListener cancelListener = null;

    public static DialogWrapperFragment create(Dialog dialog, DialogInterface.OnCancelListener onCancelListener) {
        DialogWrapperFragment wrapper = new DialogWrapperFragment();
        // The dialog's own listeners are cleared so that this fragment handles cancellation.
        final Dialog checkedDialog = (Dialog) Preconditions.checkNotNull(dialog, "Cannot display null dialog");
        checkedDialog.setOnCancelListener(null);
        checkedDialog.setOnDismissListener(null);
        wrapper.dialog = checkedDialog;
        if (onCancelListener != null) {
            wrapper.cancelListener = onCancelListener;
        }
        return wrapper;
    }

    @Override
    public final Dialog getDialog() {
        // A fragment built without create() has no dialog. In that case dialog display is switched
        // off with setShowsDialog(false) and null is returned.
        if (this.dialog == null) {
            setShowsDialog(false);
        }
        return this.dialog;
    }

    @Override
    public final void show(Store store, String tag) {
        super.show(store, tag);
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // With no listener, cancellation is ignored here.
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }
}
