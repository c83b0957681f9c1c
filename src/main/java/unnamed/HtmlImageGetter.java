/*
 * Resolves image sources in HTML text to drawable resources by name for the given view, and sizes
 * each drawable to its intrinsic dimensions.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.google.android.apps.inputmethod.libs.framework.core.HtmlTextView;

public final class HtmlImageGetter implements Html.ImageGetter
{
	private HtmlTextView view;

	public HtmlImageGetter (HtmlTextView view)
	{
		this.view = view;
	}

	@Override
	public Drawable getDrawable (String input)
	{
		Drawable drawable = null;
		Resources resources = view.getResources ();

		try
		{
			// The src string is used as a drawable resource name. If the resource is missing, the
			// error is logged and null is returned.
			int id = ResourceResolver.getInstance (view.getContext ()).getResourceId (input, "drawable");
			drawable = resources.getDrawable (id);
			drawable.setBounds (0, 0, drawable.getIntrinsicWidth (), drawable.getIntrinsicHeight ());
		}
		catch (Resources.NotFoundException exception)
		{
			Logger.logError ("Image not found.", exception);
		}

		return drawable;
	}
}
