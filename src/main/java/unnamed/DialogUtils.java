package unnamed;

import android.app.Dialog;
import android.os.IBinder;
import android.view.Window;
import android.view.WindowManager;

/**
 * DialogUtils provides utility methods for dialog.
 */
public final class DialogUtils
{
	/**
	 * Shows the dialog, attached to the given window token if there is one.
	 *
	 * @param dialog The dialog to be displayed.
	 * @param token The parent window token, can be null.
	 * @param isFocused If false and a token is given, the {@code FLAG_NOT_FOCUSABLE}
	 *        window flag is added.
	 */
	public static void showDialog(Dialog dialog, IBinder token, boolean isFocused)
	{
		// Without a token the dialog is shown as an ordinary window.
		if (token != null)
		{
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.token = token;
			// The attached dialog type ties the dialog to the window owning the token.
			lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
			dialogWindow.setAttributes(lp);
			if (!isFocused)
			{
				// Not focusable, so key input keeps going to the window behind.
				dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			}
		}
		dialog.show();
	}
}
