/*
 * Reads a boolean resource to decide whether the build is confidential and caches the answer in
 * static fields. On such builds it shows a dialog with the app icon and label whenever the current
 * version code differs from the one last stored. The dialog is attached to the caller's window
 * token and held in a static field, so a second call while it is open does nothing. dismissNotice
 * or the dialog's button clears that field, and only the button, through
 * NoticeAcknowledgeListener, stores the version under confidential_notice.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public final class ConfidentialBuildNotice
{
	// Whether this is a confidential build, cached after the first lookup.
	private static boolean CONFIDENTIAL_BUILD_CHECKED = false;
	private static boolean CONFIDENTIAL_BUILD = false;

	/**
	 * The open dialog, or null. It is package-visible so NoticeAcknowledgeListener can clear it
	 * when the notice is acknowledged.
	 */
	static AlertDialog notice = null;

	/**
	 * Reads the confidential build flag from resources and caches it.
	 */
	private static void acquireConfidentialFlags(Context context)
	{
		CONFIDENTIAL_BUILD = ResourceResolver.getInstance(context).getBoolean("confidential_build");
		// Once this is set, later calls skip the resource lookup and return the cached value.
		CONFIDENTIAL_BUILD_CHECKED = true;
	}

	/**
	 * Returns whether this is a confidential build.
	 */
	public static boolean isConfidentialBuild(Context context)
	{
		if (!CONFIDENTIAL_BUILD_CHECKED)
		{
			acquireConfidentialFlags(context);
		}
		return CONFIDENTIAL_BUILD;
	}

	/**
	 * Shows the confidential notice on a confidential build, once per app version.
	 */
	public static void showConfidentialNotice(Context context, IBinder token)
	{
		if (isConfidentialBuild(context))
		{
			// A notice is already showing, so no second dialog is stacked on top of it.
			if (ConfidentialBuildNotice.notice != null)
			{
				return;
			}
			Preferences pref = Preferences.getInstance(context);
			int lastNoticedVersion = pref.getInt("confidential_notice");
			int currentVersion = AppUtils.getVersionCode(context);
			// Example: if 41 is stored and the current version is 42, the dialog shows; after
			// acknowledgment 42 is stored, and later calls at 42 skip it.
			if (currentVersion != lastNoticedVersion)
			{
				int dialogTitleResId = 2131230945;
				Drawable appIcon = loadAppIcon(context);
				CharSequence appLabel = loadAppLabel(context);
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
				// Clicking the button stores currentVersion, so this version does not show the
				// notice again.
				dialogBuilder.setPositiveButton(2131230946, new NoticeAcknowledgeListener(pref,
				                                                                          currentVersion));
				LayoutInflater inflater = LayoutInflater.from(context);
				View layout = inflater.inflate(2130903041, null);
				ImageView icon = (ImageView) layout.findViewById(2131624173);
				icon.setImageDrawable(appIcon);
				TextView title = (TextView) layout.findViewById(2131624921);
				title.setText(context.getString(dialogTitleResId, appLabel));
				dialogBuilder.setView(layout);
				// The dialog cannot be cancelled with back, so the version is recorded only
				// through the button.
				dialogBuilder.setCancelable(false);
				AlertDialog dialog = dialogBuilder.create();
				// Stored before the window setup and show, so later calls return early while the
				// dialog is open.
				ConfidentialBuildNotice.notice = dialog;
				Window window = dialog.getWindow();
				WindowManager.LayoutParams lp = window.getAttributes();
				// The dialog attaches to the caller's window token as an application-attached
				// dialog, and FLAG_NOT_FOCUSABLE keeps input focus off it.
				lp.token = token;
				lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
				window.setAttributes(lp);
				window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				dialog.show();
			}
		}
	}

	public static void dismissNotice()
	{
		// Dismisses without recording the version, so the notice appears again on the next call
		// for the same version.
		if (ConfidentialBuildNotice.notice != null)
		{
			ConfidentialBuildNotice.notice.dismiss();
			ConfidentialBuildNotice.notice = null;
		}
	}

	private static Drawable loadAppIcon(Context context)
	{
		// Returns null when the package is not found; the ImageView then gets a null drawable.
		Drawable icon = null;
		try
		{
			icon = context.getPackageManager().getApplicationIcon(context.getPackageName());
		}
		catch (PackageManager.NameNotFoundException exception)
		{
			Logger.logError("Failed to load app icon", exception);
		}
		return icon;
	}

	private static CharSequence loadAppLabel(Context context)
	{
		// Falls back to an empty label, which still fills the title string's format argument.
		CharSequence label = "";
		try
		{
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
			                           context.getPackageName(), 0);
			label = context.getPackageManager().getApplicationLabel(info);
		}
		catch (PackageManager.NameNotFoundException exception)
		{
			Logger.logError("Failed to load app label", exception);
		}
		return label;
	}
}
