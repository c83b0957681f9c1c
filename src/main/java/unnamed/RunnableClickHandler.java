/*
 * Dialog click listener that runs its action on any button click, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * A simple {@link DialogInterface.OnClickListener} that runs a runnable.
 */
public final class RunnableClickHandler implements DialogInterface.OnClickListener
{
	private Runnable action;

	public RunnableClickHandler(Runnable action)
	{
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// With a null action, clicks are ignored.
		if (this.action != null)
		{
			this.action.run();
		}
	}
}
